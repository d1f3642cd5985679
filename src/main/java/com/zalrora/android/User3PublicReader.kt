/*
 * Stateless function object usable as a (ResponseReader) -> Public_4 reader; invoking it delegates
 * to Public_4.invoke.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object User3PublicReader : (ResponseReader) -> BroadcastRoomEventSubscription.Public_4 {
  override fun invoke(reader: ResponseReader): BroadcastRoomEventSubscription.Public_4 =
      BroadcastRoomEventSubscription.Public_4.invoke(reader)
}
