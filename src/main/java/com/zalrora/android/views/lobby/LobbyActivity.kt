/*
 * Runs the event lobby screen: a stage of live video tiles, a bottom panel that pages between an
 * audience list and chat, a card carousel, a scrolling strip of event followers, and the dialogs
 * for invites, profiles, matchmaking and camera settings. Launched with a GATHERING_ID extra, it
 * only forwards the extras to InGameActivity and finishes. Otherwise it shows the entering dialog,
 * builds the views, registers its listeners and observers on LobbyViewModel, and then starts the
 * socket, data and Agora token work. The view model reports back through those listeners, the
 * helper classes constructed with this activity, and internal methods such as setEnteringProgress,
 * showTableUI and the phase timers. The navigation methods openGathering, leaveLobby, openLobby,
 * openSubGatheringLobby and joinGathering each call removeListener before finishing, and all but
 * joinGathering also call removeTimer.
 */
package com.zalrora.android.views.lobby

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zalrora.android.QueryEventFollowersQuery
import com.zalrora.android.MatchmakingSessionSubscription
import com.zalrora.android.QueryGatheringQuery
import com.zalrora.android.QueryOpenGatheringsActiveUsersQuery
import com.zalrora.android.QueryUserQuery
import com.zalrora.android.R
import com.zalrora.android.beta.dev.component.audience.AudienceInteractInterface
import com.zalrora.android.beta.dev.component.chat.MessageInterface
import com.zalrora.android.beta.dev.component.chat.SendChatView
import com.zalrora.android.constains.GatheringActionEnum
import com.zalrora.android.core.BaseActivity
import com.zalrora.android.core.MightyApplication
import com.zalrora.android.dev.databinding.ActivityLobbyBinding
import com.zalrora.android.models.GatheringModel
import com.zalrora.android.models.PresenceUserModel
import com.zalrora.android.models.ProfileUser
import com.zalrora.android.models.UserModel
import com.zalrora.android.models.chat.Message
import com.zalrora.android.models.livedata.StateData
import com.zalrora.android.models.lobby.Ranking
import com.zalrora.android.models.lobby.TableModel
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.LoggerManager
import com.zalrora.android.utilities.TrackingManager
import com.zalrora.android.utilities.Utils
import com.zalrora.android.utilities.ViewPagerAdapter
import com.zalrora.android.utilities.agoramanager.AgoraAudioVideoModal
import com.zalrora.android.utilities.agoramanager.AgoraManager
import com.zalrora.android.utilities.agoramanager.EngineConfig
import com.zalrora.android.utilities.apollo.ApolloController
import com.zalrora.android.utilities.kin.KinManager
import com.zalrora.android.utilities.launchdarklymanager.LaunchDarklyManager
import com.zalrora.android.utilities.manager.EventDataManager
import com.zalrora.android.utilities.manager.UserManager
import com.zalrora.android.utilities.socketmanager.SocketDataManager
import com.zalrora.android.viewmodels.lobby.LobbyViewModel
import com.zalrora.android.views.audience.AudienceFragment
import com.zalrora.android.views.cammicsettings.CamMicSettingDialog
import com.zalrora.android.views.cammicsettings.InviteDialog
import com.zalrora.android.views.chat.ChatFragment
import com.zalrora.android.views.customviews.CurvedLayoutManager
import com.zalrora.android.views.gatheringpreview.GatheringPreviewDialog
import com.zalrora.android.views.ingame.GameExitDialog
import com.zalrora.android.views.ingame.InGameActivity
import com.zalrora.android.views.kin.KinTipDialog
import com.zalrora.android.views.lobby.adapter.ScreenSlidePagerAdapter
import com.zalrora.android.views.lobby.adapter.SubscriberAdapter
import com.zalrora.android.views.lobby.carousel.LeaderBoardDialog
import com.zalrora.android.views.lobby.carousel.LiveGamesDialog
import com.zalrora.android.views.lobby.carousel.card.CountDownFragment
import com.zalrora.android.views.lobby.carousel.card.CreateTableFragment
import com.zalrora.android.views.lobby.carousel.card.LeaderBoardFragment
import com.zalrora.android.views.lobby.carousel.card.LiveGameFragment
import com.zalrora.android.views.lobby.carousel.card.MatchMakingFragment
import com.zalrora.android.views.lobby.carousel.card.ScoreFragment
import com.zalrora.android.views.lobby.carousel.card.TableFragment
import com.zalrora.android.views.lobby.carousel.matchmaking.FindMatchMarkingDialog
import com.zalrora.android.views.userprofile.UserProfileDialog
import com.zalrora.android.views.videolayer.BroadcastDataInterface
import com.zalrora.android.views.videolayer.StageDataInterface
import com.zalrora.android.views.videolayer.VideoStreamingItemInterface
import java.util.ArrayList
import java.util.Date
import java.util.Timer
import kotlin.math.roundToLong
import org.json.JSONObject

// Lobby screen. onCreate sets up the view model and the event data, then opens
// either a sub-gathering lobby or the entering dialog.
class LobbyActivity : BaseActivity() {

    /**
     * Assigned first in onCreate by setContentView; every view lookup below goes through it, so no
     * view method may run before that call.
     */
    internal lateinit var binding: ActivityLobbyBinding
    internal lateinit var viewModel: LobbyViewModel
    /**
     * Created in initSubscriber just before the first getSubscribers call, which writes the
     * follower list into it with !!.
     */
    private var subscriberAdapter: SubscriberAdapter? = null

    /**
     * Lobby id taken from the LOBBY_ID extra. initBottomView passes it with !! to the chat,
     * audience and send-chat views, so it must be set before initBottomView runs. joinGathering
     * also compares target ids against it, ignoring case.
     */
    internal var channelName: String? = null
    private var eventId: String? = null

    /**
     * True while containerBottom is pushed down by the pager height so only the bottom bar shows.
     * animationBottomView flips it, updateBottomControlUI chooses between the settings icon and
     * the call controls from it, and showNewIncomingMessage only shows the banner while it is
     * true. It starts false and the delayed step in initBottomView sets it true.
     */
    private var isCollapsed: Boolean = false
    /**
     * Guards startPeopleIndicationAnimation so that a second call during the 2400 ms pulse does
     * not start an overlapping animation.
     */
    private var isStartPeopleIndicationAnimation = false
    private var timer = Timer()
    /**
     * peopleIndex and messageIndex are page positions in viewPager and are compared with
     * currentItem. They must match the order in which the fragments are added.
     */
    private var messageIndex = 1
    private var peopleIndex = 0
    /**
     * Upper-case twins of the two indexes above, read only by showPeopleCard and showActiveTab.
     * Both pairs have to hold the same values, or the tab icons and the pager page will disagree.
     */
    private var PEOPLE_INDEX = 0
    private var MESSAGE_INDEX = 1


    /**
     * Last keyboard state seen by the layout listener in initBaseView, so that it acts only when
     * the keyboard opens or closes and not on every layout pass.
     */
    private var isKeyBoardShown = false
    private var audioManager: AudioManager? = null

    /**
     * Timers for the countdown and active phases, set by showTimerPhaseCountDown and
     * showTimerPhaseStart. removeTimer cancels both before the activity leaves.
     */
    internal var countDownTimer: CountDownTimer? = null
    /**
     * Holds a stage invite for the current user that arrived while the entering dialog was up. The
     * entering dialog's dismiss listener shows it. onRemove clears it when the invite is withdrawn
     * while the invite dialog is showing.
     */
    private var needToShowInvitedUser: UserModel? = null


    /**
     * Pager adapter for the card carousel in binding.list. initCarousel gives it
     * carouselFragments, whose order fixes each card's position.
     */
    internal var adapter = ScreenSlidePagerAdapter(this)

    internal var scoreFragment: ScoreFragment = ScoreFragment()
    internal var leaderBoardFragment: LeaderBoardFragment = LeaderBoardFragment()
    internal var liveGameFragment: LiveGameFragment = LiveGameFragment()
    /**
     * The carousel's onPageSelected indexes this list by pager position, so it has to stay in the
     * same order as the data given to the adapter.
     */
    internal var carouselFragments: ArrayList<Fragment> = arrayListOf()
    internal var tableFragments: ArrayList<TableFragment> = arrayListOf()

    /**
     * Built by initCarousel only when stateUIHint is countdown. Otherwise matchMakingFragment may
     * be built instead, so a carousel holds at most one of the two.
     */
    internal var countDownFragment: CountDownFragment? = null
    internal var startTimer: CountDownTimer? = null
    internal var leaderBoardView: LeaderBoardView? = null
    internal var resultView: ResultView? = null
    internal var matchMakingFragment: MatchMakingFragment? = null
    /**
     * Null until initBaseView runs, and it stays null on the GATHERING_ID path; the callers below
     * check it before use.
     */
    internal var lobbyVideoView: LobbyVideoView? = null
    /**
     * Created in initBottomView; the chat icon's click handler reads it, so that handler must not
     * fire before initBottomView.
     */
    private lateinit var sendChatView: SendChatView

    //Dialogs
    internal var userProfileDialog: UserProfileDialog? = null
    /**
     * Exists only when the user has the createSubgathering permission; it is then the first
     * carousel card.
     */
    private var createTableFragment: CreateTableFragment? = null

