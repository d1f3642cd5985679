/*
 * Exposes BroadcastRoomEventSubscription.User3.invoke as an Apollo ResponseFieldMapper; map
 * forwards its reader to User3.invoke and returns the result.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class User3Mapper : ResponseFieldMapper<BroadcastRoomEventSubscription.User3> {
  override fun map(responseReader: ResponseReader) =
      BroadcastRoomEventSubscription.User3.invoke(responseReader)
}
