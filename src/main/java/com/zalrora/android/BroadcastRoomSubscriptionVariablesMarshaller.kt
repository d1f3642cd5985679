/*
 * Serializes the subscription's variables for Apollo by writing its id as a string field named
 * "id", matching the variables' map key.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

public class BroadcastRoomSubscriptionVariablesMarshaller(
  private val variables: BroadcastRoomSubscriptionVariables
) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    writer.writeString("id", variables.subscription.id)
  }
}
