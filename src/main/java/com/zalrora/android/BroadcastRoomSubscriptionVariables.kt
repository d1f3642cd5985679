/*
 * Carries a subscription's variables, exposing its id under the key "id" both as a map and through
 * a marshaller.
 */
package com.zalrora.android

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

public class BroadcastRoomSubscriptionVariables(
  public val subscription: BroadcastRoomSubscription
) : Operation.Variables() {
  public override fun valueMap(): Map<String, Any?> {
    val result = mutableMapOf<String, Any?>()
    result["id"] = subscription.id
    return result
  }

  /**
   * Each call returns a new marshaller bound to this instance.
   */
  override fun marshaller(): InputFieldMarshaller = BroadcastRoomSubscriptionVariablesMarshaller(this)
}
