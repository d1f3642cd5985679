/*
 * ResponseFieldMapper for User4; map delegates directly to User4.invoke, the same call
 * UserAcceptedInviteUserReader makes.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.User4

public class User4Mapper : ResponseFieldMapper<User4> {
  public override fun map(responseReader: ResponseReader): User4 {
    return User4.invoke(responseReader)
  }
}
