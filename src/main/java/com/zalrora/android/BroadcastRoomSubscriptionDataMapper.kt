/*
 * Adapts Apollo's ResponseFieldMapper to BroadcastRoomSubscription.Data by passing each response
 * reader straight to that type's invoke function for parsing.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class BroadcastRoomSubscriptionDataMapper: ResponseFieldMapper<BroadcastRoomSubscription.Data> {
  public override fun map(responseReader: ResponseReader): BroadcastRoomSubscription.Data =
      BroadcastRoomSubscription.Data.invoke(responseReader)
}
