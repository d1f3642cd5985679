/*
 * Wraps QueryLeaderboardQuery.Event.invoke as a function object that builds an Event from a
 * ResponseReader.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataEventReader: Function1<ResponseReader, QueryLeaderboardQuery.Event?> {
  override fun invoke(reader: ResponseReader): QueryLeaderboardQuery.Event = QueryLeaderboardQuery.Event.invoke(reader)
}
