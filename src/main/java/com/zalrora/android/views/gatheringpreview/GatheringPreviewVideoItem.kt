/*
 * Wraps one preview tile's view binding and keeps its state: the Agora audio/video model, the user
 * shown, the SurfaceView in the video container, and the last audio and video flags. Callers size
 * the tile and attach a model. setUserData then starts an asynchronous public-profile query, and
 * its reply fills the two avatar views only if the tile still holds the same user id.
 * bindVideoStream moves a SurfaceView into the container and keeps one already bound unless
 * forced. clearVideoStream only forgets that reference, so the next bind attaches a view again.
 */
package com.zalrora.android.views.gatheringpreview

import android.content.Context
import android.text.TextUtils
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
import com.zalrora.android.dev.databinding.ViewItemVideoPreviewBinding
import com.zalrora.android.models.ProfileUser
import com.zalrora.android.models.UserModel
import com.zalrora.android.utilities.Utils
import com.zalrora.android.utilities.agoramanager.AgoraAudioVideoModal
import com.zalrora.android.utilities.manager.UserManager

class GatheringPreviewVideoItem(private val context: Context,
                                val binding: ViewItemVideoPreviewBinding) {

    /**
     * Replaced with a fresh model on clear; its uid is the guard that lets late profile replies
     * for an earlier user be dropped.
     */
    private var user = UserModel()
    private var audioVideoModal: AgoraAudioVideoModal? = null
    private var mSurfaceView: SurfaceView? = null
    /**
     * Hold the last values passed to showMicOff and showVideo.
     */
    private var audioEnabled = false
    private var videoEnabled = false

    /**
     * Reads the root's existing layoutParams, so the root must already have them, as it does once
     * inflated against a parent; reassigning them requests a new layout.
     */
    fun setSize(width: Int, height: Int) {
        val params = binding.root.layoutParams
        params.width = width
        params.height = height
        binding.root.layoutParams = params
    }

    fun setVideoData(modal: AgoraAudioVideoModal) {
        audioVideoModal = modal
    }

    /**
     * Resetting user empties the uid, so a reply still pending for the previous id fails the check
     * in setUserData; the avatar images are left as they are.
     */
    fun clearVideoData() {
        audioVideoModal = null
        user = UserModel()
        binding.txtName.text = ""
        binding.txtNameProgress.text = ""
    }

    fun hasVideoData(): Boolean {
        return (audioVideoModal != null)
    }

    /**
     * An empty id is ignored and the previous user stays. The uid is set before the request, so if
     * setUserData("a") is followed by setUserData("b") before a's reply arrives, that reply finds
     * uid "b" and is dropped.
     */
    fun setUserData(userId: String) {
        if (!TextUtils.isEmpty(userId)) {
            binding.txtName.text = ""
            binding.txtNameProgress.text = ""
            user.uid = userId
            UserManager.getUserPublicData(context, userId, object : ApolloCall.Callback<QueryUserQuery.Data>() {
                override fun onResponse(response: Response<QueryUserQuery.Data>) {
                    // Ids are compared ignoring case.
                    if (response.data != null && userId.equals(user.uid, true)) {
                        user.profileUser = ProfileUser.fromApollo(response.data!!.user)
                        // Checked again after the profile is parsed, so that it is non-null and
                        // still for this id before the views are touched.
                        if (!TextUtils.isEmpty(user.uid)
                                && userId.equals(user.uid, true) && user.profileUser != null) {
                            if (!TextUtils.isEmpty(user.profileUser.photoURL)) {
                                try {
                                    // The same medium-size CDN URL goes to both the active and
                                    // inactive avatar, with the fallback icon shown while loading
                                    // and on error.
                                    Glide.with(context)
                                            .load(Utils.cdnImageURL(user.profileUser.photoURL,
                                                    Contains.IMAGE_SIZE_MEDIUM,
                                                    Contains.IMAGE_SIZE_MEDIUM,
                                                    "fill", "auto"))
                                            .apply(RequestOptions()
                                                    .placeholder(R.mipmap.fake_user_icon)
                                                    .error(R.mipmap.fake_user_icon)
                                                    .fitCenter())
                                            .into(binding.imgAvatar)
                                    Glide.with(context)
                                            .load(Utils.cdnImageURL(user.profileUser.photoURL,
                                                    Contains.IMAGE_SIZE_MEDIUM,
                                                    Contains.IMAGE_SIZE_MEDIUM,
                                                    "fill", "auto"))
                                            .apply(RequestOptions()
                                                    .placeholder(R.mipmap.fake_user_icon)
                                                    .error(R.mipmap.fake_user_icon)
                                                    .fitCenter())
                                            .into(binding.imgAvatarInactive)
                                } catch (ex: Exception) {
                                    // Exceptions thrown while starting a load are only printed,
                                    // and the avatars keep whatever they showed.
                                    ex.printStackTrace()
                                }
                            } else {
                                // A profile with no photo gets the fallback icon in both avatar
                                // views.
                                binding.imgAvatar.setImageResource(R.mipmap.fake_user_icon)
                                binding.imgAvatarInactive.setImageResource(R.mipmap.fake_user_icon)
                            }
                        }
                    }
                }

                // Failures are ignored, so the name texts stay empty, as set at the start of
                // setUserData.
                override fun onFailure(e: ApolloException) {
                }

            })
        }
    }

    fun getUserData(): UserModel {
        return user
    }

    fun getVideoData(): AgoraAudioVideoModal? {
        return audioVideoModal
    }

    /**
     * Rebinds only when no view is held or when forced. A forced call with null empties the
     * container and leaves mSurfaceView null, so the next call binds again. The view is detached
     * from any previous parent first, because a View can have only one parent and addView rejects
     * a view that still has one.
     */
    fun bindVideoStream(surfaceView: SurfaceView?, forceReloadStream: Boolean) {
        if (mSurfaceView == null || forceReloadStream) {
            // Clips the video to the container's outline, so it follows the container's background
            // shape.
            binding.videoContainer.clipToOutline = true
            binding.videoContainer.removeAllViews()
            mSurfaceView = surfaceView
            if (surfaceView != null) {
                if (surfaceView.parent != null) {
                    (surfaceView.parent as ViewGroup).removeView(surfaceView)
                }
                binding.videoContainer.addView(surfaceView)
            }
        }
    }

    /**
     * Does not remove the view from the container; it only makes the next bindVideoStream rebind.
     */
    fun clearVideoStream() {
        mSurfaceView = null
    }

    fun getRootView(): View {
        return binding.root
    }

    /**
     * enable means audio is on, so the mic-off icon is hidden. The icon variant follows the
     * model's videoEnable. Nothing changes on screen while no model is attached.
     */
    fun showMicOff(enable: Boolean) {
        audioEnabled = enable
        if (audioVideoModal != null) {
            binding.icMicrophone.visibility = if (enable) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.icMicrophone.setImageResource(if (audioVideoModal!!.videoEnable!!) {
                R.mipmap.ic_audio_off_with_a
            } else {
                R.mipmap.ic_audio_off_no_a
            })
        }
    }

    /**
     * Unlike showMicOff, this sets the icon variant from the argument and runs even with no model
     * attached.
     */
    fun showVideo(enable: Boolean) {
        videoEnabled = enable
        binding.videoContainer.visibility = if (enable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.icMicrophone.setImageResource(if (enable) {
            R.mipmap.ic_audio_off_with_a
        } else {
            R.mipmap.ic_audio_off_no_a
        })
    }

    fun setBackground(res: Int) {
        binding.layAdd.setBackgroundResource(res)
        binding.txtJoin.setBackgroundResource(res)
        binding.layAvatar.setBackgroundResource(res)
    }

    /**
     * Toggles only the container's visibility and leaves videoEnabled and the icon unchanged; true
     * shows it.
     */
    fun hideVideoTemporary(showed: Boolean) {
        binding.videoContainer.visibility = if (showed) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
