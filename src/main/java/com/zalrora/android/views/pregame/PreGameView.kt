/*
 * A FrameLayout that shows a pre-game grid of six video tiles and hands stage, video and
 * permission updates to a PreGameViewModel. At construction it makes the view model, gives it the
 * activity and the streaming listener, and passes the view model's toastEvent states on to the
 * PageListener. After layout, a posted block sizes the view to a fixed aspect ratio and inflates
 * the six-tile layout. It then registers one PreGameViewItem per tile in the view model's
 * videoViews, sizes the tiles from stored preferences and asks the view model to render. The
 * public methods pass straight through to the view model.
 */
package com.zalrora.android.views.pregame

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.zalrora.android.R
import com.zalrora.android.constains.DataChangedEnum
import com.zalrora.android.dev.databinding.ComponentPregameBinding
import com.zalrora.android.dev.databinding.ViewPregameFullBinding
import com.zalrora.android.models.PermissionModel
import com.zalrora.android.models.ingame.StageItemModel
import com.zalrora.android.models.livedata.StateData
import com.zalrora.android.utilities.PrefManager
import com.zalrora.android.utilities.agoramanager.AgoraAudioVideoModal
import com.zalrora.android.viewmodels.videolayer.PreGameViewModel
import com.zalrora.android.views.videolayer.VideoStreamingItemInterface

/**
 * The context is an Activity because it is handed to the view model and to every tile item, not
 * only used for inflation.
 */
class PreGameView(
    context: Activity,
    lifecycleOwner: LifecycleOwner,
    listener: VideoStreamingItemInterface,
    private val pageListener: PageListener,
): FrameLayout(context) {
    private val TAG = "PreGameView"

    /**
     * Lets the host page react to the view model's loading, complete and error states.
     */
    interface PageListener {
        fun onLoading()
        fun onComplete()
        fun onError(error: String)
    }

    /**
     * Inflated with attachToRoot true, so the component layout becomes this FrameLayout's child at
     * construction and binding.root is that child.
     */
    val binding: ComponentPregameBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.component_pregame,
        this,
        true
    )
    private var viewModel: PreGameViewModel
    private val _listener = listener
    /**
     * Read once at construction, and null when no user is signed in. reRenderLocalVideo asserts it
     * is non-null.
     */
    private val currentUser: FirebaseUser? = FirebaseAuth.getInstance().currentUser
    var gatheringId: String? = null

    init{
        // NewInstanceFactory only instantiates the class and stores it in no ViewModelStore, so
        // this view model belongs to this view alone and does not survive configuration changes.
        viewModel = ViewModelProvider.NewInstanceFactory().create(PreGameViewModel::class.java)
        viewModel.context = context
        viewModel.listener = listener

        // Observation is bound to lifecycleOwner. A null event or status falls to the empty else
        // branch, and an ERROR state must carry a non-null error or the !! throws.
        viewModel.toastEvent.observe(lifecycleOwner) {
            when(it?.status) {
                StateData.DataStatus.LOADING -> {
                    pageListener.onLoading()
                }
                StateData.DataStatus.COMPLETE -> {
                    pageListener.onComplete()
                }
                StateData.DataStatus.ERROR -> {
                    pageListener.onError(it.error!!)
                }
                else -> {}
            }
        }

        // Posting defers this block until after layout, so binding.root reports real width and
        // height instead of zero.
        binding.containerVideoStreaming.post {
            // Fit the root into the available space at a fixed aspect ratio, centered vertically
            val lp = binding.root.layoutParams as FrameLayout.LayoutParams

            val aspectRatio = 0.7377049180327869

            var width = binding.root.width
            var height = binding.root.height

            // For a 600x1000 root, 600 < 737.7, so height becomes 813 and the top margin is
            // (1000-813)/2 = 93. For a 1000x1000 root, the width becomes 737 and the height stays
            // 1000.
            if (width < height * aspectRatio) {
                height = (width / aspectRatio).toInt()
            } else {
                width = (height * aspectRatio).toInt()
            }

            // Uses the root height from before the new size is applied.
            lp.topMargin = (binding.root.height - height) / 2
            lp.width = width
            lp.height = height

            binding.root.layoutParams = lp

            // Clearing first stops a repeated run from stacking a second tile layout.
            binding.containerVideoStreaming.removeAllViews()

            val videoViewsBinding: ViewPregameFullBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.view_pregame_full,
                null,
                false
            )

            binding.containerVideoStreaming.addView(videoViewsBinding.root)

            // Cleared so the list holds exactly these six tiles, in order viewVideo1 through
            // viewVideo6.
            viewModel.videoViews.clear()
            viewModel.videoViews.add(
                PreGameViewItem(
                    context,
                    videoViewsBinding.viewVideo1
                )
            )
            viewModel.videoViews.add(
                PreGameViewItem(
                    context,
                    videoViewsBinding.viewVideo2
                )
            )
            viewModel.videoViews.add(
                PreGameViewItem(
                    context,
                    videoViewsBinding.viewVideo3
                )
            )
            viewModel.videoViews.add(
                PreGameViewItem(
                    context,
                    videoViewsBinding.viewVideo4
                )
            )
            viewModel.videoViews.add(
                PreGameViewItem(
                    context,
                    videoViewsBinding.viewVideo5
                )
            )
            viewModel.videoViews.add(
                PreGameViewItem(
                    context,
                    videoViewsBinding.viewVideo6
                )
            )

            // Every tile gets the same size, read from PrefManager under the two pregameFull keys.
            viewModel.videoViews.forEach {
                it.setSize(
                    PrefManager.getIntValue(context, "pregameFullWidth"),
                    PrefManager.getIntValue(context, "pregameFullHeight")
                )
            }

            // Runs last, once all six tiles are registered and sized.
            viewModel.renderStageUI()
        }
    }

    fun updateStageData(stageData: StageItemModel, type: DataChangedEnum) {
        viewModel.updateStageData(stageData, type)
    }

    fun setStageData(data: HashMap<String, StageItemModel>) {
        viewModel.setStageData(data)
    }

    /**
     * Swaps in the caller's map as the view model's videosData.
     */
    fun setVideoData(videosData : HashMap<String, AgoraAudioVideoModal>) {
        viewModel.videosData = videosData
    }

    fun addUserVideo(modal: AgoraAudioVideoModal) {
        viewModel.addVideo(modal)
    }

    /**
     * Tiles are removed by account id, while the other updates here are keyed by uid.
     */
    fun removeUserVideo(accountId: String) {
        viewModel.doOfflineVideo(accountId)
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

    fun reRenderLocalVideo(localVideo: AgoraAudioVideoModal) {
        val currentUser = currentUser!!
        // Does nothing unless a tile is registered under the signed-in user's uid. Otherwise it
        // rebinds the local surface and refreshes the mic and video indicators, and the !! means
        // audioEnable and videoEnable must be non-null.
        if (viewModel.videoViewIds[currentUser.uid] != null) {
            val item = viewModel.videoViewIds[currentUser.uid]!!
            item.bindVideoStream(localVideo.surfaceView, true)
            item.showMicOff(localVideo.audioEnable!!)
            item.showVideo(localVideo.videoEnable!!)
        }
    }

    fun setIsOnStage(isUserOnStage: Boolean) {
        viewModel.setIsOnStage(isUserOnStage)
    }

    fun setGatheringPermission(permissionModel: PermissionModel) {
        viewModel.setGatheringPermission(permissionModel)
    }

    fun removeFireBaseListener() {
        viewModel.removeListener()
    }

    fun removeAllVideos() {
        viewModel.removeAllVideos()
    }
}
