/*
 * Writes a list of tiles one item at a time, in list order, through each tile's marshaller.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseWriter
import com.zalrora.android.StageEventSubscription.Tile

internal val StageTilesWriter: (List<Tile>?, ResponseWriter.ListItemWriter) -> Unit = { value: List<Tile>?, listItemWriter: ResponseWriter.ListItemWriter ->
  value?.forEach {
    listItemWriter.writeObject(it.marshaller())
  }
  Unit
}
