/*
 * Keeps one video tile per user id and places each tile in a frame layout from one of two position
 * sources: stage render info, given in dp or as fractions of totalWidth and totalHeight, and
 * player positions given in dp. updateStagePosition stores render info and, when a stage entry for
 * the same uid exists, posts work to the main thread that creates or moves that user's tile.
 * renderPlayerPosition places tiles for players that have media data or an invitation and drops
 * every other tile. Tiles enter and leave the screen through videoRenderListener, and taps go to
 * listener along with the user's AgoraAudioVideoModal. The context, both listeners, videosData and
 * the layout size should be set before positions arrive, because the per-uid update methods only
 * touch tiles that already exist.
 */
package com.zalrora.android.viewmodels.videolayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.FrameLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.ListenerRegistration
import com.zalrora.android.constains.StageTypeEnum
import com.zalrora.android.core.BaseViewModel
import com.zalrora.android.models.StreamingViewData
import com.zalrora.android.models.ingame.GSOnStageRenderInfoModel
import com.zalrora.android.models.ingame.PlayerItemModel
import com.zalrora.android.models.ingame.StageItemModel
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.Utils
import com.zalrora.android.utilities.agoramanager.AgoraAudioVideoModal
import com.zalrora.android.views.videolayer.VideoGameViewItem
import com.zalrora.android.views.videolayer.VideoRenderInterface
import com.zalrora.android.views.videolayer.VideoStreamingItemInterface
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt

class VideoGameViewModel : BaseViewModel() {
    var context: Context? = null
    var listener: VideoStreamingItemInterface? = null
    var videoRenderListener: VideoRenderInterface? = null
    /**
     * Read once when the view model is built; the !! throws if no Firebase user is signed in at
     * that point.
     */
    internal val currentUserId: String = FirebaseAuth.getInstance().currentUser!!.uid

    /**
     * Stage type per uid, read by renderStageUI and addUserVideo; a uid with no entry here never
     * gets a stage tile.
     */
    private var stageDataItems = HashMap<String, StageItemModel>()
    /**
     * Latest stage render info per uid; each update replaces the previous one.
     */
    private val stageJSDataItems = HashMap<String, GSOnStageRenderInfoModel>()
    /**
     * Media state per uid. Whether a uid has an entry decides if its tile binds a stream, shows as
     * broadcasting, or falls back to a blank or waiting tile.
     */
    var videosData = HashMap<String, AgoraAudioVideoModal>()

    /**
     * Written from main-thread posted blocks and from the caller's thread. The concurrent map also
     * lets renderPlayerPosition remove entries while it walks the key set.
     */
    val videoViewIds = ConcurrentHashMap<String, VideoGameViewItem>()
    /**
     * Adding a uid twice stores it twice, and one removal leaves the other copy in the list.
     */
    internal var invitedUsers = ArrayList<String>()
    private val playerItems = HashMap<String, PlayerItemModel>()
    var stageRegistration: ListenerRegistration? = null

    /**
     * Pixel size of the video area, used only for relative stage layout; while these are zero,
     * relative tiles come out zero-sized at the origin.
     */
    var totalWidth: Int = 0;
    var totalHeight: Int = 0;
    /**
     * When true, the current user's own tile does not bind the surface from videosData.
     */
    var isShowPreview: Boolean = false

    /**
     * Render info without a uid is logged and dropped; otherwise it is stored before rendering so
     * later passes can find it.
     */
    fun updateStagePosition(dataJS: GSOnStageRenderInfoModel) {
        LogManager.log(TAG, "GS - stageJSDataReceive: " + Utils.gson.toJson(dataJS))
        if (!TextUtils.isEmpty(dataJS.uid)) {
            stageJSDataItems[dataJS.uid!!] = dataJS
            renderStageUI(dataJS.uid!!)
        }
    }

