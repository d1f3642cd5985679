/*
 * Reads User4 through User4.invoke, the same call User4Mapper makes, as a stateless singleton
 * function.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.User4

internal object UserAcceptedInviteUserReader : (ResponseReader) -> User4 {
  override fun invoke(reader: ResponseReader): User4 = User4.invoke(reader)
}
