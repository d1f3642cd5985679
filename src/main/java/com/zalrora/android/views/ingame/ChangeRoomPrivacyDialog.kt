/*
 * Shows a full-screen translucent dialog for choosing between friend-only and mixer modes.
 * setIsFriendOnly restyles both option cards and the top button so the current mode is
 * highlighted. Tapping a card reports the choice to InteractionListener and then dismisses.
 * Tapping the backdrop only dismisses.
 */
package com.zalrora.android.views.ingame

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.zalrora.android.R
import com.zalrora.android.dev.databinding.DialogChangePrivacyBinding

class ChangeRoomPrivacyDialog(private val mContext: Context, private val listener: InteractionListener) : Dialog(mContext, android.R.style.Theme_Translucent), View.OnClickListener {

    private val binding: DialogChangePrivacyBinding
    /**
     * Only stored; the highlighting is applied at once in setIsFriendOnly.
     */
    private var isFriendOnly = false

    /**
     * The title feature must be requested before setContentView, or the window call fails.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Inflated with no parent and not attached, then set as the dialog's content.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_change_privacy, null, false)
        setContentView(binding.root)
        binding.parrentView.setOnClickListener(this)
        binding.btnFriendOnly.setOnClickListener(this)
        binding.btnMixer.setOnClickListener(this)
    }

    /**
     * Styles only and fires no callback. The current mode's card gets the primary background and
     * neutral_00 text. The other card gets the stroked neutral background and neutral_06 text. The
     * top button shows a lock for friend-only and the alien icon for mixer.
     */
    fun setIsFriendOnly(isFriendOnly: Boolean) {
        this.isFriendOnly = isFriendOnly
        if (isFriendOnly) {
            binding.btn.setBackgroundResource(R.mipmap.button_round_lock_white)
            binding.btnFriendOnly.setBackgroundResource(R.drawable.bg_corner_16_primary_01)
            binding.txtFriendOnly.setTextColor(ContextCompat.getColor(mContext, R.color.neutral_00))
            binding.txtFriendOnly2.setTextColor(ContextCompat.getColor(mContext, R.color.neutral_00))
            binding.btnMixer.setBackgroundResource(R.drawable.bg_corner_16_neutral_00_stroke_neutral_02)
            binding.txtMixer.setTextColor(ContextCompat.getColor(mContext, R.color.neutral_06))
            binding.txtMixer2.setTextColor(ContextCompat.getColor(mContext, R.color.neutral_06))
        } else {
            binding.btn.setBackgroundResource(R.mipmap.button_round_astro_alien_white)
            binding.btnFriendOnly.setBackgroundResource(R.drawable.bg_corner_16_neutral_00_stroke_neutral_02)
            binding.txtFriendOnly.setTextColor(ContextCompat.getColor(mContext, R.color.neutral_06))
            binding.txtFriendOnly2.setTextColor(ContextCompat.getColor(mContext, R.color.neutral_06))
            binding.btnMixer.setBackgroundResource(R.drawable.bg_corner_16_primary_01)
            binding.txtMixer.setTextColor(ContextCompat.getColor(mContext, R.color.neutral_00))
            binding.txtMixer2.setTextColor(ContextCompat.getColor(mContext, R.color.neutral_00))
        }
    }

    /**
     * Dispatches by view id. The listener runs before dismiss, and ids not listed do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.parrentView -> {
                dismiss()
            }
            R.id.btn_friend_only -> {
                listener.onFriendSelect()
                dismiss()
            }
            R.id.btn_mixer -> {
                listener.onMixerSelect()
                dismiss()
            }
        }
    }

    /**
     * Receives the mode the user tapped; which mode was already set is not passed.
     */
    interface InteractionListener {
        fun onMixerSelect()
        fun onFriendSelect()
    }
}
