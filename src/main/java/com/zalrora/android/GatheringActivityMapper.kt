/*
 * Gives Apollo a ResponseFieldMapper for QueryEventQuery.GatheringActivity, building each object
 * by passing the response reader to the invoke operator of GatheringActivity.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GatheringActivityMapper : ResponseFieldMapper<QueryEventQuery.GatheringActivity> {
  override fun map(responseReader: ResponseReader): QueryEventQuery.GatheringActivity =
      QueryEventQuery.GatheringActivity.invoke(responseReader)
}
