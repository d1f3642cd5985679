/*
 * Apollo ResponseFieldMapper for UserAcceptedInvite; map hands the reader to
 * UserAcceptedInvite.invoke and returns the built object as is.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.UserAcceptedInvite

public class UserAcceptedInviteMapper : ResponseFieldMapper<UserAcceptedInvite> {
  public override fun map(responseReader: ResponseReader): UserAcceptedInvite {
    return UserAcceptedInvite.invoke(responseReader)
  }
}
