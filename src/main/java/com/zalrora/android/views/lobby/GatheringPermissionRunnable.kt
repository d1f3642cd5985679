/*
 * Pushes a new gathering permission into the user profile dialog only while that dialog is
 * showing, then refreshes the lobby's bottom controls in every case.
 */
package com.zalrora.android.views.lobby

import com.zalrora.android.models.PermissionModel

class GatheringPermissionRunnable(private val activity: LobbyActivity, private val permissionModel: PermissionModel) : Runnable {

    override fun run() {
        if (activity.userProfileDialog != null && activity.userProfileDialog!!.isShowing) {
            activity.userProfileDialog!!.setGatheringPermission(permissionModel)
        }
        activity.updateBottomControlUI()
    }
}
