/*
 * A ResponseFieldMapper that builds a Ranking through QueryLeaderboardQuery.Ranking.invoke, the
 * same call LeaderboardRankingReader makes.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RankingMapper : ResponseFieldMapper<QueryLeaderboardQuery.Ranking> {
    override fun map(reader: ResponseReader): QueryLeaderboardQuery.Ranking {
        return QueryLeaderboardQuery.Ranking.invoke(reader)
    }
}
