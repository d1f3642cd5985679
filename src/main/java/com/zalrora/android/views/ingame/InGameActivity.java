/*
 * Runs the screen a user sees inside a gathering. It reads the gathering, event and table ids from
 * the launching intent and shows a progress dialog while InGameViewModel sets up the socket, call
 * token and subscriptions. As the view model reports pre-game or activity state, it swaps between
 * a chatting layout, a video stage with a gallery, and a web game view. The activity registers
 * listener interfaces on the view model (video, stage, broadcast, event data, pre-game status) and
 * observes its LiveData; each callback passes the change on to whichever nullable views exist at
 * that moment. playerIds, rebuilt from the web game's seat messages, decides whether a user is
 * drawn on the stage or in the gallery, and a sliding bottom sheet and an event carousel carry the
 * audience, chat, matchmaking and leaderboard pages. leavePopin, joinGathering, openLobby,
 * openSubGatheringLobby and onNewIntent all call removeListener to stop timers, listeners and the
 * web view before the screen goes away.
 */
package com.zalrora.android.views.ingame;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.zalrora.android.EventLeaderBoardSubscription;
import com.zalrora.android.EventSubscription;
import com.zalrora.android.MatchmakingSessionSubscription;
import com.zalrora.android.QueryEventQuery;
import com.zalrora.android.QueryGatheringQuery;
import com.zalrora.android.QueryOpenGatheringsActiveUsersQuery;
import com.zalrora.android.QueryUserQuery;
import com.zalrora.android.R;
import com.zalrora.android.beta.dev.component.audience.AudienceInteractInterface;
import com.zalrora.android.beta.dev.component.chat.MessageInterface;
import com.zalrora.android.beta.dev.component.chat.SendChatView;
import com.zalrora.android.beta.dev.component.webgame.WebGameInterface;
import com.zalrora.android.beta.dev.component.webgame.WebGameView;
import com.zalrora.android.constains.Contains;
import com.zalrora.android.constains.DataChangedEnum;
import com.zalrora.android.constains.GatheringActionEnum;
import com.zalrora.android.core.BaseActivity;
import com.zalrora.android.core.MightyApplication;
import com.zalrora.android.dev.databinding.ActivityGameBinding;
import com.zalrora.android.models.GatheringModel;
import com.zalrora.android.models.PermissionModel;
import com.zalrora.android.models.PresenceUserModel;
import com.zalrora.android.models.ProfileUser;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.models.chat.Message;
import com.zalrora.android.models.ingame.GSOnStageRenderInfoModel;
import com.zalrora.android.models.ingame.PlayerItemModel;
import com.zalrora.android.models.ingame.StageItemModel;
import com.zalrora.android.models.livedata.StateData;
import com.zalrora.android.models.lobby.Ranking;
import com.zalrora.android.models.lobby.ScoringMetricModel;
import com.zalrora.android.models.lobby.TableModel;
import com.zalrora.android.models.response.BaseResponse;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.LoggerManager;
import com.zalrora.android.utilities.NotificationUtils;
import com.zalrora.android.utilities.PrefManager;
import com.zalrora.android.utilities.TrackingManager;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.ViewPagerAdapter;
import com.zalrora.android.utilities.agoramanager.AgoraAudioVideoModal;
import com.zalrora.android.utilities.agoramanager.AgoraManager;
import com.zalrora.android.utilities.agoramanager.UpdateVideoViewListener;
import com.zalrora.android.utilities.apimanager.APIRequestController;
import com.zalrora.android.utilities.apollo.ApolloController;
import com.zalrora.android.utilities.kin.KinManager;
import com.zalrora.android.utilities.launchdarklymanager.LaunchDarklyManager;
import com.zalrora.android.utilities.manager.EventDataManager;
import com.zalrora.android.utilities.manager.GatheringManager;
import com.zalrora.android.utilities.manager.UserManager;
import com.zalrora.android.utilities.pregamelayoutmanager.PreGameLayoutManager;
import com.zalrora.android.utilities.socketmanager.SocketDataManager;
import com.zalrora.android.viewmodels.ingame.InGameViewModel;
import com.zalrora.android.views.audience.AudienceFragment;
import com.zalrora.android.views.cammicsettings.CamMicSettingDialog;
import com.zalrora.android.views.cammicsettings.InviteDialog;
import com.zalrora.android.views.cardexperiment.CardExperimentFragment;
import com.zalrora.android.views.chat.ChatFragment;
import com.zalrora.android.views.customviews.CircleImageView;
import com.zalrora.android.views.gatheringpreview.GatheringPreviewDialog;
import com.zalrora.android.views.kin.KinTipDialog;
import com.zalrora.android.views.lobby.EnteringDialog;
import com.zalrora.android.views.lobby.LeaderBoardView;
import com.zalrora.android.views.lobby.LobbyActivity;
import com.zalrora.android.views.lobby.adapter.ScreenSlidePagerAdapter;
import com.zalrora.android.views.lobby.carousel.LeaderBoardDialog;
import com.zalrora.android.views.lobby.carousel.LiveGamesDialog;
import com.zalrora.android.views.lobby.carousel.card.LeaderBoardFragment;
import com.zalrora.android.views.lobby.carousel.card.LiveGameFragment;
import com.zalrora.android.views.lobby.carousel.card.MatchMakingFragment;
import com.zalrora.android.views.lobby.carousel.card.ScoreFragment;
import com.zalrora.android.views.lobby.carousel.card.TableFragment;
import com.zalrora.android.views.lobby.carousel.matchmaking.FindMatchMarkingDialog;
import com.zalrora.android.views.main.MainActivity;
import com.zalrora.android.views.picknewgame.PickNewGameDialog;
import com.zalrora.android.views.pregame.JustChattingView;
import com.zalrora.android.views.pregame.PreGameStatusInterface;
import com.zalrora.android.views.userprofile.UserProfileDialog;
import com.zalrora.android.views.videogallery.VideoGalleryView;
import com.zalrora.android.views.videolayer.BroadcastDataInterface;
import com.zalrora.android.views.videolayer.StageDataInterface;
import com.zalrora.android.views.videolayer.VideoGameView;
import com.zalrora.android.views.videolayer.VideoStreamingItemInterface;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;

public class InGameActivity extends BaseActivity {

    private static final String TAG = "InGameActivity";

    /**
     * Counts down the "Ends in" header to the event's wind-down time. showTimerHeaderUI creates
     * it. It is cancelled and set to null when the event reaches waiting_to_finish or
     * winding_down, and it sets itself to null when it runs out.
     */
    private CountDownTimer countDownTimer;
    /**
     * ViewModelProvider returns the same InGameViewModel instance across recreate(), which
     * onNewIntent uses. That is why onCreate resets it before writing the new gathering's ids into
     * it.
     */
    public InGameViewModel viewModel;

    /**
     * Set by the global layout listener in initUI. It changes only on a transition, so the bottom
     * container is hidden or restored once for each keyboard show or hide, not on every layout
     * pass.
     */
    private boolean isKeyBoardShown;

    /**
     * The self-preview dialog. While it is showing, audio and on-stage changes are pushed into it,
     * and onResume skips re-rendering the local video in the other views.
     */
    private CamMicSettingDialog camMicSettingDialog;

    private AudioManager audioManager;

    /**
     * The bottom ViewPager's pages. initBottomView creates them, and it runs only after the root
     * view has been measured, so they are null until then. cardExperimentFragment exists only when
     * the card experiment flag is on.
     */
    private AudienceFragment audienceFragment;
    private ChatFragment chatFragment;
    private CardExperimentFragment cardExperimentFragment;

    /**
     * Created in onCreate and set to null by its own dismiss listener. An invite that arrives
     * while it is showing is held in needToShowInvitedUser until it closes.
     */
    private EnteringDialog enteringDialog;

    /**
     * Each of these views exists only while its layout is in use and is set back to null when that
     * layout is removed. Every listener checks them for null before forwarding an update.
     */
    @Nullable
    private JustChattingView justChattingView;
    @Nullable
    private VideoGameView videoGameView;
    @Nullable
    private VideoGalleryView videoGalleryView;
    @Nullable
    WebGameView webGameView;

    /**
     * Page positions in the bottom ViewPager; initBottomView assigns the same values again.
     * cardExprimentIndex only matches a real page when the card experiment flag adds a third
     * fragment.
     */
    private int audienceIndex = 0;
    private int chatIndex = 1;
    private int cardExprimentIndex = 2;

    /**
     * Seated players keyed by uid, rebuilt from each seatState message sent by the web game. A uid
     * present here is drawn on the video stage. Broadcasters who are not in it go to the gallery
     * (see getGalleryUsers).
     */
    private HashMap<String, PlayerItemModel> playerIds = new HashMap<>();
    /**
     * True while the bottom sheet is slid down by the ViewPager's height. animationBottomView
     * flips it, and updateBottomControlUI uses it to choose between call controls and the settings
     * icon.
     */
    private Boolean isCollapsed = false;

    /**
     * Measured in the parrentView post callback in initUI and 0 until that runs. At 3x density
     * with a 2000px root, streamViewHeight = 2000 - 156 = 1844 and viewPagerHeight = 1000 - 156 =
     * 844.
     */
    private int totalWidth;
    private int totalHeight;
    private int viewPagerHeight;
    private int streamViewHeight;

    private Timer timer = new Timer();

    /**
     * Supplies the random start x, end x and bottom jitter for the avatar drop in ballAnimation.
     */
    private Random randomGenerator = new Random();

    private ActivityGameBinding binding;

    /**
     * Created only for a table whose activity slug is not pregame. Leaderboard subscription
     * updates are pushed into it when it exists.
     */
    private LeaderBoardView leaderBoardView;

    /**
     * Carousel adapter, first bound in initCarousel. In grid mode showTableUI binds a fresh
     * adapter instead whenever the table pages change.
     */
    private ScreenSlidePagerAdapter adapter = new ScreenSlidePagerAdapter(this);
    /**
     * Created only when the event has matchmaking enabled. Its session id is added to lobby
     * intents so the next screen can continue the same session.
     */
    private MatchMakingFragment matchMakingFragment;

    /**
     * Created up front so leaderboard and sub-gathering callbacks can push data into them even
     * before initCarousel adds them to the carousel.
     */
    private ScoreFragment scoreFragment = new ScoreFragment();
    private LeaderBoardFragment leaderBoardFragment = new LeaderBoardFragment();
    private LiveGameFragment liveGameFragment = new LiveGameFragment();

    /**
     * Built lazily in showDialogFindMatchMarking and set to null by hideMatchDialog. It is shown
     * under a fixed fragment tag so that a second show is skipped.
     */
    private FindMatchMarkingDialog findMatchMarkingDialog;
    private LiveGamesDialog liveGameDialog;

    /**
     * Carousel pages in display order: table pages first (grid mode), then matchmaking, score,
     * leaderboard and, in LIST mode, live games. The page-selected callback indexes into this list
     * to decide whether event data must be queried.
     */
    private ArrayList<Fragment> carouselFragments = new ArrayList<>();
    /**
     * The table pages currently placed at the head of carouselFragments. They are kept so the next
     * showTableUI can remove exactly these before inserting new ones.
     */
    private ArrayList<TableFragment> tableFragments = new ArrayList<>();

    private LeaderBoardDialog leaderBoardDialog;

    /**
     * Guard and previous count for the "+N" off-call badge. The badge pulses only when the count
     * rises above lastValue, and never while a pulse is already running.
     */
    private boolean isStartNumberAnimation;
    private int lastValue;

    /**
     * Stops a second audience-indicator pulse from starting while one is running. It is cleared
     * when the 2400 ms pulse ends.
     */
    private boolean isStartPeopleIndicationAnimation;

    /**
     * A 15 s watchdog started each time the web game begins loading a URL. It is replaced on every
     * new load and cancelled in removeListener.
     */
    private CountDownTimer countDownWebStartTimer;
    /**
     * Kept so that remote mute changes and permission updates can reach the profile dialog while
     * it is open.
     */
    private UserProfileDialog userProfileDialog;
    private InviteDialog inviteDialog;
    /**
     * An invite for the current user that arrived while the entering dialog was showing. It is
     * shown when that dialog is dismissed and dropped if the user is removed from the call first.
     */
    private UserModel needToShowInvitedUser;

    /**
     * Makes leavePopin run once. Any later call, such as an event finishing after the gathering
     * already timed out, returns without navigating again.
     */
    private boolean isFinished;

    /**
     * Read from the launch intent. An empty eventId makes leavePopin go back to the main screen
     * instead of the event lobby; the "finished" event state clears it for exactly that reason.
     */
    String eventId, lobbyId, eventTitle;
    /**
     * channelName is the gathering id and is also used as the call channel name.
     * matchMarkingSession is handed to the matchmaking fragment when that page starts.
     */
    private String channelName, matchMarkingSession;
    /**
     * Present when the screen was opened for a table inside an event. It switches the header to
     * the event title plus the table title and makes the event button visible.
     */
    private TableModel tableModel;

