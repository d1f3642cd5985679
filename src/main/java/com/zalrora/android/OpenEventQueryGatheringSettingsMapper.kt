/*
 * Lets Apollo map GatheringSettings through the ResponseFieldMapper interface. The work is left to
 * GatheringSettings.invoke with the same reader.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.QueryOpenEventQuery.GatheringSettings

public class OpenEventQueryGatheringSettingsMapper : ResponseFieldMapper<GatheringSettings> {
  override fun map(responseReader: ResponseReader): QueryOpenEventQuery.GatheringSettings =
      GatheringSettings.invoke(responseReader)

}
