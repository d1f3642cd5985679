/*
 * A function object that reads one Ranking from a ResponseReader through
 * QueryLeaderboardQuery.Ranking.invoke. LeaderboardRankingsItemReader reuses it.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object LeaderboardRankingReader: Function1<ResponseReader, QueryLeaderboardQuery.Ranking> {
  override fun invoke(reader: ResponseReader): QueryLeaderboardQuery.Ranking = QueryLeaderboardQuery.Ranking.invoke(reader)
}
