/*
 * A ResponseFieldMapper for the open-event query's top-level Data. The reader is handed on to
 * Data.invoke.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.QueryOpenEventQuery.Data

public class OpenEventQueryDataMapper : ResponseFieldMapper<Data> {
  override fun map(responseReader: ResponseReader): QueryOpenEventQuery.Data = Data.invoke(responseReader)

}
