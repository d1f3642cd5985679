/*
 * Wraps User1's invoke factory as a function object, usable wherever a ResponseReader-to-User1
 * lambda is expected.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventLeaderBoardSubscriptionUserRankingUser : (ResponseReader) -> EventLeaderBoardSubscription.User1 {
    override fun invoke(reader: ResponseReader): EventLeaderBoardSubscription.User1 {
        return EventLeaderBoardSubscription.User1.invoke(reader)
    }
}
