/*
 * Reads User5 via User5.invoke, as User5Mapper does, but as a shared (ResponseReader) -> User5
 * function.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.User5

internal object StageEventSubscriptionUserRejectedInviteUserReader : (ResponseReader) -> User5 {
  override fun invoke(reader: ResponseReader): User5 = User5.invoke(reader)
}
