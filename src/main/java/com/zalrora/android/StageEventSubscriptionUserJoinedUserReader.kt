/*
 * Reads User1 by calling User1.invoke, matching StageEventSubscriptionUser1Mapper but shaped as a
 * plain function object.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.User1

internal object StageEventSubscriptionUserJoinedUserReader : (ResponseReader) -> User1 {
  override fun invoke(reader: ResponseReader): User1 = User1.invoke(reader)
}
