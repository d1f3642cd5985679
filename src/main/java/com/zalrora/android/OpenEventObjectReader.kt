/*
 * Adapts OpenEvent.invoke into a Function1; OpenEventListItemReader uses it for each list element.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.QueryOpenEventQuery.OpenEvent

internal object OpenEventObjectReader : Function1<ResponseReader, OpenEvent> {
  override fun invoke(reader: ResponseReader): OpenEvent = OpenEvent.invoke(reader)

}