    /**
     * Chat input placed in containerInputMessage and revealed by tapping iconChat.
     */
    private SendChatView sendChatView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogManager.log(TAG, "onCreate");
        // Data binding inflates the layout here; every later binding.* access depends on this
        // running first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        viewModel = new ViewModelProvider(this).get(InGameViewModel.class);
        // Called before the new ids are written, because the view model instance may still carry a
        // previous gathering after a recreate.
        viewModel.resetData();
        // The view model gets the context and this activity so it can start calls and show UI on
        // the screen's behalf.
        viewModel.context = context;
        viewModel.activity = this;
        // Shown before any loading starts. The data-prepare listener set inside showEnteringDialog
        // moves its progress forward step by step.
        showEnteringDialog();
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet())
                LogManager.log(TAG, key + " : " + (getIntent().getExtras().get(key) != null ? getIntent().getExtras().get(key) : "NULL"));
        }
        // The gathering id is also the call channel name. Without it the activity finishes a few
        // lines below.
        channelName = getIntent().getStringExtra("GATHERING_ID");
        eventId = getIntent().hasExtra("EVENT_ID") ? getIntent().getStringExtra("EVENT_ID") : null;
        lobbyId = getIntent().hasExtra("LOBBY_ID") ? getIntent().getStringExtra("LOBBY_ID") : null;
        // A table opened from an event carries its data as JSON, which is parsed back into a
        // TableModel here.
        if (getIntent().hasExtra("SUBGATHERING_DATA"))
            tableModel = Utils.gson.fromJson(getIntent().getStringExtra("SUBGATHERING_DATA"), TableModel.class);
        if (getIntent().hasExtra("MATCH_MARKING_SESSION"))
            matchMarkingSession = getIntent().getStringExtra("MATCH_MARKING_SESSION");
        eventTitle = getIntent().hasExtra("EVENT_TITLE") ? getIntent().getStringExtra("EVENT_TITLE") : null;
        // The entering method travels with the view model and is forwarded when the user later
        // moves to a lobby or sub-gathering.
        viewModel.methodEntering = getIntent().hasExtra("ENTERING_METHOD") ? getIntent().getStringExtra("ENTERING_METHOD") : null;
        viewModel.gatheringId = channelName;
        viewModel.eventId = eventId;
        ((MightyApplication) getApplication()).setCurrentGatheringID(channelName);
        // finish() only schedules teardown and does not return from onCreate, so the setup below
        // still runs with an empty channel. initWebGameComponent and initVideoStreamingComponent
        // each check for an empty channel themselves.
        if (TextUtils.isEmpty(channelName))
            finish();
        viewModel.loadFeatureFlags(getApplication());
        // initUI registers the pre-game status listener and the layout measurement before the
        // socket, token and subscription calls below can report back.
        initUI();
        initTopBarUI();
        initBottomBarUI();
        // The chatting layout is the default view until a pre-game or activity callback replaces
        // it.
        initJustChattingComponent();

        // The socket manager is set up before the room is joined. The call token request and the
        // gathering subscription follow; joinGathering passes true where this passes false.
        viewModel.initSocketManager();
        viewModel.connectSocketRoom();
        viewModel.getAgoraToken();
        viewModel.subscribeGathering(context, channelName, false);
        // Entry time in milliseconds. trackLeaving subtracts it from the exit time to report the
        // stay in whole seconds.
        viewModel.comeInTime = new Date().getTime();
    }

    /**
     * Registers the pre-game state callbacks, measures the root once it is laid out to size the
     * stage tiles and start initialization, watches for the soft keyboard, and wires the
     * new-message banner.
     */
    private void initUI() {
        viewModel.setPreGameStatusInterface(new PreGameStatusInterface() {
            @Override
            public void onTitleChanged(String title) {
                // Table screens keep the event title set in initTopBarUI, so only plain gatherings
                // take the title reported here.
                if (tableModel == null)
                    binding.componentTopBar.txtTitle.setText(title);
            }

            @Override
            public void onFinishGathering() {

                ((MightyApplication) getApplication()).setInGameInstance(null, "");

                // The user leaves the call and gives up any seat in the web game before navigating
                // away.
                if (viewModel.isUserOnBroadcast) {
                    viewModel.leaveBroadcast();
                }

                if (playerIds.containsKey(viewModel.currentUser.getUid()))
                    removeUserFromSeat(viewModel.currentUser.getUid());
                viewModel.methodLeaving = "Timed out";
                LoggerManager.getInstance().log("Leave Gathering - By Finished");
                // true means that, when there is no event, the main screen receives the FINISHED
                // extra.
                leavePopin(true);
            }

            @Override
            public void onPreGameInit() {
                LogManager.log(TAG, "onPreGameInit");

                // Without a GAME extra the gathering shows the chatting layout, and the stage,
                // gallery and web game are torn down. With a GAME extra the chatting layout is
                // removed and the stage and gallery are built or re-attached.
                if (!getIntent().hasExtra("GAME")) {
                    binding.componentTopBar.layTitle.setVisibility(View.VISIBLE);
                    binding.videoContainer.setVisibility(View.GONE);
                    binding.containerWebgame.setVisibility(View.GONE);
                    if (justChattingView == null)
                        initJustChattingComponent();
                    getWindow().setStatusBarColor(getResources().getColor(R.color.neutral_10));
                    binding.parrentView.setBackgroundColor(ContextCompat.getColor(context, R.color.neutral_10));
                    if (tableModel == null) {
                        binding.componentTopBar.txtTitle.setText(viewModel.gatheringModel.title);
                        binding.componentTopBar.txtSubtitle.setText("Social • " + viewModel.getTotalUser() + " here");
                    } else {
                        binding.componentTopBar.txtTitle.setText(eventTitle);
                        binding.componentTopBar.txtSubtitle.setText(tableModel.title + " • " + viewModel.getTotalUser() + " here");
                    }
                    // The stage view's listeners are removed before the view is dropped, so it no
                    // longer receives updates.
                    if (videoGameView != null) {
                        binding.videoContainer.removeAllViews();
                        videoGameView.removeFireBaseListener();
                        videoGameView = null;
                    }
                    if (videoGalleryView != null) {
                        binding.componentGallery.containerVideoGallery.removeAllViews();
                        videoGalleryView = null;
                    }
                    if (webGameView != null) {
                        binding.containerWebgame.removeAllViews();
                        // The web view is destroyed as well as detached, which ends the page it
                        // was running.
                        webGameView.destroy();
                        webGameView = null;
                    }
                } else {
                    binding.videoContainer.setVisibility(View.VISIBLE);
                    binding.containerWebgame.setVisibility(View.VISIBLE);
                    getWindow().setStatusBarColor(getResources().getColor(R.color.neutral_10));
                    binding.parrentView.setBackgroundColor(ContextCompat.getColor(context, R.color.neutral_07));
                    removeJustChattingComponent();
                    // A new gallery is filled straight away with the broadcasters who are not
                    // seated.
                    if (videoGalleryView == null) {
                        initGalleryView();
                        getGalleryUsers();
                    }
                    if (videoGameView == null)
                        initVideoStreamingComponent();
                    else {
                        binding.videoContainer.removeAllViews();
                        binding.videoContainer.addView(videoGameView);
                        // Seats are cleared and the stage is re-rendered empty. The next seatState
                        // message from the web game fills it again.
                        playerIds.clear();
                        videoGameView.renderStageLayout(new ArrayList<>(playerIds.values()));
                        getGalleryUsers();
                    }
                }
            }

            @Override
            public void onActivityGameInit(String activityName) {
                LogManager.log(TAG, "onActivityGameInit " + activityName);

                // An activity game shows both the stage container and the web game container on
                // the darker background.
                binding.videoContainer.setVisibility(View.VISIBLE);
                binding.containerWebgame.setVisibility(View.VISIBLE);
                getWindow().setStatusBarColor(getResources().getColor(R.color.neutral_10));
                binding.parrentView.setBackgroundColor(ContextCompat.getColor(context, R.color.neutral_07));
                if (tableModel == null) {
                    binding.componentTopBar.txtTitle.setText(viewModel.gatheringModel.title);
                    binding.componentTopBar.txtSubtitle.setText("Social • " + viewModel.getTotalUser() + " here");
                }
                // An empty URL makes initWebGameComponent watch the web host status instead of
                // loading a URL.
                if (webGameView == null)
                    initWebGameComponent("");
            }
        });
        // post runs after the first layout pass, when parrentView has its real size.
        // startInitialize is called from here because the bottom sheet needs viewPagerHeight.
        binding.parrentView.post(() -> {
            totalWidth = binding.parrentView.getWidth();
            totalHeight = binding.parrentView.getHeight();
            streamViewHeight = totalHeight - Utils.convertDpIntoPx(context, 52);
            viewPagerHeight = totalHeight / 2 - Utils.convertDpIntoPx(context, 52);

            // Half-layout tiles use 3 columns and 4 rows inside the height minus 96dp, less 32dp
            // of gaps. For a 1080x2000px root at 3x density: w = 360 and h = (1712 - 96) / 4 =
            // 404, before sizeWithCorrectRatio adjusts them.
            int height = totalHeight - Utils.convertDpIntoPx(context, 96);
            int w = totalWidth / 3;
            int h = (height - Utils.convertDpIntoPx(context, 32)) / 4;
            ArrayList<Integer> result = PreGameLayoutManager.Companion.sizeWithCorrectRatio(w, h, context);
            // The tile sizes are stored in preferences so the stage layout code can read them
            // later.
            PrefManager.saveIntValue(context, "pregameHalfWidth", result.get(0));
            PrefManager.saveIntValue(context, "pregameHalfHeight", result.get(1));
            // fit the full layout into the stream area, the fields keep their measured sizes
            int fullWidth = totalWidth;
            int fullHeight = streamViewHeight;
            // For width 1080 and stream height 1844: 1844 times the ratio is about 1360, so 1080
            // is smaller. The height shrinks to 1080 divided by the ratio, about 1464, and the
            // width stays 1080.
            if (fullWidth < (fullHeight * 0.7377049180327869))
                fullHeight = (int) (fullWidth / 0.7377049180327869);
            else
                fullWidth = (int) (fullHeight * 0.7377049180327869);
            // Full-layout tiles use 2 columns and 3 rows. In that example that gives w = 540 and h
            // = (1464 - 96) / 3 = 456.
            w = fullWidth / 2;
            h = (fullHeight - Utils.convertDpIntoPx(context, 32)) / 3;
            result = PreGameLayoutManager.Companion.sizeWithCorrectRatio(w, h, context);
            PrefManager.saveIntValue(context, "pregameFullWidth", result.get(0));
            PrefManager.saveIntValue(context, "pregameFullHeight", result.get(1));

            // Everything in startInitialize depends on the sizes measured above, which is why it
            // runs inside this callback.
            startInitialize();
        });

        // Fires on every layout change. The isKeyBoardShown flag makes the branches below act only
        // when the keyboard appears or disappears.
        binding.parrentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            binding.parrentView.getWindowVisibleDisplayFrame(r);
            int screenHeight = binding.parrentView.getRootView().getHeight();

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            int keypadHeight = screenHeight - r.bottom;
            // A gap of more than 15% of the root height counts as a keyboard. For a root of 2000
            // whose visible frame ends at 1200, 800 > 300, so the keyboard is considered shown.
            if (keypadHeight > screenHeight * 0.15) {
                if (!isKeyBoardShown) {
                    isKeyBoardShown = true;
                    // While chatting with the keyboard up, the bottom container is hidden so the
                    // input field stays visible.
                    if (binding.viewPager.getCurrentItem() == chatIndex)
                        binding.containerBottom.setVisibility(View.GONE);
                }
            } else {
                if (isKeyBoardShown) {
                    isKeyBoardShown = false;
                    if (binding.viewPager.getCurrentItem() == chatIndex) {
                        binding.containerBottom.setVisibility(View.VISIBLE);
                        binding.iconChat.setVisibility(View.VISIBLE);
                    }
                    // Once the keyboard closes, the input row is hidden and the audience search
                    // field loses focus, whichever page is showing.
                    binding.containerInputMessage.setVisibility(View.GONE);
                    if(audienceFragment!= null){
                        audienceFragment.clearFocus();
                    }
                }
            }
        });

        // The banner only appears while the sheet is collapsed (see showNewIncomingMessage), so
        // animationBottomView here opens the sheet onto the chat page.
        binding.layNewComingMessage.container.setOnClickListener(v -> {
            binding.layNewComingMessage.container.setVisibility(View.GONE);
            animationBottomView();
            binding.viewPager.setCurrentItem(chatIndex);
            chatFragment.scrollToBottom();
            showActiveTab(chatIndex, true);
        });


    }

    /**
     * Runs once the root has been measured. It builds the bottom sheet and starts the web game for
     * a GAME launch, then registers the video, stage, broadcast and event listeners on the view
     * model before asking it to start preparing data.
     */
    private void startInitialize() {
        LogManager.log(TAG, "startInitialize");
        initBottomView();

        if (getIntent().hasExtra("GAME")) {
            binding.videoContainer.setVisibility(View.GONE);
            binding.containerWebgame.setVisibility(View.VISIBLE);
            getWindow().setStatusBarColor(getResources().getColor(R.color.neutral_10));
            binding.parrentView.setBackgroundColor(ContextCompat.getColor(context, R.color.neutral_07));
            if (webGameView == null)
                initWebGameComponent(getIntent().getStringExtra("GAME") + "?token=" + PrefManager.getToken(context) + "&uid=" + FirebaseAuth.getInstance().getCurrentUser().getUid());
        } else {
            // Only non-GAME launches watch loadingEvent. A FORCEOUT status puts its message into
            // the entering dialog as a warning while that dialog is still showing.
            viewModel.loadingEvent.observe(InGameActivity.this, booleanDataDataStatus -> {
                if (booleanDataDataStatus.getStatus().equals(StateData.DataStatus.FORCEOUT)) {
                    LogManager.log(TAG, "FORCEOUT");
                    if (enteringDialog != null && enteringDialog.isShowing())
                        enteringDialog.showWarning(booleanDataDataStatus.getData());
                }
            });
        }

        // Call events. Handlers that touch views wrap their work in runOnUiThread;
        // updateBottomControlUI already posts to the UI thread itself.
        viewModel.setUpdateVideoViewListener(new UpdateVideoViewListener() {
            @Override
            public void updateBroadcastUsersData(HashMap<String, UserModel> data) {
                // The join button is clickable again with its normal icon once the broadcast list
                // changes.
                binding.componentBottomBar.btnJoinAudio.setClickable(true);
                binding.componentBottomBar.btnJoinAudio.setImageResource(R.drawable.ic_join_call);
                updateBottomControlUI();
            }

            @Override
            public void onAgoraUserData(HashMap<String, AgoraAudioVideoModal> data) {
                if (audienceFragment != null)
                    audienceFragment.updateAgoraUserData(data);
            }

            @Override
            public void onJoinChannelSuccess() {
                // Marks the call as in progress on the UI thread once the channel join succeeds.
                runOnUiThread(() -> viewModel.setCallInProgress());
            }

            @Override
            public void onNetWorkQuality(String uid, boolean isMuteAll) {
                // Each view that shows tiles updates the network indicator for that uid.
                runOnUiThread(() -> {
                    if (videoGameView != null)
                        videoGameView.updateNetWorkMode(uid, isMuteAll);

                    if (justChattingView != null)
                        justChattingView.updateNetWorkMode(uid, isMuteAll);
                });
            }

            @Override
            public void onAudioEnable(boolean enable) {
                updateBottomControlUI();
                // The audience list redraws the current user's row so its mic icon follows the new
                // state.
                if (audienceFragment != null)
                    audienceFragment.notifyAgoraUserDataChange(viewModel.currentUser.getUid());
            }

            @Override
            public void onVideoEnable(boolean enable) {
                updateBottomControlUI();
                if (audienceFragment != null)
                    audienceFragment.notifyAgoraUserDataChange(viewModel.currentUser.getUid());

                // The gallery only tracks the local video state here; remote video changes go
                // through updateRemoteVideoMode.
                if (videoGalleryView != null)
                    videoGalleryView.updateVideoMode(viewModel.currentUser.getUid(), enable);
            }

            @Override
            public void updateLocalAudioMode(String uid, boolean enable) {
                runOnUiThread(() -> {
                    if (videoGameView != null)
                        videoGameView.updateAudioMode(uid, enable);
                    if (justChattingView != null)
                        justChattingView.updateAudioMode(uid, enable);
                    if (audienceFragment != null)
                        audienceFragment.notifyAgoraUserDataChange(uid);
                    if (videoGalleryView != null)
                        videoGalleryView.updateAudioMode(uid, enable);
                });

                // The open preview dialog's mic toggle follows the local audio state so the two do
                // not disagree.
                if(camMicSettingDialog != null && camMicSettingDialog.isShowing()){
                    camMicSettingDialog.setAudioEnable(enable);
                }
            }

            @Override
            public void updateRemoteAudioMode(String uid, boolean enable) {

                runOnUiThread(() -> {
                    if (videoGameView != null)
                        videoGameView.updateAudioMode(uid, enable);
                    if (justChattingView != null)
                        justChattingView.updateAudioMode(uid, enable);
                    if (videoGalleryView != null)
                        videoGalleryView.updateAudioMode(uid, enable);
                });
                // A host who is looking at this user's profile sees the mute switch follow the
                // remote user's audio state.
                if (userProfileDialog != null && userProfileDialog.isShowing() && viewModel.isHost && userProfileDialog.getData().uid.equalsIgnoreCase(uid)) {
                    userProfileDialog.setMuteAudioStatus(enable);
                }
            }

            @Override
            public void updateRemoteVideoMode(String uid, boolean enable) {
                runOnUiThread(() -> {
                    if (videoGameView != null)
                        videoGameView.updateVideoMode(uid, enable);
                    if (justChattingView != null)
                        justChattingView.updateVideoMode(uid, enable);
                    if (videoGalleryView != null)
                        videoGalleryView.updateVideoMode(uid, enable);
                });

            }

            @Override
            public void renderRemoteUser(int uid) {
                runOnUiThread(() -> viewModel.renderRemoteUser(uid));
            }

            @Override
            public void removeRemoteUser(int uid) {
                runOnUiThread(() -> viewModel.removeRtcVideo(uid, false));
            }

            @Override
            public void addLocalVideo(AgoraAudioVideoModal model) {
                LogManager.log(TAG, "addLocalVideo");
                // The local video goes to the chatting layout if it exists. Otherwise it goes to
                // the stage when the current user is seated (clearing the invited mark and
                // removing any gallery tile), or else to the gallery.
                if (justChattingView != null) {
                    justChattingView.reRenderVideo(viewModel.localVideo);
                    justChattingView.updateVideoMode(FirebaseAuth.getInstance().getCurrentUser().getUid(), viewModel.localVideo.videoEnable);
                } else {
                    LogManager.log(TAG, "hasPlayer - " +playerIds.containsKey(viewModel.currentUser.getUid()));
                    if (videoGameView != null && playerIds.containsKey(viewModel.currentUser.getUid())) {
                        videoGameView.setUserInvited(viewModel.currentUser.getUid(), false);
                        videoGameView.renderStageLayout(new ArrayList<>(playerIds.values()));
                        if (videoGalleryView != null) {
                            videoGalleryView.removeUserVideo(viewModel.currentUser.getUid());
                        }
                    } else {
                        if (videoGalleryView != null)
                            videoGalleryView.addUserVideo(viewModel.localVideo);
                    }
                }
            }

            @Override
            public void addUserVideo(AgoraAudioVideoModal model) {
                LogManager.log(TAG, "addUserVideo " + model.userAccount);
                runOnUiThread(() -> {

                    // A remote video follows the same choice: the chatting layout if present, the
                    // stage if the user is seated, otherwise the gallery. The stage is re-rendered
                    // first so the seat tile exists before the video is added.
                    if (justChattingView != null)
                        justChattingView.addUserVideo(model);
                    else if (videoGameView != null && playerIds.containsKey(model.userAccount)) {
                        videoGameView.renderStageLayout(new ArrayList<>(playerIds.values()));
                        videoGameView.addUserVideo(model);
                    } else {
                        if (videoGalleryView != null)
                            videoGalleryView.addUserVideo(model);
                    }
                    // The off-call badge is refreshed because the number of people on the call may
                    // have changed.
                    showNoCallNumberUsers();
                });
            }

            @Override
            public void doOfflineVideo(String uid) {
                LogManager.log(TAG, "doOfflineVideo " + uid);
                // The departed user's video is removed from every view that might hold it, and
                // their audience row is redrawn.
                if (videoGameView != null)
                    videoGameView.removeUserVideo(uid);

                if (justChattingView != null)
                    justChattingView.removeUserVideo(uid);

                if (videoGalleryView != null)
                    videoGalleryView.removeUserVideo(uid);

                if (audienceFragment != null)
                    audienceFragment.notifyAgoraUserDataChange(uid);

                runOnUiThread(() -> {
                    showNoCallNumberUsers();
                });
            }

            @Override
            public void updateBroadcastWithoutStageUsersData(ArrayList<String> list) {

            }

            @Override
            public void removeAllVideos() {
                if (videoGameView != null)
                    videoGameView.removeAllVideos();
                if (justChattingView != null)
                    justChattingView.removeAllVideos();
            }

            @Override
            public void onRoleChange(int audienceRole) {
                // A change of call role is passed on to the web game so it can refresh its call
                // state.
                if (webGameView != null)
                    webGameView.callStateUpdated();
            }
        });

        viewModel.setStageDataListener(new StageDataInterface() {

            @Override
            public void onDataStageChanged(@Nullable StageItemModel stageItemModel, DataChangedEnum statusCode) {

            }

            @Override
            public void onNewUserJoin() {
                // Each new arrival pulses the audience indicator on the bottom bar.
                runOnUiThread(() -> {
                    startPeopleIndicationAnimation();
                });
            }

            @Override
            public void onStageActiveUpdate(@NonNull String uid, boolean isActive) {
                LogManager.log(TAG, "onStageActiveUpdate " + uid + " - " + isActive);
                if (justChattingView != null)
                    justChattingView.updateActiveMode(uid, isActive);

                if (videoGameView != null)
                    videoGameView.updateActiveMode(uid, isActive);
            }

            @Override
            public void onGatheringPermission(PermissionModel permission) {
                // The open profile dialog gets the new permissions so its actions match them.
                if (userProfileDialog != null && userProfileDialog.isShowing())
                    userProfileDialog.setGatheringPermission(permission);

                updateBottomControlUI();
            }

            @Override
            public void onTotalUserOnStage(HashMap<String, StageItemModel> data) {
                if (audienceFragment != null)
                    audienceFragment.updateOnStageList(data);
            }

            @Override
            public void onTotalUserOnStage(int total) {
                runOnUiThread(() -> {
                    // The subtitle shows the current head count after the table title, or after
                    // "Social" for a plain gathering.
                    if(tableModel != null){
                        binding.componentTopBar.txtSubtitle.setText(tableModel.title + " • " + viewModel.getTotalUser() + " here");
                    } else {
                        binding.componentTopBar.txtSubtitle.setText("Social" + " • " + viewModel.getTotalUser() + " here");
                    }
                });
            }

            @Override
            public void onTotalUser(int total) {
            }

            @Override
            public void onUserStageChange(boolean isOnstage) {
                // The preview dialog's on-stage state changes outside the UI-thread block; the
                // bottom controls are redrawn on it.
                if(camMicSettingDialog != null && camMicSettingDialog.isShowing()){
                    camMicSettingDialog.setIsOnStage(isOnstage);
                }
                runOnUiThread(() -> updateBottomControlUI());
            }

            @Override
            public void onInviteStage(UserModel invitedUser) {
                // An invite to the stage closes the preview dialog so the invite dialog is not
                // hidden behind it.
                runOnUiThread(() -> {
                    if(camMicSettingDialog != null && camMicSettingDialog.isShowing()){
                        camMicSettingDialog.dismiss();
                    }
                });
            }

            @Override
            public void onInviteBroadcast(UserModel invitedUser) {
                // An invite to the broadcast closes the preview dialog for the same reason.
                runOnUiThread(() -> {
                    if(camMicSettingDialog != null && camMicSettingDialog.isShowing()){
                        camMicSettingDialog.dismiss();
                    }
                });
            }

            @Override
            public void onMaxStageBroadcastChange() {
                // Bottom controls are redrawn when the limit on stage or broadcast seats changes.
                updateBottomControlUI();
            }
        });

        viewModel.setBroadcastDataListener(new BroadcastDataInterface() {
            @Override
            public void onTotalBroadcaster(HashMap<String, UserModel> data) {
                // The chatting layout takes the broadcasters directly. The gallery instead
                // rebuilds its list from the broadcasters minus the seated players.
                if (justChattingView != null) {
                    justChattingView.setBroadcasters(data);
                } else if (videoGalleryView != null) {
                    getGalleryUsers();
                }
            }

            @Override
            public void onInvite(UserModel user) {
                // An invite for the current user waits while the entering dialog is still up; that
                // dialog's dismiss listener shows it later.
                if (user.uid.equalsIgnoreCase(viewModel.currentUser.getUid())) {
                    if (enteringDialog != null && enteringDialog.isShowing())
                        needToShowInvitedUser = user;
                    else
                        showDialogInvite(user, true);
                }
                // In the stage layout, the invited user is marked on the stage when seated,
                // otherwise in the gallery.
                if (justChattingView == null) {
                    if (videoGameView != null && playerIds.containsKey(user.uid)) {
                        videoGameView.setUserInvited(user.uid, true);
                        videoGameView.renderStageLayout(new ArrayList<>(playerIds.values()));
                    } else {
                        if (videoGalleryView != null)
                            videoGalleryView.addUserInvited(user.uid);
                    }
                }
            }

            @Override
            public void onRemove(UserModel user) {
                // A removed user's video is taken out of whichever layout is active, and their
                // invited mark on the stage is cleared.
                if (justChattingView != null) {
                    justChattingView.removeUserVideo(user.uid);
                }else{
                    if (videoGalleryView != null) {
                        videoGalleryView.removeUserVideo(user.uid);
                    }
                    if (videoGameView != null) {
                        videoGameView.setUserInvited(user.uid, false);
                        videoGameView.removeUserVideo(user.uid);
                    }
                }
                // If the removed user is the current user, any open invite closes and any deferred
                // invite is dropped.
                if (user.uid.equalsIgnoreCase(viewModel.currentUser.getUid())) {
                    hideDialogInvite();
                    needToShowInvitedUser = null;
                }
            }

            @Override
            public void onAcceptInvite(UserModel user) {
                // An accepted invite clears the stage's invited mark for a seated user and redraws
                // the stage.
                if (videoGameView != null && playerIds.containsKey(user.uid)) {
                    videoGameView.setUserInvited(user.uid, false);
                    videoGameView.renderStageLayout(new ArrayList<>(playerIds.values()));
                }
            }

            @Override
            public void onMaxCapacity(int maxCapacity) {

            }

            @Override
            public void onReconnecting(boolean reconnecting) {
                binding.progressConnecting.setVisibility(reconnecting ? View.VISIBLE : View.GONE);
            }


        });

        // Event data callbacks: the first full load, state changes, open sub-gatherings and
        // leaderboard updates.
        viewModel.setEventDataListener(new InGameViewModel.EventDataListener() {
            @Override
            public void onFirstInitEventData(@NonNull @NotNull QueryEventQuery.Data data) {
                // These fields are copied into the view model before the UI-thread block below,
                // because initCarousel and the matchmaking page read them.
                viewModel.stateUIHint = data.getEvent().getStateUIHint().name();
                viewModel.smallIconUrl = data.getEvent().getGatheringActivity().getSmallIconUrl();
                viewModel.activityName = data.getEvent().getGatheringActivity().getName();
                viewModel.subgatheringViewMode = data.getEvent().getSubgatheringViewMode().name();
                viewModel.matchmakingEnable = data.getEvent().getMatchmakingEnabled();
                // Matchmaking queue details exist only for events that have a queue. Without one,
                // the view model keeps its earlier values.
                if (data.getEvent().getMatchmakingQueue() != null) {
                    viewModel.matchmakingQueueId = data.getEvent().getMatchmakingQueue().getId();
                    viewModel.minPlayers = data.getEvent().getMatchmakingQueue().getMinPlayers();
                    viewModel.activeMatchmakingSessionsCount = data.getEvent().getMatchmakingQueue().getActiveMatchmakingSessionsCount();
                }
                // Events with a lobby gathering are followed through the view model.
                if (data.getEvent().getLobbyGathering() != null)
                    viewModel.followEvent();
                // The carousel is built on the UI thread. The header timer or state label below
                // applies only to activities that are not pregame.
                runOnUiThread(() -> {
                    showDialogCarousel();
                    initCarousel();
                    liveGameFragment.setIconUrl(viewModel.smallIconUrl, !viewModel.activitySlug.equalsIgnoreCase("pregame"));
                    // The else-if chain after the first inner if binds to that inner if, so every
                    // label choice falls under the non-pregame check. Only "started" starts a
                    // countdown.
                    if (!viewModel.activitySlug.equalsIgnoreCase("pregame"))
                        if (viewModel.stateUIHint.equalsIgnoreCase("started"))
                            showTimerHeaderUI(data.getEvent().getBeginWindDownAt());
                        else if (viewModel.stateUIHint.equalsIgnoreCase("waiting_to_finish"))
                            binding.componentTopBar.txtSubtitleTime.setText("Final Results •");
                        else if (viewModel.stateUIHint.equalsIgnoreCase("winding_down"))
                            binding.componentTopBar.txtSubtitleTime.setText("Winding Down •");
                });
            }

            @Override
            public void onEventData(EventSubscription.EventSubscription data) {
                viewModel.stateUIHint = data.getStateUIHint().name();
                runOnUiThread(() -> {
                    // Both waiting_to_finish and winding_down stop the countdown and replace it
                    // with a fixed label.
                    if (data.getStateUIHint().name().equalsIgnoreCase("waiting_to_finish")) {
                        if(!viewModel.activitySlug.equalsIgnoreCase("pregame"))
                            binding.componentTopBar.txtSubtitleTime.setText("Final Results •");
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                    }

                    if (data.getStateUIHint().name().equalsIgnoreCase("winding_down")) {
                        if(!viewModel.activitySlug.equalsIgnoreCase("pregame"))
                            binding.componentTopBar.txtSubtitleTime.setText("Winding Down •");
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                    }

                    // When the event is finished, eventId is cleared so that leavePopin sends the
                    // user to the main screen rather than back to a lobby that has ended.
                    if (data.getStateUIHint().name().equalsIgnoreCase("finished")) {
                        eventId = null;
                        if (viewModel.isUserOnBroadcast) {
                            viewModel.leaveBroadcast();
                        }
                        viewModel.methodLeaving = "Timed out";
                        LoggerManager.getInstance().log("Leave Gathering - By Finished");
                        leavePopin(false);
                    }

                    // Any state other than "started" closes an open matchmaking dialog.
                    if (!data.getStateUIHint().name().equalsIgnoreCase("started"))
                        if (findMatchMarkingDialog != null && findMatchMarkingDialog.getDialog() != null && findMatchMarkingDialog.getDialog().isShowing())
                            findMatchMarkingDialog.dismiss();
                    if (viewModel.matchmakingEnable) {
                        if (matchMakingFragment != null) {
                            // The matchmaking page receives each state change so its status
                            // reflects the event phase.
                            matchMakingFragment.setPhase(data.getStateUIHint().name());
                            matchMakingFragment.bindStatusData();
                        }
                    }
                });
            }

            @Override
            public void onEventGatheringData(@NonNull @NotNull QueryOpenGatheringsActiveUsersQuery.Data data) {
                // The sub-gatherings are stored so the live-games page's onStart can rebuild its
                // list from them later.
                viewModel.subGatherings = data.getEvent().getOpenSubgatherings();
                showTableUI(data.getEvent().getGatheringActivity().getSmallIconUrl(), data.getEvent().getGatheringActivity().getSlug(), data.getEvent().getOpenSubgatherings());
            }

            @Override
            public void onEventLeaderboardData(EventLeaderBoardSubscription.EventLeaderboardSubscription data) {
                // Each part of the leaderboard is optional and updated separately. A missing
                // leaderboard leaves everything as it was.
                runOnUiThread(() -> {
                    if (data.getLeaderboard() == null)
                        return;
                    if (data.getLeaderboard().getScoringMetrics() != null) {
                        viewModel.scoreMetricData = (ArrayList) ScoringMetricModel.toArray(data.getLeaderboard().getScoringMetrics());
                        if (scoreFragment != null)
                            scoreFragment.bindContent(viewModel.scoreMetricData);

                        if (leaderBoardView != null)
                            leaderBoardView.showMetricList(viewModel.scoreMetricData);
                    }

                    // Rankings go to the carousel page, to the expanded dialog if it is open, and
                    // to the table leaderboard view.
                    if (data.getLeaderboard().getRankings() != null) {
                        viewModel.rankings = (ArrayList) Ranking.toArray(data.getLeaderboard().getRankings());
                        if (leaderBoardFragment != null)
                            leaderBoardFragment.showRankingList(viewModel.rankings);
                        if (leaderBoardDialog != null && leaderBoardDialog.isShowing())
                            leaderBoardDialog.showRankingList(viewModel.rankings);
                        if (leaderBoardView != null)
                            leaderBoardView.showRankingList(viewModel.rankings);
                    }

                    // The user's own score and rank are kept in the view model so that a
                    // leaderboard dialog opened later can start from them.
                    if (data.getLeaderboard().getUserRanking() != null) {
                        viewModel.score = data.getLeaderboard().getUserRanking().getScore();
                        viewModel.rank = data.getLeaderboard().getUserRanking().getRank();
                        if (leaderBoardFragment != null)
                            leaderBoardFragment.bindUserScore(viewModel.score, viewModel.rank);
                        if (leaderBoardDialog != null && leaderBoardDialog.isShowing())
                            leaderBoardDialog.bindUserScore(viewModel.score, viewModel.rank);
                        if (leaderBoardView != null)
                            leaderBoardView.showUserPoints(viewModel.score, viewModel.rank);
                    }
                });
            }

            @Override
            public void onEventLeaderboardDataConnecting(boolean reconnecting) {
                binding.progressConnecting.setVisibility(reconnecting ? View.VISIBLE : View.GONE);
            }
        });
        // These start only after every listener above is registered, so the callbacks they cause
        // reach their handlers.
        viewModel.startPreparingData();
        viewModel.initGatheringDataEvent();
        viewModel.monitorAudioHostChanged();

        // The audience observer refreshes the subtitle, the off-call badge and the audience list.
        // Any failure inside is swallowed so one bad update does not stop the observer.
        viewModel.audienceUserData.observe(this, presenceUserModels -> runOnUiThread(() -> {
            LogManager.log(TAG, "displayAudiences " + presenceUserModels.size());
            try {
                if (tableModel != null)
                    binding.componentTopBar.txtSubtitle.setText(tableModel.title + " • " + viewModel.getTotalUser() + " here");
                else
                    binding.componentTopBar.txtSubtitle.setText("Social" + " • " + viewModel.getTotalUser() + " here");
                showNoCallNumberUsers();
                audienceFragment.updateAgoraUserData(viewModel.videosData);
                audienceFragment.setAudiences(presenceUserModels);
            } catch (Exception ignored) {
            }
        }));

        // LOADING and COMPLETE show and hide the progress dialog, SUCCESS shows a snackbar, and
        // ERROR hides progress and shows an alert.
        viewModel.toastEvent.observe(this, messageDataStatus -> {
            try {
                switch (messageDataStatus.getStatus()) {
                    case LOADING:
                        runOnUiThread(this::showProgressDialog);
                        break;

                    case COMPLETE:
                        runOnUiThread(this::hideProgressDialog);
                        break;
                    case SUCCESS:
                        Snackbar.make(binding.parrentView, messageDataStatus.getData(), Snackbar.LENGTH_LONG).show();
                        break;
                    case ERROR:
                        runOnUiThread(this::hideProgressDialog);
                        showAlertDialog(messageDataStatus.getError());
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


    }

    /**
     * Creates the chatting layout once; calling this while it already exists does nothing.
     */
    private void initJustChattingComponent() {
        if (justChattingView == null) {
            LogManager.log(TAG, "initJustChattingComponent");
            justChattingView = (new JustChattingView(this, this, new VideoStreamingItemInterface() {

                // A debounce flag: onJoin taps within 1.5 s of the previous handled one are
                // ignored, and a Handler clears the flag again.
                boolean inviteCheck = false;

                @Override
                public void onVideoItemClick(@NonNull UserModel model, @Nullable AgoraAudioVideoModal videoUrl) {
                    // Tapping your own tile opens the camera and mic preview; tapping anyone
                    // else's opens their profile.
                    if (model.uid.equalsIgnoreCase(FirebaseAuth.getInstance().getCurrentUser().getUid()))
                        showDialogPreview();
                    else
                        showDialogUserInfo(model);
                }

                @Override
                public void onJoin() {
                    if (!inviteCheck) {
                        inviteCheck = true;
                        // Off the call, the user invites themselves only with the selfJoinCall
                        // permission. Already on the call, the tap opens the people card instead.
                        if (!viewModel.isUserOnBroadcast) {
                            if (viewModel.checkUserPermission(GatheringActionEnum.selfJoinCall))
                                viewModel.inviteUserToBroadcast(viewModel.currentUser.getUid());
                        } else
                            showPeopleCard();
                        new Handler().postDelayed(() -> inviteCheck = false, 1500);
                    }
                }
            }));
            // The layout shares the view model's video data map rather than getting its own.
            justChattingView.setVideoData(viewModel.videosData);
            binding.containerPregame.addView(justChattingView);
            // Broadcasters already known are shown at once instead of waiting for the next
            // broadcast update.
            if (viewModel.getBroadcastList().size() > 0)
                justChattingView.setBroadcasters(viewModel.getBroadcastList());
        }
    }

    /**
     * Detaches the chatting layout and clears the reference. The null reference is how other code
     * tells this layout is no longer active.
     */
    private void removeJustChattingComponent() {
        if (justChattingView != null) {
            LogManager.log(TAG, "removeJustChattingComponent");
            binding.containerPregame.removeAllViews();
            justChattingView = null;
        }
    }

    /**
     * Builds the web game view and its message bridge when none exists. A non-empty URL is loaded;
     * an empty one makes the view watch the web host. It also starts the game attribute
     * subscription and the token refresh loop. Callers check that webGameView is null first,
     * because the steps after the creation block run on every call.
     */
    private void initWebGameComponent(String url) {

        if (!TextUtils.isEmpty(channelName)) {
            if (webGameView == null) {
                webGameView = new WebGameView(context, channelName, new WebGameInterface() {
                    @Override
                    public void onStartLoadUrl() {
                        // Each new load replaces the previous watchdog so that only the latest
                        // load is timed.
                        if (countDownWebStartTimer != null)
                            countDownWebStartTimer.cancel();
                        // A single 15 s deadline; the per-second ticks do nothing.
                        countDownWebStartTimer = new CountDownTimer(15000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                // At the deadline: no reload yet means reload once, and more than
                                // one reload means the warning is shown. The -1 set on "ready"
                                // matches neither branch, so a game that has loaded is left alone;
                                // a count of exactly 1 also does nothing here.
                                if (webGameView == null)
                                    return;
                                if (webGameView.getReloadCount() == 0)
                                    webGameView.reloadWebView();
                                else if (webGameView.getReloadCount() > 1)
                                    webGameView.showReloadWarning();
                            }
                        };
                        countDownWebStartTimer.start();
                    }

                    @Override
                    public void onError() {
                        // A load error is reported with an alert; the view is kept so the user can
                        // try again.
                        showAlertDialog("Sorry, the game did not load properly, please try again in a bit!");
                    }

                    @Override
                    public void onJSDataReceive(String dataJS) {
                        try {
                            // Every page message is JSON parsed into GSOnStageRenderInfoModel and
                            // dispatched on its messageType, ignoring case. Any parse or handling
                            // error is logged and the message dropped.
                            GSOnStageRenderInfoModel model = Utils.gson.fromJson(dataJS, GSOnStageRenderInfoModel.class);
                            if (model.getMessageType().equalsIgnoreCase("ready")) {
                                runOnUiThread(() -> {
                                    // A reload count of -1 marks the game as ready, which disarms
                                    // both the watchdog and the reload paths.
                                    webGameView.setReloadCount(-1);
                                    webGameView.readyForMessagesFromGame();
                                    LoggerManager.getInstance().log("WEB GAME READY");
                                });
                            } else if (model.getMessageType().equalsIgnoreCase("renderUserStageAt")) {
                            } else if (model.getMessageType().equalsIgnoreCase("showPeopleCard")) {
                                runOnUiThread(() -> showPeopleCard());
                            } else if (model.getMessageType().equalsIgnoreCase("showUserProfileModal")) {
                                runOnUiThread(() -> {
                                    // The page asks for a profile by uid. The current user gets
                                    // the preview dialog; anyone else is fetched first so the
                                    // dialog has profile data.
                                    if (model.getUid().equalsIgnoreCase(FirebaseAuth.getInstance().getCurrentUser().getUid()))
                                        showDialogPreview();
                                    else
                                        getUserById(model.getUid());
                                });
                            } else if (model.getMessageType().equalsIgnoreCase("displaySelfJoinInvite")) {
                                // The self-join prompt from the page invites the current user only
                                // when they are not already on the call.
                                runOnUiThread(() -> {
                                    if (!viewModel.isUserOnBroadcast) {
                                        viewModel.inviteUserToBroadcast(viewModel.currentUser.getUid());
                                    }
                                });
                            } else if (model.getMessageType().equalsIgnoreCase("leaveGathering")) {
                                // The page can end the gathering; that is tracked with the "Timed
                                // out" leaving method.
                                runOnUiThread(() -> {
                                    if (viewModel.isUserOnBroadcast) {
                                        viewModel.leaveBroadcast();
                                    }
                                    viewModel.methodLeaving = "Timed out";
                                    LoggerManager.getInstance().log("Leave Gathering - By dataJS leaveGathering");
                                    leavePopin(false);
                                });
                            } else if (model.getMessageType().equalsIgnoreCase("reloadWebView")) {
                                // A reload requested by the page happens once; after that the user
                                // gets the warning instead.
                                runOnUiThread(() -> {
                                    LoggerManager.getInstance().log("WEB GAME reloadWebView");
                                    if (webGameView.getReloadCount() == 0)
                                        webGameView.reloadWebView();
                                    else
                                        webGameView.showReloadWarning();
                                });
                            } else if (model.getMessageType().equalsIgnoreCase("seatState")) {
                                // Seat data means a game is running. If the chatting layout is
                                // still up, it is replaced by the stage and gallery first, using
                                // the same steps as onPreGameInit with a GAME extra.
                                runOnUiThread(() -> {
                                    if (justChattingView != null) {
                                        removeJustChattingComponent();
                                        if (videoGalleryView == null) {
                                            initGalleryView();
                                            getGalleryUsers();
                                        }
                                        if (videoGameView == null)
                                            initVideoStreamingComponent();
                                        else {
                                            binding.videoContainer.removeAllViews();
                                            binding.videoContainer.addView(videoGameView);
                                            playerIds.clear();
                                            videoGameView.renderStageLayout(new ArrayList<>(playerIds.values()));
                                            getGalleryUsers();
                                        }
                                    }
                                    boolean currentUserOnSeat = false;
                                    try {
                                        playerIds.clear();
                                        // The seat list rebuilds playerIds. For example, seats [a,
                                        // me] give playerIds {a, me} and currentUserOnSeat = true.
                                        for (PlayerItemModel item: model.getSeats().getPlayers()) {
                                            playerIds.put(item.uid, item);
                                            if (item.uid.equalsIgnoreCase(viewModel.currentUser.getUid())) {
                                                currentUserOnSeat = true;
                                            }
                                        }

                                        // The gallery is rebuilt so that newly seated players
                                        // leave it and unseated broadcasters come back.
                                        getGalleryUsers();

                                        // With players, the stage renders the seat list in the
                                        // order it was sent. With none, the stage view is
                                        // re-attached and rendered empty.
                                        if(playerIds.size() > 0){
                                            if (videoGameView != null)
                                                videoGameView.renderStageLayout(model.getSeats().getPlayers());
                                        } else if (videoGameView != null) {
                                            binding.videoContainer.removeAllViews();
                                            binding.videoContainer.addView(videoGameView);
                                            videoGameView.renderStageLayout(new ArrayList<>(playerIds.values()));
                                        }

                                        // Permissions are fetched again only when the current
                                        // user's own seat status has changed.
                                        if (viewModel.isUserOnSeat != currentUserOnSeat) {
                                            viewModel.isUserOnSeat = currentUserOnSeat;
                                            viewModel.getGatheringPermission();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                });
                            }
                        } catch (Exception e) {
                            LogManager.log(e);
                        }
                    }
                });
            }

            // The JavaScript bridge is attached only while the app is in the foreground.
            if (!SocketDataManager.getInstance(context).isAppInBackground())
                webGameView.initJavascriptInterface();
            binding.containerWebgame.addView(webGameView);

            if (!TextUtils.isEmpty(url))
                webGameView.loadUrl(url);
            else
                webGameView.monitorWebHostStatus();

            // The game attribute subscription starts together with the web view.
            viewModel.startGameAttributeSubscription();

            // Starts the token refresh loop, which repeats every 10 minutes while the web view
            // exists.
            updateTokenWebView();
        }
    }

    /**
     * After 15 s, shows the reload warning if the web game has reloaded exactly once and the
     * screen is still open.
     */
    private void checkTimeOutAndReloadWebGame() {
        new Handler().postDelayed(() -> {
            if (!isFinishing() && webGameView != null && webGameView.getReloadCount() == 1) {
                webGameView.showReloadWarning();
            }
        }, 15000);
    }

    private void initTopBarUI() {
        binding.componentTopBar.btnExit.setOnClickListener(v -> showExitDialog());

        // Table screens show the event title, with the table title and head count as the subtitle.
        if (!TextUtils.isEmpty(eventTitle) && tableModel != null) {
            binding.componentTopBar.txtTitle.setText(eventTitle);
            binding.componentTopBar.txtSubtitle.setText(tableModel.title + " • " + viewModel.getTotalUser() + " here");
        }

        // Tapping the title opens or toggles the people card.
        binding.componentTopBar.layTitle.setOnClickListener(v -> showPeopleCard());
    }

    /**
     * Creates and attaches the gallery. Tapping it opens the people card, and tapping a tile opens
     * the preview for yourself or a profile for anyone else.
     */
    private void initGalleryView() {
        LogManager.log(TAG, "initGalleryView");
        videoGalleryView = new VideoGalleryView(this, this);
        binding.componentGallery.containerVideoGallery.addView(videoGalleryView);
        videoGalleryView.setOnClickListener(v -> showPeopleCard());
        videoGalleryView.setItemlistener(new VideoGalleryView.ItemListener() {
            @Override
            public void onItemChange(int position) {
                LogManager.log(TAG, "videoGalleryView onItemChange " + position);
                // The title row is visible only on the gallery's first page.
                binding.componentTopBar.layTitle.setVisibility(position > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onItemClick(String uid) {
                if (uid.equalsIgnoreCase(FirebaseAuth.getInstance().getCurrentUser().getUid()))
                    showDialogPreview();
                else
                    showDialogUserInfo(new UserModel(uid));
            }
        });
        // The gallery shares the view model's video data map.
        videoGalleryView.setVideoData(viewModel.videosData);
    }

    /**
     * The gallery shows broadcasters who are not seated. For example, broadcasters {a, b, c} with
     * seats {b} give [a, c], in the order of the broadcast map's values.
     */
    private void getGalleryUsers(){
        if(videoGalleryView != null){
            ArrayList<UserModel> canRenderUser = new ArrayList<>();
            for (UserModel item: viewModel.getBroadcastList().values()) {
                if(!playerIds.containsKey(item.uid)){
                    canRenderUser.add(item);
                }
            }
            videoGalleryView.setGalleryUsers(canRenderUser);
        }
    }

    private void initBottomBarUI() {

        // The event button exists only for tables inside an event.
        binding.componentBottomBar.btnEvent.setVisibility(tableModel != null ? View.VISIBLE : View.GONE);

        // The event button closes the sheet if it is open, greys out every tab (-1 matches no
        // page) and shows the carousel.
        binding.componentBottomBar.btnEvent.setOnClickListener(v -> {
            if (!isCollapsed)
                animationBottomView();
            showActiveTab(-1, false);
            showDialogCarousel();
        });

        binding.componentBottomBar.btnAudience.setOnClickListener(v -> {
            showPeopleCard();
        });

        // If the sheet is collapsed or on another page, it opens on chat; if it is already open on
        // chat, it collapses.
        binding.componentBottomBar.btnChat.setOnClickListener(v -> {
            if (isCollapsed || binding.viewPager.getCurrentItem() != chatIndex) {
                if (isCollapsed)
                    animationBottomView();
                binding.viewPager.setCurrentItem(chatIndex);
                chatFragment.scrollToBottom();
                showActiveTab(chatIndex, true);
            } else {
                animationBottomView();
                showActiveTab(chatIndex, false);
            }
        });

        // Same toggle as chat, for the card page. The keyboard is hidden first because the card
        // page has no input.
        binding.componentBottomBar.btnCard.setOnClickListener(v -> {
            Utils.hideSoftKeyboard(this);
            if (isCollapsed || binding.viewPager.getCurrentItem() != cardExprimentIndex) {
                if (isCollapsed)
                    animationBottomView();
                binding.viewPager.setCurrentItem(cardExprimentIndex);
                showActiveTab(cardExprimentIndex, true);
            } else {
                animationBottomView();
                showActiveTab(cardExprimentIndex, false);
            }
        });
        // The card button is visible only when the card experiment flag is on, matching whether
        // initBottomView added the page.
        binding.componentBottomBar.btnCard.setVisibility(LaunchDarklyManager.getInstance(getApplication()).experimentCardEnable ? View.VISIBLE : View.GONE);
        // The settings icon shows only while the sheet is open, so tapping it always collapses the
        // sheet.
        binding.componentBottomBar.icSettings.setOnClickListener(v -> {
            Utils.hideSoftKeyboard(this);
            animationBottomView();
            if(binding.viewPager.getCurrentItem() == audienceIndex ) {
                if (audienceFragment != null)
                    audienceFragment.setSearchUIVisible(false);
            }
            showActiveTab(audienceIndex, false);
        });

        // Tracking uses the state before the toggle, so "Mute Mic" is sent when audio was on. The
        // audio then flips, and every view gets the new state.
        binding.componentBottomBar.btnMic.setOnClickListener(v -> {
            try {
                JSONObject props = new JSONObject();
                props.put("GatheringID", viewModel.gatheringId);
                props.put("# Users on Call", viewModel.totalBroadcastUser);
                TrackingManager.getInstance(context).track(viewModel.localVideo.audioEnable ? "Mute Mic" : "Unmute Mic", props);
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewModel.enableLocalAudio(!viewModel.localVideo.audioEnable);
            if (videoGameView != null)
                videoGameView.updateAudioMode(FirebaseAuth.getInstance().getCurrentUser().getUid(), viewModel.localVideo.audioEnable);
            if (justChattingView != null)
                justChattingView.updateAudioMode(FirebaseAuth.getInstance().getCurrentUser().getUid(), viewModel.localVideo.audioEnable);


            if (audienceFragment != null)
                audienceFragment.notifyAgoraUserDataChange(FirebaseAuth.getInstance().getCurrentUser().getUid());
            if (videoGalleryView != null)
                videoGalleryView.updateAudioMode(FirebaseAuth.getInstance().getCurrentUser().getUid(), viewModel.localVideo.audioEnable);
            viewModel.setAudioMuteOnFirebase(FirebaseAuth.getInstance().getCurrentUser().getUid(), null);
        });

        // The camera toggle works like the mic: tracking uses the old state, then video flips and
        // the views follow. The gallery is not updated here.
        binding.componentBottomBar.btnCam.setOnClickListener(v -> {
            try {
                JSONObject props = new JSONObject();
                props.put("GatheringID", viewModel.gatheringId);
                props.put("# Users on Call", viewModel.totalBroadcastUser);
                TrackingManager.getInstance(context).track(viewModel.localVideo.videoEnable ? "Mute Cam" : "Unmute Cam", props);
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewModel.enableLocalVideo(!viewModel.localVideo.videoEnable);

            if (videoGameView != null)
                videoGameView.updateVideoMode(FirebaseAuth.getInstance().getCurrentUser().getUid(), viewModel.localVideo.videoEnable);
            if (justChattingView != null)
                justChattingView.updateVideoMode(FirebaseAuth.getInstance().getCurrentUser().getUid(), viewModel.localVideo.videoEnable);

            if (audienceFragment != null)
                audienceFragment.notifyAgoraUserDataChange(FirebaseAuth.getInstance().getCurrentUser().getUid());
        });

        // Joining only invites the current user when they are not already on the broadcast.
        binding.componentBottomBar.btnJoinAudio.setOnClickListener(v -> {
            if (!viewModel.isUserOnBroadcast(viewModel.currentUser.getUid())) {
                viewModel.inviteUserToBroadcast(viewModel.currentUser.getUid());
            }
        });

        // Leaving the call asks for confirmation first; the gathering itself stays open.
        binding.componentBottomBar.btnLeave.setOnClickListener(v -> {
            showConfirmDialog("Leave Call?", R.string.confirm, R.string.cancel, dialog -> {
                viewModel.leaveBroadcast();
                return null;
            });
        });

        binding.componentBottomBar.btnAr.setVisibility(View.GONE);
        binding.componentBottomBar.txtVersion.setText("6.0.9");
    }

    /**
     * With active = true, the bar gets its backgrounds and the tab at position is marked active
     * while the others stay plain. With active = false, every tab is greyed and the backgrounds
     * are cleared; the position is ignored in that case.
     */
    private void showActiveTab(int position, boolean active) {
        if (active) {
            binding.componentBottomBar.containerNavBottom.setBackgroundResource(R.drawable.bg_corner_16_neutral_08);
            // The transparent overlay above the bar catches taps outside the sheet; its click
            // listener collapses the sheet.
            binding.layTransparentBottom.setVisibility(View.VISIBLE);
            binding.componentBottomBar.bgPeopleCard.setBackgroundResource(R.drawable.bg_corner_24_neutral_09);
            if (position == chatIndex) {
                binding.iconChat.setVisibility(View.VISIBLE);
                binding.componentBottomBar.btnEvent.setImageResource(R.mipmap.ic_carousel);
                binding.componentBottomBar.btnAudience.setImageResource(R.mipmap.button_round_friends);
                binding.componentBottomBar.btnChat.setImageResource(R.mipmap.button_round_chat_active);
                binding.componentBottomBar.btnCard.setImageResource(R.mipmap.button_round_card);
            } else if (position == audienceIndex) {
                binding.componentBottomBar.btnEvent.setImageResource(R.mipmap.ic_carousel);
                binding.componentBottomBar.btnAudience.setImageResource(R.mipmap.button_round_friends_active);
                binding.componentBottomBar.btnChat.setImageResource(R.mipmap.button_round_chat);
                binding.componentBottomBar.btnCard.setImageResource(R.mipmap.button_round_card);
            } else if (position == cardExprimentIndex) {
                binding.componentBottomBar.btnAudience.setImageResource(R.mipmap.button_round_friends);
                binding.componentBottomBar.btnChat.setImageResource(R.mipmap.button_round_chat);
                binding.componentBottomBar.btnCard.setImageResource(R.mipmap.button_round_card_active);
            } else {
                binding.componentBottomBar.btnAudience.setImageResource(R.mipmap.button_round_friends);
                binding.componentBottomBar.btnChat.setImageResource(R.mipmap.button_round_chat);
                binding.componentBottomBar.btnCard.setImageResource(R.mipmap.button_round_card);
            }
        } else {
            binding.iconChat.setVisibility(View.GONE);
            binding.layTransparentBottom.setVisibility(View.GONE);
            binding.componentBottomBar.btnAudience.setImageResource(R.mipmap.button_round_friends_inactive);
            binding.componentBottomBar.btnChat.setImageResource(R.mipmap.button_round_chat_inactive);
            binding.componentBottomBar.btnEvent.setImageResource(R.mipmap.ic_carousel_inactive);
            binding.componentBottomBar.btnCard.setImageResource(R.mipmap.button_round_card_inactive);
            binding.componentBottomBar.bgPeopleCard.setBackgroundColor(Color.TRANSPARENT);
            binding.componentBottomBar.containerNavBottom.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        }
    }

    /**
     * Builds the bottom sheet: the optional leaderboard view, the chat, audience and optional card
     * pages, the chat input and the ViewPager. It then collapses the sheet without animation so
     * the screen starts with only the bar showing.
     */
    private void initBottomView() {
        LogManager.log(TAG, "initBottomView");
        // The leaderboard view closes itself by hiding its container.
        if (tableModel != null && !tableModel.activitySlug.equalsIgnoreCase("pregame")) {
            leaderBoardView = new LeaderBoardView(this, this, () -> binding.containerLeaderboard.setVisibility(View.GONE));
            binding.containerLeaderboard.addView(leaderBoardView);
        }

        chatFragment = ChatFragment.Companion.newInstance(channelName, new MessageInterface() {
            @Override
            public void onItemClick(@NotNull Message message) {
                // Tapping bot messages, your own messages or messages without account data does
                // nothing.
                if (message.account != null && !message.account.isBot && !message.userId.equalsIgnoreCase(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
                    UserModel model = new UserModel(message.userId, message.account);
                    showDialogUserInfo(model);
                }
            }

            @Override
            public void onLastMessage(@NotNull Message message) {
                // Each newest message may show as a banner while the sheet is collapsed.
                showNewIncomingMessage(message);
            }
        });
        audienceFragment = AudienceFragment.Companion.newInstance(channelName, new AudienceInteractInterface() {

            @Override
            public void joinPopin(@NotNull String gatheringId) {
                // An audience row can point to another gathering, which is looked up and then
                // opened.
                getGatheringById(gatheringId);
            }

            @Override
            public void onAvatarClick(@NonNull UserModel model) {
                if (model.uid.equalsIgnoreCase(FirebaseAuth.getInstance().getCurrentUser().getUid()))
                    showDialogPreview();
                else
                    showDialogUserInfo(model);
            }

            @Override
            public void onItemClick(@NonNull PresenceUserModel model) {
                if (model.uid.equalsIgnoreCase(FirebaseAuth.getInstance().getCurrentUser().getUid()))
                    showDialogPreview();
                else
                    showDialogUserInfo(model);
            }
        });

        // In the card experiment, a drop on the target launches an avatar animation, and the end
        // of a drag resets the card.
        if (LaunchDarklyManager.getInstance(getApplication()).experimentCardEnable) {
            cardExperimentFragment = CardExperimentFragment.newInstance("", "");

            binding.componentCardExperiment.viewDrap.setOnDragListener((v, event) -> {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        Log.d(TAG, "DragEvent.ACTION_DRAG_STARTED");
                        break;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        Log.d(TAG, "DragEvent.ACTION_DRAG_ENTERED");
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        Log.d(TAG, "DragEvent.ACTION_DRAG_EXITED");
                        break;
                    case DragEvent.ACTION_DROP:
                        Log.d(TAG, "DragEvent.ACTION_DROP");
                        ballAnimation();
                        break;
                    case DragEvent.ACTION_DRAG_LOCATION:
                        Log.d(TAG, "DragEvent.ACTION_DRAG_LOCATION");
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        Log.d(TAG, "DragEvent.ACTION_DRAG_ENDED");
                        if (cardExperimentFragment != null)
                            cardExperimentFragment.resetCard();
                        break;
                }
                //return false to stop receiving events
                return true;
            });
        }

        sendChatView = new SendChatView(context, this, channelName);
        binding.containerInputMessage.addView(sendChatView);

        ArrayList<Fragment> fragments = new ArrayList<>();
        // The order pages are added in fixes these positions: audience 0, chat 1, and card 2 only
        // when the flag adds it.
        audienceIndex = 0;
        chatIndex = 1;
        cardExprimentIndex = 2;
        fragments.add(audienceFragment);
        fragments.add(chatFragment);
        if (LaunchDarklyManager.getInstance(getApplication()).experimentCardEnable)
            fragments.add(cardExperimentFragment);
        binding.viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // An offscreen limit of 3 keeps every page alive, so hidden fragments still receive
        // audience and chat updates.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page changes set the same icons as showActiveTab and show the card overlay only
                // on the card page. The audience page refreshes its list and hides search when
                // shown; the other pages clear the search.
                if (position == audienceIndex) {
                    binding.iconChat.setVisibility(View.GONE);
                    binding.componentBottomBar.btnEvent.setImageResource(R.mipmap.ic_carousel);
                    binding.componentBottomBar.btnAudience.setImageResource(R.mipmap.button_round_friends_active);
                    binding.componentBottomBar.btnChat.setImageResource(R.mipmap.button_round_chat);
                    binding.componentBottomBar.btnCard.setImageResource(R.mipmap.button_round_card);
                    audienceFragment.refreshNotHereList();
                    audienceFragment.hideSearchBar();
                    binding.componentCardExperiment.container.setVisibility(View.GONE);
                } else if (position == chatIndex) { // chat
                    binding.iconChat.setVisibility(View.VISIBLE);
                    binding.componentBottomBar.btnEvent.setImageResource(R.mipmap.ic_carousel);
                    binding.componentBottomBar.btnAudience.setImageResource(R.mipmap.button_round_friends);
                    binding.componentBottomBar.btnChat.setImageResource(R.mipmap.button_round_chat_active);
                    binding.componentBottomBar.btnCard.setImageResource(R.mipmap.button_round_card);
                    binding.componentCardExperiment.container.setVisibility(View.GONE);
                    audienceFragment.clearSearch();
                } else if (position == cardExprimentIndex) {
                    binding.iconChat.setVisibility(View.GONE);
                    binding.componentBottomBar.btnAudience.setImageResource(R.mipmap.button_round_friends);
                    binding.componentBottomBar.btnChat.setImageResource(R.mipmap.button_round_chat);
                    binding.componentBottomBar.btnCard.setImageResource(R.mipmap.button_round_card_active);
                    binding.componentCardExperiment.container.setVisibility(View.VISIBLE);
                    // Opening the card page clears the avatars left by earlier drops.
                    binding.componentCardExperiment.viewAnimation.removeAllViews();
                    audienceFragment.clearSearch();
                } else {
                    binding.iconChat.setVisibility(View.GONE);
                    binding.componentBottomBar.btnAudience.setImageResource(R.mipmap.button_round_friends);
                    binding.componentBottomBar.btnChat.setImageResource(R.mipmap.button_round_chat);
                    binding.componentBottomBar.btnCard.setImageResource(R.mipmap.button_round_card);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The chat icon reveals the input row and focuses it, which brings up the keyboard.
        binding.iconChat.setOnClickListener(v -> {
            binding.iconChat.setVisibility(View.GONE);
            binding.containerInputMessage.setVisibility(View.VISIBLE);
            sendChatView.requestEditTextFocus();
        });

        binding.containerInputMessage.setOnClickListener(v -> Utils.hideSoftKeyboard(this));

        // Tapping outside the sheet hides the keyboard, collapses the sheet, closes audience
        // search and greys the tabs.
        binding.layTransparentBottom.setOnClickListener(v -> {
            Utils.hideSoftKeyboard(this);
            animationBottomView();
            if(binding.viewPager.getCurrentItem() == audienceIndex ) {
                if (audienceFragment != null)
                    audienceFragment.setSearchUIVisible(false);
            }
            showActiveTab(audienceIndex, false);
        });

        // The pager takes the height measured in initUI, which is also how far the sheet slides
        // when collapsed.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) binding.viewPager.getLayoutParams();
        param.height = viewPagerHeight;
        binding.viewPager.setLayoutParams(param);

        // Without the card page there are only 2 fragments, and the pager starts on chat.
        if (fragments.size() == 2) {
            binding.viewPager.setCurrentItem(1);
            binding.componentBottomBar.btnChat.setImageResource(R.mipmap.button_round_chat);
        }
        showActiveTab(audienceIndex, false);
        // After 150 ms the sheet is moved down by the pager's height with zero duration, so it
        // starts collapsed. The delay gives the pager a layout pass with its new height before
        // getHeight is read.
        new Handler().postDelayed(() -> {
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(binding.containerBottom, "translationY", binding.viewPager.getHeight());
            animatorY.setDuration(0);
            animatorY.start();
            isCollapsed = true;
            updateBottomControlUI();
        }, 150);
    }

    /**
     * Drops the user's avatar with a bounce over 3 s, from a random x at the top to a random x
     * near the bottom of the card area. For 1080 wide at 3x density, a 105px avatar starts and
     * ends at x in 0..974.
     */
    private void ballAnimation() {
        CircleImageView view = new CircleImageView(context);
        Glide.with(context).load(viewModel.currentUser.getPhotoUrl()).into(view);
        int width = Utils.convertDpIntoPx(context, 35);
        // Every drop adds a new view; the avatars pile up until the card page is opened again.
        binding.componentCardExperiment.viewAnimation.addView(view, width, width);
        view.clearAnimation();
        // The end y is 2000 - 844 - 156 - 105 - jitter(0..34) = 861..895 for the sizes in the
        // field example. nextInt needs totalWidth to be larger than the avatar width.
        TranslateAnimation animation = new TranslateAnimation((float) (randomGenerator.nextInt(totalWidth - width)),
                (float) (randomGenerator.nextInt(totalWidth - width)),
                 0, totalHeight - viewPagerHeight - Utils.convertDpIntoPx(context, 52) - width - randomGenerator.nextInt(width / 3));
        animation.setStartOffset(100);
        animation.setDuration(3000);
        // fillAfter keeps each avatar at its end position after the animation stops.
        animation.setFillAfter(true);
        animation.setInterpolator(new BounceInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.i(TAG, "Starting button dropdown animation");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.i(TAG, "Ending button dropdown animation. Clearing animation and setting layout");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * Opens the sheet on the audience page with search cleared. If the sheet is already open on
     * that page, it collapses instead.
     */
    private void showPeopleCard() {
        Utils.hideSoftKeyboard(this);
        if (isCollapsed || binding.viewPager.getCurrentItem() != audienceIndex) {
            if (isCollapsed)
                animationBottomView();
            binding.viewPager.setCurrentItem(audienceIndex);
            showActiveTab(audienceIndex, true);
            if (audienceFragment != null)
                audienceFragment.clearSearch();
        } else {
            animationBottomView();
            showActiveTab(audienceIndex, false);
        }
    }

    /**
     * Slides the sheet open to translationY 0 or closed by the pager's height, both over 300 ms,
     * then redraws the bar for the new state.
     */
    private void animationBottomView() {
        if (isCollapsed) {
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(binding.containerBottom, "translationY", 0);
            animatorY.setDuration(300);
            animatorY.start();
            isCollapsed = false;
        } else {
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(binding.containerBottom, "translationY", binding.viewPager.getHeight());
            animatorY.setDuration(300);
            animatorY.start();
            isCollapsed = true;
        }
        updateBottomControlUI();
    }

    /**
     * Collapsed: call controls by role. Broadcasters get leave, mic and camera; the camera is live
     * when they are on the broadcast or gallery video is allowed, otherwise greyed and disabled.
     * Everyone else sees only join, and only with selfJoinCall permission. Open: the settings
     * icon, with the audience page refreshed if it is current.
     */
    private void updateBottomControlUI() {
        LogManager.log(TAG, "updateBottomControlUI " + isCollapsed + " - " + viewModel.isBroadcaster());
        runOnUiThread(() -> {
            if (isCollapsed) {
                binding.componentBottomBar.icSettings.setVisibility(View.GONE);
                binding.componentBottomBar.layControl.setVisibility(View.VISIBLE);
                if (viewModel.isBroadcaster()) {
                    binding.componentBottomBar.btnLeave.setVisibility(View.VISIBLE);

                    binding.componentBottomBar.btnMic.setVisibility(View.VISIBLE);
                    binding.componentBottomBar.btnMic.setImageResource(viewModel.localVideo.audioEnable ? R.mipmap.ic_bottom_mic_on : R.mipmap.ic_bottom_mic_off);

                    binding.componentBottomBar.btnCam.setVisibility(View.VISIBLE);
                    binding.componentBottomBar.btnJoinAudio.setVisibility(View.GONE);
                    if (viewModel.isUserOnBroadcast) {
                        binding.componentBottomBar.btnCam.setImageResource(viewModel.localVideo.videoEnable ? R.mipmap.ic_bottom_video_on : R.mipmap.ic_bottom_video_off);
                        binding.componentBottomBar.btnCam.setEnabled(true);
                    } else {
                        if (viewModel.userVideoGalleryEnable) {
                            binding.componentBottomBar.btnCam.setImageResource(viewModel.localVideo.videoEnable ? R.mipmap.ic_bottom_video_on : R.mipmap.ic_bottom_video_off);
                            binding.componentBottomBar.btnCam.setEnabled(true);
                        } else {
                            binding.componentBottomBar.btnCam.setImageResource(R.mipmap.ic_bottom_video_on_inactive);
                            binding.componentBottomBar.btnCam.setEnabled(false);
                        }
                    }
                } else {
                    binding.componentBottomBar.btnLeave.setVisibility(View.GONE);
                    binding.componentBottomBar.btnMic.setVisibility(View.GONE);
                    binding.componentBottomBar.btnCam.setVisibility(View.GONE);
                    binding.componentBottomBar.btnJoinAudio.setVisibility(viewModel.checkUserPermission(GatheringActionEnum.selfJoinCall) ? View.VISIBLE : View.GONE);
                }
            } else {
                binding.componentBottomBar.icSettings.setVisibility(View.VISIBLE);
                binding.componentBottomBar.layControl.setVisibility(View.GONE);
                if(binding.viewPager.getCurrentItem() == audienceIndex) {
                    if (audienceFragment != null) {
                        audienceFragment.refreshNotHereList();
                        audienceFragment.hideSearchBar();
                    }
                }
            }
        });
    }

    /**
     * Pulses the audience indicator from 1x to 1.5x around its centre. Each 300 ms pass reverses,
     * and the pulse is stopped after 2400 ms, which is 8 passes, or 4 grow-and-shrink cycles.
     */
    private void startPeopleIndicationAnimation() {
        if(!isStartPeopleIndicationAnimation){
            isStartPeopleIndicationAnimation = true;
            binding.componentBottomBar.indicatorAudience.setVisibility(View.VISIBLE);
            Animation animation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            animation.setRepeatMode(ScaleAnimation.REVERSE);
            animation.setRepeatCount(ScaleAnimation.INFINITE);
            binding.componentBottomBar.indicatorAudience.startAnimation(animation);
            new Handler().postDelayed(() -> {
                animation.cancel();
                binding.componentBottomBar.indicatorAudience.clearAnimation();
                binding.componentBottomBar.indicatorAudience.setVisibility(View.GONE);
                isStartPeopleIndicationAnimation = false;
            }, 2400);
        }
    }

    /**
     * Off-call count = total users minus broadcasters. For example, 12 here with 4 on the call
     * gives "+8", and it pulses if lastValue was 6. A count of 0 or less hides the badge but keeps
     * its space (INVISIBLE).
     */
    private void showNoCallNumberUsers() {
        int audienceNumber = viewModel.getTotalUser() - viewModel.getTotalBroadcastUser();
        if (audienceNumber - lastValue > 0) {
            startNoCallNumberAnimation();
        }

        binding.componentGallery.layNumber.setVisibility(audienceNumber > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.componentGallery.txtNumber.setText("+" + audienceNumber);
        lastValue = audienceNumber;
    }

    /**
     * The badge pulse runs 200 ms per pass and is stopped after 800 ms, which is 4 passes.
     */
    private void startNoCallNumberAnimation() {
        if(!isStartNumberAnimation){
            isStartNumberAnimation = true;
            Animation animation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            animation.setRepeatMode(ScaleAnimation.REVERSE);
            animation.setRepeatCount(ScaleAnimation.INFINITE);
            binding.componentGallery.txtNumber.startAnimation(animation);
            new Handler().postDelayed(() -> {
                animation.cancel();
                binding.componentGallery.txtNumber.clearAnimation();
                isStartNumberAnimation = false;
            }, 800);
        }
    }

    private void hideKeyBoard() {
        Utils.hideSoftKeyboard(this);
    }

    /**
     * Called from onFirstInitEventData. It adds matchmaking (when enabled), score, leaderboard
     * and, in LIST mode, live games to the carousel, binds them, and tracks the visible page to
     * set EventDataManager's must-query flag.
     */
    private void initCarousel() {
        // Tapping the carousel's backdrop hides it.
        binding.containerCarousel.setOnClickListener(v -> {
            hideDialogCarousel();
        });
        if (viewModel.matchmakingEnable) {
            matchMakingFragment = new MatchMakingFragment();
            matchMakingFragment.setName(viewModel.activityName);
            matchMakingFragment.setIconUrl(viewModel.smallIconUrl);
            matchMakingFragment.setPhase(viewModel.stateUIHint);
            matchMakingFragment.setListener(new MatchMakingFragment.PageListener() {
                @Override
                public void onStart() {
                    // When the page starts, it gets the player counts and any session handed over
                    // in the launch intent.
                    matchMakingFragment.setPlayersInfo(viewModel.minPlayers, viewModel.activeMatchmakingSessionsCount);
                    if (!TextUtils.isEmpty(matchMarkingSession))
                        matchMakingFragment.setSession(matchMarkingSession);
                }

                @Override
                public void onStartMatching() {
                    // Matching needs the user to be present in the room. With a known game state,
                    // and the user either unseated or the loop ended, matching starts at once;
                    // otherwise, including an empty gameState, the user confirms first.
                    if (viewModel.isUserInRoom(viewModel.currentUser.getUid())) {
                        if (!TextUtils.isEmpty(viewModel.gameState) && (!playerIds.containsKey(viewModel.currentUser.getUid()) || viewModel.gameState.equalsIgnoreCase("game-loop-ended"))) {
                            matchMakingFragment.startMatchmaking();
                        } else {
                            showConfirmDialog("You're in a game already, are you sure?", R.string.confirm, R.string.cancel, dialog -> {
                                matchMakingFragment.startMatchmaking();
                                return null;
                            });
                        }
                    } else {
                        showAlertDialog("Please try in a few seconds.");
                    }
                }

                @Override
                public void hideMatchDialog() {
                    // The dialog reference is cleared even if it was already null, so the next
                    // match shows a fresh dialog.
                    if (findMatchMarkingDialog != null)
                        findMatchMarkingDialog.dismiss();
                    findMatchMarkingDialog = null;
                }

                @Override
                public void showWarning() {
                    showAlertDialog("Something went wrong with your connection. Please 'Match Me Up!' again.");
                }

                @Override
                public void onMatchFound(ArrayList<UserModel> users) {
                    // If the dialog is showing, it is filled and switched to the found view now.
                    // Otherwise it is shown and filled, and the found view appears from its init
                    // listener, which clears itself so it runs only once.
                    if (findMatchMarkingDialog != null && findMatchMarkingDialog.getDialog() != null && findMatchMarkingDialog.getDialog().isShowing()) {
                        findMatchMarkingDialog.setAcceptedBy(matchMakingFragment.getAcceptedBy());
                        findMatchMarkingDialog.setViewCase(-1);
                        findMatchMarkingDialog.setMatchUsers(users);
                        findMatchMarkingDialog.setConfirmed(matchMakingFragment.getConfirmed());
                        findMatchMarkingDialog.showMatchFound();
                        findMatchMarkingDialog.bindMatchFoundData();
                    } else {
                        showDialogFindMatchMarking();
                        findMatchMarkingDialog.setAcceptedBy(matchMakingFragment.getAcceptedBy());
                        findMatchMarkingDialog.setViewCase(-1);
                        findMatchMarkingDialog.setMatchUsers(users);
                        findMatchMarkingDialog.setConfirmed(matchMakingFragment.getConfirmed());
                        findMatchMarkingDialog.setInitListener(() -> {
                            findMatchMarkingDialog.showMatchFound();
                            findMatchMarkingDialog.bindMatchFoundData();
                            findMatchMarkingDialog.setInitListener(null);
                        });
                    }
                }

                @Override
                public void onMatchFailed(boolean isTimeOut) {
                    // A failed or timed-out match switches an existing dialog to its failed view;
                    // if none exists, nothing is shown.
                    if (findMatchMarkingDialog != null) {
                        findMatchMarkingDialog.setViewCase(0);
                        findMatchMarkingDialog.showFailedUI();
                    }
                }

                @Override
                public void onJoinGame(MatchmakingSessionSubscription.Gathering data) {
                    // The leaving and entering methods are set before trackLeaving reports them
                    // and the next screen receives them.
                    viewModel.methodLeaving = "Got Matched Up";
                    viewModel.methodEntering = "Matchmaking";
                    trackLeaving();
                    TableModel tableModel = new TableModel();
                    tableModel.id = data.getId();
                    tableModel.title = data.getTitle();
                    tableModel.activitySlug = data.getActivitySlug();
                    openSubGatheringLobby(data.getEvent().getId(), data.getEvent().getLobbyGathering().getId(), data.getId(), tableModel, data.getEvent().getTitle());
                }

                @Override
                public void onConnecting(boolean reconnecting) {
                    binding.progressConnecting.setVisibility(reconnecting ? View.VISIBLE : View.GONE);
                }
            });
            carouselFragments.add(matchMakingFragment);
        }

        carouselFragments.add(scoreFragment);
        carouselFragments.add(leaderBoardFragment);

        // The live-games page is in the carousel only in LIST mode, but its listener is set in
        // every mode.
        if (viewModel.subgatheringViewMode.equalsIgnoreCase("LIST"))
            carouselFragments.add(liveGameFragment);
        liveGameFragment.setItemListener(new LiveGameFragment.ItemListener() {
            @Override
            public void onStart() {
                // On start, the page rebuilds its rows from the stored sub-gatherings; active
                // users are not filled in here.
                ArrayList<TableModel> data = new ArrayList<>();
                for (QueryOpenGatheringsActiveUsersQuery.OpenSubgathering openSubgathering: viewModel.subGatherings) {
                    TableModel tableModel = new TableModel();
                    tableModel.id = openSubgathering.getId();
                    tableModel.title = openSubgathering.getTitle();
                    tableModel.activitySlug = openSubgathering.getActivitySlug();
                    data.add(tableModel);
                }
                liveGameFragment.setData(data);
            }

            @Override
            public void onExpand() {
                showDialogLiveGame();
            }
        });
        leaderBoardFragment.setListener(new LeaderBoardFragment.PageListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onExpand() {
                showDialogLeaderBoard();
            }
        });

        // Binds the pages into the first adapter. In grid mode showTableUI later rebinds a new
        // one.
        adapter.setData(carouselFragments);

        binding.list.setOffscreenPageLimit(3);
        binding.list.setAdapter(adapter);
        // Each page shifts by position times -(2 * offset + margin), which pulls neighbours in so
        // they peek at the sides. For example, offset 20 and margin 10 give -50px per page step.
        // Positions below -1 take the opposite sign.
        int pageMarginPx = getResources().getDimensionPixelOffset(R.dimen.pageMargin);
        int offsetPx = getResources().getDimensionPixelOffset(R.dimen.offset);
        binding.list.setPageTransformer((page, position) -> {
            float myOffset = position * -(2 * offsetPx + pageMarginPx);
            if (position < -1) {
                page.setTranslationX(-myOffset);
            } else if (position <= 1) {
                page.setTranslationX(myOffset);
            } else {
                page.setTranslationX(myOffset);
            }
        });
        binding.list.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                LogManager.log(TAG, "Carousel onPageSelected " + position);
                // Event data must be queried only while a live-games or table page is visible.
                if (carouselFragments.size() > position) {
                    EventDataManager.Companion.getInstance(context).setMustQuery(carouselFragments.get(position) instanceof LiveGameFragment || carouselFragments.get(position) instanceof TableFragment);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Showing the carousel applies the must-query rule to the page that is currently visible.
     */
    private void showDialogCarousel() {
        binding.containerCarousel.setVisibility(View.VISIBLE);
        if (carouselFragments.size() > binding.list.getCurrentItem()) {
            EventDataManager.Companion.getInstance(context).setMustQuery(carouselFragments.get(binding.list.getCurrentItem()) instanceof LiveGameFragment || carouselFragments.get(binding.list.getCurrentItem()) instanceof TableFragment);
        }
    }

    /**
     * A hidden carousel never needs event queries.
     */
    private void hideDialogCarousel() {
        binding.containerCarousel.setVisibility(View.GONE);
        if (context != null) {
            EventDataManager.Companion.getInstance(context).setMustQuery(false);
        }
    }

    /**
     * Builds the dialog once and reuses it. Showing is skipped when a fragment with the tag
     * already exists or the dialog is already added or visible. Pending fragment transactions are
     * flushed just before showing.
     */
    private void showDialogFindMatchMarking() {
        if (findMatchMarkingDialog == null) {
            // The dialog's retry action restarts matchmaking through the page.
            findMatchMarkingDialog = FindMatchMarkingDialog.Companion.newInstance(() -> matchMakingFragment.startMatchmaking());
            findMatchMarkingDialog.setWarningListener(() -> showAlertDialog("Cannot perform this action right now. Please try again later"));
            findMatchMarkingDialog.setEventId(viewModel.eventId);
            findMatchMarkingDialog.setIconUrl(viewModel.smallIconUrl);
            findMatchMarkingDialog.setMatchmakingQueueId(viewModel.matchmakingQueueId);
            findMatchMarkingDialog.setMatchmakingSession(matchMakingFragment.getMatchmakingSession());
        }
        try {
            FragmentManager frag = getSupportFragmentManager();
            Fragment existingFrag = frag.findFragmentByTag("findMatchMarkingDialogFragment");
            if (existingFrag != null && existingFrag.isAdded()) return;
            if (existingFrag != null || findMatchMarkingDialog.isAdded() || findMatchMarkingDialog.isVisible())
                return;
            frag.executePendingTransactions();
            findMatchMarkingDialog.show(frag, "findMatchMarkingDialogFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new dialog each time, seeded with the rankings and score stored from the last
     * leaderboard update. Later updates reach it while it is showing.
     */
    private void showDialogLeaderBoard() {
        leaderBoardDialog = new LeaderBoardDialog(context);
        leaderBoardDialog.showRankingList(viewModel.rankings);
        leaderBoardDialog.bindUserScore(viewModel.score, viewModel.rank);
        leaderBoardDialog.setActionListener(new LeaderBoardDialog.InteractionListener() {
            @Override
            public void onItemClick(Ranking model) {
                // Your own row opens nothing; other rows open that user's profile.
                if (!model.userId.equalsIgnoreCase(viewModel.currentUser.getUid())) {
                    UserModel userModel = new UserModel(model.userId);
                    showDialogUserInfo(userModel);
                }
            }

            @Override
            public void back() {

            }
        });
        leaderBoardDialog.show();
    }

    /**
     * The dialog takes its icon and rows from the live-games page when it starts. Choosing a row
     * opens that sub-gathering under the current event and lobby.
     */
    private void showDialogLiveGame() {
        liveGameDialog = new LiveGamesDialog(context);

        liveGameDialog.setActionListener(new LiveGamesDialog.InteractionListener() {
            @Override
            public void onStart() {
                liveGameDialog.setIconUrl(liveGameFragment.getIconUrl(), liveGameFragment.isCheckAttribute());
                liveGameDialog.setData(liveGameFragment.getData());
            }

            @Override
            public void onItemClick(TableModel tableModel) {
                openSubGatheringLobby(eventId, lobbyId, tableModel.id, tableModel, eventTitle);
            }
        });
        liveGameDialog.setGatheringId(viewModel.gatheringId);
        liveGameDialog.show();
    }

    /**
     * In LIST mode, table models go into the live-games page and into the dialog if it is open. In
     * other modes, the table pages at the head of the carousel are replaced with one page per open
     * sub-gathering except the current one, and a new adapter is bound.
     */
    private void showTableUI(String smallIconUrl, String slug, List<QueryOpenGatheringsActiveUsersQuery.OpenSubgathering> openSubGatherings) {
        LogManager.log(TAG, "showTableUI " + openSubGatherings.size());
        if (viewModel.subgatheringViewMode.equals("LIST")) {
            ArrayList<TableModel> data = new ArrayList<>();
            for (QueryOpenGatheringsActiveUsersQuery.OpenSubgathering openSubgathering: openSubGatherings) {
                TableModel tableModel = new TableModel();
                tableModel.id = openSubgathering.getId();
                tableModel.title = openSubgathering.getTitle();
                tableModel.activitySlug = openSubgathering.getActivitySlug();
                tableModel.convertActiveUsers(openSubgathering.getGatheringUsers());
                data.add(tableModel);
            }
            // Posting to the main looper keeps the fragment updates on the UI thread no matter
            // which thread calls this.
            new Handler(Looper.getMainLooper()).post(() -> {
                liveGameFragment.setIconUrl(smallIconUrl, !slug.equalsIgnoreCase("pregame"));
                liveGameFragment.setData(data);
                if (liveGameDialog != null && liveGameDialog.isShowing())
                    liveGameDialog.setData(liveGameFragment.getData());
            });
        } else {
            new Handler(Looper.getMainLooper()).post(() -> {

                // The old table pages are removed first, so repeated updates never stack
                // duplicates.
                carouselFragments.removeAll(tableFragments);
                tableFragments.clear();

                for (QueryOpenGatheringsActiveUsersQuery.OpenSubgathering openSubgathering: openSubGatherings) {
                    if (!viewModel.gatheringId.equalsIgnoreCase(openSubgathering.getId())) {
                        TableModel tableModel = new TableModel();
                        tableModel.id = openSubgathering.getId();
                        tableModel.title = openSubgathering.getTitle();
                        tableModel.activitySlug = openSubgathering.getActivitySlug();
                        tableModel.convertActiveUsers(openSubgathering.getGatheringUsers());
                        TableFragment tableFragment = new TableFragment();
                        tableFragment.setCheckGameAttribute(!viewModel.activitySlug.equalsIgnoreCase("pregame"));
                        tableFragment.setListener(new TablePageListener(this));
                        tableFragment.setGame(viewModel.smallIconUrl);
                        tableFragment.bindData(tableModel);
                        tableFragments.add(tableFragment);
                    }
                }
                // Table pages go in front of matchmaking, score and leaderboard.
                carouselFragments.addAll(0, tableFragments);
                // A fresh adapter makes ViewPager2 rebuild its pages from the changed list.
                ScreenSlidePagerAdapter newAdapter = new ScreenSlidePagerAdapter(this);
                newAdapter.setData(carouselFragments);
                binding.list.setAdapter(newAdapter);
            });
        }
    }

    /**
     * Shows a 7-step progress dialog while entering. Its retry maps each failed step to the view
     * model call that repeats it, and any step without a mapping leaves the gathering.
     */
    private void showEnteringDialog() {
        enteringDialog = new EnteringDialog(context);
        enteringDialog.setTotalStep(7);
        enteringDialog.setActionListener(new EnteringDialog.InteractionListener() {
            @Override
            public void onAgoraRepare() {
                // Once the call token is ready, the dialog asks for streaming to start.
                viewModel.initStreaming();
            }

            @Override
            public void onComplete() {
                // When entering completes, the carousel is hidden.
                hideDialogCarousel();
            }

            @Override
            public void retry(int step) {
                if (step == EnteringDialog.PERMISSION_DATA_READY) {
                    viewModel.prepareUserPermission();
                } else if (step == EnteringDialog.BROADCAST_READY) {
                    viewModel.getBroadcastEvent();
                } else if (step == EnteringDialog.EVENT_DATA_READY || step == EnteringDialog.EVENT_SUBGATHERING_READY || step == EnteringDialog.EVENT_LEADERBOARD_READY) {
                    viewModel.getEventData();
                } else if (step == EnteringDialog.AGORA_TOKEN_READY) {
                    viewModel.getAgoraToken();
                } else if (step == EnteringDialog.AGORA_VIDEO_READY) {
                    // A video step failure leaves the call room before streaming starts again.
                    viewModel.disconnectAgoraRoom();
                    viewModel.initStreaming();
                } else {
                    back();
                }
            }

            @Override
            public void back() {
                viewModel.methodLeaving = "Timed out";
                LoggerManager.getInstance().log("Leave Gathering - By timeout entering");
                leavePopin(false);
            }
        });
        // A deferred invite is shown once the dialog closes, and the dialog reference is cleared.
        enteringDialog.setOnDismissListener(dialog -> {
            if (needToShowInvitedUser != null)
                showDialogInvite(needToShowInvitedUser, true);
            enteringDialog = null;
        });
        enteringDialog.show();
        // Progress steps may come from any thread, so they are posted to the UI thread.
        viewModel.setDataPrepareListener(step -> runOnUiThread(() -> setEnteringProgress(step)));
    }

    private void setEnteringProgress(int step) {
        // Progress is ignored once the screen is finishing or the dialog is gone.
        if (!isFinishing() && enteringDialog != null && enteringDialog.isShowing()) {
            enteringDialog.setProgress(step);
        }
    }


    /**
     * Builds a new profile dialog on each call and wires its moderation, call and social actions
     * to this user. It is then seeded with seat, call and presence state and the current
     * permissions.
     */
    final void showDialogUserInfo(UserModel mUser) {
        userProfileDialog = new UserProfileDialog(context);
        userProfileDialog.setListener(new UserProfileDialog.UserActionListener() {

            // Set by the "Keep on Call" checkbox. True removes the player from their seat only;
            // false also removes them from the call.
            boolean isKeep = false;

            @Override
            public void remove() {
                // remove and removeFromBroadcast differ only in how the non-seated confirm dialog
                // is titled. Seated users always get the keep-on-call choice.
                if (playerIds.containsKey(mUser.uid)) {
                    showConfirmDialog("Remove Player?", R.string.confirm, R.string.cancel, dialog -> {
                        if(isKeep){
                            removeUserFromSeat(mUser.uid);
                        } else {
                            viewModel.removeUserFromBroadcast(mUser.uid);
                            removeUserFromSeat(mUser.uid);
                        }
                        return null;
                    }, "Keep on Call", isChecked -> {
                        isKeep = isChecked;
                        return null;
                    });
                } else
                    showConfirmDialog("", "Remove from Call?", R.string.confirm, R.string.cancel, dialog -> {
                        viewModel.removeUserFromBroadcast(mUser.uid);
                        return null;
                    });
            }

            @Override
            public void removeFromBroadcast() {
                if (playerIds.containsKey(mUser.uid)) {
                    showConfirmDialog("Remove Player?", R.string.confirm, R.string.cancel, dialog -> {
                        if(isKeep){
                            removeUserFromSeat(mUser.uid);
                        } else {
                            viewModel.removeUserFromBroadcast(mUser.uid);
                            removeUserFromSeat(mUser.uid);
                        }
                        return null;
                    }, "Keep on Call", isChecked -> {
                        isKeep = isChecked;
                        return null;
                    });
                } else
                    showConfirmDialog("Remove from Call?", R.string.confirm, R.string.cancel, dialog -> {
                        viewModel.removeUserFromBroadcast(mUser.uid);
                        return null;
                    });
            }

            @Override
            public void removeFromSeat() {
                // Removes only the seat; the user stays on the call.
                showConfirmDialog("Remove Player?", R.string.confirm, R.string.cancel, dialog -> {
                    removeUserFromSeat(mUser.uid);
                    return null;
                });
            }

            @Override
            public void inviteToCall() {
                // Invites go out only when the user is present in the room; otherwise an alert
                // names them if their profile is known.
                if (viewModel.isUserInRoom(mUser.uid))
                    viewModel.inviteUserToBroadcast(mUser.uid);
                else
                    showAlertDialog(mUser.profileUser != null ? ("You cannot perform this action right now because " + mUser.profileUser.displayName + " is not here.") : "You cannot perform this action right now because the user is not here.");
            }


            @Override
            public void switchMuteAudio() {
                // Passes the user's current audio status along with the mute request.
                viewModel.setAudioMuteOnFirebase(mUser.uid, viewModel.getAudioStatus(mUser.uid));
            }

            @Override
            public void more(boolean isFriend) {
                // The action list is anchored to the profile dialog's root view, which the report
                // call also uses.
                showUserActionDialog(mUser, isFriend, userProfileDialog.binding.parrentView);
            }

            @Override
            public void join(String id) {
                // Joining a friend's gathering is tracked as "Joined on Friend".
                viewModel.methodEntering = "Joined on Friend";
                getGatheringById(id);
            }

            @Override
            public void tipKinAction(UserModel user) {
                // Tipping needs the kin flag and an account; without an account the user is told
                // to restore it.
                if (LaunchDarklyManager.getInstance(getApplication()).kinEnable) {
                    if (KinManager.Companion.getInstance(context).hasAccount())
                        showKinTipDialog(user);
                    else
                        showAlertDialog(R.string.w_no_restore_kin);
                }
            }
        });
        // The dialog chooses its actions from whether the user is seated, on the broadcast and
        // present.
        userProfileDialog.setStageAndBroadcastCondition(playerIds.containsKey(mUser.uid), viewModel.isUserOnBroadcast(mUser.uid), viewModel.isUserInRoom(mUser.uid));
        // Mute status is only meaningful for users on the broadcast.
        if (viewModel.isUserOnBroadcast(mUser.uid))
            userProfileDialog.setMuteAudioStatus(viewModel.getAudioStatus(mUser.uid));
        userProfileDialog.setGatheringPermission(viewModel.permissionData);
        userProfileDialog.setCurrentGatheringId(viewModel.gatheringId);
        userProfileDialog.setData(mUser);
        userProfileDialog.show();
    }

    /**
     * Lists friend, Block and Report. Only position 2, Report, has a handler here, and it asks for
     * confirmation before reporting.
     */
    private void showUserActionDialog(UserModel model, boolean isFriend, View view) {
        ArrayList<String> data = new ArrayList<>();
        data.add(isFriend ? "UnFriend" : "Add Friend");
        data.add("Block");
        data.add("Report");
        showListDialog(model.profileUser != null ? model.profileUser.displayName : model.uid, data, (dialog, position, charSequence) -> {
            if (position == 2)
                showConfirmDialog(context.getResources().getString(R.string.report_user_name) + " " + (model.profileUser != null ? model.profileUser.displayName : model.uid) + "?", context.getResources().getString(R.string.are_you_sure_report), R.string.yes, R.string.cancel, dialog1 -> {
                    UserManager.reportUser(view, context, model);
                    return null;
                });
            return null;
        });
    }

    /**
     * The dialog's loading callback shows and hides this screen's progress dialog.
     */
    private void showKinTipDialog(UserModel model) {
        KinTipDialog dialog = new KinTipDialog(context, model, loading -> {
            if (loading)
                showProgressDialog();
            else
                hideProgressDialog();
        });
        dialog.show();
    }

    private void showExitDialog() {
        GameExitDialog dialog = new GameExitDialog(context, new GameExitInteractionListener(this));
        dialog.setDataInput(false, viewModel.isUserOnBroadcast, viewModel.permissionData, LaunchDarklyManager.getInstance(getApplication()).debugURLEnable);
        // The scoreboard option is offered only when a web game runs at a table.
        dialog.enableScoreboard(webGameView != null && tableModel != null);
        dialog.enableReport(true);
        dialog.setStateUiHint(viewModel.stateUIHint);
        dialog.show();
    }

    /**
     * The chosen game type becomes a new activity in the current gathering.
     */
    final void showPickGameDialog() {
        PickNewGameDialog dialog = new PickNewGameDialog(this, model -> {
            viewModel.createActivity(viewModel.gatheringId, model.slug);
        });
        dialog.setData(viewModel.gameTypes);
        dialog.show();
    }

    /**
     * Loads a typed URL into the web game and removes the chatting layout. An empty input does
     * nothing.
     */
    final void showInputGameDialog() {
        showInputDialog((dialog, input) -> {
            if (!TextUtils.isEmpty(input)) {
                binding.videoContainer.setVisibility(View.GONE);
                binding.containerWebgame.setVisibility(View.VISIBLE);
                if (justChattingView != null) {
                    binding.containerPregame.removeAllViews();
                    justChattingView = null;
                }
                if (webGameView != null)
                    webGameView.loadUrl(input.toString());
                else
                    initWebGameComponent(input.toString());
            }
            return null;
        });
    }

    /**
     * Opening moves the local video into the dialog and shows it as off in the other views;
     * dismissing puts it back and re-renders it everywhere with its real state. A second call
     * while the dialog is showing returns at once.
     */
    final void showDialogPreview() {
        if (camMicSettingDialog != null && camMicSettingDialog.isShowing())
            return;
        camMicSettingDialog = new CamMicSettingDialog(context, new CamMicSettingDialog.PreviewActionListener() {
            @Override
            public void onCameraSwap() {
                viewModel.swapCamera();
            }

            @Override
            public void onVideoEnable(boolean isEnable) {
                viewModel.enableLocalVideo(isEnable);
            }

            @Override
            public void onAudioEnable(boolean isEnable) {
                viewModel.enableLocalAudio(isEnable);

                if (videoGameView != null)
                    videoGameView.updateAudioMode(FirebaseAuth.getInstance().getCurrentUser().getUid(), isEnable);
                if (justChattingView != null)
                    justChattingView.updateAudioMode(FirebaseAuth.getInstance().getCurrentUser().getUid(), isEnable);
                if (videoGalleryView != null)
                    videoGalleryView.updateAudioMode(FirebaseAuth.getInstance().getCurrentUser().getUid(), isEnable);
                if (audienceFragment != null)
                    audienceFragment.notifyAgoraUserDataChange(FirebaseAuth.getInstance().getCurrentUser().getUid());
                viewModel.setAudioMuteOnFirebase(FirebaseAuth.getInstance().getCurrentUser().getUid(), null);
            }

            @Override
            public void onAREnable() {
                viewModel.switchAREffect();
            }
        });
        camMicSettingDialog.renderLocalVideo(viewModel.localVideo);
        // The local video is taken out of the shared data while the dialog renders it;
        // addLocalVideoData restores it on dismiss.
        viewModel.removeLocalVideoData();
        camMicSettingDialog.setVideoEnable(viewModel.localVideo.videoEnable, viewModel.localVideo.audioEnable);
        camMicSettingDialog.setIsOnStage(viewModel.isUserOnBroadcast);
        camMicSettingDialog.setOnDismissListener(dialogInterface -> {
            viewModel.addLocalVideoData();
            if (videoGameView != null) {
                videoGameView.updateVideoMode(FirebaseAuth.getInstance().getCurrentUser().getUid(), viewModel.localVideo.videoEnable);
                videoGameView.reRenderLocalVideo(viewModel.localVideo);
            }
            if (justChattingView != null) {
                justChattingView.updateVideoMode(FirebaseAuth.getInstance().getCurrentUser().getUid(), viewModel.localVideo.videoEnable);
                justChattingView.reRenderVideo(viewModel.localVideo);
            }
            if (videoGalleryView != null) {
                videoGalleryView.updateVideoMode(FirebaseAuth.getInstance().getCurrentUser().getUid(), viewModel.localVideo.videoEnable);
                videoGalleryView.reRenderVideo(FirebaseAuth.getInstance().getCurrentUser().getUid(), viewModel.localVideo);
            }
            if (audienceFragment != null) {
                audienceFragment.notifyAgoraUserDataChange(FirebaseAuth.getInstance().getCurrentUser().getUid());
            }
        });

        // After 100 ms the current video state is applied again, once the dialog has taken over
        // the render.
        new Handler().postDelayed(() -> viewModel.enableLocalVideo(viewModel.localVideo.videoEnable), 100);

        // The other views show your video as off while the dialog has it.
        if (videoGameView != null)
            videoGameView.updateVideoMode(FirebaseAuth.getInstance().getCurrentUser().getUid(), false);
        if (justChattingView != null)
            justChattingView.updateVideoMode(FirebaseAuth.getInstance().getCurrentUser().getUid(), false);
        if (audienceFragment != null)
            audienceFragment.notifyAgoraUserDataChange(FirebaseAuth.getInstance().getCurrentUser().getUid());
        camMicSettingDialog.show();
    }

    /**
     * Skipped once the screen is finishing. Accepting dismisses the dialog, joins the call and
     * applies the chosen video; declining rejects the invite and clears the stage's invited mark
     * and video for the current user.
     */
    private void showDialogInvite(UserModel user, boolean showAnimation) {
        if (isFinishing())
            return;
        LogManager.log(TAG, "APOLLO - showDialogInvite");
        LoggerManager.getInstance().log("showDialogInvite");
        inviteDialog = new InviteDialog(context, user, showAnimation, viewModel.userVideoGalleryEnable, new InviteDialog.OnInviteListener() {
            @Override
            public void onAccept(boolean isVideo) {
                if (!isFinishing() && inviteDialog != null)
                    inviteDialog.dismiss();
                viewModel.acceptInviteBroadcastRoom();
                viewModel.enableLocalVideo(isVideo);
                if (isVideo && audienceFragment != null)
                    audienceFragment.notifyAgoraUserDataChange(FirebaseAuth.getInstance().getCurrentUser().getUid());
                LoggerManager.getInstance().log("ACCEPT INVITE - " + (isVideo ? " VIDEO " : " NO VIDEO"));
            }

            @Override
            public void onDeny() {
                if (!isFinishing())
                    hideDialogInvite();
                viewModel.rejectInviteBroadcastRoom();
                if (videoGameView != null) {
                    videoGameView.setUserInvited(viewModel.currentUser.getUid(), false);
                    videoGameView.removeUserVideo(viewModel.currentUser.getUid());
                }
            }
        });
        inviteDialog.show();
    }

    /**
     * Dismisses the invite dialog only if it is still showing.
     */
    private void hideDialogInvite() {
        LogManager.log(TAG, "APOLLO - hideDialogInvite");
        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.dismiss();
        }
    }

    /**
     * Refreshes the web game's token and calls itself again every 600000 ms (10 minutes). The
     * first run after the web view is gone or the screen is finishing ends the loop.
     */
    private void updateTokenWebView() {
        if (webGameView != null && !isFinishing()) {
            APIRequestController.getInstance(context).refreshToken(token -> runOnUiThread(() -> {
                if (webGameView != null)
                    webGameView.updateToken(token);
            }));
            new Handler().postDelayed(this::updateTokenWebView, 600000);
        }
    }

    /**
     * Seats are owned by the web game, so removal is sent through it, and only while the view
     * exists.
     */
    private void removeUserFromSeat(String uid) {
        if (webGameView != null && !isFinishing()) {
            webGameView.removeUserFromSeat(uid, viewModel.gatheringId);
        }
    }

    /**
     * Stores this instance and its game type on the application so the gathering can be resumed,
     * then opens the main screen without finishing.
     */
    private void minimizeGathering() {
        ((MightyApplication) getApplication()).setResumeGatheringGameType(viewModel.getGameTypeModel(viewModel.activitySlug));
        ((MightyApplication) getApplication()).setInGameInstance(this, channelName);
        ((MightyApplication) getApplication()).setEnableMinimize(true, 0);
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Joining the current gathering does nothing. Otherwise it leaves the call, seat and socket
     * room, tears down and finishes. The call engine is then pointed at the new channel and the
     * new gathering subscribed, since finish() does not stop the rest of the method.
     */
    final void joinGathering(String id) {
        if (!id.equalsIgnoreCase(channelName)) {
            if (viewModel.isUserOnBroadcast)
                viewModel.leaveBroadcast();
            if (playerIds.containsKey(viewModel.currentUser.getUid()))
                removeUserFromSeat(viewModel.currentUser.getUid());
            viewModel.leaveSocketRoom();
            removeListener();
            ((MightyApplication) getApplication()).setEnableMinimize(false, 0);
            finish();
            AgoraManager.getInstance(context).engineConfig().setChannelName(id);
            viewModel.subscribeGathering(context, id, true);
        }
    }

    /**
     * Leaves the current gathering and opens the event lobby. Nothing happens if the lobby is the
     * current gathering.
     */
    private void openLobby(String eventId, String lobbyId) {
        if (!lobbyId.equalsIgnoreCase(channelName)) {
            if (playerIds.containsKey(viewModel.currentUser.getUid()))
                removeUserFromSeat(viewModel.currentUser.getUid());
            if (viewModel.isUserOnBroadcast)
                viewModel.leaveBroadcast();
            viewModel.leaveSocketRoom();
            removeListener();
            ((MightyApplication) getApplication()).setEnableMinimize(false, 0);
            Intent intent = new Intent(context, LobbyActivity.class);
            intent.putExtra("EVENT_ID", eventId);
            intent.putExtra("LOBBY_ID", lobbyId);
            // The matchmaking session is handed over only when the lobby belongs to this same
            // event.
            if (matchMakingFragment != null && eventId.equalsIgnoreCase(this.eventId))
                intent.putExtra("MATCH_MARKING_SESSION", matchMakingFragment.getMatchmakingSession());
            if (!TextUtils.isEmpty(viewModel.methodEntering))
                intent.putExtra("ENTERING_METHOD", viewModel.methodEntering);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Leaves the current gathering and opens a table's lobby screen with its data as JSON. Nothing
     * happens if the lobby id is the current channel. The subscription request after finish()
     * ignores its result.
     */
    final void openSubGatheringLobby(String eventId, String lobbyId, String subEventId, TableModel data, String eventTitle) {

        LogManager.log(TAG, "openSubGatheringLobby " + eventId + " - " + lobbyId + " - " + subEventId);
        if (!lobbyId.equalsIgnoreCase(channelName)) {
            if (viewModel.isUserOnBroadcast)
                viewModel.leaveBroadcast();
            if (playerIds.containsKey(viewModel.currentUser.getUid()))
                removeUserFromSeat(viewModel.currentUser.getUid());
            viewModel.leaveSocketRoom();
            removeListener();
            ((MightyApplication) getApplication()).setEnableMinimize(false, 0);
            Intent intent = new Intent(context, LobbyActivity.class);
            intent.putExtra("GATHERING_ID", subEventId);
            intent.putExtra("EVENT_ID", eventId);
            intent.putExtra("LOBBY_ID", lobbyId);
            intent.putExtra("SUBGATHERING_DATA", Utils.gson.toJson(data));
            intent.putExtra("EVENT_TITLE", eventTitle);
            if (matchMakingFragment != null && eventId.equalsIgnoreCase(this.eventId))
                intent.putExtra("MATCH_MARKING_SESSION", matchMakingFragment.getMatchmakingSession());
            if (!TextUtils.isEmpty(viewModel.methodEntering))
                intent.putExtra("ENTERING_METHOD", viewModel.methodEntering);
            startActivity(intent);
            finish();

            GatheringManager.subscribeGathering(context, subEventId, new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {

                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Shows a banner only while it is hidden and the sheet is collapsed. A message without account
     * data fetches the sender and stores it on the message.
     */
    private void showNewIncomingMessage(Message message) {
        if (binding.layNewComingMessage.container.getVisibility() == View.GONE && isCollapsed) {
            binding.layNewComingMessage.txtMessage.setText(message.text);

            if (message.account == null)
                UserManager.getUserPublicData(context, message.userId, new ApolloCall.Callback<QueryUserQuery.Data>() {
                    @Override
                    public void onResponse(@NonNull Response<QueryUserQuery.Data> response) {
                        message.account = response.getData() != null ? ProfileUser.fromApollo(response.getData().getUser()) : null;
                        // A missing profile, or a display name containing "banned", gets the
                        // placeholder avatar.
                        if (message.account == null || message.account.displayName.contains("banned")) {
                            binding.layNewComingMessage.imgAvatarLeft.setImageResource(R.mipmap.fake_user_icon);
                        } else {
                            try {
                                Glide.with(context).load(Utils.cdnImageURL(message.account.photoURL, Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL, "fill", "auto")).apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon)).into(binding.layNewComingMessage.imgAvatarLeft);
                            } catch (Exception ignored) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull ApolloException e) {
                    }
                });
            else {
                try {
                    Glide.with(context).load(Utils.cdnImageURL(message.account.photoURL, Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL, "fill", "auto")).apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon)).into(binding.layNewComingMessage.imgAvatarLeft);
                } catch (Exception ignored) {
                }
            }


            // The banner slides up from the bottom over 1 s and is hidden again 3 s after it
            // starts.
            androidx.transition.Transition transition = new Slide(Gravity.BOTTOM);
            transition.setDuration(1000);
            transition.addTarget(binding.layNewComingMessage.container);
            TransitionManager.beginDelayedTransition(binding.containerBottomBar, transition);
            binding.layNewComingMessage.container.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> binding.layNewComingMessage.container.setVisibility(View.GONE), 3000);
        }
    }

    //region Video Streaming
    private void initVideoStreamingComponent() {
        // Reuses an existing stage view or creates one on the UI thread, sizes it to the stream
        // height, attaches it and gives it the shared video data.
        if (!TextUtils.isEmpty(channelName)) {
            LogManager.log(TAG, "initVideoStreamingComponent");
            /*
             * init video view
             */
            runOnUiThread(() -> {

                if (videoGameView == null)
                    videoGameView = new VideoGameView(this, this, new VideoItemClickListener(this));
                videoGameView.setTotalHeight(streamViewHeight);
                binding.videoContainer.addView(videoGameView);
                videoGameView.setVideoData(viewModel.videosData);
            });
        }
    }

    /**
     * Exits only once. It leaves the call and seat, tears down, clears the app-wide gathering
     * state and tracks the exit.
     */
    public void leavePopin(boolean isTimeout) {
        if (!isFinished) {
            isFinished = true;
            if (viewModel.isUserOnBroadcast) {
                viewModel.leaveBroadcast();
            }
            if (playerIds.containsKey(viewModel.currentUser.getUid()))
                removeUserFromSeat(viewModel.currentUser.getUid());
            removeListener();
            ((MightyApplication) getApplication()).setEnableMinimize(false, 0);
            ((MightyApplication) getApplication()).setCurrentGatheringID("");
            trackLeaving();
            // With no event the user goes to the main screen, with FINISHED set on timeout.
            // Otherwise they go back to the event lobby with any matchmaking session.
            if (TextUtils.isEmpty(eventId)) {
                Intent intent = new Intent(context, MainActivity.class);
                if (isTimeout)
                    intent.putExtra("FINISHED", true);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(context, LobbyActivity.class);
                intent.putExtra("EVENT_ID", eventId);
                intent.putExtra("LOBBY_ID", lobbyId);
                if (matchMakingFragment != null)
                    intent.putExtra("MATCH_MARKING_SESSION", matchMakingFragment.getMatchmakingSession());
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        }
    }
    //endregion

    public void removeListener() {
        // Stop the timer
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Stops the web start watchdog, ends the view model's work and detaches the chat, stage,
        // matchmaking and web game listeners. leavePopin, joinGathering, openLobby,
        // openSubGatheringLobby and onNewIntent call it.
        if (countDownWebStartTimer != null)
            countDownWebStartTimer.cancel();
        viewModel.finish();
        if (chatFragment != null)
            chatFragment.removeFireBaseListener();
        if (videoGameView != null)
            videoGameView.removeFireBaseListener();
        if (matchMakingFragment != null)
            matchMakingFragment.removeTimer();
        if (webGameView != null)
            webGameView.destroy();
    }

    /**
     * Handles in-app push broadcasts by clickAction. It is registered in onResume and unregistered
     * in onPause, so it only acts while the screen is in front.
     */
    public BroadcastReceiver inAppNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent != null && intent.getExtras() != null) {
                    String pushData = intent.getStringExtra("PUSH_DATA");
                    LogManager.log("inAppNotificationReceiver", pushData);
                    try {
                        JSONObject jsonObject = new JSONObject(pushData);
                        // Unknown clickAction values match no case and are ignored; malformed JSON
                        // is logged.
                        switch (jsonObject.getString("clickAction")) {
                            case "wasWavedAt":
                                String uid = jsonObject.getString("senderUid");
                                // A wave loads the sender's profile and avatar before the banner
                                // shows, and tapping the banner opens their profile. A failed
                                // lookup shows nothing.
                                UserManager.getUserPublicData(context, uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                                    @Override
                                    public void onResponse(@NonNull Response<QueryUserQuery.Data> userResponse) {
                                        if (userResponse.getData() != null && userResponse.getData().getUser() != null) {
                                            UserModel user = new UserModel();
                                            user.uid = uid;
                                            user.profileUser = ProfileUser.fromApollo(userResponse.getData().getUser());
                                            try {
                                                Glide.with(context).load(user.profileUser.photoURL).apply(new RequestOptions()).into(new CustomTarget<Drawable>() {
                                                    @Override
                                                    public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                        try {
                                                            // The banner text is HTML: the title in bold, then a
                                                            // line break and the body.
                                                            NotificationUtils.showNotificationInApp(context, "<b>" + jsonObject.optString("title") + "</b><Br/>" + jsonObject.getString("body"), resource, v -> {
                                                                showDialogUserInfo(user);
                                                            });
                                                        } catch (Exception e) {
                                                            LogManager.log(e);
                                                        }
                                                    }

                                                    @Override
                                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                                    }
                                                });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(@NonNull ApolloException e) {

                                    }
                                });
                                break;
                            case "sentFriendRequest":
                                // A friend request banner opens the initiator's profile when
                                // tapped.
                                NotificationUtils.showNotificationInApp(context, "<b>" + jsonObject.optString("title") + "</b><Br/>" + jsonObject.getString("body"), v -> {
                                    try {
                                        getUserById(jsonObject.getString("initiatorUid"));
                                    } catch (Exception e) {
                                        LogManager.log(e);
                                    }
                                });
                                break;
                            case "gatheringStarted":
                                // A started gathering's banner, with its image when present, joins
                                // that gathering on tap and is tracked as "Push Alert".
                                String gatheringId = jsonObject.getString("gatheringId");
                                String imageUrl = jsonObject.optString("image");
                                if (!TextUtils.isEmpty(imageUrl)) {
                                    Glide.with(context).load(imageUrl).apply(new RequestOptions()).into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            try {
                                                NotificationUtils.showNotificationInApp(context, "<b>" + jsonObject.optString("title") + "</b><Br/>" + jsonObject.getString("body"), resource, v -> {
                                                    try {
                                                        setEnteringMethod("Push Alert");
                                                        getGatheringById(gatheringId);
                                                    } catch (Exception e) {
                                                        LogManager.log(e);
                                                    }
                                                });
                                            } catch (Exception e) {
                                                LogManager.log(e);
                                            }
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {
                                        }
                                    });
                                } else {
                                    try {
                                        NotificationUtils.showNotificationInApp(context, "<b>" + jsonObject.optString("title") + "</b><Br/>" + jsonObject.getString("body"), v -> {
                                            try {
                                                setEnteringMethod("Push Alert");
                                                getGatheringById(gatheringId);
                                            } catch (Exception e) {
                                                LogManager.log(e);
                                            }
                                        });
                                    } catch (Exception e) {
                                        LogManager.log(e);
                                    }
                                }
                                break;
                            case "gatheringSubscribed":

                                // Subscription and kin banners are informational; tapping them
                                // does nothing.
                                NotificationUtils.showNotificationInApp(context, "<b>" + jsonObject.optString("title") + "</b><Br/>" + jsonObject.getString("body"), v -> {
                                });
                                break;
                            case "receivedKinFromUser":
                            case "receivedKinFromPopin":

                                NotificationUtils.showNotificationInApp(context, "<b>" + jsonObject.optString("title") + "</b><Br/>" + jsonObject.getString("body"), R.mipmap.ic_kin_purple, v -> {
                                });
                                break;
                        }
                    } catch (Exception e) {
                        LogManager.log(e);
                    }
                }
            } catch (Exception ex) {
                LogManager.log(ex);
            }
        }
    };

    /**
     * Headset plug events switch the speakerphone. State 0 (unplugged) turns it on, 1 (plugged)
     * turns it off, and any other state is ignored.
     */
    public BroadcastReceiver audioIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                    int state = intent.getIntExtra("state", -1);
                    switch (state) {
                        case 0:
                            LogManager.log(TAG, "audioIntentReceiver - NO HEADSET");
                            if (audioManager != null) {
                                audioManager.setSpeakerphoneOn(true);
                            }
                            break;
                        case 1:
                            LogManager.log(TAG, "audioIntentReceiver - HEADSET PLUG");
                            if (audioManager != null) {
                                audioManager.setSpeakerphoneOn(false);
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                LogManager.log(e);
            }
        }
    };

    /**
     * Reports the stay in whole seconds. For example, entering at t and leaving at t + 95400 ms
     * reports 95.
     */
    private void trackLeaving() {
        try {
            JSONObject props = new JSONObject();
            props.put("GatheringID", viewModel.gatheringId);
            props.put("Settings Slug", viewModel.settingTag);
            props.put("ActivityType", viewModel.activitySlug);
            if (!TextUtils.isEmpty(viewModel.eventId)) {
                props.put("EventID", viewModel.eventId);
            }
            props.put("# of Humans Present", viewModel.getTotalUser());
            props.put("Duration", (int) ((new Date().getTime() - viewModel.comeInTime) / 1000));
            props.put("Method of Leaving", viewModel.methodLeaving);
            TrackingManager.getInstance(context).track("Leave Gathering", props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches a user's public profile and opens their profile dialog. An empty result or a failure
     * does nothing.
     */
    private void getUserById(String uid) {
        UserManager.getUserPublicData(context, uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
            @Override
            public void onResponse(@NonNull Response<QueryUserQuery.Data> userResponse) {
                if (userResponse.getData() != null && userResponse.getData().getUser() != null) {
                    UserModel user = new UserModel();
                    user.uid = uid;
                    user.profileUser = ProfileUser.fromApollo(userResponse.getData().getUser());
                    showDialogUserInfo(user);
                }
            }

            @Override
            public void onFailure(@NonNull ApolloException e) {

            }
        });
    }

    /**
     * Opens another gathering by id; asking for the current one does nothing. An event with a
     * lobby opens either the lobby itself or the table, an event without a lobby shows an alert,
     * and a gathering with no event is loaded and previewed.
     */
    private void getGatheringById(String gatheringId) {
        if (!gatheringId.equalsIgnoreCase(viewModel.gatheringId)) {
            LogManager.log(TAG, "getGatheringById " + gatheringId);
            showProgressDialog();
            ApolloController.getInstance(context).queryGathering(gatheringId, new ApolloCall.Callback<QueryGatheringQuery.Data>() {
                @Override
                public void onResponse(@NonNull Response<QueryGatheringQuery.Data> response) {
                    LogManager.log(TAG, "APOLLO - queryGathering onResponse: " + Utils.gson.toJson(response.getData()));
                    if (response.getData() != null && response.getData().getGathering() != null) {
                        if (response.getData().getGathering().getEvent() != null) {
                            QueryGatheringQuery.Event event = response.getData().getGathering().getEvent();
                            if (event.getLobbyGathering() != null) {
                                if (event.getLobbyGathering().getId().equalsIgnoreCase(gatheringId)) {
                                    LoggerManager.getInstance().log("Leave Gathering - query data and back to Lobby");
                                    openLobby(event.getId(), event.getLobbyGathering().getId());
                                } else {
                                    TableModel tableModel = new TableModel();
                                    tableModel.id = gatheringId;
                                    tableModel.title = response.getData().getGathering().getTitle();
                                    tableModel.activitySlug = response.getData().getGathering().getActivitySlug();
                                    openSubGatheringLobby(event.getId(), event.getLobbyGathering().getId(), gatheringId, tableModel, event.getTitle());
                                }
                            } else {
                                showAlertDialog("Whoops, something went wrong. Please try back in a bit");
                            }

                            hideProgressDialog();
                        } else {
                            // Gatherings outside any event are loaded as a document and shown in a
                            // preview dialog. A failed or empty load only hides the progress.
                            GatheringManager.getGathering(gatheringId).addOnCompleteListener(task -> {
                                hideProgressDialog();
                                if (task.isSuccessful() && task.getResult() != null && task.getResult().getData() != null) {
                                    GatheringModel gatheringModel = task.getResult().toObject(GatheringModel.class);
                                    if (gatheringModel != null) {
                                        gatheringModel.id = task.getResult().getId();
                                        showPreview(gatheringModel);
                                    }
                                }
                            });
                        }
                    } else {
                        hideProgressDialog();
                        showAlertDialog("Whoops, something went wrong. Please try back in a bit");
                    }
                }

                @Override
                public void onFailure(@NonNull ApolloException e) {
                    LogManager.log(TAG, "APOLLO - queryGathering onFailure: " + e.getMessage());
                    // Failures switch to the UI thread before touching dialogs.
                    runOnUiThread(() -> {
                        hideProgressDialog();
                        showAlertDialog("Whoops, something went wrong. Please try back in a bit");
                    });
                }
            });
        }
    }

    /**
     * Previews a single gathering using its activity type and official tag.
     */
    private void showPreview(GatheringModel model) {
        ArrayList<GatheringModel> data = new ArrayList<>();
        data.add(model);
        GatheringPreviewDialog dialog = new GatheringPreviewDialog(this, new GatheringPreviewInteractionListener(this));
        dialog.setData(data);
        dialog.setGameType(model.activitySlug);
        dialog.setSettingTag(model.official);
        dialog.show();
    }

    /**
     * beginWindDownAt is in epoch milliseconds. More than 10800 s (3 hours) away shows nothing, 0
     * or less shows "Winding Down", and anything between starts a countdown.
     */
    private void showTimerHeaderUI(double beginWindDownAt) {
        double delta = beginWindDownAt - new Date().getTime();
        int seconds = (int) ((beginWindDownAt - new Date().getTime()) / 1000);
        try {
            if (seconds > 0) {

                if (seconds > 10800) {
                    binding.componentTopBar.txtSubtitleTime.setText("");
                } else {
                    countDownTimer = new CountDownTimer((long) delta, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            try {
                                // Seconds are recomputed from the clock on every tick. For
                                // example, 5025 s gives "Ends in 01:23:45 •" and 725 s gives "Ends
                                // in 12:05 •".
                                int seconds = (int) ((beginWindDownAt - new Date().getTime()) / 1000);
                                int hours = seconds % (24 * 3600) / 3600;
                                int minutes = seconds % (24 * 3600) % 3600 / 60;
                                int sec = seconds % (24 * 3600) % 3600 % 60;
                                if (hours > 0)
                                    binding.componentTopBar.txtSubtitleTime.setText("Ends in " + String.format("%02d:%02d:%02d", hours, minutes, sec) + " •");
                                else
                                    binding.componentTopBar.txtSubtitleTime.setText("Ends in " + String.format("%02d:%02d", minutes, sec) + " •");
                            } catch (Exception ignored) {
                            }
                        }

                        @Override
                        public void onFinish() {
                            // When the timer runs out it clears itself and shows the wind-down
                            // label.
                            countDownTimer = null;
                            binding.componentTopBar.txtSubtitleTime.setText("Winding Down •");
                        }
                    };
                    countDownTimer.start();
                }
            } else {
                binding.componentTopBar.txtSubtitleTime.setText("Winding Down •");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogManager.log(TAG, "onNewIntent");
        // The incoming extras are logged in the same way as onCreate logs them.
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet())
                LogManager.log(TAG, key + " : " + (intent.getExtras().get(key) != null ? intent.getExtras().get(key) : "NULL"));
        }
        // recreate() runs only when a different gathering id arrives; the same id keeps the
        // current session untouched. The new intent becomes the screen's, which onCreate reads.
        if (intent.hasExtra("GATHERING_ID") && !intent.getStringExtra("GATHERING_ID").equalsIgnoreCase(channelName)) {
            channelName = intent.getStringExtra("GATHERING_ID");
            setIntent(intent);
            // The pages take their gathering in fields, not arguments, so none is left for
            // recreate() to save and restore: the new screen adds its own.
            FragmentTransaction pages = getSupportFragmentManager().beginTransaction();
            for (Fragment page : getSupportFragmentManager().getFragments())
                pages.remove(page);
            // The removal is committed synchronously, so the pages are gone before removeListener
            // and recreate() run.
            pages.commitNowAllowingStateLoss();
            // The old session's timers, listeners and web view are stopped before the screen is
            // recreated for the new gathering.
            removeListener();
            recreate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        LogManager.log(TAG, "onResume");

        // In-app notifications are registered as not exported, so only this app's broadcasts reach
        // the receiver.
        registerReceiver(inAppNotificationReceiver, new IntentFilter("NOTIFICATION_IN_APP"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(audioIntentReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        // Receivers and the view model resume together and are paused together in onPause.
        viewModel.onResume();

        if (webGameView != null)
            webGameView.onResume();

        // With the AR effect on, the local video is re-rendered after resuming, unless the preview
        // dialog currently owns it.
        if (viewModel.deepAREnable) {
            if (camMicSettingDialog == null || !camMicSettingDialog.isShowing()) {
                if (videoGameView != null) {
                    videoGameView.updateVideoMode(FirebaseAuth.getInstance().getCurrentUser().getUid(), viewModel.localVideo.videoEnable);
                    videoGameView.reRenderLocalVideo(viewModel.localVideo);
                }
                if (justChattingView != null) {
                    justChattingView.updateVideoMode(FirebaseAuth.getInstance().getCurrentUser().getUid(), viewModel.localVideo.videoEnable);
                    justChattingView.reRenderVideo(viewModel.localVideo);
                }
            }
        }
        // Event data polling is told the screen is in the foreground; onPause sets the opposite.
        EventDataManager.Companion.getInstance(context).setInBackground(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogManager.log(TAG, "onPause");
        // Unregistering matches the registrations made in onResume.
        unregisterReceiver(inAppNotificationReceiver);
        unregisterReceiver(audioIntentReceiver);
        // The view model is told whether minimizing is allowed, and the application keeps this
        // instance as the current gathering.
        viewModel.onPause(((MightyApplication) getApplication()).isEnableMinimize());
        ((MightyApplication) getApplication()).setInGameInstance(this, channelName);
        hideKeyBoard();
        EventDataManager.Companion.getInstance(context).setInBackground(true);
    }

    @Override
    protected void onStop() {
        LogManager.log(TAG, "onStop");
        super.onStop();
        viewModel.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogManager.log(TAG, "onDestroy");
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed here.
        if (enteringDialog != null && enteringDialog.isShowing()) {
            enteringDialog.dismiss();
            enteringDialog = null;
        }
    }


    @Override
    public void onBackPressed() {
        // Back goes through the exit dialog instead of finishing the screen directly.
        showExitDialog();
    }
}
