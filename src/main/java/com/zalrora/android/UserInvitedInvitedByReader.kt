/*
 * Stateless function object that turns a ResponseReader into an InvitedBy by calling
 * InvitedBy.invoke; one shared instance serves all callers.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object UserInvitedInvitedByReader : (ResponseReader) -> BroadcastRoomEventSubscription.InvitedBy {
  override
      fun invoke(reader: ResponseReader): BroadcastRoomEventSubscription.InvitedBy =
      BroadcastRoomEventSubscription.InvitedBy.invoke(reader)
}
