/*
 * Shows a full-screen translucent menu of in-game actions such as stepping down, leaving, hanging
 * up or ending the gathering. The caller shapes it before showing it: setDataInput sets visibility
 * and enabled state from stage and broadcast flags, a PermissionModel and a debug flag.
 * setStateUiHint, enableScoreboard and enableReport then adjust single buttons. Every action
 * button reports through one InteractionListener callback and then closes the dialog, while a tap
 * on the background closes it with no callback.
 */
package com.zalrora.android.views.ingame

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window

import androidx.databinding.DataBindingUtil

import com.zalrora.android.R
import com.zalrora.android.dev.databinding.DialogExitBinding
import com.zalrora.android.models.PermissionModel

class GameExitDialog(mContext: Context, private val listener: InteractionListener): Dialog(mContext, android.R.style.Theme_Translucent), View.OnClickListener {

    private val binding: DialogExitBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_exit, null, false)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        binding.parrentView.setOnClickListener(this)
        binding.btnStepDown.setOnClickListener(this)
        binding.btnPickANewGame.setOnClickListener(this)
        binding.btnLeave.setOnClickListener(this)
        binding.btnHangUp.setOnClickListener(this)
        binding.btnDebugUrl.setOnClickListener(this)
        binding.btnScore.setOnClickListener(this)
        binding.btnEndGathering.setOnClickListener(this)
        binding.btnReportGathering.setOnClickListener(this)
        binding.btnAdvanceResult.setOnClickListener(this)
    }

    /**
     * Each optional button is shown or hidden together with its divider, so no divider is left on
     * its own. Pick-a-new-game is the exception and stays visible in every case.
     */
    fun setDataInput(isUserOnStage: Boolean, isUserOnBroadcast: Boolean, permission: PermissionModel, isDebugURL: Boolean) {
        binding.btnStepDown.visibility = if (isUserOnStage) View.VISIBLE else View.GONE
        // This reduces to isUserOnStage || isUserOnBroadcast. A user on broadcast but not on stage
        // therefore gets the divider even though step-down is hidden.
        binding.divider.visibility = if (isUserOnStage || (isUserOnBroadcast && !isUserOnStage)) View.VISIBLE else View.GONE
        // Without the changeGame permission the button is dimmed to half alpha and disabled, so it
        // stays visible but ignores taps.
        binding.btnPickANewGame.alpha = if (permission.changeGame) 1.0f else 0.5f
        binding.btnPickANewGame.isEnabled = permission.changeGame
        //end gathering
        binding.dividerEndGathering.visibility = if (permission.endGathering) View.VISIBLE else View.GONE
        binding.btnEndGathering.visibility = if (permission.endGathering) View.VISIBLE else View.GONE
        //advance result
        binding.dividerAdvanceResult.visibility = if (permission.advanceEventToFinalResults) View.VISIBLE else View.GONE
        binding.btnAdvanceResult.visibility = if (permission.advanceEventToFinalResults) View.VISIBLE else View.GONE
        //debug 
        binding.dividerDebug.visibility = if (isDebugURL) View.VISIBLE else View.GONE
        binding.btnDebugUrl.visibility = if (isDebugURL) View.VISIBLE else View.GONE
    }

    /**
     * Only a non-null, non-empty hint changes the advance-result button, so null or "" keeps its
     * previous state. The match ignores case, so "WAITING_TO_FINISH" also disables the button, and
     * any other text re-enables it. Whether the button is visible at all is decided by
     * setDataInput.
     */
    fun setStateUiHint(stateUIHint: String?) {
        if (!TextUtils.isEmpty(stateUIHint)){
            if (stateUIHint.equals("waiting_to_finish", true)){
                binding.btnAdvanceResult.alpha = 0.5f
                binding.btnAdvanceResult.isEnabled = false
            } else{
                binding.btnAdvanceResult.alpha = 1.0f
                binding.btnAdvanceResult.isEnabled = true
            }
        }
    }

    fun enableScoreboard(enable: Boolean) {
        binding.dividerScore.visibility = if (enable) View.VISIBLE else View.GONE
        binding.btnScore.visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun enableReport(enable: Boolean) {
        binding.dividerReportGathering.visibility = if (enable) View.VISIBLE else View.GONE
        binding.btnReportGathering.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Each action calls the listener before dismiss(), so the callback runs while the dialog is
     * still showing. Disabled buttons receive no clicks, so they never reach the listener. An id
     * that matches no case does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.parrentView -> {
                dismiss()
            }
            R.id.btn_step_down -> {
                listener.onStepDown()
                dismiss()
            }
            R.id.btn_pick_a_new_game -> {
                listener.onPickGame()
                dismiss()
            }
            R.id.btn_leave -> {
                listener.onLeave()
                dismiss()
            }
            R.id.btn_hang_up -> {
                listener.onHangUp()
                dismiss()
            }
            R.id.btn_debug_url -> {
                listener.onDebugUrl()
                dismiss()
            }
            R.id.btn_score -> {
                listener.onScore()
                dismiss()
            }
            R.id.btn_end_gathering -> {
                listener.onEndGathering()
                dismiss()
            }
            R.id.btn_report_gathering -> {
                listener.onReport()
                dismiss()
            }
            R.id.btn_advance_result -> {
                listener.onAdvanceToFinalResult()
                dismiss()
            }
        }
    }

    interface InteractionListener {
        fun onStepDown()
        fun onPickGame()
        fun onLeave()
        fun onHangUp()
        fun onDebugUrl()
        fun onScore()
        fun onEndGathering()
        fun onReport()
        fun onAdvanceToFinalResult()
    }
}
