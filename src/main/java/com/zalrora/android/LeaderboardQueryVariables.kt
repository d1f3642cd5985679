/*
 * Exposes a QueryLeaderboardQuery's id and uid as operation variables in two forms: a
 * name-to-value map and a marshaller that writes both as strings.
 */
package com.zalrora.android

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

public class LeaderboardQueryVariables internal constructor(query: QueryLeaderboardQuery) : Operation.Variables() {
  private val query: QueryLeaderboardQuery = query

  /**
   * The map is rebuilt on each call from the held query, so it reflects the query's current
   * values.
   */
  override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {

    this["id"] = query.id
    this["uid"] = query.uid
  }

  override fun marshaller(): InputFieldMarshaller =
    object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // These keys must stay the same as the valueMap keys so both forms describe the same
        // variables.
        writer.writeString("id", query.id)
        writer.writeString("uid", query.uid)
      }
    }
}
