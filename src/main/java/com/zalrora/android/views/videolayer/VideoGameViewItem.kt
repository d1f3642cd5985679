/*
 * Manages one participant tile for a video layer. The layout is inflated once in init and callers
 * add it to their own layout through getRootView. A non-empty user id starts an async profile
 * query whose result fills the names and avatars, and bindVideoStream moves a caller's SurfaceView
 * into the video container. The video, mic-off, audio-only and inactive overlays all follow shared
 * flags (isActive, isBroadcast, audioEnabled, videoEnabled, isBot). Each show method stores its
 * flag before redrawing, so the other methods read the latest value.
 */
package com.zalrora.android.views.videolayer

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalrora.android.QueryUserQuery
import com.zalrora.android.R
import com.zalrora.android.constains.Contains
import com.zalrora.android.dev.databinding.ViewItemVideoBinding
import com.zalrora.android.models.ProfileUser
import com.zalrora.android.models.UserModel
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.Utils
import com.zalrora.android.utilities.agoramanager.AgoraAudioVideoModal
import com.zalrora.android.utilities.manager.UserManager
import kotlin.math.roundToInt

/**
 * Not a View itself: it owns the inflated binding, and its state lives in the flags below.
 */
class VideoGameViewItem(private val context: Context) {
    var binding: ViewItemVideoBinding
    /**
     * Written only by showWaitingMode.
     */
    var isInvited = false
        private set
    /**
     * Starts true in init and changes only through showActiveMode, and only for non-bot users.
     */
    private var isActive: Boolean
    private var audioEnabled = false
    private var videoEnabled = false
    private var isBroadcast = false
    private var isBot = false
    /**
     * Kept as one instance that is changed in place, so getUserData returns the uid at once and
     * the profile once the query has answered.
     */
    private var user: UserModel
    private var mSurfaceView: SurfaceView? = null
    private var audioVideoModal: AgoraAudioVideoModal? = null
    fun setVideoData(modal: AgoraAudioVideoModal) {
        audioVideoModal = modal
    }

