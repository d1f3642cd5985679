/*
 * Exposes the StageUpdated constructor as a reader function that never returns null.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.StageUpdated

internal val StageEventsStageUpdatedReader: (ResponseReader) -> StageUpdated? = { reader ->
  StageUpdated(reader)
}
