/*
 * Callbacks from a video tile: a click passes its user and media model, and a join action.
 */
package com.zalrora.android.views.videolayer

import com.zalrora.android.models.UserModel
import com.zalrora.android.utilities.agoramanager.AgoraAudioVideoModal

interface VideoStreamingItemInterface {
    fun onVideoItemClick(user: UserModel, audioVideoModal: AgoraAudioVideoModal?)
    fun onJoin()
}
