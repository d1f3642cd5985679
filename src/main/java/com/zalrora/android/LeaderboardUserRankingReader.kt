/*
 * Wraps QueryLeaderboardQuery.UserRanking.invoke as a reader function. Despite the nullable
 * declared type, it never returns null.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object LeaderboardUserRankingReader: Function1<ResponseReader, QueryLeaderboardQuery.UserRanking?> {
  override fun invoke(reader: ResponseReader): QueryLeaderboardQuery.UserRanking =
      QueryLeaderboardQuery.UserRanking.invoke(reader)
}
