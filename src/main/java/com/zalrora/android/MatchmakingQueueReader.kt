/*
 * Exposes the invoke operator of MatchmakingQueue as one shared function object, usable wherever a
 * function from reader to MatchmakingQueue is expected.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object MatchmakingQueueReader : Function1<ResponseReader, QueryEventQuery.MatchmakingQueue> {
  override fun invoke(reader: ResponseReader): QueryEventQuery.MatchmakingQueue =
      QueryEventQuery.MatchmakingQueue.invoke(reader)
}
