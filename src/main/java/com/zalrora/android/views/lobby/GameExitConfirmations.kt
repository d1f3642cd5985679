/*
 * Four function objects, one per confirmed exit action, each ignoring the MaterialDialog it gets
 * and forwarding to the listener's lobby activity or its view model. Hanging up shows progress,
 * then leaves the broadcast; leaving calls leaveLobby; ending and advancing go to the view model.
 */
package com.zalrora.android.views.lobby

import com.afollestad.materialdialogs.MaterialDialog

/**
 * Confirm callbacks for the exit menu actions of GameExitDialogListener; each runs on the
 * listener's lobby activity once the user confirms.
 */
internal class HangUpConfirmation(
    private val dialogListener: GameExitDialogListener
) : (MaterialDialog) -> Unit {
    override fun invoke(md: MaterialDialog) {
        // The progress dialog goes up before the leave starts; nothing in this class dismisses it.
        dialogListener.activity.showProgressDialog()
        dialogListener.activity.viewModel.leaveBroadcast()
    }
}

internal class LeaveConfirmation(
    private val dialogListener: GameExitDialogListener
) : (MaterialDialog) -> Unit {
    override fun invoke(md: MaterialDialog) {
        dialogListener.activity.leaveLobby()
    }
}

internal class EndGatheringConfirmation(
    private val dialogListener: GameExitDialogListener
) : (MaterialDialog) -> Unit {
    override fun invoke(md: MaterialDialog) {
        dialogListener.activity.viewModel.endGathering()
    }
}

internal class AdvanceToFinalResultConfirmation(
    private val dialogListener: GameExitDialogListener
) : (MaterialDialog) -> Unit {
    override fun invoke(md: MaterialDialog) {
        // eventId is read from the view model when the user confirms, not when this callback is
        // built.
        dialogListener.activity.viewModel.advanceToFinalResult(dialogListener.activity.viewModel.eventId)
    }
}
