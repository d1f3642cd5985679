/*
 * Exposes the Stage constructor as a reader function that never returns null.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.Stage

internal val StageEventsStageReader: (ResponseReader) -> Stage? = { reader ->
  Stage(reader)
}
