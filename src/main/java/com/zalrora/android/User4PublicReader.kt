/*
 * Stateless singleton function converting a ResponseReader into Public_4 by delegating to
 * Public_4.invoke.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.Public_4

internal object User4PublicReader : (ResponseReader) -> Public_4 {
  override fun invoke(reader: ResponseReader): Public_4 = Public_4.invoke(reader)
}
