/*
 * Handles the in-game exit dialog's actions for the lobby activity. Hang-up, leave, end-gathering
 * and advance-to-final-result each open an "Are you sure?" dialog with confirm and cancel buttons,
 * and pass the confirmed choice to a confirmation object built around this listener. Step-down
 * instead runs its follow-up steps inline, and may ask a second question.
 */
package com.zalrora.android.views.lobby

import com.afollestad.materialdialogs.MaterialDialog
import com.zalrora.android.R
import com.zalrora.android.constains.GatheringActionEnum
import com.zalrora.android.views.ingame.GameExitDialog

class GameExitDialogListener(
    internal val activity: LobbyActivity
) : GameExitDialog.InteractionListener {
    override fun onDebugUrl() {

    }

    override fun onScore() {

    }

    override fun onReport() {

    }

    override fun onPickGame() {

    }

    override fun onHangUp() {
        activity.showConfirmDialog(
            "Are you sure?",
            R.string.confirm,
            R.string.cancel,
            HangUpConfirmation(this)
        )
    }

    override fun onStepDown() {
        activity.showConfirmDialog("Are you sure?", R.string.confirm, R.string.cancel) { it: MaterialDialog ->
            val leaveStage = activity.viewModel.checkUserPermission(GatheringActionEnum.selfJoinStage)

            // The result of the selfJoinStage permission check decides whether the user is offered
            // to stay on the call after stepping down.
            if (leaveStage) {
                activity.showConfirmDialog("Do you want to stay on call?", R.string.yes, R.string.no, { _: MaterialDialog ->
                    activity.showProgressDialog()
                    // Yes keeps the user on the call with local video turned off.
                    activity.viewModel.enableLocalVideo(false)
                }, { _: MaterialDialog ->
                    activity.showProgressDialog()
                    // No leaves the broadcast entirely. Both answers first show a progress dialog.
                    activity.viewModel.leaveBroadcast()
                })
            } else {
                // Without the permission there is no stay option, so the broadcast is left right
                // away.
                activity.showProgressDialog()
                activity.viewModel.leaveBroadcast()
            }
        }
    }

    override fun onLeave() {
        activity.showConfirmDialog(
            "Are you sure?",
            R.string.confirm,
            R.string.cancel,
            LeaveConfirmation(this)
        )
    }

    override fun onEndGathering() {
        activity.showConfirmDialog(
            "Are you sure?",
            R.string.confirm,
            R.string.cancel,
            EndGatheringConfirmation(this)
        )
    }

    override fun onAdvanceToFinalResult() {
        activity.showConfirmDialog(
            "Are you sure?",
            R.string.confirm,
            R.string.cancel,
            AdvanceToFinalResultConfirmation(this)
        )
    }
}
