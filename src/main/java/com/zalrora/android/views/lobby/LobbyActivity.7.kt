package com.zalrora.android.views.lobby

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.google.firebase.auth.FirebaseAuth
import com.zalrora.android.core.BaseActivity
import com.zalrora.android.dev.databinding.ActivityLobbyBinding
import com.zalrora.android.models.UserModel
import com.zalrora.android.utilities.LoggerManager
import com.zalrora.android.utilities.kin.KinManager
import com.zalrora.android.utilities.launchdarklymanager.LaunchDarklyManager
import com.zalrora.android.viewmodels.lobby.LobbyViewModel
import com.zalrora.android.views.audience.AudienceFragment
import com.zalrora.android.views.cammicsettings.CamMicSettingDialog
import com.zalrora.android.views.cammicsettings.InviteDialog
import com.zalrora.android.views.kin.KinTipDialog
import com.zalrora.android.views.userprofile.UserProfileDialog

import java.util.ArrayList

/**
 * Lobby screen. Dialog handling: the camera and microphone settings preview,
 * invitations, user profile and Kin tip dialogs.
 */
class LobbyActivity : BaseActivity() {

    private lateinit var binding: ActivityLobbyBinding
    private lateinit var viewModel: LobbyViewModel

    private var camMicSettingDialog: CamMicSettingDialog? = null
    private var inviteDialog: InviteDialog? = null

    private var userProfileDialog: UserProfileDialog? = null

    private var lobbyVideoView: LobbyVideoView? = null
    private var audienceFragment: AudienceFragment? = null

