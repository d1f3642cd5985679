/*
 * Drives one participant tile in a pre-game video grid. It holds the participant's user record, an
 * optional audio/video model and the attached SurfaceView, and turns mic, camera, network, active
 * and waiting flags into icon visibility in the bound layout. setUserData starts an asynchronous
 * profile lookup and fills in the name and avatar only if the tile still holds the same uid when
 * the reply arrives. The stored audio, video and active flags let showMicOff, showVideo and
 * showActiveMode recompute the icons from each other's last values.
 */
package com.zalrora.android.views.pregame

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
import com.zalrora.android.constains.StageTypeEnum
import com.zalrora.android.dev.databinding.ViewItemVideoPregameBinding
import com.zalrora.android.models.ProfileUser
import com.zalrora.android.models.UserModel
import com.zalrora.android.utilities.Utils
import com.zalrora.android.utilities.agoramanager.AgoraAudioVideoModal
import com.zalrora.android.utilities.manager.UserManager

class PreGameViewItem(private val context: Context, val binding: ViewItemVideoPregameBinding) {
    /**
     * A null value means no stream is bound, which lets the next bindVideoStream attach one
     * without forcing.
     */
    private var mSurfaceView: SurfaceView? = null
    private var user: UserModel = UserModel()
    private var audioVideoModal: AgoraAudioVideoModal? = null
    /**
     * Last value passed to showVideo. It picks the microphone image and is read by showAudioMode.
     */
    private var videoEnabled: Boolean = false
    /**
     * Last value passed to showMicOff. It is reapplied when the tile becomes active again.
     */
    private var audioEnabled: Boolean = false
    var type: String = ""
        private set
    /**
     * Set from the fetched profile. When true, showActiveMode leaves isActived untouched.
     */
    private var isBot = false
    /**
     * Starts true. While false, the microphone and audio icons stay hidden.
     */
    private var isActived = true;

    fun getUserData(): UserModel {
        return user
    }

    fun getVideoData(): AgoraAudioVideoModal? {
        return audioVideoModal
    }

    fun getRootView(): View {
        return binding.root
    }

    /**
     * Reuses the root's existing layout params, so the root must already have params, for example
     * from being added to a parent.
     */
    fun setSize(width: Int, height: Int) {
        val layoutParams = binding.root.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        binding.root.layoutParams = layoutParams
    }

    fun setVideoData(modal: AgoraAudioVideoModal) {
        this.audioVideoModal = modal
    }

    fun clearVideoData() {
        this.audioVideoModal = null
    }

    /**
     * A fresh UserModel has an empty uid, so any profile reply still pending from setUserData
     * fails its uid check and is dropped.
     */
    fun clearUserData() {
        this.user = UserModel()
        binding.txtName.text = ""
        binding.txtNameProgress.text = ""
    }

    fun hasVideoData(): Boolean {
        return audioVideoModal != null
    }

