/*
 * Adapts Apollo's ResponseFieldMapper to BroadcastRoomSubscription.Public_2 by passing each
 * response reader straight to that type's invoke function for parsing.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class BroadcastRoomSubscriptionPublic2Mapper: ResponseFieldMapper<BroadcastRoomSubscription.Public_2> {
  public override fun map(responseReader: ResponseReader): BroadcastRoomSubscription.Public_2 =
      BroadcastRoomSubscription.Public_2.invoke(responseReader)
}
