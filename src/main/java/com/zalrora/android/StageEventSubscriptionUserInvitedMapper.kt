/*
 * Apollo ResponseFieldMapper for UserInvited; map forwards the reader unchanged to
 * UserInvited.invoke and returns whatever that call builds.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.UserInvited

public class StageEventSubscriptionUserInvitedMapper : ResponseFieldMapper<UserInvited> {
  public override fun map(responseReader: ResponseReader): UserInvited {
    return UserInvited.invoke(responseReader)
  }
}
