/*
 * Supplies the subscription's gatheringId and roomName to Apollo as operation variables, both as a
 * map and through VariablesMarshaller.
 */
package com.zalrora.android

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class Variables internal constructor(
  val subscription: BroadcastRoomEventSubscription
) : Operation.Variables() {
  /**
   * Uses the same keys, in the same insertion order, that VariablesMarshaller writes, so both
   * paths send identical variables.
   */
  override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
    put("gatheringId", subscription.gatheringId)
    put("roomName", subscription.roomName)
  }

  override fun marshaller(): InputFieldMarshaller {
    return VariablesMarshaller(this)
  }
}
