/*
 * Gives Apollo a mapper that turns one response reader into a Public_, with the constructor
 * reading every field.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.Public_

/**
 * Always returns a fresh Public_.
 */
class Public_FieldMapper : ResponseFieldMapper<Public_> {
  public override fun map(responseReader: ResponseReader): Public_ = Public_(responseReader)
}
