/*
 * Keeps the list of broadcasters shown in the chat grid and the Agora stream for each account. It
 * pushes changes into the adapter and grid manager that JustChattingView assigns after
 * construction. setBroadcasters rebuilds the whole list from user models, joining each one to any
 * stream already in videosData. addVideo records a stream and, if its account is listed, attaches
 * it and redraws that tile. The update methods change a single tile's indicators: they look up the
 * holder by uid and do nothing when none is returned.
 */
package com.zalrora.android.views.pregame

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
import com.zalrora.android.views.videolayer.VideoStreamingItemInterface

class JustChattingViewModel : BaseViewModel() {

    var justChattingAdapter: JustChattingAdapter? = null
    var layoutManager: GridLayoutManager? = null
    var listener: VideoStreamingItemInterface? = null

    val currentUserId = FirebaseAuth.getInstance().currentUser?.uid

    /**
     * Keyed by user account id. Entries added by addVideo stay here, so a later setBroadcasters
     * can attach them.
     */
    var videosData: HashMap<String, AgoraAudioVideoModal> = HashMap()

    var lobbyData: ArrayList<LobbyStageModel> = ArrayList()

    var toastEvent: SingleLiveEvent<StateData<String>> = SingleLiveEvent()

    fun setBroadcasters(broadcasters: HashMap<String, UserModel>) {
        lobbyData.clear()
        val iterator = broadcasters.values.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val stageItem = LobbyStageModel()
            stageItem.uid = next.uid
            stageItem.stageItemModel = StageItemModel()
            stageItem.stageItemModel.user = next
            stageItem.stageItemModel.type = next.type
            stageItem.agoraAudioVideoModal = videosData[next.uid]
            stageItem.broadcastJoinedAt = next.broadcastJoinedAt

            lobbyData.add(stageItem)
        }

        // Sorted ascending by broadcastJoinedAt, so the earliest joiner takes the first cell.
        lobbyData.sortWith(Comparator { b1, b2 -> b1.broadcastJoinedAt.compareTo(b2.broadcastJoinedAt) })

        justChattingAdapter!!.setNewData(lobbyData)
        LogManager.log(TAG, "renderStageUI ${lobbyData?.size}")

        /* Need to update Grid Span Layout*/

        when(lobbyData?.size ?: 0) {
            // One to three broadcasters get that many columns, while zero or four and more keep
            // four. For example, 3 gives span 3 and 6 gives span 4.
            1, in 2..3 -> layoutManager!!.spanCount = lobbyData?.size ?: 0
            else -> layoutManager!!.spanCount = 4
        }
    }

    fun addVideo(modal: AgoraAudioVideoModal) {
        LogManager.log(
            TAG,
            "addVideo: " + modal.printData() + " ----> videosData " + videosData.size
        )

        // Needs the adapter to be set and a non-empty account id. The stream is stored even when
        // its account is not yet in lobbyData.
        if (justChattingAdapter != null && !TextUtils.isEmpty(modal.userAccount)) {
            val accountId = modal.userAccount
            videosData[accountId!!] = modal
            if (hasUsers(accountId!!)) {
                // Uid matching here ignores case, while videosData keys must match exactly.
                lobbyData.filter { it.uid.equals(accountId, true) }.forEach { it.agoraAudioVideoModal = modal }
                reRenderVideo(accountId, modal)
            }
        }
    }

    /**
     * Draws only if the adapter currently returns a holder for uid. audioEnable and videoEnable
     * must be non-null, or the !! throws.
     */
    fun reRenderVideo(uid: String, video: AgoraAudioVideoModal) {
        val holder = justChattingAdapter!!.getViewById(uid)
        holder?.let {
            holder.bindVideoStream(video.surfaceView, true)
            holder.showMicOff(video.audioEnable!!)
            holder.showVideo(video.videoEnable!!)
        }
    }


    private fun hasUsers(uid: String): Boolean {
        for (model in lobbyData) {
            if (model.uid.equals(uid, true)) {
                return true
            }
        }
        return false
    }

    fun updateVideoEnabled(uid: String, videoEnabled: Boolean) {
        justChattingAdapter!!.getViewById(uid)?.let {
            justChattingAdapter!!.getViewById(uid).showVideo(videoEnabled)
        }
    }

    fun updateAudioEnabled(uid: String, audioEnabled: Boolean) {
        justChattingAdapter!!.getViewById(uid)?.let {
            justChattingAdapter!!.getViewById(uid).showMicOff(audioEnabled)
        }
    }
    fun updateNetWorkMode(uid: String, isBad: Boolean) {
        justChattingAdapter!!.getViewById(uid)?.let {
            justChattingAdapter!!.getViewById(uid).showNetWorkMode(isBad)
        }
    }
    fun updateActiveMode(uid: String, isActive: Boolean) {
        justChattingAdapter!!.getViewById(uid)?.let {
            // The current user's own tile never shows the active state.
            if (!currentUserId.equals(uid, true)) {
                justChattingAdapter!!.getViewById(uid).showActiveMode(isActive)
            }
        }
    }

}
