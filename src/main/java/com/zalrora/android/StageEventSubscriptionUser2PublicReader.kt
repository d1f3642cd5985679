/*
 * Stateless singleton usable wherever a (ResponseReader) -> Public_1 function is expected; it
 * delegates entirely to Public_1.invoke.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.Public_1

internal object StageEventSubscriptionUser2PublicReader : (ResponseReader) -> Public_1 {
  override fun invoke(reader: ResponseReader): Public_1 = Public_1.invoke(reader)
}
