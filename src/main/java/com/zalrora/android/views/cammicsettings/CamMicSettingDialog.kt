/*
 * A full-screen translucent dialog that previews the local camera and toggles the camera,
 * microphone, camera swap and AR through a PreviewActionListener. The video and audio flags live
 * in the dialog. Button taps flip them, refresh the icons and notify the listener, while
 * setVideoEnable and setAudioEnable let the caller push state in without notifying it. With video
 * on, renderLocalVideo places the caller's SurfaceView in the container; with video off, the
 * signed-in user's Firebase photo shows instead. Tapping the backdrop or swiping down dismisses
 * the dialog.
 */
package com.zalrora.android.views.cammicsettings

import android.content.Context
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.auth.FirebaseAuth
import com.zalrora.android.R
import com.zalrora.android.core.BaseFullScreenDialog
import com.zalrora.android.dev.databinding.DialogPreviewBinding
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.agoramanager.AgoraAudioVideoModal
import com.zalrora.android.views.customviews.listeners.OnSwipeListener
import com.zalrora.android.views.customviews.listeners.SwipeListener

class CamMicSettingDialog : BaseFullScreenDialog {

    private val binding: DialogPreviewBinding
    private val previewActionListener: PreviewActionListener

    /**
     * The constructor starts these as video off and audio on; after that only the toggle buttons
     * and the public setters change them.
     */
    private var videoEnable: Boolean = false
    private var audioEnable: Boolean = false



    /**
     * Clears the container first, then detaches the surface from any earlier parent, because a
     * View can have only one parent and addView would otherwise throw. If the modal has no
     * surfaceView, the container stays empty.
     */
    fun renderLocalVideo(modal: AgoraAudioVideoModal) {
        binding!!.videoContainer.removeAllViews()
        if (modal.surfaceView != null) {
            val surface: SurfaceView = modal.surfaceView!!
            if (surface.parent != null) {
                val parent = surface.parent
                (parent as ViewGroup).removeView(surface)
            }
            binding.videoContainer.addView(surface)
        }
    }

    constructor(mContext: Context, previewActionListener: PreviewActionListener) : super(mContext, android.R.style.Theme_Translucent) {
        videoEnable = false
        audioEnable = true
        // This must come before setContentView, because Android rejects window features requested
        // after content is added. updateVideoUI isn't called here, so the views keep their layout
        // state until a setter or a button tap.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_preview, null, false)
        setContentView(binding.root)
        this.previewActionListener = previewActionListener
        initView()
        loadUserInfo()
    }

    private fun initView() {
        binding!!.parrentView.setOnClickListener { dismiss() }
        binding.btnCam.setOnClickListener {
            videoEnable = !videoEnable
            updateVideoUI()
            previewActionListener!!.onVideoEnable(videoEnable)
        }
        binding.btnCamSwap.setOnClickListener { previewActionListener!!.onCameraSwap() }
        binding.btnMic.setOnClickListener {
            audioEnable = !audioEnable
            // Only the mic icon is refreshed here, not the whole video UI.
            binding.btnMic!!.setImageResource(if (audioEnable) R.mipmap.ic_mic_on else R.mipmap.ic_mic_off)
            previewActionListener!!.onAudioEnable(audioEnable)
        }
        binding.btnAr.setOnClickListener { previewActionListener!!.onAREnable() }
        // Clips the live video to the container's outline, such as a rounded background shape.
        binding.videoContainer!!.clipToOutline = true
        binding.container.setOnTouchListener(SwipeListener(mContext, object : OnSwipeListener() {
            override fun onSwipe(direction: OnSwipeListener.Direction): Boolean {
                if (direction == OnSwipeListener.Direction.down) {
                    dismiss()
                }
                // Returning true consumes every swipe, but only a downward swipe closes the
                // dialog.
                return true
            }
        }))
    }

    private fun updateVideoUI() {
        binding!!.videoContainer.visibility = if (videoEnable) View.VISIBLE else View.GONE
        binding.imgAvatar!!.visibility = if (videoEnable) View.GONE else View.VISIBLE
        binding.btnCam!!.setImageResource(if (videoEnable) R.mipmap.ic_video_on else R.mipmap.ic_video_off)
        binding.btnMic!!.setImageResource(if (audioEnable) R.mipmap.ic_mic_on else R.mipmap.ic_mic_off)
    }

    private fun loadUserInfo() {
        try {
            // Without a signed-in user, currentUser!! throws before Glide is reached; the
            // exception is logged and the avatar keeps its layout image.
            Glide.with(mContext).load(FirebaseAuth.getInstance().currentUser!!.photoUrl).apply(RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon)).into(binding!!.imgAvatar)
        } catch (ex: java.lang.Exception) {
            LogManager.log(ex)
        }
    }

    /**
     * Both setters update the state and the UI without calling the listener, so the caller can
     * sync the dialog from its own side.
     */
    fun setVideoEnable(videoEnable: Boolean, audioEnable: Boolean) {
        this.videoEnable = videoEnable
        this.audioEnable = audioEnable
        updateVideoUI()
    }

    fun setAudioEnable(audioEnable: Boolean) {
        this.audioEnable = audioEnable
        updateVideoUI()
    }

    fun setIsOnStage(isUserOnStage: Boolean) {
        // Users who are off stage don't see the mic toggle; the audio flag itself is left
        // unchanged.
        binding!!.btnMic!!.visibility = if (isUserOnStage) View.VISIBLE else View.GONE
    }

    open interface PreviewActionListener {
        fun onVideoEnable(videoEnable: Boolean)
        fun onCameraSwap()
        fun onAudioEnable(audioEnable: Boolean)
        fun onAREnable()
    }
}
