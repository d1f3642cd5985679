/*
 * ResponseFieldMapper for UserJoined with no state of its own; map passes the reader to
 * UserJoined.invoke and returns the result.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.UserJoined

public class StageEventSubscriptionUserJoinedMapper : ResponseFieldMapper<UserJoined> {
  public override fun map(responseReader: ResponseReader): UserJoined {
    return UserJoined.invoke(responseReader)
  }
}
