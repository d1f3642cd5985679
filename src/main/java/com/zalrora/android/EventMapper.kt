/*
 * Lets Apollo build a QueryEventQuery.Event through the ResponseFieldMapper interface, passing the
 * response reader unchanged to the invoke operator of Event.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EventMapper : ResponseFieldMapper<QueryEventQuery.Event> {
  override fun map(responseReader: ResponseReader): QueryEventQuery.Event =
      QueryEventQuery.Event.invoke(responseReader)
}
