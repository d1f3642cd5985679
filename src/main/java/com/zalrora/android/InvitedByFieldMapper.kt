/*
 * Gives Apollo a mapper that turns one response reader into an InvitedBy, with the constructor
 * doing all field reading.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.InvitedBy

/**
 * Always returns a constructed InvitedBy.
 */
class InvitedByFieldMapper : ResponseFieldMapper<InvitedBy> {
  public override fun map(responseReader: ResponseReader): InvitedBy = InvitedBy(responseReader)
}
