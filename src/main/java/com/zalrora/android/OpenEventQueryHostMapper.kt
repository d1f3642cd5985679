/*
 * A ResponseFieldMapper that produces a QueryOpenEventQuery.Host by forwarding the reader to
 * Host.invoke.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.QueryOpenEventQuery.Host

public class OpenEventQueryHostMapper : ResponseFieldMapper<Host> {
  override fun map(responseReader: ResponseReader): QueryOpenEventQuery.Host =
      Host.invoke(responseReader)

}
