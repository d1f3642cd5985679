/*
 * Gives Apollo a ResponseFieldMapper for QueryEventQuery.MatchmakingQueue, building each object by
 * passing the response reader to the invoke operator of MatchmakingQueue.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class MatchmakingQueueMapper : ResponseFieldMapper<QueryEventQuery.MatchmakingQueue> {
  override fun map(responseReader: ResponseReader): QueryEventQuery.MatchmakingQueue =
      QueryEventQuery.MatchmakingQueue.invoke(responseReader)
}
