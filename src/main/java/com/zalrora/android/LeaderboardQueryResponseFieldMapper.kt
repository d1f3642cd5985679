/*
 * Gives Apollo's response parsing a mapper for QueryLeaderboardQuery.Data. Each map call hands the
 * reader straight to Data.invoke.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.QueryLeaderboardQuery.Data

public class LeaderboardQueryResponseFieldMapper : ResponseFieldMapper<Data> {
  override fun map(responseReader: ResponseReader): QueryLeaderboardQuery.Data = Data.invoke(responseReader)

}
