/*
 * Lets Apollo map a response into UserRejectedInvite; map hands the reader to
 * UserRejectedInvite.invoke and returns that object without altering it.
 */
package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalrora.android.StageEventSubscription.UserRejectedInvite

public class StageEventSubscriptionUserRejectedInviteMapper : ResponseFieldMapper<UserRejectedInvite> {
  public override fun map(responseReader: ResponseReader): UserRejectedInvite {
    return UserRejectedInvite.invoke(responseReader)
  }
}
