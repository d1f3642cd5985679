/*
 * An Apollo ResponseFieldMapper that builds a Leaderboard from a ResponseReader by delegating to
 * QueryLeaderboardQuery.Leaderboard.invoke. It keeps no state.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class LeaderboardMapper : ResponseFieldMapper<QueryLeaderboardQuery.Leaderboard> {
    override fun map(reader: ResponseReader): QueryLeaderboardQuery.Leaderboard {
        return QueryLeaderboardQuery.Leaderboard.invoke(reader)
    }

}
