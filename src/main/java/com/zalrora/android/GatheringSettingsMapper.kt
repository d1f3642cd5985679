/*
 * Gives Apollo a ResponseFieldMapper for QueryEventQuery.GatheringSettings, building each object
 * by passing the response reader to the invoke operator of GatheringSettings.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GatheringSettingsMapper : ResponseFieldMapper<QueryEventQuery.GatheringSettings> {
  override fun map(responseReader: ResponseReader): QueryEventQuery.GatheringSettings =
      QueryEventQuery.GatheringSettings.invoke(responseReader)
}
