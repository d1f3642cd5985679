/*
 * Exposes the UserLeft constructor as a reader function that never returns null.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.UserLeft

internal val StageEventsUserLeftReader: (ResponseReader) -> UserLeft? = { reader ->
  UserLeft(reader)
}
