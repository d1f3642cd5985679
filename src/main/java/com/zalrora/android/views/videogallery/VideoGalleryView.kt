/*
 * Shows a horizontal list of users on stage and keeps each user's video tile in step with audio
 * and video events. setGalleryUsers rebuilds lobbyData from a user list, attaches any stream found
 * in the map given to setVideoData, sorts the result and hands it to VideoGalleryAdapter. Per-user
 * updates look up the adapter's view for a uid and change that view in place. setVideoData and
 * setItemlistener belong before setGalleryUsers, which reads the stream map and calls the listener
 * with !!.
 */
package com.zalrora.android.views.videogallery

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import android.widget.FrameLayout
import com.google.firebase.auth.FirebaseAuth
import com.zalrora.android.R
import com.zalrora.android.dev.databinding.ViewVideoGalleryBinding
import com.zalrora.android.models.UserModel
import com.zalrora.android.models.ingame.StageItemModel
import com.zalrora.android.models.lobby.LobbyStageModel
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.agoramanager.AgoraAudioVideoModal

class VideoGalleryView(context: Activity, lifecycleOwner: LifecycleOwner) :
    FrameLayout(context) {
    val binding: ViewVideoGalleryBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_video_gallery,
        this,
        true
    )
    private val TAG = "VideoGalleryView"
    private var broadcastViewsHashMap: HashMap<String, VideoGalleryViewItem> = HashMap()
    /**
     * A signed-in Firebase user is required when the view is built, or this !! throws.
     */
    private val currentUserId: String = FirebaseAuth.getInstance().currentUser!!.uid
    private var videosData: HashMap<String, AgoraAudioVideoModal> = HashMap()
    private var itemListener: ItemListener? = null
    var lobbyData: ArrayList<LobbyStageModel> = arrayListOf<LobbyStageModel>()
    private var videoGalleryAdapter: VideoGalleryAdapter? = null

    init {
        videoGalleryAdapter = VideoGalleryAdapter(context, object : VideoGalleryAdapter.ItemInteractListener {
            override fun onClickItem(model: LobbyStageModel) {
                // Only the tapped entry's uid is forwarded. itemListener must be set by the time a
                // tap happens.
                itemListener!!.onItemClick(model.uid)
            }
        })
        binding.list.adapter = videoGalleryAdapter
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.list.layoutManager = layoutManager
    }

    fun setItemlistener(listener: ItemListener) {
        itemListener = listener
    }

    fun setVideoData(videosData: HashMap<String, AgoraAudioVideoModal>) {
        // This keeps the caller's map itself, not a copy, so entries added to it later are seen by
        // the next setGalleryUsers call.
        this.videosData = videosData
    }

    fun updateVideoMode(uid: String, videoEnabled: Boolean) {
        // A uid with no view in the adapter is skipped without effect.
        if (videoGalleryAdapter!!.getViewById(uid) != null) {
            videoGalleryAdapter!!.getViewById(uid).showVideo(videoEnabled)
        }
    }

    fun updateAudioMode(uid: String, audioEnabled: Boolean) {
        if (videoGalleryAdapter!!.getViewById(uid) != null) {
            videoGalleryAdapter!!.getViewById(uid).showMicOff(audioEnabled)
        }
    }

    fun addUserInvited(uid: String) {
        LogManager.log(TAG, "addUserInvited " + uid)
    }


    fun addUserVideo(userVideo: AgoraAudioVideoModal) {
        LogManager.log(TAG, "addUserVideo " + userVideo.printData())
        if (videoGalleryAdapter != null && !TextUtils.isEmpty(userVideo.userAccount)) {
            // Streams are applied only to users already in lobbyData. Any other stream is dropped
            // here.
            if (hasUsers(userVideo.userAccount!!)) {
                reRenderVideo(userVideo.userAccount!!, userVideo)
            }
        }

    }

    private fun hasUsers(uid: String): Boolean {
        for (item in lobbyData) {
            // The match ignores case, so "AbC" matches "abc".
            if (item.uid.equals(uid, true)) return true
        }
        return false
    }

    fun reRenderVideo(uid: String, video: AgoraAudioVideoModal) {
        var videoOB = videoGalleryAdapter!!.getViewById(uid)
        if (videoOB != null) {
            // This attaches the stream's surface and then applies its current mic and camera
            // flags. The !! requires both flags to be set on the model.
            videoOB?.bindVideoStream(video.surfaceView, true)
            videoOB?.showMicOff(video.audioEnable!!)
            videoOB?.showVideo(video.videoEnable!!)
        }
    }

    fun setGalleryUsers(users: ArrayList<UserModel>) {
        // The list is rebuilt on each call, so users missing from users drop out. For example,
        // type-2 users joined at 5 and 9 plus one type-1 user sort to 2/9, 2/5, 1.
        lobbyData.clear()
        for (item in users) {
            var stageModel = LobbyStageModel()
            stageModel.uid = item.uid
            stageModel.stageItemModel = StageItemModel()
            stageModel.stageItemModel.user = item
            stageModel.stageItemModel.type = item.type
            stageModel.agoraAudioVideoModal = videosData.get(item.uid)
            stageModel.broadcastJoinedAt = item.broadcastJoinedAt
            lobbyData.add(stageModel)
        }
        // Highest type first, ties broken by latest join time
        lobbyData.sortWith(compareByDescending<LobbyStageModel> { it.stageItemModel.type }.thenByDescending { it.broadcastJoinedAt })
        videoGalleryAdapter!!.setNewData(lobbyData)
        // This reports the new entry count, for example 3 when three users are passed in.
        itemListener!!.onItemChange(lobbyData.size)
    }

    fun removeUserVideo(uid: String) {
    }


    interface ItemListener {
        fun onItemClick(user: String)
        fun onItemChange(total: Int)
    }
}
