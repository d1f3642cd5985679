package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.StageUpdated

/**
 * Always returns a constructed StageUpdated, never null, although the signature allows null.
 */
class StageUpdatedFieldMapper : ResponseFieldMapper<StageUpdated> {
  public override fun map(responseReader: ResponseReader): StageUpdated? = StageUpdated(responseReader)
}
