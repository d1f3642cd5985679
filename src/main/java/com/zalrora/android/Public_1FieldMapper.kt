/*
 * Gives Apollo a mapper that turns one response reader into a Public_1, leaving all field reading
 * to the constructor.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.Public_1

/**
 * Always returns a fresh Public_1.
 */
class Public_1FieldMapper : ResponseFieldMapper<Public_1> {
  public override fun map(responseReader: ResponseReader): Public_1 = Public_1(responseReader)
}
