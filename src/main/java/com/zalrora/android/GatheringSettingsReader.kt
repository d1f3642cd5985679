/*
 * Exposes the invoke operator of GatheringSettings as one shared function object, usable wherever
 * a function from reader to GatheringSettings is expected.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object GatheringSettingsReader : Function1<ResponseReader, QueryEventQuery.GatheringSettings> {
  override fun invoke(reader: ResponseReader): QueryEventQuery.GatheringSettings =
      QueryEventQuery.GatheringSettings.invoke(reader)
}
