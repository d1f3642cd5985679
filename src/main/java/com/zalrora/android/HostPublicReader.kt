/*
 * Turns QueryOpenEventQuery.Public_.invoke into a function value that builds a Public_ from any
 * ResponseReader.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.QueryOpenEventQuery.Public_

internal object HostPublicReader : Function1<ResponseReader, Public_> {
  override fun invoke(reader: ResponseReader): Public_ = Public_.invoke(reader)

}
