/*
 * Stateless function form of User3Mapper: both hand the ResponseReader to User3.invoke and return
 * the resulting User3.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object UserRejectedInviteUserReader : (ResponseReader) -> BroadcastRoomEventSubscription.User3 {
  override
      fun invoke(reader: ResponseReader): BroadcastRoomEventSubscription.User3 =
      BroadcastRoomEventSubscription.User3.invoke(reader)
}
