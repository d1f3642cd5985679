/*
 * Wraps QueryLeaderboardQuery.Leaderboard.invoke as a reader function. Its declared type allows
 * null, yet it never returns null.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventLeaderboardReader: Function1<ResponseReader, QueryLeaderboardQuery.Leaderboard?> {
  override fun invoke(reader: ResponseReader): QueryLeaderboardQuery.Leaderboard = QueryLeaderboardQuery.Leaderboard.invoke(reader)
}
