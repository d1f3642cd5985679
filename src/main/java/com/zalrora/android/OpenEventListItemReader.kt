/*
 * Reads one list element as a nested OpenEvent object. The element's reader goes to
 * OpenEventObjectReader, which then calls OpenEvent.invoke.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.QueryOpenEventQuery.OpenEvent

internal object OpenEventListItemReader : Function1<ResponseReader.ListItemReader, OpenEvent> {
  override fun invoke(reader: ResponseReader.ListItemReader): QueryOpenEventQuery.OpenEvent =
      reader.readObject<OpenEvent> (OpenEventObjectReader)

}
