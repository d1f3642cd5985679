/*
 * ResponseFieldMapper for User2 that forwards the reader to User2.invoke and returns its result
 * unchanged, adding no state.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.User2

public class User2Mapper : ResponseFieldMapper<User2> {
  public override fun map(responseReader: ResponseReader): User2 {
    return User2.invoke(responseReader)
  }
}
