/*
 * Shows a translucent popup with two game actions, pick a new game and end game. setEnableEndGame
 * greys out and disables the end-game action. setPositionType can move the popup up from its
 * layout position. A click on either action calls the matching InteractionListener method and then
 * closes the dialog, while a tap on the background only closes it.
 */
package com.zalrora.android.views.ingame

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.zalrora.android.R
import com.zalrora.android.dev.databinding.DialogSettingBinding
import com.zalrora.android.utilities.Utils

class GameSettingDialog(private val mContext: Context, private val listener: InteractionListener): Dialog(mContext, android.R.style.Theme_Translucent), View.OnClickListener {

    private val binding: DialogSettingBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_setting, null, false)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        binding.parrentView.setOnClickListener(this)
        binding.btnPickANewGame.setOnClickListener(this)
        binding.btnEndGame.setOnClickListener(this)
    }

    fun setEnableEndGame(enableEndGame: Boolean) {
        // The disabled look comes from the text colour, neutral_03 instead of neutral_07, not from
        // alpha.
        binding.txtEndGame.setTextColor(ContextCompat.getColor(mContext, if (enableEndGame) R.color.neutral_07 else R.color.neutral_03))
        binding.btnEndGame.isEnabled = enableEndGame
    }

    /**
     * With isBottom true the margins from the XML layout are left as they are. With false, fixed
     * dp margins are converted to pixels for the screen density. The casts need both views to sit
     * directly in a FrameLayout, or they throw ClassCastException. The margins are set, not added,
     * so calling this again gives the same position.
     */
    fun setPositionType(isBottom: Boolean) {
        if (!isBottom){
            //position modal on top
            var params = binding.btn.layoutParams as FrameLayout.LayoutParams
            params.bottomMargin = Utils.convertDpIntoPx(mContext, 402)
            // Assigning the params back is what makes the view lay itself out again with the new
            // margin.
            binding.btn.layoutParams = params

            params = binding.container.layoutParams as FrameLayout.LayoutParams
            params.bottomMargin = Utils.convertDpIntoPx(mContext, 270)
            binding.container.layoutParams = params
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.parrentView -> {
                dismiss()
            }
            R.id.btn_pick_a_new_game -> {
                listener.onPickANewGame()
                dismiss()
            }
            R.id.btn_end_game -> {
                listener.onEndGame()
                dismiss()
            }
        }
    }

    interface InteractionListener {
        fun onPickANewGame()
        fun onEndGame()
    }
}
