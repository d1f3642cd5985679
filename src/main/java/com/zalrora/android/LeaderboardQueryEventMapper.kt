/*
 * A ResponseFieldMapper whose map passes the ResponseReader to QueryLeaderboardQuery.Event.invoke
 * and returns the resulting Event unchanged.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class LeaderboardQueryEventMapper : ResponseFieldMapper<QueryLeaderboardQuery.Event> {
    override fun map(reader: ResponseReader): QueryLeaderboardQuery.Event {
        return QueryLeaderboardQuery.Event.invoke(reader)
    }

}
