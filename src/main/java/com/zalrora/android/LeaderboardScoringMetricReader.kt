/*
 * Builds a ScoringMetric from a ResponseReader through QueryLeaderboardQuery.ScoringMetric.invoke.
 * LeaderboardScoringMetricsItemReader calls it for each list element.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object LeaderboardScoringMetricReader:
    Function1<ResponseReader, QueryLeaderboardQuery.ScoringMetric> {
  override fun invoke(reader: ResponseReader): QueryLeaderboardQuery.ScoringMetric =
      QueryLeaderboardQuery.ScoringMetric.invoke(reader)
}
