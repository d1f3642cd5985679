/*
 * Exposes the subscription's eventId and uid as Apollo operation variables, both as a name-keyed
 * map and through a marshaller that writes the same two values.
 */
package com.zalrora.android

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class EventLeaderBoardSubscriptionVariables internal constructor(
    internal val subscription: EventLeaderBoardSubscription
) : Operation.Variables() {
    /**
     * Uses the same keys, "eventId" and "uid", that the marshaller writes.
     */
    override fun valueMap(): Map<String, Any> {
        val result = mutableMapOf<String, Any>()
        result["eventId"] = subscription.eventId
        result["uid"] = subscription.uid
        return result
    }

    override fun marshaller(): InputFieldMarshaller {
        return EventLeaderBoardSubscriptionVariablesMarshaller(this)
    }
}
