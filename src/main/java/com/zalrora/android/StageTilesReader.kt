/*
 * Reads one list item as a Tile by handing the nested object to StageTileReader.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.Tile

internal val StageTilesReader: (ResponseReader.ListItemReader) -> Tile? = { reader ->
  reader.readObject<Tile> (StageTileReader)
}
