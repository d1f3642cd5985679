/*
 * Adapts Apollo's ResponseFieldMapper to BroadcastRoomSubscription.Public_3 by passing each
 * response reader straight to that type's invoke function for parsing.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class BroadcastRoomSubscriptionPublic3Mapper: ResponseFieldMapper<BroadcastRoomSubscription.Public_3> {
  public override fun map(responseReader: ResponseReader): BroadcastRoomSubscription.Public_3 =
      BroadcastRoomSubscription.Public_3.invoke(responseReader)
}
