package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Always builds a new Data from the reader.
 */
class DataFieldMapper : ResponseFieldMapper<StageEventSubscription.Data> {
  public override fun map(responseReader: ResponseReader): StageEventSubscription.Data = StageEventSubscription.Data(responseReader)
}
