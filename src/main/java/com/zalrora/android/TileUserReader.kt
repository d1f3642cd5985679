/*
 * Turns a response reader into a User and never returns null.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.User

internal val TileUserReader: (ResponseReader) -> User? = { reader ->
  User(reader)
}
