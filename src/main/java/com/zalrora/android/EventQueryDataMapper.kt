/*
 * Gives Apollo a ResponseFieldMapper for QueryEventQuery.Data whose map call forwards the response
 * reader, unchanged, to the invoke operator of Data.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EventQueryDataMapper : ResponseFieldMapper<QueryEventQuery.Data> {
  override fun map(responseReader: ResponseReader): QueryEventQuery.Data =
      QueryEventQuery.Data.invoke(responseReader)
}
