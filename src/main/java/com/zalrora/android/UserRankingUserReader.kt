/*
 * Reads a User1 through QueryLeaderboardQuery.User1.invoke. It is exposed as a function value
 * equivalent to User1Mapper.map.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object UserRankingUserReader: Function1<ResponseReader, QueryLeaderboardQuery.User1?> {
  override fun invoke(reader: ResponseReader): QueryLeaderboardQuery.User1 =
      QueryLeaderboardQuery.User1.invoke(reader)
}
