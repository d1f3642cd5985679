/*
 * Apollo ResponseFieldMapper for UserJoined; map does no reading itself and returns whatever
 * UserJoined.invoke builds from the reader.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class UserJoinedMapper : ResponseFieldMapper<BroadcastRoomEventSubscription.UserJoined> {
  override fun map(responseReader: ResponseReader) =
      BroadcastRoomEventSubscription.UserJoined.invoke(responseReader)
}
