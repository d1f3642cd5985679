/*
 * A ResponseFieldMapper that yields QueryOpenEventQuery.Public_ by passing the reader to
 * Public_.invoke.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.QueryOpenEventQuery.Public_

public class OpenEventQueryPublicMapper : ResponseFieldMapper<Public_> {
  override fun map(responseReader: ResponseReader): QueryOpenEventQuery.Public_ =
      Public_.invoke(responseReader)

}
