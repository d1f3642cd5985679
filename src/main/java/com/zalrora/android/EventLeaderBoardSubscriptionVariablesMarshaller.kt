/*
 * Writes the subscription's eventId and uid as string input fields, reaching them through the
 * variables object it was built with.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class EventLeaderBoardSubscriptionVariablesMarshaller(
    private val variables: EventLeaderBoardSubscriptionVariables
) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeString("eventId", variables.subscription.eventId)
        writer.writeString("uid", variables.subscription.uid)
    }
}
