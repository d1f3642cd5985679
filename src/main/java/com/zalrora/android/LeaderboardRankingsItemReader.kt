/*
 * Reads one list element as a nested object, then hands that object's reader to
 * LeaderboardRankingReader to build the Ranking.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object LeaderboardRankingsItemReader: Function1<ResponseReader.ListItemReader, QueryLeaderboardQuery.Ranking> {
  override fun invoke(reader: ResponseReader.ListItemReader): QueryLeaderboardQuery.Ranking = reader.readObject<QueryLeaderboardQuery.Ranking>(LeaderboardRankingReader)
}
