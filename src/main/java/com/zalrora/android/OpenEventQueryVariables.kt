/*
 * Supplies a QueryOpenEventQuery's first and offset values as operation variables. They are
 * offered both as a name-to-value map and as a marshaller that writes each one as an integer.
 */
package com.zalrora.android

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

public class OpenEventQueryVariables internal constructor(query: QueryOpenEventQuery) : Operation.Variables() {
  private val query: QueryOpenEventQuery = query

  /**
   * Both values are read from the held query on every call, not copied when the object is built.
   */
  override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {

    this["first"] = query.first
    this["offset"] = query.offset
  }

  override fun marshaller(): InputFieldMarshaller =
    object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // The names written here must stay the same as the valueMap keys.
        writer.writeInt("first", query.first)
        writer.writeInt("offset", query.offset)
      }
    }
}
