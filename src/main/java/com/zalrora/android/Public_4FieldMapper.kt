/*
 * Gives Apollo a mapper that turns one response reader into a Public_4, leaving all field reading
 * to the constructor.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.Public_4

/**
 * Always returns a fresh Public_4.
 */
class Public_4FieldMapper : ResponseFieldMapper<Public_4> {
  public override fun map(responseReader: ResponseReader): Public_4 = Public_4(responseReader)
}
