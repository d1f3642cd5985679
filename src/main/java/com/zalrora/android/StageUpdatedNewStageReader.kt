/*
 * Exposes the NewStage constructor as a reader function that never returns null.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.NewStage

internal val StageUpdatedNewStageReader: (ResponseReader) -> NewStage? = { reader ->
  NewStage(reader)
}
