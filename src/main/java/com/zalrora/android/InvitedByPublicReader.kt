/*
 * Wraps the Public_2 constructor as a reader function that never returns null.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.Public_2

internal val InvitedByPublicReader: (ResponseReader) -> Public_2? = { reader ->
  Public_2(reader)
}
