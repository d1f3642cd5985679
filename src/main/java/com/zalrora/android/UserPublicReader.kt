/*
 * Reads a Public_ through QueryLeaderboardQuery.Public_.invoke and returns non-null, though the
 * declared function type allows null.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object UserPublicReader: Function1<ResponseReader, QueryLeaderboardQuery.Public_?> {
  override fun invoke(reader: ResponseReader): QueryLeaderboardQuery.Public_ = QueryLeaderboardQuery.Public_.invoke(reader)
}
