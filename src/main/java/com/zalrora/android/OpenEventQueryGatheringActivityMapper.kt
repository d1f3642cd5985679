/*
 * Lets Apollo map a GatheringActivity through the ResponseFieldMapper interface. The work is left
 * to GatheringActivity.invoke with the same reader.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.QueryOpenEventQuery.GatheringActivity

public class OpenEventQueryGatheringActivityMapper : ResponseFieldMapper<GatheringActivity> {
  override fun map(responseReader: ResponseReader): QueryOpenEventQuery.GatheringActivity =
      GatheringActivity.invoke(responseReader)

}
