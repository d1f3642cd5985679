/*
 * Implements ResponseFieldMapper for User1 by passing the reader straight to User1.invoke, so the
 * parsing rules live with User1, not here.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.User1

public class StageEventSubscriptionUser1Mapper : ResponseFieldMapper<User1> {
  public override fun map(responseReader: ResponseReader): User1 {
    return User1.invoke(responseReader)
  }
}