    private var chatFragment: ChatFragment? = null
    internal var audienceFragment: AudienceFragment? = null
    private var inviteDialog: InviteDialog? = null
    private var liveGameDialog: LiveGamesDialog? = null
    internal var leaderBoardDialog: LeaderBoardDialog? = null
    internal var camMicSettingDialog: CamMicSettingDialog? = null
    private var enteringDialog: EnteringDialog? = null
    internal var findMatchMarkingDialog: FindMatchMarkingDialog? = null

    /**
     * Registered in onResume and unregistered in onPause, so it only receives while the activity
     * is in the foreground.
     */
    private var inAppNotificationReceiver: BroadcastReceiver = InAppNotificationReceiver(this)

    // Routes audio to the speaker when no headset is plugged in, and away from it otherwise, and
    // records in EngineConfig.playingWithBluetooth whether a headset is plugged in.
    private var audioIntentReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (intent.action == Intent.ACTION_HEADSET_PLUG) {
                    // A missing state extra yields the default -1, which matches neither branch,
                    // so speaker routing is left as it was.
                    when (intent.getIntExtra("state", -1)) {
                        0 -> {
                            LogManager.log(TAG, "audioIntentReceiver - NO HEADSET")
                            if (audioManager != null) {
                                audioManager!!.isSpeakerphoneOn = true
                            }
                        }
                        1 -> {
                            LogManager.log(TAG, "audioIntentReceiver - HEADSET PLUG")
                            if (audioManager != null) {
                                audioManager!!.isSpeakerphoneOn = false
                            }
                        }
                    }
                    // Runs for every headset intent, so a missing state extra (-1) records false,
                    // the same as an unplug.
                    EngineConfig.playingWithBluetooth = intent.getIntExtra("state", -1) == 1

                    LogManager.log(TAG, "State ===> " + EngineConfig.playingWithBluetooth.toString() + " - " + intent.getIntExtra("microphone", -1) + " current : " + EngineConfig.audioStatus)
                }
            } catch (e: Exception) {
                LogManager.log(e)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lobby)

        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        viewModel = ViewModelProvider(this).get(LobbyViewModel::class.java)
        // A ViewModel can outlive a recreated activity, so resetData is called before the new
        // context and activity references are stored on it.
        viewModel.resetData()
        viewModel.context = context
        viewModel.activity = this

        // Makes sure the shared EventDataManager instance exists early; later code writes its
        // mustQuery and isInBackground flags.
        EventDataManager.getInstance(context!!)

        // A GATHERING_ID extra means this launch goes straight into a sub-gathering.
        // openSubGatheringLobby forwards the extras to InGameActivity and finishes this activity,
        // and none of the lobby views are built.
        if (intent.hasExtra("GATHERING_ID")) {

            val gatheringId = intent.getStringExtra("GATHERING_ID")
            val eventId = intent.getStringExtra("EVENT_ID")
            val lobbyId = intent.getStringExtra("LOBBY_ID")
            val title = intent.getStringExtra("EVENT_TITLE")
            val tableModelString: String? = intent.getStringExtra("SUBGATHERING_DATA")
            // Gson turns the SUBGATHERING_DATA JSON back into a TableModel; openSubGatheringLobby
            // serialises it again for the next activity.
            val tableModel = Utils.gson.fromJson(tableModelString, TableModel::class.java)

            if (intent.hasExtra("ENTERING_METHOD")) {
                viewModel.methodEntering = intent.getStringExtra("ENTERING_METHOD")
            }

            // No matchmaking card exists yet on this path, so openSubGatheringLobby forwards the
            // MATCH_MARKING_SESSION passed here, provided it is not empty.
            openSubGatheringLobby(
                eventId, lobbyId, gatheringId, tableModel, title,
                if (intent.hasExtra("MATCH_MARKING_SESSION"))
                    intent.getStringExtra("MATCH_MARKING_SESSION")
                else null
            )

        } else {
            // The entering dialog is created before bindingData, so the FORCEOUT observer and the
            // onInvite listener can find it while data loads.
            showEnteringDialog()

            eventId = intent.getStringExtra("EVENT_ID")
            channelName = intent.getStringExtra("LOBBY_ID")

            viewModel.loadFeatureFlags(application)

            // Both ids go into the view model before the init methods run; getSubscribers later
            // queries followers by viewModel.eventId.
            viewModel.gatheringId = channelName
            viewModel.eventId = eventId

            // Order matters here. initBottomView needs channelName from above. bindingData
            // registers every listener and observer before its last step, startConnectionData,
            // begins the socket and data work.
            initBaseView()
            initTopBarUI()
            initBottomBarUI()
            initBottomView()
            bindingData()

            viewModel.initSocketManager()
            viewModel.getAgoraToken()
        }
    }

    /**
     * Builds the stage video view and the leaderboard overlay, watches the layout for the soft
     * keyboard, and wires the new-message banner. LobbyVideoView is handed viewModel.videosData
     * directly.
     */
    private fun initBaseView() {
        LogManager.log(TAG, "initBaseView")

        val rootView = binding.parrentView
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                binding.parrentView.getWindowVisibleDisplayFrame(r)
                val screenHeight = binding.parrentView.rootView.height
                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                val keypadHeight = screenHeight - r.bottom

                // For example, with a 2000 px root view and r.bottom at 1200, keypadHeight is 800,
                // above the 300 px threshold, so the keyboard counts as open. With r.bottom at
                // 1900, the 100 px gap counts as closed.
                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    if (!isKeyBoardShown) {
                        // While the chat tab is current, the whole bottom container is hidden for
                        // as long as the keyboard stays up.
                        isKeyBoardShown = true
                        if (binding.viewPager.currentItem == messageIndex) {
                            binding.containerBottom.visibility = View.GONE
                        }
                    }

                } else {
                    // keyboard is closed
                    if (isKeyBoardShown) {
                        // On close, the chat tab gets its container and chat icon back. The input
                        // row is hidden on either tab, and the audience fragment is told to clear
                        // focus.
                        isKeyBoardShown = false
                        if (binding.viewPager.currentItem == messageIndex) {
                            binding.containerBottom.visibility = View.VISIBLE
                            binding.iconChat.visibility = View.VISIBLE
                        }
                        binding.containerInputMessage.visibility = View.GONE
                        if (audienceFragment != null) {
                            audienceFragment!!.clearFocus()
                        }
                    }
                }
            }
        })

        // Tapping the banner hides it, toggles the bottom panel, switches to the chat page and
        // scrolls to the newest message. The banner is only shown while collapsed, so normally the
        // toggle expands the panel.
        binding.layNewComingMessage.container.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                binding.layNewComingMessage.container.visibility = View.GONE
                animationBottomView()
                binding.viewPager.currentItem = messageIndex
                chatFragment!!.scrollToBottom()
                showActiveTab(messageIndex, true)

            }
        })

        // A tap on the current user's own tile opens the camera and microphone preview; any other
        // tile opens the profile dialog. The uid comparison ignores case, and with no Firebase
        // user the profile dialog opens.
        lobbyVideoView =
            LobbyVideoView(this, this, object : VideoStreamingItemInterface {
                override fun onVideoItemClick(user: UserModel, agoraVideoData: AgoraAudioVideoModal?) {
                    val userId = user!!.uid
                    val currentUserId = FirebaseAuth.getInstance().currentUser?.uid
                    if (userId.equals(currentUserId, true)) {
                        showDialogPreview()
                    } else {
                        showDialogUserInfo(user)
                    }
                }

                override fun onJoin() {}

            })
        lobbyVideoView!!.setVideoData(viewModel.videosData)
        binding.containerStage.addView(lobbyVideoView)

        leaderBoardView =
            LeaderBoardView(this, this, object : LeaderBoardView.ViewInterface {
                override fun onClose() {
                    binding.containerLeaderboard.visibility = View.GONE
                }

            })

        // Size the list to the scroll view once it has been laid out
        binding.scrollView.post {
            var layoutParams: ViewGroup.LayoutParams = binding.list.getLayoutParams()
            layoutParams.height = binding.scrollView.getHeight();
            binding.list.setLayoutParams(layoutParams)
        }

        binding.containerLeaderboard.addView(leaderBoardView)
    }

    /**
     * The exit button and the system back key (onBackPressed) both go through showExitDialog.
     * Tapping the title opens the audience card.
     */
    private fun initTopBarUI() {
        LogManager.log(TAG, "initTopBarUI")
        binding.btnExit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                showExitDialog()
            }
        })

        binding.layTitle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                showPeopleCard()
            }
        })
    }

    private fun initBottomBarUI() {
        LogManager.log(TAG, "initBottomBarUI")
        binding.componentBottomBar.btnAudience.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                showPeopleCard()
            }
        })

        binding.componentBottomBar.btnChat.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The panel is either collapsed, or expanded on the audience tab, or expanded on
                // chat. In the first two cases it switches to chat, expanding first if collapsed.
                // When already expanded on chat, it collapses the panel and greys the tab icons.
                if (isCollapsed || binding.viewPager.currentItem != messageIndex) {
                    if (isCollapsed) {
                        animationBottomView()
                    }
                    binding.viewPager.currentItem = messageIndex
                    chatFragment!!.scrollToBottom()
                    showActiveTab(messageIndex, true)

                } else {
                    animationBottomView()
                    showActiveTab(messageIndex, false)
                }
            }
        })

        // icSettings is visible only while the panel is expanded (see updateBottomControlUI).
        // Tapping it collapses the panel, hides the keyboard and any audience search UI, and
        // resets the tab icons.
        binding.componentBottomBar.icSettings.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Utils.hideSoftKeyboard(this@LobbyActivity)
                animationBottomView()

                if (binding.viewPager.currentItem == peopleIndex && audienceFragment != null) {
                    audienceFragment!!.setSearchUIVisible(false)
                }
                showActiveTab(peopleIndex, false)
            }

        })

        // The tracking event is named from the state before the toggle, so a microphone that is
        // currently on logs Mute Mic. The view model then flips audio, and the lobby tile and
        // audience row are refreshed with the new value. Finally the uid goes to
        // setAudioMuteOnFirebase.
        binding.componentBottomBar.btnMic.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                try {
                    val eventData: JSONObject = JSONObject()
                    eventData.put("GatheringID", viewModel.gatheringId)
                    eventData.put("# Users on Call", viewModel.totalBroadcastUser)
                    TrackingManager.getInstance(this@LobbyActivity.context).track(if (viewModel.localVideo.audioEnable!!) "Mute Mic" else "Unmute Mic", eventData)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                viewModel.enableLocalAudio(!viewModel.localVideo.audioEnable!!)
                if (lobbyVideoView != null) {
                    lobbyVideoView!!.updateAudioMode(FirebaseAuth.getInstance().currentUser?.uid!!, viewModel.localVideo.audioEnable!!)
                }

                if (audienceFragment != null) {
                    audienceFragment!!.notifyAgoraUserDataChange(FirebaseAuth.getInstance().currentUser?.uid!!)
                }

                viewModel.setAudioMuteOnFirebase(FirebaseAuth.getInstance().currentUser?.uid, null)

            }

        })
        // Same order as the microphone button, except that camera changes are not passed to
        // setAudioMuteOnFirebase.
        binding.componentBottomBar.btnCam.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    val eventData: JSONObject = JSONObject()
                    eventData.put("GatheringID", viewModel.gatheringId)
                    eventData.put("# Users on Call", viewModel.totalBroadcastUser)
                    TrackingManager.getInstance(this@LobbyActivity.context)
                        .track(if (viewModel.localVideo.videoEnable!!) "Mute Cam" else "Unmute Cam", eventData)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                viewModel.enableLocalVideo(!viewModel.localVideo.videoEnable!!)
                if (lobbyVideoView != null) {
                    lobbyVideoView!!.updateVideoMode(FirebaseAuth.getInstance().currentUser?.uid!!, viewModel.localVideo.videoEnable!!)
                }

                if (audienceFragment != null) {
                    audienceFragment!!.notifyAgoraUserDataChange(FirebaseAuth.getInstance().currentUser?.uid!!)
                }

            }

        })
        // The AR button is always hidden here, whatever state the view model reports.
        binding.componentBottomBar.btnAr.visibility = View.GONE
        // This button is visible only to non-broadcasters with the selfJoinCall permission (see
        // updateBottomControlUI). It asks the view model to invite the current user unless they
        // are already on the broadcast.
        binding.componentBottomBar.btnJoinAudio.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val currentUser = viewModel.currentUser
                if (!viewModel.isUserOnBroadcast(currentUser.uid)) {
                    viewModel.inviteUserToBroadcastRoom(currentUser.uid)
                }
            }

        })

        // LeaveCallClickListener is constructed with this activity and handles the tap.
        binding.componentBottomBar.btnLeave.setOnClickListener(LeaveCallClickListener(this))
        binding.componentBottomBar.txtVersion.text = "6.0.9"


    }

    //region View Binding etc.
    private fun bindingData() {
        LogManager.log(TAG, "bindingData")
        // Only FORCEOUT is handled: its Int data is shown as a warning inside the entering dialog,
        // and it is ignored once that dialog is gone. Other statuses, and any exception thrown
        // while handling, are dropped.
        viewModel.loadingEvent.observe(this, Observer { s: StateData<Int> ->
            try {
                when (s.status) {
                    StateData.DataStatus.FORCEOUT -> {
                        LogManager.log(TAG, "FORCEOUT")
                        if (enteringDialog != null && enteringDialog!!.isShowing) {
                            enteringDialog!!.showWarning(s.data!!)
                        }
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        viewModel.setUpdateVideoViewListener(LobbyUpdateListener(this))
        viewModel.setStageDataListener(LobbyStageDataListener(this))
        viewModel.setBroadcastDataListener(object : BroadcastDataInterface {
            override fun onInvite(invitedUser: UserModel) {
                // Only invites addressed to the current user count. While the entering dialog is
                // up, the invite is parked in needToShowInvitedUser and shown when that dialog is
                // dismissed.
                if (invitedUser.uid.equals(viewModel.currentUser.uid, ignoreCase = true)) {
                    if (enteringDialog != null && enteringDialog!!.isShowing) {
                        needToShowInvitedUser = invitedUser
                    } else {
                        showDialogInvite(invitedUser, true)
                    }
                }
            }

            override fun onAcceptInvite(acceptedUser: UserModel) {
            }

            override fun onRemove(rejectUser: UserModel) {
                if (rejectUser.uid.equals(viewModel.currentUser.uid, ignoreCase = true)) {
                    // Remove invite dialog if needed
                    if (inviteDialog != null && inviteDialog!!.isShowing) {
                        inviteDialog!!.dismiss()
                        needToShowInvitedUser = null
                    }
                }
            }

            // Any broadcaster at all dims the follower strip to 40 percent opacity; with none, it
            // is fully opaque.
            override fun onTotalBroadcaster(broadcasters: HashMap<String, UserModel>) {
                if (lobbyVideoView != null) {
                    lobbyVideoView!!.setBroadcaster(broadcasters)
                }
                binding.listSubscriber.alpha = (if (broadcasters.size > 0) 0.4f else 1f)
            }

            // The connecting spinner follows the reconnect state; the matchmaking card's
            // onConnecting drives the same view.
            override fun onReconnecting(started: Boolean) {
                binding.progressConnecting.visibility =
                    (if (started) View.VISIBLE else View.GONE)
            }

            override fun onMaxCapacity(maximum: Int) {
            }
        })

        // These observers and listeners are helper classes constructed with this activity.
        viewModel.audienceUserData.observe(this, LobbyPresenceObserver(this))
        viewModel.toastEvent.observe(this, LobbyStateObserver(this))
        viewModel.setDataPrepareListener(LobbyDataPrepareListener(this))
        viewModel.setEventDataListener(LobbyActivityEventListener(this))
        // Runs last, so every listener and observer above is in place before the connection
        // starts.
        startConnectionData()
    }

    private fun startConnectionData() {
        LogManager.log(TAG, "startConnectionData")
        // Connect
        viewModel.connectSocketRoom()
        viewModel.startPreparingData()
        viewModel.monitorAudioHostChanged()
    }

    private fun initBottomView() {
        LogManager.log(TAG, "initBottomView")
        // Init chat fragment
        chatFragment = ChatFragment.newInstance(channelName!!, object : MessageInterface {
            override fun onItemClick(message: Message) {
                if (message.account != null && !message.account!!.isBot) {
                    val userId = message.userId
                    val firebaseCurrentUser = FirebaseAuth.getInstance().currentUser
                    if (!userId.equals(firebaseCurrentUser?.uid, ignoreCase = true)) {
                        showDialogUserInfo(UserModel(message.userId, message.account))
                    }
                }
            }

            override fun onLastMessage(message: Message) {
                showNewIncomingMessage(message)
            }
        })
        // Init audience fragment
        audienceFragment = AudienceFragment.newInstance(channelName!!, object : AudienceInteractInterface {
            override fun onItemClick(user: PresenceUserModel) {
                val uid = user.uid
                val firebaseCurrentUser = FirebaseAuth.getInstance().currentUser
                if (uid.equals(firebaseCurrentUser?.uid, ignoreCase = true)) {
                    showDialogPreview()
                } else {
                    showDialogUserInfo(user)
                }
            }

            override fun onAvatarClick(user: UserModel) {
                val uid = user.uid
                val firebaseCurrentUser = FirebaseAuth.getInstance().currentUser
                if (uid.equals(firebaseCurrentUser?.uid, ignoreCase = true)) {
                    showDialogPreview()
                } else {
                    showDefaultDialogUserInfo(user)
                }
            }

            override fun joinPopin(gatheringId: String) {
                getGatheringById(gatheringId)
            }
        })

        // Init send chat view
        sendChatView = SendChatView(context!!, this, channelName!!)
        binding.containerInputMessage.addView(sendChatView)

        // Page order defines peopleIndex 0 and messageIndex 1: audience first, chat second.
        val fragments: MutableList<Fragment> = ArrayList()
        fragments.add(audienceFragment!!)
        fragments.add(chatFragment!!)
        binding.viewPager.adapter =
            ViewPagerAdapter(
                supportFragmentManager,
                fragments
            )
        // A limit of 2 keeps both pages in memory, so the audience and chat fragments held in
        // fields stay alive while the other tab is shown.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { /* no-op */
            }

            // ViewPager calls this both for swipes and for currentItem assignments that change the
            // page. As a result, every tab switch refreshes the audience list or clears its
            // search.
            override fun onPageSelected(position: Int) {
                if (position == peopleIndex) {
                    binding.iconChat.visibility = View.GONE
                    binding.componentBottomBar.btnAudience.setImageResource(R.mipmap.button_round_friends_active)
                    binding.componentBottomBar.btnChat.setImageResource(R.mipmap.button_round_chat)

                    // Reload not here audience in this case
                    audienceFragment!!.refreshNotHereList()
                    audienceFragment!!.hideSearchBar()
                } else if (position == messageIndex) {
                    binding.iconChat.visibility = View.VISIBLE
                    binding.componentBottomBar.btnAudience.setImageResource(R.mipmap.button_round_friends)
                    binding.componentBottomBar.btnChat.setImageResource(R.mipmap.button_round_chat_active)

                    // Clear search key when switch to other tab
                    audienceFragment!!.clearSearch()
                }
            }

            override fun onPageScrollStateChanged(state: Int) { /* no-op */
            }
        })
        // The chat icon swaps itself for the input row and focuses the send-chat text field.
        binding.iconChat.setOnClickListener(View.OnClickListener {
            binding.iconChat.visibility = View.GONE
            binding.containerInputMessage.visibility = View.VISIBLE
            sendChatView.requestEditTextFocus()
        })
        binding.containerInputMessage.setOnClickListener(View.OnClickListener { Utils.hideSoftKeyboard(this@LobbyActivity) })
        // layTransparentBottom is visible only while a tab is shown expanded (showActiveTab with
        // true), so a tap outside the panel collapses it.
        binding.layTransparentBottom.setOnClickListener(View.OnClickListener {
            Utils.hideSoftKeyboard(this@LobbyActivity)
            animationBottomView()
            if (binding.viewPager.currentItem == peopleIndex) {
                if (audienceFragment != null) {
                    audienceFragment!!.setSearchUIVisible(false)
                }
            }
            showActiveTab(peopleIndex, false)
        })
        // Starts on the chat page but with the inactive tab look, because the panel is collapsed
        // moments later.
        binding.viewPager.currentItem = messageIndex
        showActiveTab(peopleIndex, false)
        val viewPagerParams = binding.viewPager.layoutParams as RelativeLayout.LayoutParams
        // Half the screen height minus 52 dp. For example, a 2000 px screen at 3 px per dp gives
        // 1000 - 156 = 844 px.
        viewPagerParams.height = Utils.getScreenHeight(this@LobbyActivity) / 2 - Utils.convertDpIntoPx(
            context,
            52f
        )
        binding.viewPager.layoutParams = viewPagerParams
        // The 150 ms delay gives layout time to apply that height before the pager height is read.
        // containerBottom is then moved down by it with a zero-length animation, which collapses
        // the panel, and only after that are the follower strip and the bottom controls set up.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            val animationCollapse =
                ObjectAnimator.ofFloat(binding.containerBottom, "translationY", binding.viewPager.height.toFloat())
            animationCollapse.setDuration(0)
            animationCollapse.start()
            isCollapsed = true
            initSubscriber()
            updateBottomControlUI()
        }, 150)
    }
    //endregion

    private fun showPeopleCard() {
        Utils.hideSoftKeyboard(this)
        // Mirror of the chat button. When collapsed or on the chat tab, it switches to audience,
        // expanding if needed, and clears any search. When already expanded on audience, it
        // collapses.
        if (isCollapsed || binding!!.viewPager.currentItem != PEOPLE_INDEX) {
            if (isCollapsed) {
                animationBottomView()
            }
            binding!!.viewPager.currentItem = PEOPLE_INDEX
            showActiveTab(PEOPLE_INDEX, true)
            audienceFragment?.clearSearch()
        } else {
            animationBottomView()
            showActiveTab(PEOPLE_INDEX, false)
        }
    }

    /**
     * Toggles the panel over 300 ms: translationY 0 shows it in full, and the pager height slides
     * it down so only the bar remains. isCollapsed flips when the animation starts, not when it
     * ends, and updateBottomControlUI follows at once.
     */
    private fun animationBottomView() {
        if (isCollapsed) {         // Animate container to full at bottom of the screen
            ObjectAnimator.ofFloat(binding!!.containerBottom, "translationY", 0f).apply {
                duration = 300 // 300ms duration for the animation
                start()
            }
            isCollapsed = false
        } else {// Animate container to collapse at bottom of the screen
            ObjectAnimator.ofFloat(binding!!.containerBottom, "translationY", binding!!.viewPager.height.toFloat()).apply {
                duration = 300 // 300ms duration for the animation
                start()
            }
            isCollapsed = true
        }
        updateBottomControlUI()
    }

    /*this method shows the settings icon or the call controls of the bottom bar depending on the collapsed state*/
    internal fun updateBottomControlUI() {
        LogManager.log(TAG, "updateBottomControlUI $isCollapsed - ${viewModel.isBroadcaster()}")
        if (!isCollapsed) {
            binding!!.componentBottomBar.icSettings.visibility = View.VISIBLE
            binding!!.componentBottomBar.layControl.visibility = View.GONE
            // Expanded on the audience tab, it reloads the not-here list and hides search, the
            // same as onPageSelected does for that page.
            if (binding!!.viewPager.currentItem == peopleIndex) {
                audienceFragment?.apply {
                    refreshNotHereList()
                    hideSearchBar()
                }
            }
        } else {
            binding!!.componentBottomBar.icSettings.visibility = View.GONE
            binding!!.componentBottomBar.layControl.visibility = View.VISIBLE
            // Broadcasters get leave, microphone and camera controls, with icons taken from the
            // current local state. Non-broadcasters see only the join button, and only with the
            // selfJoinCall permission.
            if (viewModel.isBroadcaster()) {
                binding!!.componentBottomBar.btnLeave.visibility = View.VISIBLE
                binding!!.componentBottomBar.btnMic.visibility = View.VISIBLE
                binding!!.componentBottomBar.btnMic.setImageResource(if (viewModel.localVideo.audioEnable!!) R.mipmap.ic_bottom_mic_on else R.mipmap.ic_bottom_mic_off)
                binding!!.componentBottomBar.btnCam.visibility = View.VISIBLE
                binding!!.componentBottomBar.btnJoinAudio.visibility = View.GONE
                // The camera is usable when the user is on the broadcast or userVideoGalleryEnable
                // is set. Otherwise it shows the inactive icon and is disabled.
                if (viewModel.isUserOnBroadcast) {
                    binding!!.componentBottomBar.btnCam.setImageResource(if (viewModel.localVideo.videoEnable!!) R.mipmap.ic_bottom_video_on else R.mipmap.ic_bottom_video_off)
                    binding!!.componentBottomBar.btnCam.isEnabled = true
                } else if (viewModel.userVideoGalleryEnable) {
                    binding!!.componentBottomBar.btnCam.setImageResource(if (viewModel.localVideo.videoEnable!!) R.mipmap.ic_bottom_video_on else R.mipmap.ic_bottom_video_off)
                    binding!!.componentBottomBar.btnCam.isEnabled = true
                } else {
                    binding!!.componentBottomBar.btnCam.setImageResource(R.mipmap.ic_bottom_video_on_inactive)
                    binding!!.componentBottomBar.btnCam.isEnabled = false
                }
            } else {
                binding!!.componentBottomBar.btnLeave.visibility = View.GONE
                binding!!.componentBottomBar.btnMic.visibility = View.GONE
                binding!!.componentBottomBar.btnCam.visibility = View.GONE
                binding!!.componentBottomBar.btnJoinAudio.visibility =
                    if (viewModel.checkUserPermission(
                            GatheringActionEnum.selfJoinCall
                        )
                    ) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * With isShow true, the nav bar and people card get their expanded backgrounds and the icon
     * for position lights up; any other position value changes only the backgrounds. With false,
     * both icons turn inactive, the backgrounds are cleared, and the chat icon and the
     * tap-catching overlay are hidden.
     */
    private fun showActiveTab(position: Int, isShow: Boolean) {
        if (isShow) {
            binding!!.componentBottomBar.containerNavBottom.setBackgroundResource(R.drawable.bg_corner_16_neutral_08)
            binding!!.layTransparentBottom.visibility = View.VISIBLE
            binding!!.componentBottomBar.bgPeopleCard.setBackgroundResource(R.drawable.bg_corner_24_neutral_09)
            if (position == PEOPLE_INDEX) {
                binding!!.componentBottomBar.btnAudience.setImageResource(R.mipmap.button_round_friends_active)
                binding!!.componentBottomBar.btnChat.setImageResource(R.mipmap.button_round_chat)
            } else if (position == MESSAGE_INDEX) {
                binding!!.iconChat.visibility = View.VISIBLE
                binding!!.componentBottomBar.btnAudience.setImageResource(R.mipmap.button_round_friends)
                binding!!.componentBottomBar.btnChat.setImageResource(R.mipmap.button_round_chat_active)
            }
        } else {
            binding!!.iconChat.visibility = View.GONE
            binding!!.layTransparentBottom.visibility = View.GONE
            binding!!.componentBottomBar.btnAudience.setImageResource(R.mipmap.button_round_friends_inactive)
            binding!!.componentBottomBar.btnChat.setImageResource(R.mipmap.button_round_chat_inactive)
            binding!!.componentBottomBar.bgPeopleCard.setBackgroundColor(Color.TRANSPARENT)
            binding!!.componentBottomBar.containerNavBottom.setBackgroundColor(
                ContextCompat.getColor(
                    context!!, R.color.transparent
                )
            )
        }
    }

    private fun showNewIncomingMessage(incomingMessage: com.zalrora.android.models.chat.Message) {
        // Shown only when no banner is visible and the panel is collapsed. Messages arriving while
        // a banner is up or while the panel is expanded get no banner.
        if (binding!!.layNewComingMessage.container.visibility ==  View.GONE && isCollapsed) {
            binding!!.layNewComingMessage.txtMessage.text = incomingMessage.text
            if (incomingMessage.account == null) {
                // Without an account on the message, the sender's public profile is fetched first
                // and stored on the message. A null result or a display name containing banned
                // falls back to the placeholder avatar, and Glide errors are swallowed.
                UserManager.getUserPublicData(context, incomingMessage.userId, object : ApolloCall.Callback<QueryUserQuery.Data?>() {
                    override fun onResponse(response: Response<QueryUserQuery.Data?>) {
                        incomingMessage.account = ProfileUser.fromApollo(response.data!!.user)
                        if (incomingMessage.account != null && !incomingMessage.account.displayName.contains("banned")) {
                            try {
                                Glide.with(context!!)
                                        .load(Utils.cdnImageURL(incomingMessage.account.photoURL, com.zalrora.android.constains.Contains.IMAGE_SIZE_SMALL, com.zalrora.android.constains.Contains.IMAGE_SIZE_SMALL, "fill", "auto"))
                                        .apply(RequestOptions()
                                                .placeholder(R.mipmap.fake_user_icon)
                                                .error(R.mipmap.fake_user_icon))
                                        .into(binding!!.layNewComingMessage.imgAvatarLeft)
                            } catch (e: Exception) {
                            }
                            return
                        }
                        // missing or banned accounts get the placeholder avatar
                        binding!!.layNewComingMessage.imgAvatarLeft.setImageResource(R.mipmap.fake_user_icon)
                    }

                    override fun onFailure(e: ApolloException) {
                    }
                })
            } else {
                try {
                    Glide.with(context!!)
                            .load(Utils.cdnImageURL(incomingMessage.account.photoURL, com.zalrora.android.constains.Contains.IMAGE_SIZE_SMALL, com.zalrora.android.constains.Contains.IMAGE_SIZE_SMALL, "fill", "auto"))
                            .apply(RequestOptions()
                                    .placeholder(R.mipmap.fake_user_icon)
                                    .error(R.mipmap.fake_user_icon))
                            .into(binding!!.layNewComingMessage.imgAvatarLeft)
                } catch (e: Exception) {
                }
            }
            // The slide-in lasts 1000 ms, and the 3000 ms hide below is scheduled from the same
            // moment, so the banner rests fully in place for about two seconds before it
            // disappears without animation.
            val transition: Transition = Slide(Gravity.BOTTOM)
            transition.duration = 1000
            transition.addTarget(binding!!.layNewComingMessage.container)

            TransitionManager.beginDelayedTransition(binding!!.containerBottomBar, transition)
            binding!!.layNewComingMessage.container.visibility = View.VISIBLE
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    binding!!.layNewComingMessage.container.visibility = View.GONE
                }
            }, 3000)
        }
    }

    /**
     * Sets up the curved follower strip, then starts both the 10 s follower polling and the
     * endless auto-scroll. In this class it is called once, from the delayed step in
     * initBottomView.
     */
    private fun initSubscriber() {
        binding!!.listSubscriber.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // the subscriber strip scrolls by itself, so touches are swallowed
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return true
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
        // The curved layout is sized from the full screen width in pixels.
        binding!!.listSubscriber.layoutManager = CurvedLayoutManager(resources, Utils.getScreenWidth(this))
        subscriberAdapter = SubscriberAdapter(context)
        binding!!.listSubscriber.adapter = subscriberAdapter
        this.getSubscribers()
        autoScroll()
    }

    private fun getSubscribers() {
        if (!SocketDataManager.getInstance(this).isAppInBackground) {
            // Asks for the first 50 followers of viewModel.eventId at offset 0, and each poll
            // replaces the adapter data with only a uid and photo URL per follower. A null data,
            // event or follower list leaves the strip unchanged, and failures are only logged.
            ApolloController.getInstance(context).queryEventFollowers(viewModel.eventId, 50, 0, object : ApolloCall.Callback<QueryEventFollowersQuery.Data?>() {
                override fun onResponse(response: Response<QueryEventFollowersQuery.Data?>) {
                    if (response.data != null) {
                        if (response.data!!.event != null) {
                            if (response.data!!.event!!.followers != null) {
                                LogManager.log(TAG, "queryEventFollowers " + response.data!!.event!!.followers.size)
                                val temp = ArrayList<UserModel>()
                                for (subscriber in response.data!!.event!!.followers) {
                                    val account = UserModel()
                                    account.uid = subscriber.user!!.uid
                                    account.profileUser = ProfileUser()
                                    account.profileUser.photoURL = subscriber.user!!.public_.photoURL
                                    temp.add(account)
                                }
                                subscriberAdapter!!.setNewData(temp)
                            }
                        }
                    }
                }

                override fun onFailure(e: ApolloException) {
                    LogManager.log(e)
                }
            })
        }
        // The check repeats every 10 seconds for as long as the activity is neither finishing nor destroyed. While
        // the app is in the background only the query is skipped, not the rescheduling, so polling
        // picks up again on return.
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override fun run() {
                if (!isFinishing && !isDestroyed) {
                    getSubscribers()
                }
            }
        }, 10000)
    }

    private fun autoScroll() {
        val myHandler = Handler(Looper.getMainLooper())
        // Scrolls 3px every 25ms, about 120px per second. The loop re-posts itself until the
        // activity is finishing or destroyed.
        myHandler.postDelayed(object : Runnable {
            override fun run() {
                if (!isFinishing && !isDestroyed) {
                    binding!!.listSubscriber.scrollBy(3, 0)
                    myHandler.postDelayed(this, 25)
                }
            }
        }, 0)
    }

    /**
     * Card order: create-table (with the createSubgathering permission); then countdown when
     * stateUIHint is countdown, or else matchmaking when enabled; then score and leaderboard; then
     * live games in LIST view mode. For example, permission plus countdown plus LIST gives Create,
     * CountDown, Score, LeaderBoard, LiveGame.
     */
    fun initCarousel() {
        LogManager.log(TAG, "initCarousel")
        if (viewModel.checkUserPermission(GatheringActionEnum.createSubgathering)) {
            createTableFragment = CreateTableFragment.newInstance()
            carouselFragments.add(createTableFragment!!)
            this.createTableFragment!!.setListener(object : CreateTableFragment.PageListener {
                override fun onStart() {
                    // Each time the create card starts, it is given the current game name, icon
                    // and phase hint from the view model.
                    createTableFragment!!.setGame(viewModel.activityName, viewModel.smallIconUrl)
                    createTableFragment!!.setStatus(viewModel.stateUIHint)
                }

                override fun onCreate() {
                    viewModel.createSubGathering(viewModel.eventId)
                }
            })
        }
        if (viewModel.stateUIHint.equals("countdown", ignoreCase = true)) {
            countDownFragment = CountDownFragment()
            // countdownEndAt is assigned once when the card is built; this method does not update
            // it later.
            this.countDownFragment!!.countdownEndAt = viewModel.countdownEndAt
            carouselFragments.add(this.countDownFragment!!)
            this.countDownFragment!!.setListener(object : CountDownFragment.PageListener {
                override fun onStart() {
                    countDownFragment!!.setGame(viewModel.activityName, viewModel.smallIconUrl)
                }
            })
        } else {
            if (viewModel.matchmakingEnable) {
                matchMakingFragment = MatchMakingFragment()
                matchMakingFragment!!.name = viewModel.activityName
                matchMakingFragment!!.iconUrl = viewModel.smallIconUrl
                matchMakingFragment!!.phase = viewModel.stateUIHint
                carouselFragments.add(matchMakingFragment!!)
                this.initMatchMarkingCard()
            }
        }
        carouselFragments.add(scoreFragment)
        carouselFragments.add(leaderBoardFragment)
        if (viewModel.subGatheringViewMode.equals("LIST", ignoreCase = true)) {
            carouselFragments.add(liveGameFragment)
        }
        leaderBoardFragment.setListener(object : LeaderBoardFragment.PageListener {
            override fun onStart() {

            }

            override fun onExpand() {
                showDialogLeaderBoard()
            }
        })
        liveGameFragment.setItemListener(object : LiveGameFragment.ItemListener {
            override fun onStart() {

            }

            override fun onExpand() {
                showDialogLiveGame()
            }
        })

        adapter.setData(carouselFragments)
        // Three offscreen pages keep the cards on each side of the current one alive.
        binding!!.list.offscreenPageLimit = 3
        binding!!.list.adapter = adapter
        binding!!.list.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                LogManager.log(TAG, "Carousel onPageSelected $position")
                if (carouselFragments.size > position) {
                    // mustQuery is true only while a live-games or table card is selected. The
                    // size check skips positions beyond the list.
                    EventDataManager.getInstance(context!!).mustQuery = carouselFragments[position] is LiveGameFragment || carouselFragments[position] is TableFragment
                    LogManager.log(TAG, "Carousel onPageSelected " + EventDataManager.getInstance(context!!).mustQuery)
                }
            }
        })

        val pageMarginPx =  resources.getDimensionPixelOffset(R.dimen.pageMargin).toFloat()
        val offsetPx =  resources.getDimensionPixelOffset(R.dimen.offset).toFloat()
        // position is the page's offset from the current page, measured in pages. With offsetPx 20
        // and pageMarginPx 10, the next card (position 1) shifts left by 50 px and the previous
        // card right by 50 px.
        binding!!.list.setPageTransformer(object : ViewPager2.PageTransformer {
            override fun transformPage(page: View, position: Float) {
                // pull neighbouring cards in so they peek from the sides
                page.translationX = position * -(2 * offsetPx + pageMarginPx)
            }
        })
        // With the create card at position 0, the carousel opens on the card after it.
        if (viewModel.checkUserPermission(GatheringActionEnum.createSubgathering)) {
            binding!!.list.setCurrentItem(1)
        }
    }

   /**
    * Wires the matchmaking card to the find-match dialog and to navigation. Nothing happens while
    * matchmaking is disabled, or before initCarousel has built the card, since the listener is set
    * through ?.
    */
   fun initMatchMarkingCard() {
        if (viewModel.matchmakingEnable) {
            matchMakingFragment?.setListener(object : MatchMakingFragment.PageListener {
                override fun onStart() {
                    // When the card starts, it refreshes the last random session unless that slug
                    // is the host's own.
                    if (viewModel.randomSmallGatherSlug.isNotEmpty()) {
                        val lastRandomSlug = viewModel.randomSmallGatherSlug
                        if (lastRandomSlug != viewModel.hostSlug) {
                            viewModel.getMatchmakingSessionInfo(lastRandomSlug)
                        }
                    }
                }

                override fun onStartMatching() {
                    // Starts matching only while the find-match dialog is not on screen.
                    if(findMatchMarkingDialog==null || !findMatchMarkingDialog!!.isAdded ) {
                        matchMakingFragment!!.startMatchmaking()
                    }
                }

                // showDialogFindMatchMarking runs first, so findMatchMarkingDialog exists before
                // its fields are set.
                override fun onMatchFound(matchUsers: ArrayList<UserModel>) {
                    showDialogFindMatchMarking()
                    findMatchMarkingDialog!!.acceptedBy = matchMakingFragment!!.getAcceptedBy()
                    findMatchMarkingDialog!!.viewCase = -1
                    findMatchMarkingDialog!!.matchUsers = matchUsers
                    findMatchMarkingDialog!!.confirmed = matchMakingFragment!!.getConfirmed()
                    // A dialog already on screen shows the match now; a new one when it starts.
                    findMatchMarkingDialog!!.showMatchFound()
                    findMatchMarkingDialog!!.bindMatchFoundData()
                }

                // The matched gathering's id, title and slug become a TableModel, and the lobby
                // hands over to InGameActivity with isAutoInvite false.
                override fun onJoinGame(joinGathering: MatchmakingSessionSubscription.Gathering) {
                    viewModel.methodEntering = "Matchmaking"
                    val tableModel = TableModel()
                    tableModel.id = joinGathering.id
                    tableModel.title = joinGathering.title
                    tableModel.activitySlug = joinGathering.activitySlug
                    openGathering(tableModel, false)
                }

                override fun onMatchFailed(isDisconnected: Boolean) {
                    // Failure is shown on whatever find-match dialog exists; with none, nothing
                    // appears.
                    findMatchMarkingDialog?.viewCase = 0
                    findMatchMarkingDialog?.showFailedUI()
                }

                override fun showWarning() {
                    showAlertDialog("Something went wrong with your connection. Please 'Match Me Up!' again.")
                }

                override fun onConnecting(start: Boolean) {
                    binding.progressConnecting.visibility = if (start) View.VISIBLE else View.GONE
                }

                // Clearing the field makes the next showDialogFindMatchMarking create a new dialog
                // instead of reusing the dismissed one.
                override fun hideMatchDialog() {
                    findMatchMarkingDialog?.dismiss()
                    findMatchMarkingDialog = null
                }
            })
        }
    }

    private fun showEnteringDialog() {
        enteringDialog = EnteringDialog(context!!)
        // The dialog counts 7 steps; setEnteringProgress advances it as the view model reports
        // each one.
        enteringDialog!!.setTotalStep(7)
        enteringDialog!!.setActionListener(object : EnteringDialog.InteractionListener {
            override fun onAgoraRepare() {
                viewModel.initStreaming()
            }

            // Each failed step re-runs only its own loader: permissions; event data for the three
            // event steps; broadcast; the Agora token; or, for video, a disconnect followed by a
            // fresh initStreaming. TIME_OUT, FUNNYFACT_READY, step 11 and any unlisted step leave
            // the lobby.
            override fun retry(failedStep: Int) {
                when {
                    (EnteringDialog.TIME_OUT == failedStep || EnteringDialog.FUNNYFACT_READY == failedStep  || 11 == failedStep) -> {
                        back()
                    }
                    (EnteringDialog.PERMISSION_DATA_READY == failedStep  ) -> {
                        viewModel.prepareUserPermission()
                    }
                    (EnteringDialog.EVENT_DATA_READY == failedStep || EnteringDialog.EVENT_SUBGATHERING_READY == failedStep || EnteringDialog.EVENT_LEADERBOARD_READY == failedStep) -> {
                        viewModel.getEventData()
                    }
                    (EnteringDialog.BROADCAST_READY == failedStep) -> {
                        viewModel.getBroadcastEvent()
                    }
                    (EnteringDialog.AGORA_TOKEN_READY == failedStep) -> {
                        viewModel.getAgoraToken()
                    }
                    (EnteringDialog.AGORA_VIDEO_READY == failedStep) -> {
                        viewModel.disconnectAgoraRoom()
                        viewModel.initStreaming()
                    }
                    else -> {
                        back()
                    }
                }
            }

            override fun back() {
                leaveLobby()
            }

            override fun onComplete() {
            }

        })

        enteringDialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
            // Dismissal shows any invite parked during loading. The field is then nulled, so later
            // invites are shown straight away.
            override fun onDismiss(dialog: DialogInterface) {
                if (needToShowInvitedUser != null) {
                    showDialogInvite(needToShowInvitedUser!!, true)
                }
                enteringDialog = null
            }

        })
        enteringDialog!!.show()

    }

    /**
     * Progress that arrives after the dialog is gone or dismissed is ignored, and any exception
     * from the dialog is swallowed.
     */
    internal fun setEnteringProgress(step: Int) {
        try {
            if (enteringDialog != null && enteringDialog!!.isShowing) {
                LogManager.log(TAG, "onData ready step: $step")
                enteringDialog!!.setProgress(step)
            }
        } catch (e: Exception) {

        }

    }

    /**
     * In LIST mode, the open sub-gatherings become TableModels for the live-games card, and an
     * open live-games dialog gets the same data. Other modes hand the list to TableUiRunnable.
     * Both paths post the UI work to the main looper.
     */
    internal fun showTableUI(iconUrl: String, slug: String, subGatherings: List<QueryOpenGatheringsActiveUsersQuery.OpenSubgathering>) {
        LogManager.log(TAG, "showTableUI " + subGatherings.size)
         if (viewModel.subGatheringViewMode.equals("LIST", ignoreCase = true)) {
            val dataList = ArrayList<TableModel>()
            for (room in subGatherings) {
                val tableModel = TableModel()
                tableModel.id = room.id
                tableModel.title = room.title
                tableModel.activitySlug = room.activitySlug
                tableModel.convertActiveUsers((room).gatheringUsers)
                dataList.add(tableModel)
            }
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    // The second argument is false only for the pregame slug, compared ignoring
                    // case.
                    liveGameFragment.setIconUrl(iconUrl, !slug.equals("pregame", ignoreCase = true))
                    liveGameFragment.setData(dataList)
                    if (liveGameDialog != null && liveGameDialog!!.isShowing) {
                        liveGameDialog!!.setData(liveGameFragment.getData())
                    }
                }
            })
        } else {
            Handler(Looper.getMainLooper()).post(TableUiRunnable(this, subGatherings))
        }


    }

     /**
      * beginDate is compared with Date().time, so it is in epoch milliseconds, and diffInTimer
      * truncates to whole seconds. For example, 90 500 ms ahead gives 90, under three hours, so a
      * PhaseCountDownTimer runs for 90 500 ms, ticking every second. More than three hours ahead
      * only clears the subtitle. Less than one second ahead, including past dates, shows Ready to
      * Start.
      */
     internal fun showTimerPhaseCountDown(beginDate: Double) {
        val diff = beginDate - Date().time
        val diffInTimer = ((beginDate - Date().time) / 1000).toInt()
        try {
            if (diffInTimer > 0) {
                if (diffInTimer > 604800) {
                    binding!!.txtSubtitleTime.text = ""
                } else if (diffInTimer > 86400) {
                    binding!!.txtSubtitleTime.text = ""
                } else if (diffInTimer > 3 * 60 * 60) {
                    binding!!.txtSubtitleTime.text = ""
                } else {

                    countDownTimer = PhaseCountDownTimer(this, beginDate, "Starts in ", diff, (diff).roundToLong(), 1000)

                    countDownTimer!!.start()
                }
            } else {

                binding!!.txtSubtitleTime.text = "Ready to Start ${(0x2022).toChar()}"
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Same thresholds as showTimerPhaseCountDown, but here the text reads Ends in through a
     * PhaseStartTimer. A time less than one second ahead, or already past, shows Winding Down.
     */
    internal fun showTimerPhaseStart(beginDate: Double) {
        val diff = beginDate - Date().time
        val diffInTimer = ((beginDate - Date().time) / 1000).toInt()
        try {
            if (diffInTimer > 0) {
                if (diffInTimer > 604800) {
                    binding!!.txtSubtitleTime.text = ""
                } else if (diffInTimer > 86400) {
                    binding!!.txtSubtitleTime.text = ""
                } else if (diffInTimer > 3 * 60 * 60) {
                    binding!!.txtSubtitleTime.text = ""
                } else {

                    startTimer = PhaseStartTimer(this, beginDate, "Ends in ", diff, (diff).roundToLong(), 1000)

                    startTimer!!.start()
                }
            } else {

                binding!!.txtSubtitleTime.text = "Winding Down ${(0x2022).toChar()}"
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Builds the result overlay once; while resultView is set, later calls do nothing. The title
     * and ranking are filled 500 ms after the entry animation starts. Tapping any row except the
     * current user's own opens that user's profile.
     */
    internal fun showResultPhase() {
        if (resultView == null) {
            LogManager.log(TAG, "showResultPhase")
            resultView = ResultView(this,supportFragmentManager, object : ResultView.ViewInterface {
                override fun onClose() {

                }

                override fun onItemClick(rankDto: Ranking) {
                    if(!rankDto.userId.equals(viewModel.currentUser.uid,true)) {
                        val userInfo = UserModel(rankDto.userId)
                        showDialogUserInfo(userInfo)
                    }
                }

            })
            binding!!.containerResult.visibility = View.VISIBLE
            binding!!.containerResult.addView(resultView)
            resultView!!.showAnimation()
            Handler(Looper.getMainLooper()).postDelayed({
                if (resultView != null) {
                    resultView!!.setTitle(viewModel.getLeaderBoardTitle())
                    resultView!!.showRankingList(viewModel.rankingList)
                }
            }, 500)
        }

    }


    /**
     * Reuses the existing dialog instance, refreshing its warning listener, matchmaking session
     * and icon on every call; matchMakingFragment must exist. The dialog is shown only when no
     * fragment with the tag is in the manager and the instance is neither added nor visible, and
     * pending transactions are run before showing it.
     */
    internal fun showDialogFindMatchMarking() {
        if (findMatchMarkingDialog == null) {
            findMatchMarkingDialog = FindMatchMarkingDialog.newInstance(object : FindMatchMarkingDialog.InteractionListener {
                override fun onStartFinding() {
                    matchMakingFragment!!.startMatchmaking()
                }

            })
        }
        findMatchMarkingDialog!!.warningListener = object : FindMatchMarkingDialog.WarningListener {
            override fun onWarning() {
                showAlertDialog("Cannot perform this action right now. Please try again later")
            }

        }
        findMatchMarkingDialog!!.matchmakingSession = matchMakingFragment!!.getMatchmakingSession()
        findMatchMarkingDialog!!.iconUrl = viewModel.smallIconUrl
        try {
            val fragmentManager = supportFragmentManager
            val fragment = fragmentManager.findFragmentByTag("findMatchMarkingDialogFragment")
            if (fragment == null) {
                if (!findMatchMarkingDialog!!.isAdded && !findMatchMarkingDialog!!.isVisible) {
                    fragmentManager.executePendingTransactions()
                    findMatchMarkingDialog!!.show(fragmentManager, "findMatchMarkingDialogFragment")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Creates a new dialog on every call, filled from the leaderboard card's ranking, score and
     * rank. Rows for the current user, compared ignoring case, do not open a profile.
     */
    private fun showDialogLeaderBoard() {
        leaderBoardDialog = LeaderBoardDialog(context!!)
        leaderBoardDialog!!.showRankingList(leaderBoardFragment.getData())
        leaderBoardDialog!!.bindUserScore( leaderBoardFragment.score, leaderBoardFragment.rank)
        leaderBoardDialog!!.setActionListener(object : LeaderBoardDialog.InteractionListener {

            override fun onItemClick(rankModel: Ranking) {
                if(!rankModel.userId.equals(viewModel.currentUser.uid,true)) {
                    val userInfo = UserModel(rankModel.userId)
                    showDialogUserInfo(userInfo)
                }
            }

            override fun back() {

            }

        })
        leaderBoardDialog!!.show()
    }

    private fun showDialogLiveGame() {
        // Skipped while the activity is finishing. An item tap records Via Watch Games and opens
        // that gathering, and onStart copies the live-games card's icon and data into the dialog.
        if (isFinishing) {
            return
        }
        liveGameDialog = LiveGamesDialog(context!!)

        liveGameDialog!!.setActionListener(object : LiveGamesDialog.InteractionListener {
            override fun onItemClick(gatheringModel: TableModel) {
                viewModel.methodEntering = "Via Watch Games"
                openGathering(gatheringModel, false)
            }

            override fun onStart() {
                liveGameDialog!!.setIconUrl(liveGameFragment.iconUrl, liveGameFragment.isCheckAttribute())
                liveGameDialog!!.setData(liveGameFragment.getData())
            }
        })
        liveGameDialog!!.show()
    }

    // Dialog handling: the camera and microphone settings preview, invitations, user profile and
    // Kin tip dialogs.
    private fun showDialogPreview() {
        // Only one preview at a time: while one is showing, this returns at once.
        if (camMicSettingDialog != null) {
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

        // The dialog renders the local video while the view model drops it from its video data for
        // as long as the preview is open. The dismiss listener adds it back, re-renders it in the
        // lobby and restores the tile's video state.
        camMicSettingDialog!!.renderLocalVideo(viewModel.localVideo)
        viewModel.removeLocalVideoData()
        camMicSettingDialog!!.setVideoEnable(
            viewModel.localVideo.videoEnable!!,
            viewModel.localVideo.audioEnable!!
        )
        camMicSettingDialog!!.setIsOnStage(viewModel.isUserOnBroadcast)

        camMicSettingDialog!!.setOnDismissListener {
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
                // Called 100 ms later with the unchanged current value, after removeLocalVideoData
                // and the dialog's own render have run.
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
        // On accept, the order is: dismiss, accept with the view model, set the Agora role with
        // true, apply the chosen video state, then add the local tile to the stage. On deny, the
        // dialog is closed only if it is still showing and the activity is not finishing, but the
        // rejection is always sent.
        inviteDialog = InviteDialog(
            context!!,
            invitedUser,
            isStageInvite,
            viewModel.userVideoGalleryEnable,
            object : InviteDialog.OnInviteListener {
                override fun onAccept(videoEnable: Boolean) {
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
                    if (videoEnable && audienceFragment != null)
                        audienceFragment!!.notifyAgoraUserDataChange(
                            FirebaseAuth.getInstance().currentUser!!.uid
                        )
                    LoggerManager.getInstance()
                        .log("ACCEPT INVITE - " + if (videoEnable) " VIDEO " else " NO VIDEO")
                }

                override fun onDeny() {
                    if (!this@LobbyActivity.isFinishing && inviteDialog != null) if (inviteDialog!!.isShowing) {
                        inviteDialog!!.dismiss()
                    }
                    viewModel.rejectInviteBroadcastRoom()
                }
            })
        inviteDialog!!.show()
    }

    /**
     * Reduced profile dialog: call, seat and audio actions do nothing; join records Joined on
     * Friend; more opens the friend, block and report list. A Kin tip needs the kinEnable flag and
     * an existing Kin account; without the account an alert is shown, and without the flag nothing
     * happens.
     */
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

    /**
     * Full profile dialog. It is told whether the user is on the broadcast and in the room, gets
     * the audio status only for broadcasters, and receives the permission data and current
     * gathering id. UserInfoListener handles its actions.
     */
    fun showDialogUserInfo(mUser: UserModel) {
        userProfileDialog = UserProfileDialog(context)
        userProfileDialog!!.setListener(UserInfoListener(this, mUser))
        userProfileDialog!!.setStageAndBroadcastCondition(
            false,
            viewModel.isUserOnBroadcast(mUser.uid),
            viewModel.isUserInRoom(mUser.uid)
        )
        if (viewModel.isUserOnBroadcast(mUser.uid)) {
            userProfileDialog!!.setMuteAudioStatus(viewModel.getAudioStatus(mUser.uid))
        }
        userProfileDialog!!.setGatheringPermission(viewModel.permissionData)
        userProfileDialog!!.setCurrentGatheringId(viewModel.gatheringId)
        userProfileDialog!!.setData(mUser)
        userProfileDialog!!.show()
    }

    /**
     * The dialog title is the display name when a profile is present, otherwise the uid.
     */
    fun showUserActionDialog(userModel: UserModel, isFriend: Boolean, view: View) {
        val items = ArrayList<String>()
        // The list order fixes the positions UserActionChoiceHandler handles: 2 is Report.
        items.add(if (isFriend) "UnFriend" else "Add Friend")
        items.add("Block")
        items.add("Report")
        showListDialog(
            if (userModel.profileUser != null) userModel.profileUser.displayName else userModel.uid,
            items, UserActionChoiceHandler(this, userModel, view)
        )
    }

    fun showKinTipDialog(user: UserModel) {
        val kinTipDialog = KinTipDialog(
            context!!,
            user,
            object : KinTipDialog.KinTipDialogListener {
                // The progress dialog brackets the tip operation, shown on start and hidden on
                // finish.
                override fun onProgress(started: Boolean) {
                    if (started) {
                        showProgressDialog()
                    } else {
                        hideProgressDialog()
                    }
                }
            })
        kinTipDialog.show()
    }

    /**
     * Back never finishes the activity directly; the exit dialog decides.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    private fun showExitDialog() {
        val exitDialog = GameExitDialog(context!!, GameExitDialogListener(this))
        // The exit dialog gets the broadcast state, the permission data and the phase hint, so its
        // choices can depend on them.
        exitDialog.setDataInput(false, viewModel.isUserOnBroadcast, viewModel.permissionData, false)
        exitDialog.setStateUiHint(viewModel.stateUIHint)
        exitDialog.show()
    }

    // Pulses the audience indicator for a short while, then hides it again.
    internal fun startPeopleIndicationAnimation() {
        // Each 300 ms half-cycle scales the indicator between 1x and 1.5x around its centre, so
        // stopping at 2400 ms allows 8 half-cycles. The flag is reset then, so a later call can
        // pulse again.
        if (!isStartPeopleIndicationAnimation) {
            isStartPeopleIndicationAnimation = true
            binding!!.componentBottomBar.indicatorAudience.visibility = View.VISIBLE
            val anim =
                ScaleAnimation(
                    1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                )
            anim.duration = 300
            anim.repeatMode = Animation.REVERSE
            anim.repeatCount = Animation.INFINITE
            binding!!.componentBottomBar.indicatorAudience.startAnimation(anim)
            Handler(Looper.getMainLooper()).postDelayed({
                anim.cancel()
                binding!!.componentBottomBar.indicatorAudience.clearAnimation()
                binding!!.componentBottomBar.indicatorAudience.visibility = View.GONE
                isStartPeopleIndicationAnimation = false
            }, 2400)
        }
    }

    /**
     * tableModel must not be null. Listeners and timers are torn down and leaveBroadcast is called
     * unconditionally. Then InGameActivity starts with the gathering, lobby, sub-gathering JSON,
     * title, entering method, any matchmaking session and the INVITE flag, and finish follows with
     * a fade.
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
        val string = Utils.gson.toJson(tableModel)
        intent.putExtra("SUBGATHERING_DATA", string)
        intent.putExtra("EVENT_TITLE", binding!!.txtTitle.text)

        intent.putExtra("ENTERING_METHOD", viewModel.methodEntering)
        if (matchMakingFragment != null) {
            intent.putExtra(
                "MATCH_MARKING_SESSION",
                matchMakingFragment!!.getMatchmakingSession(),
            )
        }
        intent.putExtra("INVITE", isAutoInvite)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finish()
    }

    /**
     * Leaves the broadcast only when on it, then tears down listeners and timers before finishing.
     */
    fun leaveLobby() {
        if (viewModel.isUserOnBroadcast) {
            viewModel.leaveBroadcast()
        }

        removeListener()
        removeTimer()
        finish()
    }

    /**
     * Stops the view model through finish and detaches the chat fragment's Firebase listener.
     * Every navigation method calls this before finishing.
     */
    fun removeListener() {
        viewModel.finish()
        chatFragment?.removeFireBaseListener()
    }

    /**
     * Cancels the Timer, both phase timers and the matchmaking card's timer; any that are null are
     * skipped.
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
     * Opens the profile dialog only when the query returns a user; failures and empty results do
     * nothing.
     */
    internal fun getUserById(userId: String) {
        UserManager.getUserPublicData(context, userId, object : ApolloCall.Callback<QueryUserQuery.Data>() {
            override fun onResponse(response: Response<QueryUserQuery.Data>) {
                if (response.data?.user != null) {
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

    /**
     * Ignores the id of the gathering already open, compared ignoring case. Otherwise it shows the
     * progress dialog and leaves the result to GatheringByIdCallback.
     */
    fun getGatheringById(gatheringId: String) {
        if (!gatheringId.equals(viewModel.gatheringId, true)) {
            LogManager.log(TAG, "getGatheringById $gatheringId")
            showProgressDialog()
            ApolloController.getInstance(context)
                .queryGathering(gatheringId, GatheringByIdCallback(this, gatheringId))
        }
    }

    internal fun showPreview(gatheringModel: GatheringModel) {
        val list: ArrayList<GatheringModel> = ArrayList()
        list.add(gatheringModel)
        // The preview dialog gets a one-item list, plus the gathering's activity slug and official
        // flag.
        val previewDialog = GatheringPreviewDialog(this, GatheringPreviewListener(this))
        previewDialog.setData(list)
        previewDialog.setGameType(gatheringModel.activitySlug)
        previewDialog.setSettingTag(gatheringModel.official)
        previewDialog.show()
    }

    private fun showWarningAndKickOut() {
        // leaveLobby is passed as the alert's action.
        showAlertDialog("Something went wrong!", "Please leave room and rejoin. If the problem persists, please contact us by tapping the \"?\" button, or email us at support@company.example.") {
            leaveLobby()
        }
    }

    internal fun joinGathering(gatheringId: String) {
        LogManager.log(TAG, "joinGathering $gatheringId")
        // Does nothing for the lobby already open. Otherwise it leaves the broadcast and the
        // socket room, removes listeners, turns off minimize and calls finish. finish only
        // schedules teardown, so the Agora engine config still gets the new channel name and the
        // view model still subscribes to the gathering afterwards.
        if (!gatheringId.equals(channelName, true)) {

            if (viewModel.isUserOnBroadcast) {
                viewModel.leaveBroadcast()
            }

            viewModel.leaveSocketRoom()

            removeListener()
            (application as MightyApplication).setEnableMinimize(false, 0)
            finish()
            val engineConfig = AgoraManager.getInstance(context).engineConfig()
            engineConfig.channelName = gatheringId
            viewModel.subscribeGathering(context, gatheringId, true)
        }
    }

    /**
     * Starts a new lobby instance with the event and lobby ids; without a GATHERING_ID extra, that
     * instance takes the entering-dialog path in onCreate.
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
     * Hands over to InGameActivity with INVITE true; onCreate calls this directly when launched
     * with a GATHERING_ID.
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
        if (matchMakingFragment != null && !TextUtils.isEmpty(matchMakingFragment!!.getMatchmakingSession())) {
            intent.putExtra(
                "MATCH_MARKING_SESSION",
                matchMakingFragment!!.getMatchmakingSession(),
            )
        } else {
            if (!TextUtils.isEmpty(matchMakingSession)) {
                intent.putExtra("MATCH_MARKING_SESSION", matchMakingSession)
            }
        }

        // The entering method is forwarded only when it is not empty.
        if (!TextUtils.isEmpty(viewModel.methodEntering)) {
            intent.putExtra("ENTERING_METHOD", viewModel.methodEntering)
        }
        intent.putExtra("INVITE", true)

        startActivity(intent)
        finish()
    }

    override fun onResume() {
        super.onResume()

        LogManager.log(TAG, "onResume")
        // From Android 13 (TIRAMISU), the receiver is registered as not exported, so the in-app
        // notification action is delivered only from inside the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(inAppNotificationReceiver, IntentFilter("NOTIFICATION_IN_APP"), Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(inAppNotificationReceiver, IntentFilter("NOTIFICATION_IN_APP"))
        }
        // Each register here is paired with an unregister in onPause, so the two receivers are
        // live only between resume and pause.
        registerReceiver(audioIntentReceiver, IntentFilter(Intent.ACTION_HEADSET_PLUG))

        viewModel.onResume()
        // Marks the shared event data as foreground after the view model has resumed; onPause sets
        // it back.
        EventDataManager.getInstance(context!!).isInBackground = false
    }

    override fun onPause() {
        super.onPause()

        LogManager.log(TAG, "onPause")

        // Unregisters the two receivers registered in onResume.
        unregisterReceiver(inAppNotificationReceiver)
        unregisterReceiver(audioIntentReceiver)

        // The view model is paused and the keyboard hidden before the shared event data is marked
        // as in the background.
        viewModel.onPause(false)
        hideKeyBoard()

        EventDataManager.getInstance(context!!).isInBackground = true
    }

    override fun onStop() {
        LogManager.log(TAG, "onStop")
        super.onStop()
        viewModel.onStop()
    }

    /**
     * A dialog still showing when its activity is destroyed leaks its window, so the entering
     * dialog is dismissed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (enteringDialog != null) {
            if (enteringDialog!!.isShowing) {
                enteringDialog!!.dismiss()
                enteringDialog = null
            }
        }
    }
}
