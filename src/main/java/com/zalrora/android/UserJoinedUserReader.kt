/*
 * Stateless function object that builds a BroadcastRoomEventSubscription.User from a
 * ResponseReader by delegating to User.invoke.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object UserJoinedUserReader : (ResponseReader) -> BroadcastRoomEventSubscription.User {
  override fun invoke(reader: ResponseReader): BroadcastRoomEventSubscription.User =
      BroadcastRoomEventSubscription.User.invoke(reader)
}
