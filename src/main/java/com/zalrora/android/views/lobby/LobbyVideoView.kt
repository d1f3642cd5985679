/*
 * Presents the lobby stage as a grid of video tiles and acts as a thin facade over a
 * LobbyStageViewModel. Construction inflates the layout, builds the view model, the adapter and a
 * six-span vertical grid, then hands the same adapter and layout manager to both the RecyclerView
 * and the view model, so the view model works on the exact instances the list displays. Every
 * public method forwards straight to the view model, and tile clicks go out to the supplied
 * listener.
 */
package com.zalrora.android.views.lobby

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
import com.zalrora.android.dev.databinding.ComponentLobbyStageBinding
import com.zalrora.android.models.UserModel
import com.zalrora.android.models.lobby.LobbyStageModel
import com.zalrora.android.utilities.agoramanager.AgoraAudioVideoModal
import com.zalrora.android.viewmodels.lobby.LobbyStageViewModel
import com.zalrora.android.views.lobby.adapter.LobbyStageAdapter
import com.zalrora.android.views.videolayer.VideoStreamingItemInterface

class LobbyVideoView(
    context: Activity,
    lifecycleOwner: LifecycleOwner,
    private val listener: VideoStreamingItemInterface
) : FrameLayout(context) {
    private val TAG = "LobbyStageView"
    private var viewModel: LobbyStageViewModel
    val binding: ComponentLobbyStageBinding
    private var stageAdapter: LobbyStageAdapter
    /**
     * Read once at construction, so later sign-in changes are not seen by this view.
     */
    private val currentUser = FirebaseAuth.getInstance().currentUser

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.component_lobby_stage, this, true
        )
        // Built straight from the factory rather than through a ViewModelProvider store, so each
        // view gets its own instance that is not kept across configuration changes.
        viewModel = ViewModelProvider.NewInstanceFactory()
            .create(LobbyStageViewModel::class.java)
        viewModel.listener = listener
        // A tile click reports that tile's user together with its audio/video modal to the outer
        // listener.
        stageAdapter = LobbyStageAdapter(context, object : LobbyStageAdapter.ItemInteractListener {
            override fun onClickItem(model: LobbyStageModel) {
                listener.onVideoItemClick(model.stageItemModel.user, model.agoraAudioVideoModal)
            }
        })
        binding.listVideo.adapter = stageAdapter
        // Shared with the view model, together with the layout manager below, so its updates act
        // on the same objects the RecyclerView uses.
        viewModel.stageAdapter = stageAdapter
        // Six spans per row, scrolling vertically and not reversed; how many spans each tile takes
        // is not set here.
        val layoutManager = GridLayoutManager(context, 6, RecyclerView.VERTICAL, false)
        binding.listVideo.layoutManager = layoutManager
        viewModel.layoutManager = layoutManager
    }

    fun setVideoData(videosData: HashMap<String, AgoraAudioVideoModal>) {
        viewModel.videosData = videosData
    }


    fun addUserInvited(user: UserModel) {
        viewModel.addUserInvited(user)
    }

    fun addUserVideo(modal: AgoraAudioVideoModal) {
        viewModel.addVideo(modal)
    }

    fun removeUserVideo(accountId: String) {
        viewModel.doOfflineVideo(accountId)
    }

    fun reRenderLocalVideo(localVideo: AgoraAudioVideoModal) {
        // Needs a signed-in user: if none was present at construction, the !! throws a
        // NullPointerException. The local video is keyed by that user's uid.
        viewModel.reRenderVideo(
            currentUser!!.uid,
            localVideo
        )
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

    fun setBroadcaster(broadcasters: HashMap<String, UserModel>) {
        viewModel.setBroadcaster(broadcasters)
    }
}