    /**
     * The modal is only read for its userAccount. The tile is refreshed from videosData, so the
     * caller must already have stored this modal there, and the user must already have both a tile
     * and a stage entry.
     */
    fun addUserVideo(modal: AgoraAudioVideoModal) {
        LogManager.log(TAG, "addUserVideo " + modal.printData())
        modal.userAccount?.let { uid ->
            videoViewIds[uid]?.let {
                if (stageDataItems.containsKey(uid)) {
                    updateVideo(it, uid, stageDataItems[uid]!!.type)
                }
            }
        }
    }

    /**
     * Returns early unless both render info and stage type exist for the uid. Sizes are computed
     * on the calling thread, and the view work is posted.
     */
    private fun renderStageUI(userId: String) {
        LogManager.log(TAG, "renderStageUI " + userId)
        if (!stageJSDataItems.containsKey(userId)) {
            LogManager.log(TAG, "renderStageUI - No JS stage data of " + userId)
            return
        }
        if (!stageDataItems.containsKey(userId)) {
            LogManager.log(TAG, "renderStageUI - No stage data of " + userId)
            return
        }
        val type = stageDataItems[userId]!!.type
        val width: Int
        val height: Int
        val x: Int
        val y: Int
        val dataJS = stageJSDataItems[userId]!!
        // Absolute mode converts dp to px. Relative mode scales the fractions: with totalWidth
        // 1080, size[0] 0.5 and position[0] 0.25, the tile is 540 px wide at left margin 270.
        if (dataJS.type.equals("absolute", true)) {
            width = Utils.convertDpIntoPx(context, dataJS.size!![0].toFloat())
            height = Utils.convertDpIntoPx(context, dataJS.size!![1].toFloat())
            x = Utils.convertDpIntoPx(context, dataJS.position!![0].toFloat())
            y = Utils.convertDpIntoPx(context, dataJS.position!![1].toFloat())
        } else {
            width = (totalWidth * dataJS.size!![0]).roundToInt()
            height = (totalHeight * dataJS.size!![1]).roundToInt()
            x = (totalWidth * dataJS.position!![0]).roundToInt()
            y = (totalHeight * dataJS.position!![1]).roundToInt()
        }
        // The view changes are posted to the main looper, so the tile is created or moved after
        // this method returns, using the stage type and sizes captured beforehand.
        Handler(Looper.getMainLooper()).post {
            if (videoViewIds.containsKey(dataJS.uid!!) && videoViewIds[dataJS.uid!!] != null) {
                LogManager.log(
                    TAG, "GS - renderStageUI: Change view " + dataJS.uid + " -> " + width + "  x " + height
                            + " in location: (" + x + "," + y + ")"
                )
                val layoutParams = FrameLayout.LayoutParams(width, height)
                layoutParams.leftMargin = x
                layoutParams.topMargin = y
                videoViewIds[dataJS.uid!!]!!.apply {
                    this.getRootView().layoutParams = layoutParams
                    // The icon scale is the tile height divided by 74 dp in px. At density 2, 74
                    // dp is 148 px, so a 296 px tall tile gives a scale of 2.0.
                    this.scaleIcon(height.toFloat() / Utils.convertDpIntoPx(this@VideoGameViewModel.context, 74F))
                    this.showWaitingMode(type.equals(StageTypeEnum.ADDED_BY_HOST.name, true))
                }
            } else {
                val videoGameViewItem = VideoGameViewItem(
                    context!!
                )
                val rlp = FrameLayout.LayoutParams(width, height)
                rlp.leftMargin = x
                rlp.topMargin = y
                val data = StreamingViewData()
                data.view = videoGameViewItem.getRootView()
                data.layoutParams = rlp

                // The view is added to the layout before it is recorded in videoViewIds, and
                // updateVideo then fills in its media, state and tap handling.
                videoRenderListener!!.addView(data)
                videoViewIds[dataJS.uid!!] = videoGameViewItem
                LogManager.log(
                    TAG, "GS - renderStageUI: Create view " + dataJS.uid + " -> " + width + " x " + height
                            + " in location: (" + x + "," + y + " )"
                )

                updateVideo(videoGameViewItem, dataJS.uid!!, type)
            }
        }
    }

