/*
 * Exposes the invoke operator of GatheringActivity as one shared function object, usable wherever
 * a function from reader to GatheringActivity is expected.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object GatheringActivityReader : Function1<ResponseReader, QueryEventQuery.GatheringActivity> {
  override fun invoke(reader: ResponseReader): QueryEventQuery.GatheringActivity =
      QueryEventQuery.GatheringActivity.invoke(reader)
}
