/*
 * Clicking shows a "Leave Call?" confirmation dialog, and the dialog's action makes the lobby view
 * model leave the broadcast.
 */
package com.zalrora.android.views.lobby

import android.view.View
import com.zalrora.android.R

class LeaveCallClickListener(private val activity: LobbyActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.showConfirmDialog("Leave Call?", R.string.confirm, R.string.cancel, {
            activity.viewModel.leaveBroadcast()
        })
    }

}
