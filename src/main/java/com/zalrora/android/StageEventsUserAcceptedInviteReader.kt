/*
 * Exposes the UserAcceptedInvite constructor as a reader function that never returns null itself.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.UserAcceptedInvite

internal val StageEventsUserAcceptedInviteReader: (ResponseReader) -> UserAcceptedInvite? = { reader
    ->
  UserAcceptedInvite(reader)
}
