package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.QueryOpenEventQuery.Data

/**
 * Maps the same way as OpenEventQueryDataMapper; both hand the reader to QueryOpenEventQuery.Data.invoke.
 */
public class OpenEventQueryResponseFieldMapper : ResponseFieldMapper<Data> {
  override fun map(responseReader: ResponseReader): QueryOpenEventQuery.Data = Data.invoke(responseReader)

}
