/*
 * A function object that reads a User through QueryLeaderboardQuery.User.invoke. Its non-null
 * return type narrows the nullable declared type.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object RankingUserReader: Function1<ResponseReader, QueryLeaderboardQuery.User?> {
  override fun invoke(reader: ResponseReader): QueryLeaderboardQuery.User =
      QueryLeaderboardQuery.User.invoke(reader)
}
