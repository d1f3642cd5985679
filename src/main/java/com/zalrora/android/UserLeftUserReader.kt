/*
 * Stateless function object that builds a BroadcastRoomEventSubscription.User1 from a
 * ResponseReader by delegating to User1.invoke.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object UserLeftUserReader : (ResponseReader) -> BroadcastRoomEventSubscription.User1 {
  override fun invoke(reader: ResponseReader): BroadcastRoomEventSubscription.User1 =
      BroadcastRoomEventSubscription.User1.invoke(reader)
}
