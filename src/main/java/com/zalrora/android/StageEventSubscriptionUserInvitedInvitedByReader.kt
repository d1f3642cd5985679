/*
 * Function object producing InvitedBy from a ResponseReader, delegating entirely to
 * InvitedBy.invoke without any extra checks.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.InvitedBy

internal object StageEventSubscriptionUserInvitedInvitedByReader : (ResponseReader) -> InvitedBy {
  override fun invoke(reader: ResponseReader): InvitedBy = InvitedBy.invoke(reader)
}
