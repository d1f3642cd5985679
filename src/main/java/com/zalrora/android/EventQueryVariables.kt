/*
 * Holds the variables of one QueryEventQuery: valueMap exposes the query's id under the key "id",
 * and marshaller writes that same value through EventQueryVariablesMarshaller.
 */
package com.zalrora.android

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class EventQueryVariables internal constructor(internal val query: QueryEventQuery) : Operation.Variables() {
  /**
   * A new map is built on every call and holds only this single id entry.
   */
  override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
    this["id"] = query.id
  }

  override fun marshaller(): InputFieldMarshaller = EventQueryVariablesMarshaller(this)
}
