package com.zalrora.android

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

public class StageEventSubscriptionVariables internal constructor(
  internal val subscription: StageEventSubscription
) : Operation.Variables() {
  /**
   * Builds a fresh map per call; key must match StageEventSubscriptionVariablesMarshaller's write.
   */
  public override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
    this["gatheringId"] = subscription.gatheringId
  }

  /**
   * Each marshal call creates a new StageEventSubscriptionVariablesMarshaller.
   */
  public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    StageEventSubscriptionVariablesMarshaller(this@StageEventSubscriptionVariables).marshal(it)
  }
}
