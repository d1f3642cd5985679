/*
 * Wraps the invoke operator of Settings as a singleton function object from ResponseReader to
 * QueryEventQuery.Settings.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object SettingsReader : Function1<ResponseReader, QueryEventQuery.Settings> {
  override fun invoke(reader: ResponseReader): QueryEventQuery.Settings = QueryEventQuery.Settings.invoke(reader)
}
