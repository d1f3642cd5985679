/*
 * A ResponseFieldMapper that builds a User by delegating to QueryLeaderboardQuery.User.invoke, the
 * same call RankingUserReader makes.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class UserMapper : ResponseFieldMapper<QueryLeaderboardQuery.User> {
    override fun map(reader: ResponseReader): QueryLeaderboardQuery.User {
        return QueryLeaderboardQuery.User.invoke(reader)
    }
}
