/*
 * Exposes the UserRejectedInvite constructor as a reader function that never returns null itself.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.UserRejectedInvite

internal val StageEventsUserRejectedInviteReader: (ResponseReader) -> UserRejectedInvite? = { reader
    ->
  UserRejectedInvite(reader)
}
