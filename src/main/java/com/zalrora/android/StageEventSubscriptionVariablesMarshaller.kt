/*
 * Writes the subscription's single variable into Apollo's InputFieldWriter;
 * StageEventSubscriptionVariables.marshaller creates a new instance on each marshal call.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

public class StageEventSubscriptionVariablesMarshaller(
  private val variables: StageEventSubscriptionVariables
) : InputFieldMarshaller {
  public override fun marshal(writer: InputFieldWriter) {
    // This key must stay equal to the one valueMap uses.
    writer.writeString("gatheringId", variables.subscription.gatheringId)
  }
}
