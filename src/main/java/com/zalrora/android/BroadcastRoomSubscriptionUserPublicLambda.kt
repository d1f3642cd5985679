/*
 * Exposes reading a BroadcastRoomSubscription.Public_ from a ResponseReader as a singleton
 * function object for reader-function parameters.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object BroadcastRoomSubscriptionUserPublicLambda: Function1<ResponseReader,
    BroadcastRoomSubscription.Public_> {
  public override fun invoke(reader: ResponseReader): BroadcastRoomSubscription.Public_ =
      BroadcastRoomSubscription.Public_.invoke(reader)}