    /**
     * Posts the removal to the main thread. Unlike doOfflineVideo, it leaves playerItems
     * untouched.
     */
    private fun removeStageLayout(uid: String) {
        Handler(Looper.getMainLooper()).post {
            if (videoViewIds.containsKey(uid)) {
                videoRenderListener!!.removeView(videoViewIds[uid]!!.getRootView(), uid)
                videoViewIds[uid]!!.clearVideoStream()
                videoViewIds.remove(uid)
                LogManager.log(TAG, "removeStageLayout $uid from VideoViews")
            }
        }
    }

    /**
     * Fills a stage tile from videosData. A user without media data gets a hidden video, and the
     * waiting overlay follows the stage type in either case.
     */
    private fun updateVideo(viewHolder: VideoGameViewItem, userId: String, type: String) {
        LogManager.log(TAG, "updateVideo $userId - type: $type")
        viewHolder.setUserData(userId)
        if (videosData.containsKey(userId)) {
            viewHolder.setVideoData(videosData[userId]!!)
            // A stream is bound only for INVITE stage entries. For the current user it is bound
            // only when isShowPreview is false.
            if (type.equals(StageTypeEnum.INVITE.name, true) && (!userId.equals(
                    currentUserId,
                    true
                ) || !isShowPreview)
            ) {
                LogManager.log(TAG, "bindVideoStream $userId")
                viewHolder.bindVideoStream(videosData[userId]!!.surfaceView, true)
            }
            // The !! calls throw if the stored modal has a null videoEnable or audioEnable.
            viewHolder.showVideo(videosData[userId]!!.videoEnable!!)
            viewHolder.showMicOff(videosData[userId]!!.audioEnable!!)
        } else {
            viewHolder.showVideo(false)
        }
        viewHolder.showWaitingMode(type.equals(StageTypeEnum.ADDED_BY_HOST.name, true))
        viewHolder.getRootView().setOnClickListener {
            // videosData is read when the tap happens, not when the handler is set, so the
            // listener can receive null.
            listener!!.onVideoItemClick(viewHolder.getUserData(), videosData[userId])
        }
        // Returning true consumes long presses so they go no further.
        viewHolder.getRootView().setOnLongClickListener { true }
    }

    /**
     * These per-uid updates run on the caller's thread and do nothing for a uid that has no tile
     * yet.
     */
    fun updateVideoEnabled(uid: String, videoEnabled: Boolean) {
        if (videoViewIds.containsKey(uid)) {
            LogManager.log(TAG, "updateVideoEnabled of $uid $videoEnabled")
            videoViewIds[uid]!!.showVideo(videoEnabled)
        }
    }

    fun updateAudioEnabled(uid: String, audioEnabled: Boolean) {
        if (videoViewIds.containsKey(uid)) {
            LogManager.log(TAG, "updateAudioEnabled of $uid $audioEnabled")
            videoViewIds[uid]!!.showMicOff(audioEnabled)
        }
    }

    fun updateIsBroadcast(uid: String, value: Boolean) {
        if (videoViewIds.containsKey(uid)) {
            videoViewIds[uid]!!.setIsBroadcast(value)
        }
    }

    fun updateNetWorkMode(uid: String, isBad: Boolean) {
        if (videoViewIds.containsKey(uid)) {
            videoViewIds[uid]!!.showNetWorkMode(isBad)
        }
    }

    /**
     * The current user's own tile never shows active mode.
     */
    fun updateActiveMode(uid: String, isActive: Boolean) {
        if (videoViewIds.containsKey(uid)) {
            if (!currentUserId.equals(uid, true))
                videoViewIds[uid]!!.showActiveMode(isActive)
        }
    }

