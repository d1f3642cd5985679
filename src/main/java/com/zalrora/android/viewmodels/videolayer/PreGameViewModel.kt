/*
 * Keeps the pre-game video cells in videoViews in step with a stage roster (stageDataItems) and
 * per-user stream data (videosData), both keyed by user uid. Roster events arrive through
 * updateStageData or setStageData, and renderStageUI then gives cells to entries in addedAt order,
 * recording each user's cell in videoViewIds. Cells left over are reset to a join/add state.
 * updateVideoType fills one cell from videosData and wires its taps to listener, while the small
 * update methods find a user's cell by uid and toggle a single indicator.
 */
package com.zalrora.android.viewmodels.videolayer

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.ListenerRegistration
import com.zalrora.android.R
import com.zalrora.android.constains.DataChangedEnum
import com.zalrora.android.constains.StageTypeEnum
import com.zalrora.android.core.BaseViewModel
import com.zalrora.android.models.PermissionModel
import com.zalrora.android.models.ingame.StageItemModel
import com.zalrora.android.models.livedata.SingleLiveEvent
import com.zalrora.android.models.livedata.StateData
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.agoramanager.AgoraAudioVideoModal
import com.zalrora.android.utilities.manager.GatheringManager
import com.zalrora.android.views.pregame.PreGameViewItem
import com.zalrora.android.views.videolayer.VideoStreamingItemInterface
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PreGameViewModel : BaseViewModel() {
    /**
     * Released only through removeListener.
     */
    var stageRegistration: ListenerRegistration? = null

    /**
     * Read with !! at construction, so a signed-in Firebase user must exist when this view model
     * is created.
     */
    val currentUserId: String = FirebaseAuth.getInstance().currentUser!!.uid

    /**
     * Replaced by setStageData, which keeps the caller's map instance, so later changes made
     * through either reference are shared.
     */
    var stageDataItems: HashMap<String, StageItemModel> = HashMap()
    /**
     * Looked up whenever a cell is filled; a user with no entry here is shown as an avatar, with
     * no stream.
     */
    var videosData: HashMap<String, AgoraAudioVideoModal> = HashMap()

    //Hashmap stores uid and its corresponding VideoView
    val videoViewIds: HashMap<String, PreGameViewItem> = HashMap()
    /**
     * Cell pool in display order: after sorting, index i receives the i-th roster entry.
     * renderStageUI does nothing while this list is empty.
     */
    val videoViews: ArrayList<PreGameViewItem> = ArrayList()

    /**
     * When true, the current user's INVITE cell is not bound to their stream, but its video and
     * mic flags are still applied.
     */
    var isShowPreview = false

    var userOnStage = false

    /**
     * Dereferenced with !! inside the click handlers, so it must be set before any cell is tapped.
     */
    var listener: VideoStreamingItemInterface? = null

    /**
     * createActivity posts a complete state to this event, then the server's error message.
     */
    var toastEvent: SingleLiveEvent<StateData<String>> = SingleLiveEvent()

    /**
     * Decides which icon empty cells show; replace it through setGatheringPermission so the cells
     * are re-rendered.
     */
    var permission= PermissionModel()

    var context: Context? = null

    /**
     * ADDED and REMOVED re-render every cell. CHANGED patches only the user's existing cell, and
     * only when the type string differs ignoring case. Any exception is logged and swallowed.
     */
    fun updateStageData(stageData: StageItemModel, type: DataChangedEnum) {
        try {
            when (type) {
                DataChangedEnum.ADDED -> {
                    stageDataItems[stageData.user.uid] = stageData
                    renderStageUI()
                }
                DataChangedEnum.CHANGED -> {
                    // A CHANGED event for an unknown uid skips the cell update but is still stored
                    // below, so it appears on the next full render.
                    if (stageDataItems.containsKey(stageData.user.uid)) {
                        val oldData = stageDataItems[stageData.user.uid]!!
                        if (!oldData.type.equals(stageData.type, true)) {
                            val view = videoViewIds[stageData.user.uid]

                            val videoData = videosData[stageData.user.uid]

                            view?.also {
                                it.showWaitingMode(stageData.type)

                                if (videoData != null) {
                                    it.bindVideoStream(videoData.surfaceView, true)
                                }
                            }
                        }
                    }

                    stageDataItems[stageData.user.uid] = stageData
                }
                DataChangedEnum.REMOVED -> {
                    // The removed user's cell is cleared first, so renderStageUI sees it as empty.
                    // For example, with A, B and C on stage and B removed, C moves from cell 2 to
                    // cell 1 through the EMPTY path, and cell 2 is blanked.
                    removeStageLayout(stageData)

                    stageDataItems.remove(stageData.user.uid)

                    renderStageUI()
                }
                else -> {
                }
            }
        } catch (ex: Exception) {
            LogManager.log(TAG, "updateStageData error: ${ex.message}")
        }
    }

    fun setStageData(data: HashMap<String, StageItemModel>) {
        stageDataItems = data
        renderStageUI()
    }

    /**
     * Only refreshes a cell already mapped to this account whose user is still in the roster.
     * updateVideoType reads the stream from videosData, not from modal.
     */
    fun addVideo(modal: AgoraAudioVideoModal) {
        LogManager.log(TAG, "addUserVideo ${modal.printData()}")

        if (modal.userAccount != null) {
            val item = videoViewIds[modal.userAccount!!]

            if (item != null) {
                if (stageDataItems.containsKey(modal.userAccount!!)) {
                    val type = stageDataItems[modal.userAccount!!]!!.type

                    updateVideoType(item, modal.userAccount!!, type)
                }
            }
        }
    }

    /**
     * For example, with 2 roster entries and 4 cells, cells 0 and 1 are filled or kept, and cells
     * 2 and 3 are reset to the add state.
     */
    fun renderStageUI() {
        if (videoViews.size == 0) {
            return
        }

        val stageDataItemList = ArrayList(stageDataItems.values)

        // Sorting by addedAt keeps each user in the same cell across re-renders until someone
        // earlier leaves.
        stageDataItemList.sortBy { it.addedAt }

        val count = stageDataItemList.size

        for (i in 0 until count) {
            val stageItem = stageDataItemList[i]

            videoViews[i].binding.layVideo.visibility = View.VISIBLE
            videoViewIds[stageItem.user.uid] = videoViews[i]

            // A cell is fully refilled when it is empty or holds a different uid. A cell already
            // showing the same uid only has its indicators refreshed.
            if (TextUtils.isEmpty(videoViews[i].getUserData().uid)) {
                LogManager.log(
                    TAG,
                    "renderStageUI cell $i EMPTY --> ${stageItem.user.uid} - ${stageItem.addedAt}"
                )

                updateVideoType(videoViews[i], stageItem.user.uid, stageItem.type)
            } else if (!videoViews[i].getUserData().uid.equals(stageItem.user.uid, true)) {
                LogManager.log(
                    TAG,
                    "renderStageUI cell $i REPLACE --> ${stageItem.user.uid} - ${stageItem.addedAt}"
                )

                updateVideoType(videoViews[i], stageItem.user.uid, stageItem.type)
            } else {
                LogManager.log(
                    TAG,
                    "renderStageUI cell $i DON'T CHANGE DATA --> ${stageItem.user.uid} - ${stageItem.addedAt}"
                )

                // Host-added entries always show the avatar, even when stream data exists for
                // them.
                if (stageItem.type.equals(StageTypeEnum.ADDED_BY_HOST.name, true)) {
                    videoViews[i].showVideo(false)
                } else if (videosData.containsKey(stageItem.user.uid)) {
                    videoViews[i].showVideo(videosData[stageItem.user.uid]!!.videoEnable!!)
                    videoViews[i].showMicOff(videosData[stageItem.user.uid]!!.audioEnable!!)

                    // A cell whose stored type differs from the roster type is refilled, so the
                    // stream is rebound when the entry becomes INVITE.
                    if (!videoViews[i].type.equals(stageItem.type, true)) {
                        updateVideoType(videoViews[i], stageItem.user.uid, stageItem.type)
                    }
                }

                videoViews[i].showWaitingMode(stageItem.type)
            }
        }

        // Cells past the roster lose their user, video data and stream, and show only the add
        // layout.
        for (i in count until videoViews.size) {
            LogManager.log(TAG, "renderStageUI cell $i BLANK")

            videoViews[i].clearUserData()
            videoViews[i].clearVideoData()
            videoViews[i].clearVideoStream()

            videoViews[i].binding.layInactive.visibility = View.GONE
            videoViews[i].binding.layVideo.visibility = View.GONE
            videoViews[i].binding.layAdd.visibility = View.VISIBLE

            // Icon priority: self-join while not on stage, then invite permission, otherwise the
            // private-stage icon.
            if (permission.selfJoinStage && !userOnStage) {
                videoViews[i].setIcon(R.mipmap.ic_arrow_down)
            } else if (permission.inviteToStage) {
                videoViews[i].setIcon(R.mipmap.icon_add_friends)
            } else {
                videoViews[i].setIcon(R.mipmap.ic_stage_is_private)
            }

            // Tapping any empty cell calls onJoin, whichever icon it shows.
            videoViews[i].binding.layAdd.setOnClickListener {
                listener!!.onJoin()
            }

            videoViews[i].binding.layAdd.setOnLongClickListener { // consume long presses
                return@setOnLongClickListener true
            }
        }
    }

    /**
     * Does nothing if the uid has no cell. Otherwise it clears the cell and drops the mapping.
     */
    private fun removeStageLayout(data: StageItemModel) {
        if (videoViewIds.containsKey(data.user.uid)) {
            videoViewIds[data.user.uid]!!.clearVideoStream()
            videoViewIds[data.user.uid]!!.clearVideoData()
            videoViewIds[data.user.uid]!!.clearUserData()

            videoViewIds.remove(data.user.uid)

            LogManager.log(TAG, "removeStageLayout ${data.user.uid} from VideoViews")
        }

    }

    /**
     * Sets the cell's user and applies videosData flags. The stream is bound only for INVITE
     * entries. The waiting mode is always applied last.
     */
    private fun updateVideoType(viewHolder: PreGameViewItem, userId: String, type: String) {
        LogManager.log(TAG, "AGORA - updateVideoType $userId - type: $type")
        viewHolder.setUserData(userId)

        if (videosData.containsKey(userId)) {
            val videoData = videosData[userId]!!

            viewHolder.setVideoData(videoData)

            if (type.equals(StageTypeEnum.INVITE.name, true)) {

                // Example: the current user as INVITE with isShowPreview true skips binding. Any
                // other user, or preview off, is bound.
                if (!userId.equals(currentUserId, true) || !isShowPreview) {
                    LogManager.log(
                        TAG,
                        "AGORA - updateVideoType surfaceView ${if (videosData[userId]!!.surfaceView == null) "NULL" else "OK"}"
                    )
                    viewHolder.bindVideoStream(videosData[userId]!!.surfaceView, true)
                }
            }

            LogManager.log(TAG, "AGORA - updateVideoType showVideo: ${videosData[userId]!!.videoEnable!!}")
            // videoEnable and audioEnable are asserted non-null for any user present in
            // videosData.
            viewHolder.showVideo(videosData[userId]!!.videoEnable!!)
            viewHolder.showMicOff(videosData[userId]!!.audioEnable!!)
        } else {
            LogManager.log(TAG, "updateVideoType $userId: Show avatar cause NO Video Data")
            viewHolder.showVideo(false)
        }

        viewHolder.showWaitingMode(type)

        viewHolder.binding.layVideo.setOnClickListener {
            // videosData is read at tap time, so the callback gets the latest entry, or null if
            // there is none.
            listener!!.onVideoItemClick(viewHolder.getUserData(), videosData[userId])
        }

        viewHolder.binding.layVideo.setOnLongClickListener { // consume long presses
            return@setOnLongClickListener true
        }
    }

    /**
     * The uid-based update methods do nothing for users who have no cell.
     */
    fun updateVideoEnabled(uid: String, videoEnabled: Boolean) {
        if (videoViewIds.containsKey(uid)) {
            videoViewIds[uid]!!.showVideo(videoEnabled)
        }
    }

    fun updateAudioEnabled(uid: String, audioEnabled: Boolean) {
        if (videoViewIds.containsKey(uid)) {
            videoViewIds[uid]!!.showMicOff(audioEnabled)
        }
    }

    fun updateNetWorkMode(uid: String, isBad: Boolean) {
        if (videoViewIds.containsKey(uid)) {
            videoViewIds[uid]!!.showNetWorkMode(isBad)
        }
    }

    fun updateActiveMode(uid: String, isActive: Boolean) {
        if (videoViewIds.containsKey(uid)) {
            videoViewIds[uid]!!.showActiveMode(isActive)
        }
    }

    /**
     * Passes false to both the video and mic indicators of the account's cell.
     */
    fun doOfflineVideo(accountId: String) {
        updateVideoEnabled(accountId, false)
        updateAudioEnabled(accountId, false)
    }

    fun removeAllVideos() {
        LogManager.log(TAG, "removeAllVideos")
    }

    /**
     * The registration field is left set after removal.
     */
    fun removeListener() {
        LogManager.log(TAG, "removeListener")

        stageRegistration?.remove()
    }

    /**
     * Re-renders so that empty cells switch between the join and invite icons.
     */
    fun setIsOnStage(userOnStage: Boolean) {
        this.userOnStage = userOnStage

        renderStageUI()
    }

    /**
     * Only a response with no body but an error body produces toast events. A successful body or a
     * network failure leaves toastEvent untouched.
     */
    fun createActivity(gatheringId: String, activityType: String) {
        GatheringManager.createActivity(
            context,
            gatheringId,
            activityType,
            object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.body() == null) {
                        if (response.errorBody() != null) {
                            toastEvent.value = StateData<String>().complete()
                            try {
                                val error = response.errorBody()!!
                                // string() consumes the error body, so it can be read only once.
                                val json = error.string()
                                val jsonErrorObj = JSONObject(json)
                                // Uses error.message from the JSON. If parsing fails, the complete
                                // state posted above is the only event.
                                toastEvent.value = StateData<String>().error(
                                    jsonErrorObj.getJSONObject("error").optString("message")
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<String>, t: Throwable) {

                }
            })
    }

    /**
     * Re-rendering applies the new permission to the icons of empty cells.
     */
    fun setGatheringPermission(permissionModel: PermissionModel) {
        this.permission = permissionModel

        renderStageUI()
    }
}
