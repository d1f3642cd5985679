/*
 * Adapts Apollo's ResponseFieldMapper to BroadcastRoomSubscription.Public_1 by passing each
 * response reader straight to that type's invoke function for parsing.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class BroadcastRoomSubscriptionPublic1Mapper: ResponseFieldMapper<BroadcastRoomSubscription.Public_1> {
  public override fun map(responseReader: ResponseReader): BroadcastRoomSubscription.Public_1 =
      BroadcastRoomSubscription.Public_1.invoke(responseReader)
}