    /**
     * An empty userId does nothing, so the previous name and avatar stay on screen.
     */
    fun setUserData(userId: String) {
        if (!TextUtils.isEmpty(userId)) {
            binding.txtName.text = ""
            binding.txtNameProgress.text = ""
            // The uid is stored before the request so the callback can check that the tile still
            // shows this user.
            this.user.uid = userId
            UserManager.getUserPublicData(context, userId, object :
                ApolloCall.Callback<QueryUserQuery.Data>() {
                override fun onResponse(response: Response<QueryUserQuery.Data>) {
                    try {
                        // For example, if the tile asks for "a1" and is then cleared or set to
                        // "b2" before the reply arrives, user.uid no longer matches and the reply
                        // for "a1" is ignored. The match ignores case.
                        if (response.data != null && !TextUtils.isEmpty(user.uid) &&
                            userId.equals(user.uid, true)
                        ) {
                            user.profileUser =
                                ProfileUser.fromApollo(response.data!!.user)
                            isBot = user.profileUser.isBot
                            // Only update the views if this item still shows the requested user
                            if (!TextUtils.isEmpty(user.uid) && userId.equals(
                                    user.uid,
                                    true
                                ) && user.profileUser != null
                            ) {
                                binding.txtName.text = user.profileUser.displayName
                                binding.txtNameProgress.text = user.profileUser.displayName
                                if (!TextUtils.isEmpty(user.profileUser.photoURL)) {
                                    try {
                                        // The same CDN image is loaded into both the active and
                                        // the inactive avatar, so the inactive overlay shows the
                                        // same face. The placeholder and error image fall back to
                                        // the default icon.
                                        Glide.with(context)
                                            .load(
                                                Utils.cdnImageURL(
                                                    user.profileUser.photoURL,
                                                    Contains.IMAGE_SIZE_MEDIUM,
                                                    Contains.IMAGE_SIZE_MEDIUM,
                                                    "fill",
                                                    "auto"
                                                )
                                            )
                                            .apply(
                                                RequestOptions()
                                                    .placeholder(R.mipmap.fake_user_icon)
                                                    .error(R.mipmap.fake_user_icon)
                                                    .fitCenter()
                                            ).into(binding.imgAvatar)
                                        Glide.with(context)
                                            .load(
                                                Utils.cdnImageURL(
                                                    user.profileUser.photoURL,
                                                    Contains.IMAGE_SIZE_MEDIUM,
                                                    Contains.IMAGE_SIZE_MEDIUM,
                                                    "fill",
                                                    "auto"
                                                )
                                            )
                                            .apply(
                                                RequestOptions()
                                                    .placeholder(R.mipmap.fake_user_icon)
                                                    .error(R.mipmap.fake_user_icon)
                                                    .fitCenter()
                                            ).into(binding.imgAvatarInactive)
                                    }catch (ex:Exception){
                                        ex.printStackTrace()
                                    }

                                } else {
                                    // With no photo URL, both avatars show the default icon.
                                    binding.imgAvatar.setImageResource(R.mipmap.fake_user_icon)
                                    binding.imgAvatarInactive.setImageResource(R.mipmap.fake_user_icon)
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                }

                // On failure the name stays blank, as it was cleared before the request.
                override fun onFailure(e: ApolloException) {
                    //do nothing
                }
            })
        }
    }

    /**
     * Only the first call binds a surface. Later calls are ignored unless forceReloadStream is
     * true. A forced call with null empties the container and leaves no surface bound.
     */
    fun bindVideoStream(surfaceView: SurfaceView?, forceReloadStream: Boolean) {
        if (this.mSurfaceView == null || forceReloadStream) {
            binding.videoContainer.clipToOutline = true;
            binding.videoContainer.removeAllViews()
            this.mSurfaceView = surfaceView
            surfaceView?.let {
                // A View can have only one parent, so the surface is detached first. Otherwise
                // addView would throw.
                if (it.parent != null) {
                    (it.parent as ViewGroup).removeView(it)
                }
                binding.videoContainer.addView(it)
            }
        }
    }

    /**
     * Only the reference is dropped. The old surface stays in the container until the next
     * bindVideoStream, which will now rebind without forcing.
     */
    fun clearVideoStream() {
        this.mSurfaceView = null;
    }

    /**
     * Here enabled means the audio is on. The muted icon shows only when the audio is off and the
     * tile is active.
     */
    fun showMicOff(enabled: Boolean) {
        this.audioEnabled = enabled
        if (!isActived) {
            binding.icMicrophone.visibility = View.GONE
        } else {
            binding.icMicrophone.visibility = if (enabled) View.GONE else View.VISIBLE
        }
        // For example, with video on, the icon variant is ic_audio_off_with_a; with video off, it
        // is ic_audio_off_no_a.
        binding.icMicrophone.setImageResource(if (videoEnabled) R.mipmap.ic_audio_off_with_a else R.mipmap.ic_audio_off_no_a)
        showAudioMode();
    }

    fun showVideo(enabled: Boolean) {
        this.videoEnabled = enabled
        // This changes the microphone image but not its visibility, so the isActived rule from
        // showMicOff still holds.
        binding.videoContainer.visibility = if (enabled) View.VISIBLE else View.GONE
        binding.icMicrophone.setImageResource(if (videoEnabled) R.mipmap.ic_audio_off_with_a else R.mipmap.ic_audio_off_no_a)
        showAudioMode();
    }

    /**
     * The type comparison ignores case. ADDED_BY_HOST shows the progress view in place of the
     * name; any other type shows the name and hides the progress view.
     */
    fun showWaitingMode(type: String) {
        this.type = type
        val showProgress = type.equals(StageTypeEnum.ADDED_BY_HOST.name, true)
        binding.progress.visibility =
            if (showProgress) View.VISIBLE else View.GONE
        binding.txtName.visibility =
            if (showProgress) View.GONE else View.VISIBLE
    }

    /**
     * One resource is applied to all three layouts so they stay visually consistent.
     */
    fun setBackground(redId: Int) {
        binding.layAdd.setBackgroundResource(redId)
        binding.txtJoin.setBackgroundResource(redId)
        binding.layAvatar.setBackgroundResource(redId)
    }

    fun setIcon(redId: Int) {
        binding.icAdd.setImageResource(redId)
    }

    /**
     * The audio icon shows only for audio-only participants (audio on, video off). While inactive,
     * nothing changes here, because showActiveMode hides the icon directly.
     */
    private fun showAudioMode() {
        if (isActived) {
            binding.icAudio.visibility =
                if (audioEnabled && !videoEnabled) View.VISIBLE else View.GONE
        }
    }

    fun showNetWorkMode(enabled: Boolean) {
        binding.icNetwork.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * For bots, the overlay is always hidden and isActived is left as it is. For other users,
     * reactivating replays showMicOff with the stored audio flag to restore the icons hidden while
     * inactive.
     */
    fun showActiveMode(enabled: Boolean) {
        if (!isBot) {
            this.isActived = enabled
            binding.layInactive.visibility = if (enabled) View.GONE else View.VISIBLE
            if (!enabled) {
                binding.icMicrophone.visibility = View.GONE
                binding.icAudio.visibility = View.GONE
            } else {
                this.showMicOff(audioEnabled)
                showAudioMode();
            }
        } else {
            binding.layInactive.visibility = View.GONE
        }
    }

}
