/*
 * Gives Apollo a mapper that builds a StageEvents from one response reader, passing the reader
 * unchanged to the StageEvents constructor.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.StageEvents

/**
 * Always returns a constructed StageEvents.
 */
class StageEventsFieldMapper : ResponseFieldMapper<StageEvents> {
  public override fun map(responseReader: ResponseReader): StageEvents = StageEvents(responseReader)
}
