/*
 * Receives audio and video engine callbacks and routes each one to the lobby screen: its video
 * view, the audience fragment, open dialogs, the view model or the bottom bar. Most handlers wrap
 * their work in runOnUiThread, so their view changes happen on the main thread. The audio and
 * video enable, broadcast users and user data handlers run on whatever thread calls them. Several
 * callbacks have empty bodies.
 */
package com.zalrora.android.views.lobby

import com.zalrora.android.R
import com.zalrora.android.models.UserModel
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.agoramanager.AgoraAudioVideoModal
import com.zalrora.android.utilities.agoramanager.UpdateVideoViewListener

class LobbyUpdateListener(private val activity: LobbyActivity) : UpdateVideoViewListener {

    override fun onJoinChannelSuccess() {
        activity.runOnUiThread {
            // A successful channel join is the point at which the view model records the call as
            // in progress.
            activity.viewModel.setCallInProgress()
        }
    }

    override fun onAudioEnable(enable: Boolean) {
        activity.updateBottomControlUI()
        // The audience entry for the local user is found by the view model's current user uid.
        activity.audienceFragment?.notifyAgoraUserDataChange(activity.viewModel.currentUser.uid)
    }

    override fun onVideoEnable(enable: Boolean) {
        activity.updateBottomControlUI()
        activity.audienceFragment?.notifyAgoraUserDataChange(activity.viewModel.currentUser.uid)
    }

    override fun addLocalVideo(video: AgoraAudioVideoModal) {

    }

    override fun onNetWorkQuality(uid: String, isBad: Boolean) {
        activity.runOnUiThread {
            activity.lobbyVideoView?.updateNetWorkMode(uid, isBad)
        }
    }

    override fun updateLocalAudioMode(uid: String, audioEnabled: Boolean) {
        activity.runOnUiThread {
            activity.lobbyVideoView?.updateAudioMode(uid, audioEnabled)
            // The video tile and the audience list both show the local mute state, so both are
            // refreshed for the same uid.
            activity.audienceFragment?.notifyAgoraUserDataChange(uid)

            // The settings dialog's audio switch is only updated while the dialog is showing.
            if (activity.camMicSettingDialog != null && activity.camMicSettingDialog!!.isShowing) {
                activity.camMicSettingDialog!!.setAudioEnable(audioEnabled)
            }
        }
    }

    override fun updateRemoteAudioMode(uid: String, audioEnabled: Boolean) {
        activity.runOnUiThread {
            activity.lobbyVideoView?.updateAudioMode(uid, audioEnabled)

            // Only the host sees the mute state of the user whose profile is open
            if (activity.userProfileDialog != null && activity.userProfileDialog!!.isShowing && activity.viewModel.isHost) {
                // The uid match ignores case, so "Ab" and "ab" count as the same user.
                if (activity.userProfileDialog!!.data.uid.equals(uid, true)) {
                    activity.userProfileDialog!!.setMuteAudioStatus(audioEnabled)
                }
            }
        }
    }

    override fun updateRemoteVideoMode(uid: String, videoEnable: Boolean) {
        activity.runOnUiThread {
            activity.lobbyVideoView?.updateVideoMode(uid, videoEnable)
        }
    }

    override fun renderRemoteUser(uid: Int) {
        activity.runOnUiThread {
            activity.viewModel.renderRemoteUser(uid)
        }
    }

    override fun updateBroadcastUsersData(broadcastUsers: HashMap<String, UserModel>) {
        // Makes the join audio button clickable and resets its icon to the join state before the
        // bottom bar is recomputed.
        activity.binding!!.componentBottomBar.btnJoinAudio.isClickable = true
        activity.binding!!.componentBottomBar.btnJoinAudio.setImageResource(R.drawable.ic_join_call)
        activity.updateBottomControlUI()
    }

    override fun updateBroadcastWithoutStageUsersData(users: ArrayList<String>) {

    }

    override fun removeRemoteUser(uid: Int) {
        activity.runOnUiThread {
            activity.viewModel.removeRtcVideo(uid, false)
        }
    }

    override fun removeAllVideos() {

    }

    override fun addUserVideo(userVideo: AgoraAudioVideoModal) {
        // The log call runs on the calling thread, before the view update is posted.
        LogManager.log(activity.TAG, "addUserVideo")
        activity.runOnUiThread {
            activity.lobbyVideoView?.addUserVideo(userVideo)
        }
    }

    override fun onRoleChange(role: Int) {

    }

    override fun doOfflineVideo(uid: String) {
        activity.runOnUiThread {
            // An offline user loses their video tile, and their audience entry is refreshed.
            activity.lobbyVideoView?.removeUserVideo(uid)
            activity.audienceFragment?.notifyAgoraUserDataChange(uid)
        }
    }

    override fun onAgoraUserData(videosData: HashMap<String, AgoraAudioVideoModal>) {
        // Hands the whole uid-to-media map to the audience fragment; nothing happens when
        // audienceFragment is null.
        activity.audienceFragment?.updateAgoraUserData(videosData)
    }
}
