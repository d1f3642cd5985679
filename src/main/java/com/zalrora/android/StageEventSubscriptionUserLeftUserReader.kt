/*
 * Builds User2 through User2.invoke, the same delegation User2Mapper performs, exposed as a
 * singleton function.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.User2

internal object StageEventSubscriptionUserLeftUserReader : (ResponseReader) -> User2 {
  override fun invoke(reader: ResponseReader): User2 = User2.invoke(reader)
}