    /**
     * An empty id is ignored. The uid is stored at once, but names, avatars and isBot change only
     * when a response with non-null data arrives; onFailure has an empty body, so the tile keeps
     * its current state on failure.
     */
    fun setUserData(userId: String) {
        if (!TextUtils.isEmpty(userId)) {
            user.uid = userId
            UserManager.getUserPublicData(context, userId, object : ApolloCall.Callback<QueryUserQuery.Data?>() {
                override fun onResponse(response: Response<QueryUserQuery.Data?>) {
                    try {
                        if (response.data != null) {
                            user.profileUser = ProfileUser.fromApollo(response.data!!.user
                            )
                            // isBot must be set before the redraw below, because showActiveMode
                            // and showVideo both branch on it.
                            user.profileUser?.let { isBot = it.isBot }
                            if (user.profileUser != null) {
                                binding.txtName.text = user.profileUser.displayName
                                binding.txtNameProgress.text = user.profileUser.displayName
                                if (!TextUtils.isEmpty(user.profileUser.photoURL)) {
                                    try {
                                        // Loads the same CDN image into the active, progress and
                                        // inactive avatars, with fake_user_icon as placeholder and
                                        // on error.
                                        Glide.with(context)
                                                .load(Utils.cdnImageURL(user.profileUser.photoURL, Contains.IMAGE_SIZE_MEDIUM, Contains.IMAGE_SIZE_MEDIUM, "fill", "auto"))
                                                .apply(RequestOptions()
                                                        .placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon)
                                                        .fitCenter())
                                                .into(binding.imgAvatar)
                                        Glide.with(context)
                                                .load(Utils.cdnImageURL(user.profileUser.photoURL, Contains.IMAGE_SIZE_MEDIUM, Contains.IMAGE_SIZE_MEDIUM, "fill", "auto"))
                                                .apply(RequestOptions()
                                                        .placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon)
                                                        .fitCenter())
                                                .into(binding.imgAvatarProgress)
                                        Glide.with(context)
                                                .load(Utils.cdnImageURL(user.profileUser.photoURL, Contains.IMAGE_SIZE_MEDIUM, Contains.IMAGE_SIZE_MEDIUM, "fill", "auto"))
                                                .apply(RequestOptions()
                                                        .placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon)
                                                        .fitCenter())
                                                .into(binding.imgAvatarInactive)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    // With no photo URL, the names just set above are cleared
                                    // again and the placeholder icon is shown.
                                    binding.txtNameProgress.text = ""
                                    binding.txtName.text = ""
                                    binding.imgAvatar.setImageResource(R.mipmap.fake_user_icon)
                                    binding.imgAvatarInactive.setImageResource(R.mipmap.fake_user_icon)
                                }
                            }

                            // show screen
                            showActiveMode(isActive)
                            // Redraws with the stored flags now that isBot is known; for a bot
                            // this hides the video container and the inactive layer.
                            showVideo(videoEnabled)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(e: ApolloException) {}
            })
        }
    }

    fun getUserData(): UserModel {
        return user
    }

    /**
     * Rebinds only when no surface is held yet or when forced. Otherwise a repeated call leaves
     * the container as it is. A null surface empties the container and drops the reference.
     */
    fun bindVideoStream(surfaceView: SurfaceView?, forceReloadStream: Boolean) {
        if (mSurfaceView == null || forceReloadStream) {
            // Clips the video to the container's outline shape.
            binding.videoContainer.clipToOutline = true
            binding.videoContainer.removeAllViews()
            if (surfaceView != null) {
                mSurfaceView = surfaceView
                // A view can have only one parent, so it is detached first; addView would throw
                // otherwise.
                if (surfaceView.parent != null) {
                    val parent = surfaceView.parent as ViewGroup
                    parent.removeView(surfaceView)
                }
                binding.videoContainer.addView(surfaceView)
            } else {
                mSurfaceView = null
            }
        }
    }

    /**
     * Drops only the reference and leaves the view in the container, so the next bindVideoStream
     * call rebinds even when it is not forced.
     */
    fun clearVideoStream() {
        mSurfaceView = null
    }

    fun getRootView(): View {
        return binding.root
    }

    /**
     * isEnable means audio is on. The mic-off icon shows only on an active broadcast tile with
     * audio off; for example isActive=true, isBroadcast=true, isEnable=false gives VISIBLE.
     */
    fun showMicOff(isEnable: Boolean) {
        audioEnabled = isEnable
        if (isActive && isBroadcast) {
            binding.icMicrophone.visibility = if (isEnable) View.GONE else View.VISIBLE
        } else {
            binding.icMicrophone.visibility = View.GONE
        }
        // The icon variant follows videoEnabled, whether or not the icon is visible.
        binding.icMicrophone.setImageResource(if (videoEnabled) R.mipmap.ic_audio_off_with_a else R.mipmap.ic_audio_off_no_a)
        showAudioMode()
    }

    /**
     * videoEnabled is stored even for bots, whose container always stays hidden.
     */
    fun showVideo(isEnable: Boolean) {
        videoEnabled = isEnable
        if (!isBot) {
            binding.videoContainer.visibility = if (isEnable) View.VISIBLE else View.GONE
            binding.icMicrophone.setImageResource(if (isEnable) R.mipmap.ic_audio_off_with_a else R.mipmap.ic_audio_off_no_a)
            showAudioMode()
        } else {
            binding.videoContainer.visibility = View.GONE
        }
    }

    /**
     * Shows the audio-only icon for an active broadcast tile with audio on and video off. On an
     * inactive broadcast tile the icon is left as it is; showActiveMode(false) has already hidden
     * it.
     */
    private fun showAudioMode() {
        if (isBroadcast) {
            if (isActive) {
                binding.icAudio.visibility = if (audioEnabled && !videoEnabled) View.VISIBLE else View.GONE
            }
        } else {
            binding.icAudio.visibility = View.GONE
        }
    }

    /**
     * Both icons depend on isBroadcast, so both are redrawn with the stored audio state.
     */
    fun setIsBroadcast(isBroadcast: Boolean) {
        this.isBroadcast = isBroadcast
        showAudioMode()
        showMicOff(audioEnabled)
    }

    fun showNetWorkMode(isShow: Boolean) {
        binding.icNetwork.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * For a bot, isActive is not changed and the inactive layer stays hidden. Otherwise, inactive
     * hides video and both icons, and active rebuilds them from the stored flags.
     */
    fun showActiveMode(isActive: Boolean) {
        if (!isBot) {
            this.isActive = isActive
            binding.layInactive.visibility = if (isActive) View.GONE else View.VISIBLE
            if (!isActive) {
                binding.videoContainer.visibility = View.GONE
                binding.icMicrophone.visibility = View.GONE
                binding.icAudio.visibility = View.GONE
            } else {
                // show surface view
                showVideo(videoEnabled)

                // reset
                showMicOff(audioEnabled)
                showAudioMode()
            }
        } else {
            binding.layInactive.visibility = View.GONE
        }
    }

    /**
     * Records the invite state that isInvited exposes and toggles the progress indicator.
     */
    fun showWaitingMode(isInvited: Boolean) {
        this.isInvited = isInvited
        binding.progress.visibility = if (isInvited) View.VISIBLE else View.GONE
    }

    /**
     * Scales above 1 are clamped to 1, and smaller ones are used as given. The base sizes are 28
     * dp for the mic icon and 24 dp for the others; if 28 dp converts to 56 px, a scale of 0.5
     * gives 28 px.
     */
    fun scaleIcon(scale: Float) {
        var scale = scale
        LogManager.log("VideoStreamingViewItem", "scaleIcon $scale")
        if (scale > 1) {
            scale = 1.0f
        }
        // A fixed copy of the clamped value for the posted lambdas.
        val finalScale = scale
        // Each resize is posted to the icon's queue, so it runs later on the UI thread and not
        // during this call.
        binding.icMicrophone.post {
            val params = binding.icMicrophone.layoutParams
            params.width = (Utils.convertDpIntoPx(context, 28f) * finalScale).roundToInt()
            params.height = (Utils.convertDpIntoPx(context, 28f) * finalScale).roundToInt()
            binding.icMicrophone.layoutParams = params
        }
        binding.icAudio.post {
            val params = binding.icAudio.layoutParams
            params.width = (Utils.convertDpIntoPx(context, 24f) * finalScale).roundToInt()
            params.height = (Utils.convertDpIntoPx(context, 24f) * finalScale).roundToInt()
            binding.icAudio.layoutParams = params
        }
        binding.icNetwork.post {
            val params = binding.icNetwork.layoutParams
            params.width = (Utils.convertDpIntoPx(context, 24f) * finalScale).roundToInt()
            params.height = (Utils.convertDpIntoPx(context, 24f) * finalScale).roundToInt()
            binding.icNetwork.layoutParams = params
        }
    }

    /**
     * Runs after the field initializers. The layout is inflated with no parent, so its root gets
     * layout params only once a caller adds it. Tiles start active.
     */
    init {
        val mInflater = LayoutInflater.from(context)
        binding = ViewItemVideoBinding.bind(mInflater.inflate(R.layout.view_item_video, null))
        user = UserModel()
        isActive = true
    }
}
