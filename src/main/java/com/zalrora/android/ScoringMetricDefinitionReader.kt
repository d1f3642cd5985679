/*
 * Reads a MetricDefinition with QueryLeaderboardQuery.MetricDefinition.invoke. It matches
 * MetricDefinitionMapper but is exposed as a plain function value.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object ScoringMetricDefinitionReader: Function1<ResponseReader, QueryLeaderboardQuery.MetricDefinition?> {
  override fun invoke(reader: ResponseReader): QueryLeaderboardQuery.MetricDefinition = QueryLeaderboardQuery.MetricDefinition.invoke(reader)
}
