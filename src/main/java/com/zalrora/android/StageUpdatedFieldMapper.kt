/*
 * Gives Apollo a mapper that builds a StageUpdated from one response reader, passing the reader
 * unchanged to the StageUpdated constructor.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.StageUpdated

/**
 * Always returns a constructed StageUpdated.
 */
class StageUpdatedFieldMapper : ResponseFieldMapper<StageUpdated> {
  public override fun map(responseReader: ResponseReader): StageUpdated = StageUpdated(responseReader)
}
