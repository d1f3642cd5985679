/*
 * Lets the Apollo runtime turn a subscription response into EventLeaderBoardSubscription.Data by
 * passing the reader to Data's own invoke factory.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EventLeaderBoardSubscriptionResponseFieldMapper : ResponseFieldMapper<EventLeaderBoardSubscription.Data> {
    override fun map(responseReader: ResponseReader): EventLeaderBoardSubscription.Data {
        return EventLeaderBoardSubscription.Data.invoke(responseReader)
    }
}
