/*
 * Keeps the list of users on a lobby stage and pushes their stream, mic, network and activity
 * state into the matching adapter cells. setBroadcaster rebuilds lobbyData from a broadcaster map,
 * attaches any stream already in videosData, sorts by join time, hands the list to stageAdapter
 * and resizes the grid. The per-user update methods look up the cell by uid and change only that
 * cell. stageAdapter and layoutManager must be assigned before setBroadcaster or any update method
 * runs, because they are dereferenced with !!.
 */
package com.zalrora.android.viewmodels.lobby

import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.auth.FirebaseAuth
import com.zalrora.android.core.BaseViewModel
import com.zalrora.android.models.UserModel
import com.zalrora.android.models.ingame.StageItemModel
import com.zalrora.android.models.livedata.SingleLiveEvent
import com.zalrora.android.models.livedata.StateData
import com.zalrora.android.models.lobby.LobbyStageModel
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.agoramanager.AgoraAudioVideoModal
import com.zalrora.android.views.lobby.adapter.LobbyStageAdapter
import com.zalrora.android.views.videolayer.VideoStreamingItemInterface
import java.util.ArrayList
import java.util.HashMap

class LobbyStageViewModel : BaseViewModel() {

    /**
     * Read once at construction; the !! throws if no user is signed in.
     */
    val currentUserId: String = FirebaseAuth.getInstance().currentUser!!.uid
    var layoutManager: GridLayoutManager? = null
    var videosData: HashMap<String, AgoraAudioVideoModal> = hashMapOf()
    var lobbyData: ArrayList<LobbyStageModel> = arrayListOf()
    var stageAdapter: LobbyStageAdapter? = null
    var listener: VideoStreamingItemInterface? = null
    var toastEvent = SingleLiveEvent<StateData<String>>()


    fun addUserInvited(user: UserModel) {
        LogManager.log(TAG, "addUserInvited: ${user.uid}")
    }


    fun addVideo(modal: AgoraAudioVideoModal) {
        val uid = modal.userAccount

        LogManager.log(TAG, "addVideo: ${modal.printData()} ----> videosData ${this.videosData.size}")

        // Nothing is rendered when the adapter is unset, the uid is null or empty, or the uid is
        // not yet in lobbyData.
        if (stageAdapter != null && !TextUtils.isEmpty(uid) && hasUsers(uid!!)) {
            reRenderVideo(uid, modal)
        }
    }

    fun reRenderVideo(uid: String, localVideo: AgoraAudioVideoModal) {
        // When no cell is found for the uid, nothing is changed.
        val item = stageAdapter!!.getViewById(uid)
        if (item != null) {
            item.bindVideoStream(localVideo.surfaceView, true)
            // audioEnable and videoEnable must be non-null here, or the !! throws.
            item.showMicOff(localVideo.audioEnable!!)
            item.showVideo(localVideo.videoEnable!!)
        }
    }

    /**
     * Linear, case-insensitive scan of lobbyData, so the uid "AB" matches a stage entry "ab".
     */
    private fun hasUsers(uid: String): Boolean {
        var isHasUsers = false
        for (user in lobbyData.iterator()) {
            if (user.uid.equals(uid, true)) {
                isHasUsers = true
                break
            }
        }

        return isHasUsers
    }

    fun updateVideoEnabled(uid: String, videoEnabled: Boolean) {
        if (stageAdapter!!.getViewById(uid) != null) {
            val item = stageAdapter!!.getViewById(uid)
            item!!.showVideo(videoEnabled)
        }

    }

    fun updateAudioEnabled(uid: String, audioEnabled: Boolean) {
        if (stageAdapter!!.getViewById(uid) != null) {
            val item = stageAdapter!!.getViewById(uid)
            item!!.showMicOff(audioEnabled)
        }

    }

    fun updateNetWorkMode(uid: String, isBad: Boolean) {
        if (stageAdapter!!.getViewById(uid) != null) {
            val item = stageAdapter!!.getViewById(uid)
            item!!.showNetWorkMode(isBad)
        }
    }

    fun updateActiveMode(uid: String, isActive: Boolean) {
        // The signed-in user's own cell is never given an active-mode change; the uids are
        // compared ignoring case.
        if (stageAdapter!!.getViewById(uid) != null && !uid.equals(currentUserId, true)) {
            val item = stageAdapter!!.getViewById(uid)
            item!!.showActiveMode(isActive)
        }
    }

    fun setBroadcaster(broadcasters: HashMap<String, UserModel>) {
        // Clearing first means any broadcaster missing from the new map drops off the stage.
        this.lobbyData.clear()


        broadcasters.values.forEach {
            val broadcast = LobbyStageModel()
            broadcast.uid = it.uid
            broadcast.stageItemModel = StageItemModel()
            broadcast.stageItemModel.user = it
            broadcast.stageItemModel.type = it.type
            // Null when no stream has arrived yet for this uid.
            broadcast.agoraAudioVideoModal = this.videosData[it.uid]
            broadcast.broadcastJoinedAt = it.broadcastJoinedAt
            this.lobbyData.add(broadcast)
        }

        // Ascending broadcastJoinedAt puts the earliest joiner first.
        this.lobbyData.sortWith(Comparator { o1, o2 -> o1.broadcastJoinedAt.compareTo(o2.broadcastJoinedAt) })

        stageAdapter!!.setNewData(this.lobbyData)

        // one column per broadcaster for up to five, otherwise a fixed grid of six
        if (lobbyData.size in 1..5) this.layoutManager!!.spanCount = lobbyData.size
        else this.layoutManager!!.spanCount = 6
    }

    fun doOfflineVideo(accountId: String) {

    }
}
