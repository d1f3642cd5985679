/*
 * Gives Apollo a mapper that turns one response reader into a Tile, with the constructor reading
 * every field.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.Tile

/**
 * Always returns a fresh Tile.
 */
class TileFieldMapper : ResponseFieldMapper<Tile> {
  public override fun map(responseReader: ResponseReader): Tile = Tile(responseReader)
}
