/*
 * Receives stage events and hands each handled one to its own Runnable on the activity's UI
 * thread, so callbacks arriving from any thread touch views only there. Data changes, on-stage
 * totals and stage invites are ignored.
 */
package com.zalrora.android.views.lobby

import com.zalrora.android.constains.DataChangedEnum
import com.zalrora.android.models.PermissionModel
import com.zalrora.android.models.UserModel
import com.zalrora.android.models.ingame.StageItemModel
import com.zalrora.android.views.videolayer.StageDataInterface

class LobbyStageDataListener(private val activity: LobbyActivity) : StageDataInterface {
    override fun onNewUserJoin() {
        // runOnUiThread runs the Runnable at once when already on the UI thread, and otherwise
        // posts it to that thread.
        activity.runOnUiThread(NewUserJoinRunnable(activity))
    }

    override fun onTotalUser(total: Int) {
        activity.runOnUiThread(TotalUserRunnable(activity, total))
    }

    override fun onStageActiveUpdate(uid: String, isActive: Boolean) {
        activity.runOnUiThread(StageActiveUpdateRunnable(activity, uid, isActive))
    }

    override fun onGatheringPermission(permissionModel: PermissionModel) {
        activity.runOnUiThread(GatheringPermissionRunnable(activity, permissionModel))
    }

    override fun onUserStageChange(isOnStage: Boolean) {
        activity.runOnUiThread(UserStageChangeRunnable(activity, isOnStage))
    }

    override fun onDataStageChanged(stageItem: StageItemModel, type: DataChangedEnum) {

    }

    override fun onTotalUserOnStage(total: Int) {

    }

    override fun onInviteStage(invitedUser: UserModel) {

    }

    override fun onTotalUserOnStage(stageItems: HashMap<String, StageItemModel>) {

    }

    /**
     * Unlike the other handlers, this one runs on the calling thread. The ?. skips it when no
     * camera and microphone settings dialog exists, and an open dialog is closed.
     */
    override fun onInviteBroadcast(invitedUser: UserModel) {
        activity.camMicSettingDialog?.let {
            if (it.isShowing) {
                activity.camMicSettingDialog!!.dismiss()
            }
        }
    }


    override fun onMaxStageBroadcastChange() {
        activity.runOnUiThread(MaxStageBroadcastChangeRunnable(activity))
    }
}
