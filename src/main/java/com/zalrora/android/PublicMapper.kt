/*
 * Lets Apollo build a QueryEventQuery.Public_ through the ResponseFieldMapper interface, passing
 * the response reader unchanged to the invoke operator of Public_.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PublicMapper : ResponseFieldMapper<QueryEventQuery.Public_> {
  override fun map(responseReader: ResponseReader): QueryEventQuery.Public_ =
      QueryEventQuery.Public_.invoke(responseReader)
}
