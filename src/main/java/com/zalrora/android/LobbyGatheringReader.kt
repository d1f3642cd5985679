/*
 * Exposes the invoke operator of LobbyGathering as one shared function object, usable wherever a
 * function from reader to LobbyGathering is expected.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader

internal object LobbyGatheringReader : Function1<ResponseReader, QueryEventQuery.LobbyGathering> {
  override fun invoke(reader: ResponseReader): QueryEventQuery.LobbyGathering =
      QueryEventQuery.LobbyGathering.invoke(reader)
}
