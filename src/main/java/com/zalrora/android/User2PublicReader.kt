/*
 * A stateless function object that reads a Public_2 from a ResponseReader by delegating to
 * Public_2.invoke.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object User2PublicReader : (ResponseReader) -> BroadcastRoomEventSubscription.Public_2 {
  override fun invoke(reader: ResponseReader): BroadcastRoomEventSubscription.Public_2 =
      BroadcastRoomEventSubscription.Public_2.invoke(reader)
}
