/*
 * Adapts Apollo's ResponseFieldMapper contract for StageEventSubscription's Data by handing the
 * whole reader to Data.invoke and returning its result.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.Data

public class StageEventSubscriptionDataMapper : ResponseFieldMapper<Data> {
  public override fun map(responseReader: ResponseReader): Data {
    return Data.invoke(responseReader)
  }
}
