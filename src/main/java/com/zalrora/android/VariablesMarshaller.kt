package com.zalrora.android

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/** Writes the subscription's gathering id and room name as input fields. */
class VariablesMarshaller(private val variables: Variables) :
    InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    // Keys must stay identical to those in Variables.valueMap, or the two views disagree.
    writer.writeString("gatheringId", variables.subscription.gatheringId)
    writer.writeString("roomName", variables.subscription.roomName)
  }
}
