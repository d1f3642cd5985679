/*
 * Adapts Apollo's ResponseFieldMapper to BroadcastRoomSubscription.Stats by passing each response
 * reader straight to that type's invoke function for parsing.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class BroadcastRoomSubscriptionStatsMapper: ResponseFieldMapper<BroadcastRoomSubscription.Stats> {
  public override fun map(responseReader: ResponseReader): BroadcastRoomSubscription.Stats =
      BroadcastRoomSubscription.Stats.invoke(responseReader)
}
