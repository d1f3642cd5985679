/*
 * Maps a response reader to a Stage by passing the reader straight to the Stage constructor.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.Stage

class StageFieldMapper : ResponseFieldMapper<Stage> {
  public override fun map(responseReader: ResponseReader): Stage = Stage(responseReader)
}
