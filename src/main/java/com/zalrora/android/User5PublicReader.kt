/*
 * Shared stateless function object producing Public_5 from a ResponseReader through
 * Public_5.invoke.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.Public_5

internal object User5PublicReader : (ResponseReader) -> Public_5 {
  override fun invoke(reader: ResponseReader): Public_5 = Public_5.invoke(reader)
}
