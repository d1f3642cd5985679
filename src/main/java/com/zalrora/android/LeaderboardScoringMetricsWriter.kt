/*
 * Writes scoring metrics into a list writer, one object per element in list order, using each
 * metric's own marshaller. When the list is null, nothing is written.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseWriter

internal object LeaderboardScoringMetricsWriter:
    Function2<List<QueryLeaderboardQuery.ScoringMetric>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(scoringMetrics: List<QueryLeaderboardQuery.ScoringMetric>?, listItemWriter: ResponseWriter.ListItemWriter) {
    if (scoringMetrics != null) {
      for (element in scoringMetrics) {
        listItemWriter.writeObject(element.marshaller())
      }
    }
  }
}
