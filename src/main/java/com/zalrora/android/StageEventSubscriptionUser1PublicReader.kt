/*
 * Stateless singleton function object that turns a ResponseReader into Public_ by calling
 * Public_.invoke.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.Public_

internal object StageEventSubscriptionUser1PublicReader : (ResponseReader) -> Public_ {
  override fun invoke(reader: ResponseReader): Public_ = Public_.invoke(reader)
}
