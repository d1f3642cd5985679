/*
 * Exposes the UserJoined constructor as a reader function that never returns null.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.UserJoined

internal val StageEventsUserJoinedReader: (ResponseReader) -> UserJoined? = { reader ->
  UserJoined(reader)
}
