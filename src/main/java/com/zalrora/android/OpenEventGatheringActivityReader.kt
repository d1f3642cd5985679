/*
 * Wraps GatheringActivity.invoke as a Function1, so a ResponseReader can be turned into a
 * GatheringActivity wherever a function is expected.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.QueryOpenEventQuery.GatheringActivity

internal object OpenEventGatheringActivityReader : Function1<ResponseReader, GatheringActivity> {
  override fun invoke(reader: ResponseReader): GatheringActivity = GatheringActivity.invoke(reader)

}
