/*
 * Lets Apollo build a QueryEventQuery.Host through the ResponseFieldMapper interface, passing the
 * response reader unchanged to the invoke operator of Host.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class HostMapper : ResponseFieldMapper<QueryEventQuery.Host> {
  override fun map(responseReader: ResponseReader): QueryEventQuery.Host =
      QueryEventQuery.Host.invoke(responseReader)
}
