package com.zalrora.android.views.lobby

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.zalrora.android.QueryGatheringQuery
import com.zalrora.android.QueryUserQuery
import com.zalrora.android.R
import com.zalrora.android.core.BaseActivity
import com.zalrora.android.core.MightyApplication
import com.zalrora.android.dev.databinding.ActivityLobbyBinding
import com.zalrora.android.models.GatheringModel
import com.zalrora.android.models.ProfileUser
import com.zalrora.android.models.UserModel
import com.zalrora.android.models.lobby.TableModel
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.Utils
import com.zalrora.android.utilities.agoramanager.AgoraManager
import com.zalrora.android.utilities.agoramanager.EngineConfig
import com.zalrora.android.utilities.apollo.ApolloController
import com.zalrora.android.utilities.manager.EventDataManager
import com.zalrora.android.utilities.manager.UserManager
import com.zalrora.android.viewmodels.lobby.LobbyViewModel
import com.zalrora.android.views.chat.ChatFragment
import com.zalrora.android.views.gatheringpreview.GatheringPreviewDialog
import com.zalrora.android.views.ingame.GameExitDialog
import com.zalrora.android.views.ingame.InGameActivity
import com.zalrora.android.views.lobby.carousel.card.MatchMakingFragment
import java.util.ArrayList
import java.util.Timer

class LobbyActivity : BaseActivity() {

    private lateinit var viewModel: LobbyViewModel
    private var binding: ActivityLobbyBinding? = null
    private var chatFragment: ChatFragment? = null
    private var matchMakingFragment: MatchMakingFragment? = null
    private var eventId: String? = null
    private var channelName: String? = null
    private var countDownTimer: CountDownTimer? = null
    private var startTimer: CountDownTimer? = null
    private var timer = Timer()

    private var isStartPeopleIndicationAnimation = false
    private var enteringDialog: EnteringDialog? = null

    override fun onBackPressed() {
        showExitDialog()
    }

    private fun showExitDialog() {
        // Showing the gathering leaves any broadcast and resubscribes to the event topic; hiding
        // or closing leaves the lobby state unchanged.
        val exitDialog = GameExitDialog(context!!, object : GameExitDialog.InteractionListener {
            override fun onShowGathering() {
                if (viewModel.isUserOnBroadcast) {
                    viewModel.leaveBroadcast()
                }
                viewModel.instanceEvent.resubscribeTopic(viewModel.eventId)
            }

            override fun onHideOrCloseGathering() {
            }

            override fun onLeaveEvent() {
                leaveLobby()
            }
        })
        exitDialog.setDataInput(false, viewModel.isUserOnBroadcast, viewModel.permissionData, false)
        exitDialog.setStateUiHint(viewModel.stateUIHint)
        exitDialog.show()
    }

    // Pulses the audience indicator for a short while, then hides it again.
    internal fun startPeopleIndicationAnimation() {
        // The flag blocks a second pulse while one is running; the delayed task resets it.
        if (!isStartPeopleIndicationAnimation) {
            isStartPeopleIndicationAnimation = true
            binding!!.componentBottomBar.indicatorAudience.visibility = View.VISIBLE
            // Scales from 1x to 1.5x around the view's centre (pivot 0.5 on both axes).
            val anim =
                ScaleAnimation(
                    1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                )
            anim.duration = 300
            anim.repeatMode = Animation.REVERSE
            anim.repeatCount = Animation.INFINITE
            binding!!.componentBottomBar.indicatorAudience.startAnimation(anim)
            // Runs on the main thread. With 300 ms per half-cycle in REVERSE mode, 2400 ms gives 8
            // halves, which is 4 full grow-and-shrink pulses before the indicator is hidden.
            Handler(Looper.getMainLooper()).postDelayed({
                anim.cancel()
                binding!!.componentBottomBar.indicatorAudience.clearAnimation()
                binding!!.componentBottomBar.indicatorAudience.visibility = View.GONE
                isStartPeopleIndicationAnimation = false
            }, 2400)
        }
    }

    /**
     * Listeners, timers and the broadcast are stopped before the game screen starts and this one
     * finishes. tableModel must be non-null, or the id lookup throws.
     */
    internal fun openGathering(tableModel: TableModel?, isAutoInvite: Boolean) {
        removeListener()
        removeTimer()
        viewModel.leaveBroadcast()
        application().setEnableMinimize(false, 0)
        val intent = Intent(context, InGameActivity::class.java)
        intent.putExtra("GATHERING_ID", tableModel!!.id)
        intent.putExtra("EVENT_ID", eventId)
        intent.putExtra("LOBBY_ID", channelName)
        // The table is passed as a Gson JSON string so it fits in an Intent extra.
        val string = Utils.gson.toJson(tableModel)
        intent.putExtra("SUBGATHERING_DATA", string)
        intent.putExtra("EVENT_TITLE", binding!!.txtTitle.text)

        intent.putExtra("ENTERING_METHOD", viewModel.methodEntering)
        // The session extra is added only when the fragment exists; its value may still be null.
        if (matchMakingFragment != null) {
            intent.putExtra(
                "MATCH_MARKING_SESSION",
                matchMakingFragment!!.matchmakingSession,
            )
        }
        intent.putExtra("INVITE", isAutoInvite)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finish()
    }