    /**
     * Removes the tile right away on the caller's thread: it is detached from the layout, its
     * stream is cleared, and then both the tile and the player entry are forgotten.
     */
    fun doOfflineVideo(uid: String) {
        LogManager.log(TAG, "Remove View of $uid")
        if (videoViewIds.containsKey(uid)) {
            videoRenderListener!!.removeView(videoViewIds[uid]!!.getRootView(), uid)
            videoViewIds[uid]!!.clearVideoStream()
            videoViewIds.remove(uid)
            playerItems.remove(uid)
            LogManager.log(TAG, "Remove View of $uid Success")
        }
    }

    /**
     * Stops the Firestore registration if one was stored; calling it with none set does nothing.
     */
    fun removeListener() {
        stageRegistration?.remove()
    }

    /**
     * Clears only the stage types. Existing tiles and videosData stay, and stage updates for these
     * users render nothing until new stage entries arrive.
     */
    fun removeAllVideos() {
        LogManager.log(TAG, "removeAllVideos")
        stageDataItems.clear()
    }

    fun setUserInvited(uid: String, isInvited: Boolean) {
        if (isInvited)
            invitedUsers.add(uid)
        else
            invitedUsers.remove(uid)
    }

    /**
     * Example: players A (has media), B (invited) and C (neither) lead to tiles for A and B, while
     * any other tile, such as one for C, is removed. If no player qualifies, every tile is
     * cleared.
     */
    fun renderPlayerPosition(playerItemModels: ArrayList<PlayerItemModel>) {
        val uids = ArrayList<String>()
        playerItemModels.forEach() { playerItem ->
            if (videosData.containsKey(playerItem.uid) || invitedUsers.contains(playerItem.uid)) {
                uids.add(playerItem.uid!!)
                renderPlayer(playerItem)
            }
        }
        if (uids.size > 0) {
            // Removing while iterating relies on the concurrent map's weakly consistent key set.
            videoViewIds.keys.forEach() { uid ->
                if (!uids.contains(uid)) {
                    val rootView = videoViewIds[uid]!!.getRootView()
                    videoRenderListener!!.removeView(rootView, uid)
                    videoViewIds[uid]!!.clearVideoStream()
                    videoViewIds.remove(uid)
                    playerItems.remove(uid)
                }
            }
        } else {
            // Empty branch: every stream is cleared before clearView and the map reset, so no tile
            // keeps a bound surface.
            playerItems.clear()
            videoViewIds.keys.forEach {
                videoViewIds[it]!!.clearVideoStream()
            }
            videoRenderListener!!.clearView()
            videoViewIds.clear()
        }

    }

