/*
 * Wraps GatheringSettings.invoke as a Function1, so a ResponseReader can be turned into
 * GatheringSettings wherever a function value is needed.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.QueryOpenEventQuery.GatheringSettings

internal object OpenEventGatheringSettingsReader : Function1<ResponseReader, GatheringSettings> {
  override fun invoke(reader: ResponseReader): GatheringSettings = GatheringSettings.invoke(reader)

}
