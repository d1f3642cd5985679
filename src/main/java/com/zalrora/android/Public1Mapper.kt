/*
 * A ResponseFieldMapper for QueryLeaderboardQuery.Public_1 that delegates the read to
 * Public_1.invoke. User1PublicReader makes the same call.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Public1Mapper : ResponseFieldMapper<QueryLeaderboardQuery.Public_1> {
    override fun map(reader: ResponseReader): QueryLeaderboardQuery.Public_1 {
        return QueryLeaderboardQuery.Public_1.invoke(reader)
    }

}
