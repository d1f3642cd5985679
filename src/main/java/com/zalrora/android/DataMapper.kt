/*
 * Lets Apollo's runtime build BroadcastRoomEventSubscription.Data from a ResponseReader by
 * forwarding map straight to Data.invoke.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataMapper : ResponseFieldMapper<BroadcastRoomEventSubscription.Data> {
  override fun map(responseReader: ResponseReader) =
      BroadcastRoomEventSubscription.Data.invoke(responseReader)
}
