/*
 * A ResponseFieldMapper that returns the User1 built by QueryLeaderboardQuery.User1.invoke from
 * the supplied ResponseReader.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class User1Mapper : ResponseFieldMapper<QueryLeaderboardQuery.User1> {
    override fun map(reader: ResponseReader): QueryLeaderboardQuery.User1 {
        return QueryLeaderboardQuery.User1.invoke(reader)
    }

}
