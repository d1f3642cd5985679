/*
 * Adapts QueryEventQuery.Data to Apollo's ResponseFieldMapper interface by handing the response
 * reader straight to the invoke operator of Data.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataResponseMapper : ResponseFieldMapper<QueryEventQuery.Data> {
  override fun map(responseReader: ResponseReader): QueryEventQuery.Data =
      QueryEventQuery.Data.invoke(responseReader)
}
