/*
 * ResponseFieldMapper for User; the reader goes straight to User.invoke, so this class adds no
 * parsing and holds no state.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.User

public class StageEventSubscriptionUserMapper : ResponseFieldMapper<User> {
  public override fun map(responseReader: ResponseReader): User {
    return User.invoke(responseReader)
  }
}
