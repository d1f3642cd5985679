/*
 * ResponseFieldMapper for User3 that holds no state and defers every field read to User3.invoke on
 * the given reader.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.User3

public class StageEventSubscriptionUser3Mapper : ResponseFieldMapper<User3> {
  public override fun map(responseReader: ResponseReader): User3 {
    return User3.invoke(responseReader)
  }
}