    private fun showDialogPreview() {
        if (camMicSettingDialog != null) {
            // An open preview returns early, so repeated taps never stack a second dialog over the
            // camera preview.
            if (camMicSettingDialog!!.isShowing) {
                return
            }
        }
        camMicSettingDialog = CamMicSettingDialog(
            context!!,
            object : CamMicSettingDialog.PreviewActionListener {
                override fun onCameraSwap() {
                    viewModel.swapCamera()
                }

                override fun onVideoEnable(videoEnable: Boolean) {
                    viewModel.enableLocalVideo(videoEnable)
                }

                override fun onAudioEnable(audioEnable: Boolean) {
                    // The lobby tile and the audience entry are updated before the state is
                    // written to Firebase. A signed-in user is required, because currentUser!!
                    // throws otherwise.
                    viewModel.enableLocalAudio(audioEnable)
                    if (lobbyVideoView != null) {
                        lobbyVideoView!!.updateAudioMode(
                            FirebaseAuth.getInstance().currentUser!!.uid,
                            audioEnable
                        )
                    }
                    if (audienceFragment != null) audienceFragment!!.notifyAgoraUserDataChange(
                        FirebaseAuth.getInstance().currentUser!!.uid
                    )
                    viewModel.setAudioMuteOnFirebase(
                        FirebaseAuth.getInstance().currentUser?.uid,
                        null
                    )
                }

                override fun onAREnable() {
                    viewModel.switchAREffect()
                }
            })

        // The local video is handed to the dialog and then taken out of the lobby data; the
        // dismiss listener calls addLocalVideoData to put it back.
        camMicSettingDialog!!.renderLocalVideo(viewModel.localVideo)
        viewModel.removeLocalVideoData()
        // Both flags are unwrapped with !!, so localVideo must have videoEnable and audioEnable
        // set before the preview opens.
        camMicSettingDialog!!.setVideoEnable(
            viewModel.localVideo.videoEnable!!,
            viewModel.localVideo.audioEnable!!
        )
        camMicSettingDialog!!.setIsOnStage(viewModel.isUserOnBroadcast)

        camMicSettingDialog!!.setOnDismissListener {
            // This undoes removeLocalVideoData above and restores the lobby tile to the real
            // videoEnable flag, which was forced off while the preview was shown.
            viewModel.addLocalVideoData()
            if (lobbyVideoView != null) {
                lobbyVideoView!!.updateVideoMode(
                    FirebaseAuth.getInstance().currentUser!!.uid,
                    viewModel.localVideo.videoEnable!!
                )
                lobbyVideoView!!.reRenderLocalVideo(viewModel.localVideo)
            }
            if (audienceFragment != null) audienceFragment!!.notifyAgoraUserDataChange(
                FirebaseAuth.getInstance().currentUser!!.uid
            )
        }
        // Re-enable the local video shortly after the preview dialog is set up
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override fun run() {
                // The flag is read when the runnable fires on the main thread, not when it is
                // posted, so a toggle made within the 100 ms is what gets applied.
                viewModel.enableLocalVideo(viewModel.localVideo.videoEnable!!)
            }
        }, 100L)

        // Show the local video as off in the lobby while the preview is open
        if (lobbyVideoView != null) {
            lobbyVideoView!!.updateVideoMode(
                FirebaseAuth.getInstance().currentUser!!.uid,
                false
            )
        }
        if (audienceFragment != null) audienceFragment!!.notifyAgoraUserDataChange(
            FirebaseAuth.getInstance().currentUser!!.uid
        )
        camMicSettingDialog!!.show()
    }

    private fun showDialogInvite(invitedUser: UserModel, isStageInvite: Boolean) {
        LoggerManager.getInstance().log("showDialogInvite")
        inviteDialog = InviteDialog(
            context!!,
            invitedUser,
            isStageInvite,
            viewModel.userVideoGalleryEnable,
            object : InviteDialog.OnInviteListener {
                override fun onAccept(videoEnable: Boolean) {
                    // The dialog is dismissed before the accept is sent. The role is set to
                    // broadcaster before local video is enabled.
                    inviteDialog!!.dismiss()
                    viewModel.acceptInviteBroadcastRoom()
                    viewModel.setAgoraRole(true)
                    viewModel.enableLocalVideo(videoEnable)

                    // LobbyVideo change
                    if (lobbyVideoView != null) {
                        lobbyVideoView!!.addUserVideo(viewModel.localVideo)
                        lobbyVideoView!!.updateVideoMode(
                            FirebaseAuth.getInstance().currentUser!!.uid,
                            viewModel.localVideo.videoEnable!!
                        )
                    }
                    // The audience list is refreshed only when joining with video.
                    if (videoEnable && audienceFragment != null)
                        audienceFragment!!.notifyAgoraUserDataChange(
                            FirebaseAuth.getInstance().currentUser!!.uid
                        )
                    LoggerManager.getInstance()
                        .log("ACCEPT INVITE - " + if (videoEnable) " VIDEO " else " NO VIDEO")
                }

                override fun onDeny() {
                    // Dismissing is skipped while the activity is finishing or when the dialog is
                    // not showing. The rejection is still sent in every case.
                    if (!this@LobbyActivity.isFinishing && inviteDialog != null) if (inviteDialog!!.isShowing) {
                        inviteDialog!!.dismiss()
                    }
                    viewModel.rejectInviteBroadcastRoom()
                }
            })
        inviteDialog!!.show()
    }

    private fun showDefaultDialogUserInfo(mUser: UserModel) {
        userProfileDialog = UserProfileDialog(context)
        userProfileDialog!!.setListener(object : UserProfileDialog.UserActionListener {
            override fun removeFromBroadcast() {
            }

            override fun inviteToCall() {
            }

            override fun join(gatheringId: String) {
                viewModel.methodEntering = "Joined on Friend"
                getGatheringById(gatheringId)
            }

            override fun switchMuteAudio() {}
            override fun removeFromSeat() {}

            override fun more(isFriend: Boolean) {
                showUserActionDialog(
                    mUser,
                    isFriend,
                    userProfileDialog!!.binding.parrentView as FrameLayout
                )
            }

            override fun remove() {
            }

            override fun tipKinAction(user: UserModel) {
                // Tipping is ignored when the kinEnable flag is off. Without a Kin account on this
                // device, an alert is shown instead of the tip dialog.
                if (LaunchDarklyManager.getInstance(application).kinEnable) {
                    if (KinManager.getInstance(context!!)!!.hasAccount()) {
                        showKinTipDialog(user)
                    } else {
                        showAlertDialog(com.zalrora.android.R.string.w_no_restore_kin)
                    }
                }
            }
        })
        userProfileDialog!!.setData(mUser)
        userProfileDialog!!.show()
    }

    fun showDialogUserInfo(mUser: UserModel) {
        userProfileDialog = UserProfileDialog(context)
        userProfileDialog!!.setListener(UserInfoListener(this, mUser))
        userProfileDialog!!.setStageAndBroadcastCondition(
            false,
            viewModel.isUserOnBroadcast(mUser.uid),
            viewModel.isUserInRoom(mUser.uid)
        )
        // Mute status is only meaningful for users on the broadcast, so it is set for them alone.
        if (viewModel.isUserOnBroadcast(mUser.uid)) {
            userProfileDialog!!.setMuteAudioStatus(viewModel.getAudioStatus(mUser.uid))
        }
        userProfileDialog!!.setGatheringPermission(viewModel.permissionData)
        userProfileDialog!!.setCurrentGatheringId(viewModel.gatheringId)
        userProfileDialog!!.setData(mUser)
        userProfileDialog!!.show()
    }

    fun showUserActionDialog(userModel: UserModel, isFriend: Boolean, view: View?) {
        val items = ArrayList<String>()
        // The list order fixes the positions handled below: 0 is the friend toggle, 1 is Block and
        // 2 is Report.
        items.add(if (isFriend) "UnFriend" else "Add Friend")
        items.add("Block")
        items.add("Report")
        showListDialog(
            if (userModel.profileUser != null) userModel.profileUser.displayName else userModel.uid,
            items
        ) { _, position, item ->
            when (position) {
                // The label is matched against the exact text added above, so both strings must
                // change together.
                0 -> if (item.toString() == "UnFriend") viewModel.unFriend(userModel) else viewModel.addNewFriend(
                    userModel
                )
                1 -> {
                    // Blocking happens only after the user confirms with OK. Cancel just closes
                    // the dialog.
                    val builder = AlertDialog.Builder(context!!)
                    builder.setTitle(com.zalrora.android.R.string.title_block_user)
                    builder.setMessage(com.zalrora.android.R.string.cw_block_user)
                    builder.setPositiveButton(
                        com.zalrora.android.R.string.b_ok,
                        object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                viewModel.blockUser(userModel)
                            }
                        })
                    builder.setNegativeButton(
                        com.zalrora.android.R.string.b_cancel,
                        object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                dialog.dismiss()
                            }
                        })
                    val dialog: AlertDialog = builder.create()
                    dialog.show()
                }
                2 -> showReportDialogSheet(userModel, view)
            }
        }
    }

    fun showKinTipDialog(user: UserModel) {
        val kinTipDialog = KinTipDialog(
            context!!,
            user,
            object : KinTipDialog.KinTipDialogListener {
                override fun onProgress(started: Boolean) {
                    // The progress dialog is shown when the tip starts and hidden when it ends.
                    if (started) {
                        showProgressDialog()
                    } else {
                        hideProgressDialog()
                    }
                }
            })
        kinTipDialog.show()
    }
}
