/*
 * Maps a response to UserLeft for Apollo by delegating to UserLeft.invoke; no fields are read or
 * validated here directly.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.UserLeft

public class StageEventSubscriptionUserLeftMapper : ResponseFieldMapper<UserLeft> {
  public override fun map(responseReader: ResponseReader): UserLeft {
    return UserLeft.invoke(responseReader)
  }
}
