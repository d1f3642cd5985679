/*
 * Gives Apollo a ResponseFieldMapper for QueryEventQuery.LobbyGathering, building each object by
 * passing the reader to the invoke operator of LobbyGathering.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class LobbyGatheringMapper : ResponseFieldMapper<QueryEventQuery.LobbyGathering> {
  override fun map(responseReader: ResponseReader): QueryEventQuery.LobbyGathering =
      QueryEventQuery.LobbyGathering.invoke(responseReader)
}
