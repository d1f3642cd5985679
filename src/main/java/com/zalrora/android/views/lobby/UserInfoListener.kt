package com.zalrora.android.views.lobby

import android.widget.FrameLayout
import com.zalrora.android.R
import com.zalrora.android.models.UserModel
import com.zalrora.android.utilities.kin.KinManager
import com.zalrora.android.utilities.launchdarklymanager.LaunchDarklyManager
import com.zalrora.android.views.userprofile.UserProfileDialog

/**
 * Profile dialog actions for one user in the lobby. The lobby has no seats, so removing a user
 * from a seat, like removing them, takes them off the call.
 */
internal class UserInfoListener(private val activity: LobbyActivity, private val user: UserModel) : UserProfileDialog.UserActionListener {
    override fun inviteToCall() {
        // As in InGameActivity: only users in the room are invited; otherwise the alert names the user.
        if (activity.viewModel.isUserInRoom(user.uid)) activity.viewModel.inviteUserToBroadcastRoom(user.uid)
        else activity.showAlertDialog(if (user.profileUser != null) "You cannot perform this action right now because " + user.profileUser.displayName + " is not here." else "You cannot perform this action right now because the user is not here.")
    }

    override fun remove() {
        removeFromBroadcast()
    }

    override fun removeFromSeat() {
        activity.showConfirmDialog("Remove Player?", R.string.confirm, R.string.cancel) {
            activity.viewModel.removeUserFromBroadcast(user.uid)
        }
    }

    override fun removeFromBroadcast() {
        activity.showConfirmDialog("Remove from Call?", R.string.confirm, R.string.cancel) {
            activity.viewModel.removeUserFromBroadcast(user.uid)
        }
    }

    override fun switchMuteAudio() {
        activity.viewModel.setAudioMuteOnFirebase(user.uid, activity.viewModel.getAudioStatus(user.uid))
    }

    override fun tipKinAction(user: UserModel) {
        // Same as the lobby's default profile dialog: the kinEnable flag gates tipping, and
        // without a Kin account an alert is shown instead.
        if (LaunchDarklyManager.getInstance(activity.application).kinEnable) {
            if (KinManager.getInstance(activity.context!!)!!.hasAccount()) {
                activity.showKinTipDialog(user)
            } else {
                activity.showAlertDialog(R.string.w_no_restore_kin)
            }
        }
    }

    override fun join(gatheringId: String) {
        activity.viewModel.methodEntering = "Joined on Friend"
        activity.getGatheringById(gatheringId)
    }

    override fun more(isFriend: Boolean) {
        activity.showUserActionDialog(user, isFriend, activity.userProfileDialog!!.binding.parrentView as FrameLayout)
    }
}
