/*
 * Writes a list of rankings by emitting each element through its own marshaller, in list order. A
 * null list writes no items.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseWriter

internal object LeaderboardRankingsWriter: Function2<List<QueryLeaderboardQuery.Ranking>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(rankings: List<QueryLeaderboardQuery.Ranking>?, listItemWriter: ResponseWriter.ListItemWriter) {
    if (rankings != null) {
      for (element in rankings) {
        listItemWriter.writeObject(element.marshaller())
      }
    }
  }
}
