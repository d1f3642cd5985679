/*
 * Builds a non-null Tile from a reader; StageTilesReader uses it per item.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.Tile

internal val StageTileReader: (ResponseReader) -> Tile = { reader ->
  Tile(reader)
}
