/*
 * Writes a list of OpenEvent values into a response list.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseWriter
import com.zalrora.android.QueryOpenEventQuery.OpenEvent

internal object OpenEventsListWriter : Function2<List<OpenEvent>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<QueryOpenEventQuery.OpenEvent>?, listItemWriter:
      ResponseWriter.ListItemWriter) {
    // A null list writes no items. Otherwise each event writes itself as one object item through
    // its own marshaller, in list order.
    list?.forEach { it.marshaller().let(listItemWriter::writeObject) }
  }

}
