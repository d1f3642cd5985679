/*
 * A function value that turns a ResponseReader into a LobbyGathering by delegating to
 * LobbyGathering.invoke.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.QueryOpenEventQuery.LobbyGathering

internal object OpenEventLobbyGatheringReader : Function1<ResponseReader, LobbyGathering> {
  override fun invoke(reader: ResponseReader): LobbyGathering = LobbyGathering.invoke(reader)

}
