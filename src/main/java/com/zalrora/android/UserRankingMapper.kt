/*
 * A ResponseFieldMapper for UserRanking whose map only forwards the reader to
 * QueryLeaderboardQuery.UserRanking.invoke, like LeaderboardUserRankingReader.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class UserRankingMapper : ResponseFieldMapper<QueryLeaderboardQuery.UserRanking> {
    override fun map(reader: ResponseReader): QueryLeaderboardQuery.UserRanking {
        return QueryLeaderboardQuery.UserRanking.invoke(reader)
    }
}