    fun leaveLobby() {
        if (viewModel.isUserOnBroadcast) {
            viewModel.leaveBroadcast()
        }

        removeListener()
        removeTimer()
        finish()
    }

    fun removeListener() {
        viewModel.finish()
        chatFragment?.removeFireBaseListener()
    }

    /**
     * A cancelled java.util.Timer accepts no new tasks. Every caller shown finishes the activity
     * right after this.
     */
    private fun removeTimer() {
        timer.cancel()
        countDownTimer?.cancel()
        startTimer?.cancel()
        matchMakingFragment?.removeTimer()
    }

    private fun hideKeyBoard() {
        Utils.hideSoftKeyboard(this)
    }

    /**
     * A null user shows no dialog, and a failed query shows nothing.
     */
    internal fun getUserById(userId: String) {
        UserManager.getUserPublicData(context, userId, object : ApolloCall.Callback<QueryUserQuery.Data>() {
            override fun onResponse(response: Response<QueryUserQuery.Data>) {
                if (response.data!!.user != null) {
                    val user = UserModel()
                    user.uid = userId
                    user.profileUser = ProfileUser.fromApollo(response.data!!.user)
                    showDialogUserInfo(user)
                }
            }
            override fun onFailure(e: ApolloException) {

            }
        })
    }

    fun getGatheringById(gatheringId: String) {
        // A request for the gathering the view model already holds is ignored (case-insensitive).
        if (!gatheringId.equals(viewModel.gatheringId, true)) {
            LogManager.log(TAG, "getGatheringById $gatheringId")
            showProgressDialog()
            ApolloController.getInstance(context)
                .queryGathering(gatheringId, object : ApolloCall.Callback<QueryGatheringQuery.Data>() {
                    override fun onResponse(response: Response<QueryGatheringQuery.Data>) {
                        // The progress dialog is hidden on both the response and the failure path.
                        hideProgressDialog()
                        if (response.data!!.gathering() != null) {
                            showPreview(GatheringModel().parseFromApollo(response.data!!.gathering()))
                        } else {
                            // A null gathering ends the lobby only when errors were returned; with
                            // an empty error list nothing is shown.
                            if (response.errors!!.isNotEmpty()) {
                                showWarningAndKickOut()
                            }
                        }
                    }
                    override fun onFailure(e: ApolloException) {
                        hideProgressDialog()
                    }
                })
        }
    }

    internal fun showPreview(gatheringModel: GatheringModel) {
        val list: ArrayList<GatheringModel> = ArrayList()
        list.add(gatheringModel)
        val previewDialog = GatheringPreviewDialog(this, object : GatheringPreviewDialog.InteractionListener {
            override fun onClickJoin(gatheringId: String?) {
                if (gatheringId != null) {
                    joinGathering(gatheringId)
                }
            }

            override fun onClickProfile(userId: String?) {
                if (userId != null) {
                    getUserById(userId)
                }
            }
        })
        previewDialog.setData(list)
        previewDialog.setGameType(gatheringModel.activitySlug)
        previewDialog.setSettingTag(gatheringModel.official)
        previewDialog.show()
    }

    private fun showWarningAndKickOut() {
        showAlertDialog("Something went wrong!", "Please leave room and rejoin. If the problem persists, please contact us by tapping the \"?\" button, or email us at support@company.example.") {
            leaveLobby()
        }
    }

    /**
     * Joining the lobby already open, compared case-insensitively, does nothing. finish() only
     * schedules teardown, so the engine channel and subscription steps below still run after it.
     */
    internal fun joinGathering(gatheringId: String) {
        LogManager.log(TAG, "joinGathering $gatheringId")
        if (!gatheringId.equals(channelName, true)) {

            if (viewModel.isUserOnBroadcast) {
                viewModel.leaveBroadcast()
            }

            viewModel.leaveSocketRoom()

            removeListener()
            (application as MightyApplication).setEnableMinimize(false, 0)
            finish()
            // The engine's channel name is set before subscribing, so the subscription sees the
            // new gathering as the channel.
            val engineConfig = AgoraManager.getInstance(context).engineConfig()
            engineConfig.channelName = gatheringId
            viewModel.subscribeGathering(context, gatheringId, true)
        }
    }

