/*
 * Gives Apollo a mapper that turns one response reader into a Public_5, leaving all field reading
 * to the constructor.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.Public_5

/**
 * Always returns a fresh Public_5.
 */
class Public_5FieldMapper : ResponseFieldMapper<Public_5> {
  public override fun map(responseReader: ResponseReader): Public_5 = Public_5(responseReader)
}