    /**
     * Player positions are always in dp, unlike the stage path. Layout params are built on the
     * caller's thread, and a new view is added right away, while its content is filled in a posted
     * block.
     */
    private fun renderPlayer(playerItemModel: PlayerItemModel) {
        LogManager.log(TAG, "GS - renderPlayerPosition: " + Utils.gson.toJson(playerItemModel))
        if (!TextUtils.isEmpty(playerItemModel.uid)) {
            playerItems[playerItemModel.uid!!] = playerItemModel
            val width = Utils.convertDpIntoPx(context, playerItemModel.width.toFloat())
            val height = Utils.convertDpIntoPx(context, playerItemModel.height.toFloat())
            val x = Utils.convertDpIntoPx(context, playerItemModel.x.toFloat())
            val y = Utils.convertDpIntoPx(context, playerItemModel.y.toFloat())
            val layoutParams = FrameLayout.LayoutParams(width, height)
            layoutParams.leftMargin = x
            layoutParams.topMargin = y

            if (videoViewIds.containsKey(playerItemModel.uid) && videoViewIds[playerItemModel.uid] != null) {
                LogManager.log(
                    TAG,
                    "GS - renderPlayerPosition: Change view ${playerItemModel.uid} -> $width  x $height in location: (${x},${y})"
                )
                videoViewIds[playerItemModel.uid]!!.apply {
                    this.getRootView().layoutParams = layoutParams
                    this.scaleIcon(height.toFloat() / Utils.convertDpIntoPx(this@VideoGameViewModel.context, 74F))
                    // An existing tile is refreshed beyond size and scale only when it is flagged
                    // invited but its uid has left invitedUsers, so an accepted or dropped
                    // invitation switches it to media or to a blank tile.
                    if (this.isInvited && !invitedUsers.contains(playerItemModel.uid)) {
                        this.setIsBroadcast(videosData.containsKey(playerItemModel.uid))
                        if (videosData.containsKey(playerItemModel.uid)) {
                            LogManager.log(TAG, "Render Video Data")
                            this.setVideoData(videosData[playerItemModel.uid]!!)
                            if (!playerItemModel.uid.equals(currentUserId, true) || !isShowPreview) {
                                this.bindVideoStream(
                                    videosData[playerItemModel.uid]!!.surfaceView, true
                                )
                            }
                            // This refresh path uses !! on the enable flags, whereas the create
                            // path below treats null as false.
                            this.showVideo(videosData[playerItemModel.uid]!!.videoEnable!!)
                            this.showMicOff(videosData[playerItemModel.uid]!!.audioEnable!!)
                            this.showWaitingMode(false)
                        } else {
                            LogManager.log(TAG, "No Video Data")
                            this.bindVideoStream(null, true)
                            this.showVideo(false)
                            this.showWaitingMode(false)
                        }
                    }
                }
            } else {
                LogManager.log(
                    TAG,
                    "GS - renderPlayerPosition: Create view " + playerItemModel.uid + " -> " + width + " x " + height
                            + " in location: (" + x + "," + y + ")"
                )
                val videoGameViewItem = VideoGameViewItem(
                    context!!
                )
                val data = StreamingViewData()
                data.view = videoGameViewItem.getRootView()
                data.layoutParams = layoutParams
                videoRenderListener!!.addView(data)
                videoViewIds[playerItemModel.uid!!] = videoGameViewItem

                // Posting lets the just-added view attach before its user data, stream and
                // overlays are set.
                Handler(Looper.getMainLooper()).post {
                    videoGameViewItem.setUserData(playerItemModel.uid)
                    videoGameViewItem.setIsBroadcast(videosData.containsKey(playerItemModel.uid))
                    if (videosData.containsKey(playerItemModel.uid)) {
                        LogManager.log(TAG, "Render Video Data")
                        videoGameViewItem.setVideoData(videosData[playerItemModel.uid]!!)
                        if (!playerItemModel.uid.equals(currentUserId, true) || !isShowPreview) {
                            videoGameViewItem.bindVideoStream(
                                videosData[playerItemModel.uid]!!.surfaceView, true
                            )
                        }

                        videoGameViewItem.showVideo(videosData[playerItemModel.uid]!!.videoEnable ?: false)
                        videoGameViewItem.showMicOff(videosData[playerItemModel.uid]!!.audioEnable ?: false)
                        videoGameViewItem.showWaitingMode(false)
                    } else if (invitedUsers.contains(playerItemModel.uid)) {
                        LogManager.log(TAG, "Render Invitation Data")
                        videoGameViewItem.bindVideoStream(null, true)
                        videoGameViewItem.showVideo(false)
                        videoGameViewItem.showWaitingMode(true)
                        LogManager.log(TAG, "videoViewIds ${videoViewIds.size}")
                    } else {
                        LogManager.log(TAG, "No Video Data")
                        videoGameViewItem.bindVideoStream(null, true)
                        videoGameViewItem.showVideo(false)
                        videoGameViewItem.showWaitingMode(false)
                    }
                    // The tap reads videosData when it happens, so it reflects media that arrived
                    // after the tile was created.
                    videoGameViewItem.getRootView().setOnClickListener {
                        listener!!.onVideoItemClick(
                            videoGameViewItem.getUserData(),
                            videosData[playerItemModel.uid]
                        )
                    }
                    videoGameViewItem.getRootView().setOnLongClickListener { true }
                }

            }
        }
    }
}
