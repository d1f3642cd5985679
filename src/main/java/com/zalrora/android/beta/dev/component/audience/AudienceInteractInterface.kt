/*
 * Callbacks for taps on audience entries or avatars, and for joining a popin by gathering id.
 */
package com.zalrora.android.beta.dev.component.audience

import com.zalrora.android.models.PresenceUserModel
import com.zalrora.android.models.UserModel

interface AudienceInteractInterface {
    fun onItemClick(user: PresenceUserModel)
    fun onAvatarClick(user: UserModel)
    fun joinPopin(gatheringId: String)
}
