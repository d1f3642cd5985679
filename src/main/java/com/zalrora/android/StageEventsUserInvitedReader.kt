/*
 * Exposes the UserInvited constructor as a reader function that never returns null.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.UserInvited

internal val StageEventsUserInvitedReader: (ResponseReader) -> UserInvited? = { reader ->
  UserInvited(reader)
}
