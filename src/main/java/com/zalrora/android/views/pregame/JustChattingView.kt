/*
 * Shows the broadcasters of a pre-game chat as a grid of video tiles and hands every data update
 * to a JustChattingViewModel. The constructor builds the adapter and a four-column grid manager
 * and gives the RecyclerView and the view model the same instances, so span changes the view model
 * makes later apply to this grid. Tapping a tile reports that tile's user and stream to the
 * listener. The public methods pass stream, broadcaster and status changes straight through to the
 * view model.
 */
package com.zalrora.android.views.pregame

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.zalrora.android.R
import com.zalrora.android.dev.databinding.ComponentJustChattingBinding
import com.zalrora.android.models.UserModel
import com.zalrora.android.models.lobby.LobbyStageModel
import com.zalrora.android.utilities.Utils
import com.zalrora.android.utilities.agoramanager.AgoraAudioVideoModal
import com.zalrora.android.views.videolayer.VideoStreamingItemInterface

class JustChattingView : FrameLayout {
    private val TAG = "JustChattingView"
    val binding: ComponentJustChattingBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
        R.layout.component_just_chatting, this, true)
    /**
     * Created directly by the factory and not kept in any ViewModelStore, so each view gets its
     * own instance.
     */
    private var viewModel: JustChattingViewModel = ViewModelProvider.NewInstanceFactory().create(JustChattingViewModel::class.java)
    private val currentUser = FirebaseAuth.getInstance().currentUser
    private val listener: VideoStreamingItemInterface

    private var adapter: JustChattingAdapter? = null

    constructor(context: Activity, lifecycleOwner: LifecycleOwner, listener: VideoStreamingItemInterface) : super(context) {
        this.listener = listener
        viewModel.listener = listener

        adapter = JustChattingAdapter(context, object : JustChattingAdapter.ItemInteractListener {
            override fun onClickItem(model: LobbyStageModel) {
                listener.onVideoItemClick(model.stageItemModel.user, model.agoraAudioVideoModal)
            }

        })

        // Each tile is a quarter of the screen width less 8dp. For example, a 1080 px screen at
        // 2.625 density gives 270 - 21 = 249 px.
        adapter?.setItemWidth(((Utils.getScreenWidth(context) / 4) - Utils.convertDpIntoPx(context, 8f)))

        binding.listVideo.adapter = adapter
        viewModel.justChattingAdapter = adapter

        val layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)

        binding.listVideo.layoutManager = layoutManager
        viewModel.layoutManager = layoutManager
    }

    /**
     * Replaces the view model's stream map. Call this before setBroadcasters so that existing
     * streams are attached to the new tiles.
     */
    fun setVideoData(videosData: HashMap<String, AgoraAudioVideoModal>) {
        viewModel.videosData = videosData
    }
    fun setBroadcasters(broadcasters: HashMap<String, UserModel>) {
        viewModel.setBroadcasters(broadcasters)
    }

    fun addUserVideo(modal: AgoraAudioVideoModal) {
        viewModel.addVideo(modal)
    }


    fun removeUserVideo(accountId: String) {

    }

    fun reRenderVideo(localVideo: AgoraAudioVideoModal) {
        // Requires a signed-in Firebase user, otherwise the !! throws. The local stream is drawn
        // in the current user's own tile.
        viewModel.reRenderVideo(currentUser!!.uid, localVideo)
    }

    fun removeAllVideos() {

    }



    fun updateVideoMode(uid: String, videoEnabled: Boolean) {
        viewModel.updateVideoEnabled(uid, videoEnabled)
    }

    fun updateAudioMode(uid: String, audioEnabled: Boolean) {
        viewModel.updateAudioEnabled(uid, audioEnabled)
    }
    fun updateNetWorkMode(uid: String, isBad: Boolean) {
        viewModel.updateNetWorkMode(uid, isBad)
    }
    fun updateActiveMode(uid: String, isActive: Boolean) {
        viewModel.updateActiveMode(uid, isActive)
    }

}
