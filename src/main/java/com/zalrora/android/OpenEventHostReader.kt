/*
 * A function value that builds a QueryOpenEventQuery.Host from a ResponseReader by calling
 * Host.invoke.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.QueryOpenEventQuery.Host

internal object OpenEventHostReader : Function1<ResponseReader, Host> {
  override fun invoke(reader: ResponseReader): Host = Host.invoke(reader)

}
