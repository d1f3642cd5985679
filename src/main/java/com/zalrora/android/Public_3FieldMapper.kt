/*
 * Gives Apollo a mapper that turns one response reader into a Public_3, leaving all field reading
 * to the constructor.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.Public_3

/**
 * Always returns a fresh Public_3.
 */
class Public_3FieldMapper : ResponseFieldMapper<Public_3> {
  public override fun map(responseReader: ResponseReader): Public_3 = Public_3(responseReader)
}
