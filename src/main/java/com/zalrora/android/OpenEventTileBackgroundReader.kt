/*
 * A function value that builds a TileBackground from a ResponseReader through
 * TileBackground.invoke.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.QueryOpenEventQuery.TileBackground

internal object OpenEventTileBackgroundReader : Function1<ResponseReader, TileBackground> {
  override fun invoke(reader: ResponseReader): TileBackground = TileBackground.invoke(reader)

}
