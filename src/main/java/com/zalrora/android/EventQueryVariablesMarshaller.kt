/*
 * Writes the wrapped query's id as a string field named "id", the same key that
 * EventQueryVariables.valueMap uses for it.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class EventQueryVariablesMarshaller(internal val variables: EventQueryVariables) :
    InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    writer.writeString("id", variables.query.id)
  }
}
