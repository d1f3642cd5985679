/*
 * Wraps the invoke operator of Host as a singleton function object from ResponseReader to
 * QueryEventQuery.Host.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object HostReader : Function1<ResponseReader, QueryEventQuery.Host> {
  override fun invoke(reader: ResponseReader): QueryEventQuery.Host = QueryEventQuery.Host.invoke(reader)
}
