/*
 * A ResponseFieldMapper that produces a MetricDefinition by passing the ResponseReader to
 * QueryLeaderboardQuery.MetricDefinition.invoke. ScoringMetricDefinitionReader makes the same
 * call.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class MetricDefinitionMapper : ResponseFieldMapper<QueryLeaderboardQuery.MetricDefinition> {
    override fun map(reader: ResponseReader): QueryLeaderboardQuery.MetricDefinition {
        return QueryLeaderboardQuery.MetricDefinition.invoke(reader)
    }
}
