/*
 * Stateless function object that builds a BroadcastRoomEventSubscription.User2 from a
 * ResponseReader by delegating to User2.invoke.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object UserInvitedUserReader : (ResponseReader) -> BroadcastRoomEventSubscription.User2 {
  override fun invoke(reader: ResponseReader): BroadcastRoomEventSubscription.User2 =
      BroadcastRoomEventSubscription.User2.invoke(reader)
}
