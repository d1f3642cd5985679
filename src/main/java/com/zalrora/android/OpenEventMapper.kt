/*
 * A ResponseFieldMapper for a single OpenEvent. It builds the result by passing the reader
 * unchanged to OpenEvent.invoke.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.QueryOpenEventQuery.OpenEvent

public class OpenEventMapper : ResponseFieldMapper<OpenEvent> {
  override fun map(responseReader: ResponseReader): QueryOpenEventQuery.OpenEvent =
      OpenEvent.invoke(responseReader)

}
