/*
 * A non-cancellable full-screen dialog that asks the user to join a call or stage with video, join
 * without video, or decline. The labels depend on invitedUser. Null means the user is choosing how
 * to join, a different user gets a title naming them, and the current user's own uid gets a
 * generic title. The choice goes to OnInviteListener as onAccept(true), onAccept(false) or onDeny,
 * and a ten-second countdown bar calls onDeny if the dialog is still showing when it ends. None of
 * these handlers dismisses the dialog; closing it is left to the listener.
 */
package com.zalrora.android.views.cammicsettings

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.DecelerateInterpolator
import androidx.databinding.DataBindingUtil
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.zalrora.android.R
import com.zalrora.android.core.BaseFullScreenDialog
import com.zalrora.android.dev.databinding.DialogInviteBinding
import com.zalrora.android.models.UserModel
import com.zalrora.android.utilities.LoggerManager

class InviteDialog : BaseFullScreenDialog {

    private val binding: DialogInviteBinding
    private val invitedUser: UserModel?
    private val onInviteListener: OnInviteListener
    /**
     * Together with videoGalleryFlag, this decides whether the video option can be used.
     */
    private val isStageInvite: Boolean
    private val videoGalleryFlag: Boolean
    private val currentUser: FirebaseUser?

    constructor(mContext: Context, invitedUser: UserModel?, isStageInvite:Boolean, videoGalleryFlag: Boolean, onInviteListener: OnInviteListener) : super(mContext, android.R.style.Theme_Translucent) {
        // Read once at construction; initView needs it to be non-null whenever invitedUser is
        // non-null.
        currentUser = FirebaseAuth.getInstance().currentUser
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside taps can't close the dialog, so the buttons and the timeout are
        // the only ways to reach the listener.
        setCancelable(false)
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_invite, null, false)
        setContentView(binding.root)
        this.invitedUser = invitedUser
        this.onInviteListener = onInviteListener
        this.isStageInvite = isStageInvite
        this.videoGalleryFlag = videoGalleryFlag
        initView()
    }

    private fun initView() {
        if (invitedUser != null) {
            // User ids are compared ignoring case; a match means the invite belongs to the current
            // user, so a generic title replaces the name.
            if (!invitedUser.uid.equals(currentUser!!.uid, ignoreCase = true)) {
                binding!!.txtVideo.text = "Join with video"
                binding.txtWithoutVideo.text = "Join without video"
                binding.btnCancel.text = "Decline"
                binding.txtTitle.text = mContext.getString(R.string.f_want_to_join, invitedUser.profileUser.displayName)
            } else {
                binding!!.txtVideo.text = "Join with video"
                binding.txtWithoutVideo.text = "Join without video"
                binding.btnCancel.text = "Decline"
                binding.txtTitle.text = "Join the Call?"
            }
        } else {
            binding!!.txtVideo.text = "With video"
            binding.txtWithoutVideo.text = "Without video"
            binding.btnCancel.text = "Cancel"
            binding.txtTitle.text = "How do you want to join?"
        }
        // Video is offered only for stage invites or when videoGalleryFlag is set; otherwise the
        // button is disabled and dimmed to 0.2 alpha.
        binding!!.btnVideo.setEnabled(isStageInvite || videoGalleryFlag)
        binding!!.btnVideo.setAlpha((if (isStageInvite || videoGalleryFlag) 1.0f else 0.2f))
        binding.btnVideo.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                onInviteListener!!.onAccept(true)
            }
        })
        binding.btnWithoutVideo.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                onInviteListener!!.onAccept(false)
            }
        })
        binding.btnCancel.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                LoggerManager.getInstance().log("CANCEL INVITE")
                onInviteListener!!.onDeny()
            }
        })

        // Countdown bar; the invite is declined automatically when it runs out
        binding.progress.setMax(10000)
        // Runs from 10000 to 0 over 10000 ms; DecelerateInterpolator drains the bar quickly at
        // first and slowly near the end.
        val progressAnimator = ObjectAnimator.ofInt(binding.progress, "progress", 10000, 0)
        progressAnimator.duration = 10000L
        progressAnimator.interpolator = DecelerateInterpolator()
        progressAnimator.start()
        progressAnimator.addListener(object: Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                // Button presses don't cancel the animator, so this check is what stops a late
                // onDeny once the dialog has been closed.
                if (isShowing) {
                    LoggerManager.getInstance().log("AUTO CANCEL INVITE CAUSE TIMEOUT")
                    onInviteListener!!.onDeny()
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

        })
    }

    /**
     * onAccept receives true from the video button and false from the without-video button.
     */
    open interface OnInviteListener {
        fun onAccept(videoEnable: Boolean)
        fun onDeny()
    }
}
