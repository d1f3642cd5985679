package com.zalrora.android.views.lobby

import com.afollestad.materialdialogs.MaterialDialog
import com.zalrora.android.utilities.manager.UserManager

/**
 * Confirm callback that reports the listener's user, using the listener's view and activity
 * context.
 */
class UserReportConfirmation (
    private val dialogListener: UserActionDialogListener
): (MaterialDialog) -> Unit {
    override fun invoke(md: MaterialDialog) {
        UserManager.reportUser(dialogListener.view, dialogListener.activity.context, dialogListener.userModel)
    }
}
