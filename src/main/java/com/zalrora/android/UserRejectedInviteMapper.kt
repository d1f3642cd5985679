/*
 * Apollo ResponseFieldMapper for UserRejectedInvite; map forwards the ResponseReader to
 * UserRejectedInvite.invoke and returns the object it builds unchanged.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class UserRejectedInviteMapper : ResponseFieldMapper<BroadcastRoomEventSubscription.UserRejectedInvite> {
  override fun map(responseReader: ResponseReader) =
      BroadcastRoomEventSubscription.UserRejectedInvite.invoke(responseReader)
}
