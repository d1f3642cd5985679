/*
 * Wraps the invoke operator of Event as a singleton function object from ResponseReader to
 * QueryEventQuery.Event.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventReader : Function1<ResponseReader, QueryEventQuery.Event> {
  override fun invoke(reader: ResponseReader): QueryEventQuery.Event = QueryEventQuery.Event.invoke(reader)
}
