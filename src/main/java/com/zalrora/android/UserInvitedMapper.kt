/*
 * Apollo ResponseFieldMapper for UserInvited; map hands the reader to UserInvited.invoke, so any
 * parsing rules live there, not here.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class UserInvitedMapper : ResponseFieldMapper<BroadcastRoomEventSubscription.UserInvited> {
  override fun map(responseReader: ResponseReader) =
      BroadcastRoomEventSubscription.UserInvited.invoke(responseReader)
}
