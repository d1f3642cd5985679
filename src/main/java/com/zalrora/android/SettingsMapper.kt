/*
 * Lets Apollo build a QueryEventQuery.Settings through the ResponseFieldMapper interface, passing
 * the response reader unchanged to the invoke operator of Settings.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SettingsMapper : ResponseFieldMapper<QueryEventQuery.Settings> {
  override fun map(responseReader: ResponseReader): QueryEventQuery.Settings =
      QueryEventQuery.Settings.invoke(responseReader)
}
