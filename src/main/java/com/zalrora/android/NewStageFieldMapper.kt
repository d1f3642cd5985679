/*
 * Maps a response reader to a NewStage by handing the reader straight to the NewStage constructor,
 * which reads every field.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.NewStage

class NewStageFieldMapper : ResponseFieldMapper<NewStage> {
  public override fun map(responseReader: ResponseReader): NewStage = NewStage(responseReader)
}
