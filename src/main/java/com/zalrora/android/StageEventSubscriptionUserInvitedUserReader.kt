/*
 * Reads User3 from a ResponseReader via User3.invoke, the same path
 * StageEventSubscriptionUser3Mapper uses.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.User3

internal object StageEventSubscriptionUserInvitedUserReader : (ResponseReader) -> User3 {
  override fun invoke(reader: ResponseReader): User3 = User3.invoke(reader)
}
