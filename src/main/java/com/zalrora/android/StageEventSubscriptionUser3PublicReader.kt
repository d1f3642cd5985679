/*
 * Single shared instance converting a ResponseReader to Public_3, with all the reading done by
 * Public_3.invoke.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.Public_3

internal object StageEventSubscriptionUser3PublicReader : (ResponseReader) -> Public_3 {
  override fun invoke(reader: ResponseReader): Public_3 = Public_3.invoke(reader)
}
