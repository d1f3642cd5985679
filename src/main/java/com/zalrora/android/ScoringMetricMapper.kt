/*
 * A ResponseFieldMapper for ScoringMetric. Its map forwards the reader to
 * QueryLeaderboardQuery.ScoringMetric.invoke, as LeaderboardScoringMetricReader also does.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ScoringMetricMapper : ResponseFieldMapper<QueryLeaderboardQuery.ScoringMetric> {
    override fun map(reader: ResponseReader): QueryLeaderboardQuery.ScoringMetric {
        return QueryLeaderboardQuery.ScoringMetric.invoke(reader)
    }
}
