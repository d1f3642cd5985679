/*
 * Exposes reading a BroadcastRoomSubscription.Public_3 from a ResponseReader as a singleton
 * function object, for places expecting a reader function.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object BroadcastRoomSubscriptionUser1PublicLambda: Function1<ResponseReader,
    BroadcastRoomSubscription.Public_3> {
  public override fun invoke(reader: ResponseReader): BroadcastRoomSubscription.Public_3 =
      BroadcastRoomSubscription.Public_3.invoke(reader)}
