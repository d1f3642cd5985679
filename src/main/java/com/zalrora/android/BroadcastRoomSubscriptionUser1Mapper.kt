/*
 * Adapts Apollo's ResponseFieldMapper to BroadcastRoomSubscription.User1 by passing each response
 * reader straight to that type's invoke function for parsing.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class BroadcastRoomSubscriptionUser1Mapper: ResponseFieldMapper<BroadcastRoomSubscription.User1> {
  public override fun map(responseReader: ResponseReader): BroadcastRoomSubscription.User1 =
      BroadcastRoomSubscription.User1.invoke(responseReader)
}
