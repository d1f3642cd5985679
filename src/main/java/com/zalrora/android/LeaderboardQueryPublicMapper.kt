/*
 * A ResponseFieldMapper for QueryLeaderboardQuery.Public_. Its map has no logic of its own and
 * returns whatever Public_.invoke reads from the reader.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class LeaderboardQueryPublicMapper: ResponseFieldMapper<QueryLeaderboardQuery.Public_> {
    override fun map(reader: ResponseReader): QueryLeaderboardQuery.Public_ {
        return QueryLeaderboardQuery.Public_.invoke(reader)
    }
}
