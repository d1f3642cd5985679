/*
 * Tells an open cam and mic settings dialog whether the user is on stage, then refreshes the
 * bottom controls even when no dialog is showing.
 */
package com.zalrora.android.views.lobby

class UserStageChangeRunnable(private val activity: LobbyActivity, private val isOnStage: Boolean) : Runnable {

    override fun run() {
        if (activity.camMicSettingDialog != null && activity.camMicSettingDialog!!.isShowing) {

            activity.camMicSettingDialog!!.setIsOnStage(isOnStage)

        }
        activity.updateBottomControlUI()
    }
}
