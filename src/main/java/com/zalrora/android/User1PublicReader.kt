/*
 * Reads a Public_1 through QueryLeaderboardQuery.Public_1.invoke and returns non-null despite the
 * nullable declared type.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object User1PublicReader: Function1<ResponseReader, QueryLeaderboardQuery.Public_1?> {
  override fun invoke(reader: ResponseReader): QueryLeaderboardQuery.Public_1 = QueryLeaderboardQuery.Public_1.invoke(reader)
}
