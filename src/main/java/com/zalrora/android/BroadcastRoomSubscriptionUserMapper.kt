/*
 * Adapts Apollo's ResponseFieldMapper to BroadcastRoomSubscription.User by passing each response
 * reader straight to that type's invoke function for parsing.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class BroadcastRoomSubscriptionUserMapper: ResponseFieldMapper<BroadcastRoomSubscription.User> {
  public override fun map(responseReader: ResponseReader): BroadcastRoomSubscription.User =
      BroadcastRoomSubscription.User.invoke(responseReader)
}
