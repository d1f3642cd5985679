/*
 * Reads one element of a scoring-metrics list. readObject opens the nested object and passes its
 * reader to LeaderboardScoringMetricReader, whose result is returned.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object LeaderboardScoringMetricsItemReader:
    Function1<ResponseReader.ListItemReader, QueryLeaderboardQuery.ScoringMetric> {
  override fun invoke(reader: ResponseReader.ListItemReader): QueryLeaderboardQuery.ScoringMetric =
      reader.readObject<QueryLeaderboardQuery.ScoringMetric>(LeaderboardScoringMetricReader)
}
