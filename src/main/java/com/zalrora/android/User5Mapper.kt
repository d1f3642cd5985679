/*
 * ResponseFieldMapper for User5; its map defers all reading to User5.invoke, shared with
 * StageEventSubscriptionUserRejectedInviteUserReader.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.User5

public class User5Mapper : ResponseFieldMapper<User5> {
  public override fun map(responseReader: ResponseReader): User5 {
    return User5.invoke(responseReader)
  }
}
