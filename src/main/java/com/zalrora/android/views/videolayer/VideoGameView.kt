/*
 * Hosts the video layer of a game screen: it inflates a container and hands layout and per-user
 * video state to a VideoGameViewModel. The constructor wires the view model with the activity,
 * listener, screen width and a VideoRenderInterface whose callbacks post container edits to the
 * main thread, so the view model may call them from other threads. Callers supply stream data with
 * setVideoData and the height with setTotalHeight, then drive the layer through renderStageLayout
 * and the update methods. Most public methods only forward to the view model, while addUserVideo
 * and reRenderLocalVideo act directly on the items it keeps in videoViewIds.
 */
package com.zalrora.android.views.videolayer

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.zalrora.android.R
import com.zalrora.android.dev.databinding.ComponentVideoStreamingBinding
import com.zalrora.android.models.StreamingViewData
import com.zalrora.android.models.ingame.GSOnStageRenderInfoModel
import com.zalrora.android.models.ingame.PlayerItemModel
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.Utils
import com.zalrora.android.utilities.agoramanager.AgoraAudioVideoModal
import com.zalrora.android.viewmodels.videolayer.VideoGameViewModel

import java.util.ArrayList
import java.util.HashMap

class VideoGameView : FrameLayout {

    val binding: ComponentVideoStreamingBinding
    private val listener:VideoStreamingItemInterface
    private var viewModel: VideoGameViewModel
    private val currentUser: FirebaseUser?

    val TAG ="VideoGameView"

    constructor(context: Activity, lifecycleOwner: LifecycleOwner, listener: VideoStreamingItemInterface) : super(context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.component_video_streaming, this, true)
        this.listener = listener
        // NewInstanceFactory builds a fresh instance that is not kept in any ViewModelStore, so
        // its state lives only as long as this view.
        viewModel = ViewModelProvider.NewInstanceFactory().create(VideoGameViewModel::class.java)
        // Read once at construction; reRenderLocalVideo later dereferences it with !!, so a
        // signed-out user at construction makes that call throw.
        currentUser = FirebaseAuth.getInstance().currentUser
        viewModel.context = context
        viewModel.listener = listener
        // Width comes from the screen, while height arrives separately through setTotalHeight.
        viewModel.totalWidth = Utils.getScreenWidth(context)
        viewModel.videoRenderListener = object : VideoRenderInterface{
            override fun addView(data: StreamingViewData) {
                LogManager.log(TAG,"addView")
                // Posting keeps every container change on the main thread; posted edits run later
                // in the order posted, so a clearView followed by addView is applied in that
                // order.
                Handler(Looper.getMainLooper()).post(Runnable {
                    binding.containerVideoStreaming.addView(data.view,data.layoutParams)
                })

            }

            override fun removeView(view: View?,uid:String) {
                LogManager.log(TAG,"removeView $uid")
                Handler(Looper.getMainLooper()).post(Runnable {
                    binding.containerVideoStreaming.removeView(view)
                })

            }

            override fun clearView() {
                LogManager.log(TAG,"clearView")
                Handler(Looper.getMainLooper()).post(Runnable {
                    binding.containerVideoStreaming.removeAllViews()
                })

            }

        }
    }

    fun setVideoData(videosData: HashMap<String, AgoraAudioVideoModal>){
        viewModel.videosData = videosData
    }

    fun setTotalHeight( totalHeight: Int) {
        viewModel.totalHeight = totalHeight
    }
    fun addUserVideo(modal: AgoraAudioVideoModal){
        // Accounts with no item in videoViewIds are ignored; a null userAccount, audioEnable or
        // videoEnable throws NullPointerException through the !! operators.
        if (viewModel.videoViewIds.get(modal.userAccount!!) != null) {
            val item = viewModel.videoViewIds[modal.userAccount!!]
            // Forcing the rebind lets a new surface replace the one already shown.
            item!!.bindVideoStream(modal.surfaceView, true)
            item!!.showMicOff(modal.audioEnable!!)
            // showVideo runs after showMicOff and sets the microphone icon variant again from
            // videoEnable.
            viewModel.videoViewIds[modal.userAccount!!]!!.showVideo(modal.videoEnable!!)
        }
    }

    fun removeUserVideo(accountId:String){
        viewModel.doOfflineVideo(accountId)
    }

    fun reRenderLocalVideo(localVideo: AgoraAudioVideoModal) {
        // The local tile is keyed by the Firebase uid, so it is found only if the view model
        // registered it under that same id.
        if (viewModel.videoViewIds.get(currentUser!!.uid) != null) {
            val item = viewModel.videoViewIds[currentUser.uid]
            item!!.bindVideoStream(localVideo.surfaceView, true)
            item!!.showMicOff(localVideo.audioEnable!!)
            viewModel.videoViewIds[currentUser.uid]!!.showVideo(localVideo.videoEnable!!)
        }
    }

    fun setUserInvited(uid: String,isInvited:Boolean){
        viewModel.setUserInvited(uid,isInvited)
    }

    fun renderStageLayout(dataJS: GSOnStageRenderInfoModel){
        viewModel.updateStagePosition(dataJS)
    }
    fun renderStageLayout(playerItemModel: ArrayList<PlayerItemModel>){
        viewModel.renderPlayerPosition(playerItemModel)
    }
    fun updateVideoMode(uid:String,videoEnabled: Boolean) {
        viewModel.updateVideoEnabled(uid,videoEnabled)
    }

    fun updateAudioMode(uid:String,audioEnabled: Boolean) {
        viewModel.updateAudioEnabled(uid,audioEnabled)
    }

    fun updateIsBroadcast(uid:String,value:Boolean){
        viewModel.updateIsBroadcast(uid,value)
    }

    fun updateNetWorkMode(uid:String,isBad:Boolean){
        viewModel.updateNetWorkMode(uid,isBad)
    }

    fun updateActiveMode(uid:String,isActive:Boolean){
        viewModel.updateActiveMode(uid,isActive)
    }

    fun removeFireBaseListener(){
        viewModel.removeListener()
    }

    fun removeAllVideos(){
        viewModel.removeAllVideos()
    }

}
