/*
 * Apollo ResponseFieldMapper for UserLeft; map forwards the ResponseReader to UserLeft.invoke and
 * returns the object it builds.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class UserLeftMapper : ResponseFieldMapper<BroadcastRoomEventSubscription.UserLeft> {
  override fun map(responseReader: ResponseReader) =
      BroadcastRoomEventSubscription.UserLeft.invoke(responseReader)
}
