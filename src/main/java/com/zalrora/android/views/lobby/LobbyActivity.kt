package com.zalrora.android.views.lobby

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.CountDownTimer
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalrora.android.R
import com.zalrora.android.beta.dev.component.chat.SendChatView
import com.zalrora.android.core.BaseActivity
import com.zalrora.android.dev.databinding.ActivityLobbyBinding
import com.zalrora.android.models.UserModel
import com.zalrora.android.models.lobby.TableModel
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.Utils
import com.zalrora.android.utilities.manager.EventDataManager
import com.zalrora.android.viewmodels.lobby.LobbyViewModel
import com.zalrora.android.views.audience.AudienceFragment
import com.zalrora.android.views.cammicsettings.CamMicSettingDialog
import com.zalrora.android.views.cammicsettings.InviteDialog
import com.zalrora.android.views.chat.ChatFragment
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
import java.util.Timer

// Lobby screen. onCreate sets up the view model and the event data, then opens
// either a sub-gathering lobby or the entering dialog.
class LobbyActivity : BaseActivity() {

    internal lateinit var binding: ActivityLobbyBinding
    internal lateinit var viewModel: LobbyViewModel
    private var subscriberAdapter: SubscriberAdapter? = null

    internal var channelName: String? = null
    private var eventId: String? = null

    private var isCollapsed: Boolean = false
    private var isStartPeopleIndicationAnimation = false
    private var timer = Timer()
    private var messageIndex = 1
    private var peopleIndex = 0


    private var isKeyBoardShown = false
    private var audioManager: AudioManager? = null

    internal var countDownTimer: CountDownTimer? = null
    private var needToShowInvitedUser: UserModel? = null


    /**
     * Built when the activity object is constructed, before onCreate runs.
     */
    internal var adapter = ScreenSlidePagerAdapter(this)

    internal var scoreFragment: ScoreFragment = ScoreFragment()
    internal var leaderBoardFragment: LeaderBoardFragment = LeaderBoardFragment()
    internal var liveGameFragment: LiveGameFragment = LiveGameFragment()
    internal var carouselFragments: ArrayList<Fragment> = arrayListOf()
    internal var tableFragments: ArrayList<TableFragment> = arrayListOf()

    internal var countDownFragment: CountDownFragment? = null
    internal var startTimer: CountDownTimer? = null
    internal var leaderBoardView: LeaderBoardView? = null
    internal var resultView: ResultView? = null
    internal var matchMakingFragment: MatchMakingFragment? = null
    internal var lobbyVideoView: LobbyVideoView? = null
    private var sendChatView: SendChatView? = null

    //Dialogs
    internal var userProfileDialog: UserProfileDialog? = null
    private var createTableFragment: CreateTableFragment? = null

    private var chatFragment: ChatFragment? = null
    internal var audienceFragment: AudienceFragment? = null
    private var inviteDialog: InviteDialog? = null
    private var liveGameDialog: LiveGamesDialog? = null
    internal var leaderBoardDialog: LeaderBoardDialog? = null
    internal var camMicSettingDialog: CamMicSettingDialog? = null
    private var enteringDialog: EnteringDialog? = null
    internal var findMatchMarkingDialog: FindMatchMarkingDialog? = null

    private var inAppNotificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

    // Routes audio to the speaker when no headset is plugged in, and away from it otherwise.
    private var audioIntentReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any exception while switching the route is logged and swallowed, so a failing audio
            // call never escapes onReceive.
            try {
                if (intent.action == Intent.ACTION_HEADSET_PLUG) {
                    // The platform's headset-plug broadcast puts 0 in "state" when unplugged and 1
                    // when plugged; -1 stands for a missing extra and matches neither branch, so
                    // the speaker setting is left unchanged.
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
        // ViewModelProvider hands back the same view model when the activity is recreated, so this
        // clears state left from an earlier instance before the new context and activity are
        // attached.
        viewModel.resetData()
        viewModel.context = context
        viewModel.activity = this

        // Throws NullPointerException if context is null; the returned instance is not kept here.
        EventDataManager.getInstance(context!!)

        if (intent.hasExtra("GATHERING_ID")) {

            val gatheringId = intent.getStringExtra("GATHERING_ID")
            // This local shadows the eventId field, so in this branch the field and channelName
            // stay null.
            val eventId = intent.getStringExtra("EVENT_ID")
            val lobbyId = intent.getStringExtra("LOBBY_ID")
            val title = intent.getStringExtra("EVENT_TITLE")
            val tableModelString: String? = intent.getStringExtra("SUBGATHERING_DATA")
            // Gson returns null for a null string, so tableModel is null when SUBGATHERING_DATA is
            // absent; malformed JSON throws and is not caught here.
            val tableModel = Utils.gson.fromJson(tableModelString, TableModel::class.java)

            // Without the extra, methodEntering keeps whatever value the view model already holds.
            if (intent.hasExtra("ENTERING_METHOD")) {
                viewModel.methodEntering = intent.getStringExtra("ENTERING_METHOD")
            }

            // The match-making session is passed as null when the intent has no
            // MATCH_MARKING_SESSION extra.
            openSubGatheringLobby(
                eventId, lobbyId, gatheringId, tableModel, title,
                if (intent.hasExtra("MATCH_MARKING_SESSION"))
                    intent.getStringExtra("MATCH_MARKING_SESSION")
                else null
            )

        } else {
            showEnteringDialog()

            // Unlike the branch above, these fill the fields, and LOBBY_ID becomes both the
            // channel name and the view model's gatheringId.
            eventId = intent.getStringExtra("EVENT_ID")
            channelName = intent.getStringExtra("LOBBY_ID")

            viewModel.loadFeatureFlags(application)

            viewModel.gatheringId = channelName
            viewModel.eventId = eventId

            // Views and data bindings are set up before the socket manager starts and the token is
            // requested.
            initBaseView()
            initTopBarUI()
            initBottomBarUI()
            initBottomView()
            bindingData()

            viewModel.initSocketManager()
            viewModel.getAgoraToken()
        }
    }
}