    /**
     * Starts a fresh LobbyActivity for the given ids after leaving the current room.
     * ENTERING_METHOD is carried over only when non-empty.
     */
    fun openLobby(eventId: String?, lobbyId: String?) {
        LogManager.log(TAG, "openLobby $eventId - $lobbyId")

        if (viewModel.isUserOnBroadcast) {
            viewModel.leaveBroadcast()
        }
        viewModel.leaveSocketRoom()
        removeListener()
        removeTimer()
        val intent = Intent(context, LobbyActivity::class.java)
        intent.putExtra("EVENT_ID", eventId)
        intent.putExtra("LOBBY_ID", lobbyId)
        if (!TextUtils.isEmpty(viewModel.methodEntering)) {
            intent.putExtra("ENTERING_METHOD", viewModel.methodEntering)
        }

        startActivity(intent)
        finish()
    }

    /**
     * Leaves this lobby's room, then opens the game screen for the sub-gathering.
     */
    fun openSubGatheringLobby(
        eventId: String?,
        lobbyId: String?,
        gatheringId: String?,
        tableModel: TableModel?,
        title: String?,
        matchMakingSession: String?,
    ) {
        LogManager.log(TAG, "openSubGatheringLobby $eventId - $lobbyId - $gatheringId - $matchMakingSession")

        if (viewModel.isUserOnBroadcast) {
            viewModel.leaveBroadcast()
        }
        viewModel.leaveSocketRoom()
        removeListener()
        removeTimer()
        val intent = Intent(context, InGameActivity::class.java)
        intent.putExtra("GATHERING_ID", gatheringId)
        intent.putExtra("EVENT_ID", eventId)
        intent.putExtra("LOBBY_ID", lobbyId)
        val string = Utils.gson.toJson(tableModel)
        intent.putExtra("SUBGATHERING_DATA", string)
        val eventTitle = title
        intent.putExtra("EVENT_TITLE", eventTitle)
        // The fragment's current session wins over the one passed in.
        if (matchMakingFragment != null && !TextUtils.isEmpty(matchMakingFragment!!.matchmakingSession)) {
            intent.putExtra(
                "MATCH_MARKING_SESSION",
                matchMakingFragment!!.matchmakingSession,
            )
        } else {
            // Falls back to the session passed in; the extra is left out when both are empty.
            if (!TextUtils.isEmpty(matchMakingSession)) {
                intent.putExtra("MATCH_MARKING_SESSION", matchMakingSession)
            }
        }

        if (!TextUtils.isEmpty(viewModel.methodEntering)) {
            intent.putExtra("ENTERING_METHOD", viewModel.methodEntering)
        }
        // This path always marks the entry as an invite.
        intent.putExtra("INVITE", true)

        startActivity(intent)
        finish()
    }

    override fun onResume() {
        super.onResume()

        LogManager.log(TAG, "onResume")
        // From API 33 the receiver is registered as not exported, so only broadcasts sent from
        // inside the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(inAppNotificationReceiver, IntentFilter("NOTIFICATION_IN_APP"), Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(inAppNotificationReceiver, IntentFilter("NOTIFICATION_IN_APP"))
        }
        registerReceiver(audioIntentReceiver, IntentFilter(Intent.ACTION_HEADSET_PLUG))

        viewModel.onResume()
        // Set here and cleared in onPause, so the flag tracks whether this screen is in the
        // foreground.
        EventDataManager.getInstance(context!!).isInBackground = false
    }

    override fun onPause() {
        super.onPause()

        LogManager.log(TAG, "onPause")

        unregisterReceiver(inAppNotificationReceiver)
        unregisterReceiver(audioIntentReceiver)

        viewModel.onPause(false)
        hideKeyBoard()

        EventDataManager.getInstance(context!!).isInBackground = true
    }

    override fun onStop() {
        LogManager.log(TAG, "onStop")
        super.onStop()
        viewModel.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The entering dialog is dismissed while still showing, so it does not outlive its
        // activity window.
        if (enteringDialog != null) {
            if (enteringDialog!!.isShowing) {
                enteringDialog!!.dismiss()
                enteringDialog = null
            }
        }
    }

    /**
     * Registered in onResume and unregistered in onPause; the calls must stay paired, because
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    private var inAppNotificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if ("NOTIFICATION_IN_APP" == intent.action) {
                val title = intent.getStringExtra("title")
                val body = intent.getStringExtra("body")
                showNotificationSnackBar(body, title)
            }
        }
    }

    var audioIntentReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action!! == Intent.ACTION_HEADSET_PLUG) {
                // A state extra of 1 sets the flag; an unplug (0) or a missing extra (default -1)
                // clears it.
                EngineConfig.playingWithBluetooth = intent.getIntExtra("state", -1) == 1

                LogManager.log(TAG, "State ===> " + EngineConfig.playingWithBluetooth.toString() + " - " + intent.getIntExtra("microphone", -1) + " current : " + EngineConfig.audioStatus)
            }
        }
    }
}
