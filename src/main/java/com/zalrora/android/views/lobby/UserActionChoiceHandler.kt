package com.zalrora.android.views.lobby

import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.zalrora.android.R
import com.zalrora.android.models.UserModel

/**
 * Handle Choice Menu
 * @param lobbyActivity activity that shows the dialogs
 * @param userModel user the menu was opened for
 * @param view view the menu was opened from
 */
internal class UserActionChoiceHandler(
        internal val lobbyActivity: LobbyActivity,
        internal val userModel: UserModel,
        internal val view: View) : (MaterialDialog, Int?, CharSequence?) -> Unit {

    /**
     * Called with the index of the chosen item. A null index, or any index past 2, matches no
     * branch and does nothing.
     */
    override fun invoke(dialog: MaterialDialog, integer: Int?, sequence: CharSequence?) {

        when (integer) {
            // The first two menu entries have no action here
            0, 1 -> {
            }
            // Nothing is reported here. It only opens a confirmation dialog, and
            // UserReportConfirmation acts on the answer.
            2 -> {
                // Throws NullPointerException if lobbyActivity.context is null when the item is
                // chosen.
                val dialogTitle = lobbyActivity.context!!.resources.getString(R.string.report_user_name) + " " + userModel.profileUser.displayName + "?"
                val dialogContext = lobbyActivity.context!!.resources.getString(R.string.are_you_sure_report)
                val reportConfirmHandler = UserReportConfirmation(this)
                lobbyActivity.showConfirmDialog(dialogTitle, dialogContext, R.string.yes,
                        R.string.cancel, reportConfirmHandler)
            }
        }
    }

}
