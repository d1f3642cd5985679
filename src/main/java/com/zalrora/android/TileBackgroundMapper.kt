/*
 * Exposes TileBackground through the ResponseFieldMapper interface. Each map call forwards the
 * reader to TileBackground.invoke.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.QueryOpenEventQuery.TileBackground

public class TileBackgroundMapper : ResponseFieldMapper<TileBackground> {
  override fun map(responseReader: ResponseReader): QueryOpenEventQuery.TileBackground =
      TileBackground.invoke(responseReader)

}
