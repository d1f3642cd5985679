/*
 * A ResponseFieldMapper that turns a ResponseReader into QueryLeaderboardQuery.Data by handing the
 * reader straight to Data.invoke.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class LeaderboardQueryDataMapper : ResponseFieldMapper<QueryLeaderboardQuery.Data> {
    override fun map(reader: ResponseReader): QueryLeaderboardQuery.Data {
        return QueryLeaderboardQuery.Data.invoke(reader)
    }

}
