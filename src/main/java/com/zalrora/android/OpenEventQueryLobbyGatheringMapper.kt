/*
 * Makes LobbyGathering available through the ResponseFieldMapper interface. Each map call simply
 * forwards the reader to LobbyGathering.invoke.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.QueryOpenEventQuery.LobbyGathering

public class OpenEventQueryLobbyGatheringMapper : ResponseFieldMapper<LobbyGathering> {
  override fun map(responseReader: ResponseReader): QueryOpenEventQuery.LobbyGathering =
      LobbyGathering.invoke(responseReader)

}
