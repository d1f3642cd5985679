/*
 * Exposes the StageEvents constructor as a reader function that never returns null.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.StageEvents

internal val DataStageEventsReader: (ResponseReader) -> StageEvents? = { reader ->
  StageEvents(reader)
}
