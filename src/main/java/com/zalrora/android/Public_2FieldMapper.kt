/*
 * Gives Apollo a mapper that turns one response reader into a Public_2, leaving all field reading
 * to the constructor.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.Public_2

/**
 * Always returns a fresh Public_2.
 */
class Public_2FieldMapper : ResponseFieldMapper<Public_2> {
  public override fun map(responseReader: ResponseReader): Public_2 = Public_2(responseReader)
}
