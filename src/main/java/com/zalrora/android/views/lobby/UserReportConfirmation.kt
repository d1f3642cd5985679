package com.zalrora.android.views.lobby

import com.afollestad.materialdialogs.MaterialDialog
import com.zalrora.android.utilities.manager.UserManager

/**
 * Confirm callback that reports the handler's user, using the handler's view and activity
 * context.
 */
internal class UserReportConfirmation (
    private val dialogListener: UserActionChoiceHandler
): (MaterialDialog) -> Unit {
    override fun invoke(md: MaterialDialog) {
        UserManager.reportUser(dialogListener.view, dialogListener.lobbyActivity.context, dialogListener.userModel)
    }
}
