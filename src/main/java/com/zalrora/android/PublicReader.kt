/*
 * Wraps the invoke operator of Public_ as a singleton function object from ResponseReader to
 * QueryEventQuery.Public_.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object PublicReader : Function1<ResponseReader, QueryEventQuery.Public_> {
  override fun invoke(reader: ResponseReader): QueryEventQuery.Public_ = QueryEventQuery.Public_.invoke(reader)
}
