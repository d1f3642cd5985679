package com.zalrora.android.views.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.zalrora.android.LeaveBroadcastRoomMutation;
import com.zalrora.android.LeaveStageMutation;
import com.zalrora.android.QueryEventQuery;
import com.zalrora.android.QueryGatheringQuery;
import com.zalrora.android.QueryOpenGatheringsQuery;
import com.zalrora.android.QueryUserQuery;
import com.zalrora.android.R;
import com.zalrora.android.SeftInsideGatheringQuery;
import com.zalrora.android.constains.Contains;
import com.zalrora.android.core.BaseActivity;
import com.zalrora.android.core.MightyApplication;
import com.zalrora.android.dev.databinding.ActivityMainBinding;
import com.zalrora.android.models.GatheringModel;
import com.zalrora.android.models.ProfileUser;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.models.lobby.TableModel;
import com.zalrora.android.models.main.GameTypeModel;
import com.zalrora.android.utilities.AppsManager;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.NotificationUtils;
import com.zalrora.android.utilities.TrackingManager;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.ViewPagerAdapter;
import com.zalrora.android.utilities.agoramanager.AgoraManager;
import com.zalrora.android.utilities.apollo.ApolloController;
import com.zalrora.android.utilities.kin.KinManager;
import com.zalrora.android.utilities.launchdarklymanager.LaunchDarklyManager;
import com.zalrora.android.utilities.manager.EventDataManager;
import com.zalrora.android.utilities.manager.GatheringManager;
import com.zalrora.android.utilities.manager.UserManager;
import com.zalrora.android.utilities.socketmanager.SocketDataManager;
import com.zalrora.android.viewmodels.main.MainViewModel;
import com.zalrora.android.views.activityfeed.ActivityFeedActivity;
import com.zalrora.android.views.gatheringpreview.GatheringPreviewDialog;
import com.zalrora.android.views.ingame.InGameActivity;
import com.zalrora.android.views.kin.KinTipDialog;
import com.zalrora.android.views.lobby.LobbyActivity;
import com.zalrora.android.views.main.friends.FriendsFragment;
import com.zalrora.android.views.main.games.GamesFragment;
import com.zalrora.android.views.main.landings.LandingFragment;
import com.zalrora.android.views.main.myprofile.MyProfileFragment;
import com.zalrora.android.views.main.rooms.RoomsFragment;
import com.zalrora.android.views.userprofile.UserProfileDialog;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

import java.util.ArrayList;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Relies on helpers it inherits from BaseActivity or above (application(), context, TAG and the
 * progress, alert, confirm and list dialogs) rather than declaring them; every UI callback here
 * that comes back from a network call goes through those helpers.
 */
public class MainActivity extends BaseActivity {

    /**
     * Generated from R.layout.activity_main by DataBindingUtil in onCreate; it is null until then,
     * so no listener or tab method may run before onCreate has set it.
     */
    private ActivityMainBinding binding;
    /**
     * Obtained through ViewModelProvider so it outlives a configuration change; pageIndex,
     * totalFriendRequest, selectedGameTypeModel and selectedGatheringModel are read back from it
     * instead of being kept in activity fields.
     */
    private MainViewModel viewModel;


    //pages
    private LandingFragment landingFragment;
    /**
     * Each fragment reference is created once in initPages and kept so tab clicks and view-model
     * events can call refresh methods on it; the null checks at the call sites cover clicks that
     * arrive before initPages has run.
     */
    private GamesFragment gamesFragment;
    private RoomsFragment roomsFragment;
    private FriendsFragment friendsFragment;
    private MyProfileFragment myProfileFragment;
    /**
     * Holds whichever preview dialog was created last by either showPreview overload; the COMPLETE
     * handler for the "CreateGathering" action dismisses it only if it is still showing.
     */
    private GatheringPreviewDialog gatheringPreviewDialog;
    /**
     * Request code for the feed screen; onActivityResult compares against it to tell the feed
     * result apart from others.
     */
    private int REQUEST_FEED = 324;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass must run first so the inherited context and dialog helpers exist before
        // the binding and view model are set up.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // getCurrentUser() is dereferenced with no null check here and again below, so a Firebase
        // user must already be signed in when this activity starts; otherwise onCreate throws
        // NullPointerException.
        viewModel.userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Listeners are wired before the fragments exist; the tab handlers check each fragment for
        // null, so this order does not break a click.
        initViews();
        initPages();

        // bind viewModel
        viewModel.statusEvent.observe(this, data -> {

            switch (data.getStatus()) {
                case LOADING:

                    showProgressDialog();
                    break;

                case ERROR:
                    hideProgressDialog();
                    showAlertDialog(data.getError());
                    break;

                case COMPLETE:
                    // A String payload names the finished action. Only "CreateGathering" is acted
                    // on, and only when the preview dialog is still showing; any other String
                    // payload leaves the progress dialog as it is.
                    if (data.getData() != null && data.getData() instanceof String) {
                        String action = (String) data.getData();
                        if (action.equalsIgnoreCase("CreateGathering")) {
                            if (gatheringPreviewDialog != null && gatheringPreviewDialog.isShowing()) {
                                // The dismiss and hide are delayed 1500 ms and wrapped in a catch
                                // that swallows any exception, so a dismiss that throws (for
                                // example once the window is gone) does not crash the observer.
                                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                    try {

                                        gatheringPreviewDialog.dismiss();
                                        hideProgressDialog();
                                    } catch (Exception ignored) {

                                    }
                                }, 1500);
                            }

                        }
                    } else {
                        // A null or non-String payload hides the progress dialog after a 1000 ms
                        // delay instead of at once.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            hideProgressDialog();
                        }, 1000);
                    }

                    break;

            }
        });

        // renderUI picks the friends icon from viewModel.totalFriendRequest, not from the emitted
        // value, so the view model must store the new count before it posts this event; the
        // fragment receives the emitted value directly.
        viewModel.totalFriendRequestEvent.observe(this, aVoid -> {
            renderUI();
            if (friendsFragment != null) {
                friendsFragment.setTotalFriendRequest(aVoid);
            }

        });

        // set crashlytics
        FirebaseCrashlytics.getInstance().setUserId(FirebaseAuth.getInstance().getCurrentUser().getUid());
        // Keys attached to crash reports so they can be matched to the signed-in user's display
        // name and uid.
        FirebaseCrashlytics.getInstance().setCustomKey("DisplayName", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        FirebaseCrashlytics.getInstance().setCustomKey("UserId", FirebaseAuth.getInstance().getCurrentUser().getUid());


        /**
         * Cài đặt intercom
         */
        Registration registration = Registration.create().withUserId(FirebaseAuth.getInstance().getCurrentUser().getUid());
        // Registers the signed-in uid with Intercom before updateUser below, so the attributes are
        // attached to that identified user.
        Intercom.client().registerIdentifiedUser(registration);


        // Display name and phone number come straight from the Firebase user and may be null for a
        // user signed in without them; the timestamp is taken from the device clock in
        // milliseconds.
        UserAttributes userAttributes = new UserAttributes.Builder()
                .withName(FirebaseAuth.getInstance().getCurrentUser().getDisplayName())
                .withCustomAttribute("displayName", FirebaseAuth.getInstance().getCurrentUser().getDisplayName())
                .withCustomAttribute("phoneNumber", FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber())
                .withCustomAttribute("update_last_request_at", true)
                .withCustomAttribute("last_request_at ", new Date().getTime())
                .build();
        Intercom.client().updateUser(userAttributes);
        // The floating launcher is hidden, so Intercom is reached only from the in-app entry
        // points the fragments provide.
        Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE);
        Intercom.client().handlePushMessage();


        // tracking
        TrackingManager.getInstance(context).addUserIdentify();

        // A deep link captured before login is stored on the application; handleDeepLink clears it
        // after handling, so a later onCreate does not handle it again.
        if (!TextUtils.isEmpty(application().getDeepLinkDataAfterLogin())) {
            handleDeepLink(application().getDeepLinkDataAfterLogin());

        }

        // A notification tap arrives as the intent action with its id in a named extra; each case
        // is wrapped so a missing or bad extra only logs. onNewIntent repeats the same four cases
        // for an activity that is already running.
        String action = getIntent().getAction();
        if (!TextUtils.isEmpty(action)) {

            switch (action) {
                case "joinEvent":
                    try {
                        getEventById(getIntent().getStringExtra("eventId"));
                    } catch (Exception e) {
                        LogManager.log(e);
                    }
                    break;

                case "gatheringStarted":
                    try {
                        setEnteringMethod("Push Alert");
                        getGatheringById(getIntent().getStringExtra("gatheringId"));
                    } catch (Exception e) {
                        LogManager.log(e);
                    }


                    break;

                case "wasWavedAt":
                    try {
                        getUserById(getIntent().getStringExtra("senderUid"));
                    } catch (Exception e) {
                        LogManager.log(e);
                    }
                    break;
                case "sentFriendRequest":
                    try {
                        getUserById(getIntent().getStringExtra("initiatorUid"));
                    } catch (Exception e) {
                        LogManager.log(e);
                    }
                    break;
            }


            // Any non-empty action is tracked, including ones not handled above; for example
            // action "joinEvent" sends Source "Notification: joinEvent".
            try {
                JSONObject eventInfo = new JSONObject();
                eventInfo.put("Source", "Notification: " + action);
                TrackingManager.getInstance(context).track("Open App", eventInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        // Reopens the gathering whose id the application keeps for resuming, without the fade
        // animation.
        binding.btnResume.setOnClickListener(view -> {
            openGathering(application().getResumeGatheringId(), false);
        });


        viewModel.startMinVersionChecking(context);
        viewModel.registerPushNotification(context);

        // Watches the user's banned flag. When it reads true, the user leaves the stage and
        // broadcast of the current gathering (if any), the in-game instance is finished and the
        // user is logged out; null or false does nothing.
        AppsManager.monitorBanned(FirebaseAuth.getInstance().getCurrentUser().getUid(), new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {


                if (dataSnapshot != null) {

                    try {
                        // getValue returns null when the node is missing, which the null check
                        // treats the same as not banned.
                        Boolean banned = dataSnapshot.getValue(Boolean.class);
                        if (banned != null && banned) {

                            if (!TextUtils.isEmpty(application().getCurrentGatheringID())) {

                                // Both leave mutations are fire-and-forget; their callbacks only
                                // log, and nothing waits for them before the logout below.
                                ApolloController.getInstance(context).leaveStage(application().getCurrentGatheringID(), new ApolloCall.Callback<LeaveStageMutation.Data>() {
                                    @Override
                                    public void onResponse(@NotNull Response<LeaveStageMutation.Data> response) {
                                        LogManager.log("APOLLO", "LeaveStageMutation onCompleted " + response.getData().getLeaveStage());

                                    }

                                    @Override
                                    public void onFailure(@NotNull ApolloException e) {
                                        LogManager.log("APOLLO", "LeaveStageMutation onFailure " + e.getMessage());
                                    }
                                });

                                ApolloController.getInstance(context).leaveBroadcast(application().getCurrentGatheringID(), new ApolloCall.Callback<LeaveBroadcastRoomMutation.Data>() {
                                    @Override
                                    public void onResponse(@NotNull Response<LeaveBroadcastRoomMutation.Data> response) {
                                        LogManager.log("APOLLO", "LeaveBroadcastRoomMutation onCompleted " + response.getData().getLeaveBroadcastRoom());
                                    }

                                    @Override
                                    public void onFailure(@NotNull ApolloException e) {
                                        LogManager.log("APOLLO", "LeaveBroadcastRoomMutation onFailure " + e.getMessage());
                                    }
                                });


                                // Called right after sending the two mutations rather than in
                                // their callbacks, so the local game ends without waiting for the
                                // server.
                                application().finishInGameInstance();

                            }
                            // Logout runs whether or not the user was inside a gathering.
                            UserManager.logout((MightyApplication) getApplication(), true);
                        }
                    } catch (Exception e) {
                        LogManager.log(e);
                    }
                }

            }

            // A cancelled listener is ignored, so ban monitoring simply stops for this session.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // khởi tạo Kin SDK
        LaunchDarklyManager.getInstance(getApplication());
        // The Kin flag is read once at creation; enabling it later has no effect until the
        // activity is created again.
        if (LaunchDarklyManager.getInstance(getApplication()).kinEnable) {
            initKin();
        }
        // Check user last IN
        checkUserLastIn();
    }


    /**
     * The game and room buttons are hidden, but pages 1 and 2 still exist in the pager and can
     * still be reached through activeTab.
     */
    private void initViews() {

        binding.btnRoom.setVisibility(View.GONE);
        binding.btnGame.setVisibility(View.GONE);


        // Each button's index must match the order in which initPages adds the fragments: 0
        // landing, 1 games, 2 rooms, 3 friends, 4 profile.
        binding.btnLanding.setOnClickListener(view -> {
            activeTab(0);
            if (landingFragment != null) {
                // Tapping the tab again also re-checks the landing page's notification feed and
                // unread Intercom state.
                landingFragment.checkNewNotificationFeed();
                landingFragment.checkUnreadIntercom();
            }

        });
        binding.btnGame.setOnClickListener(view -> {
            activeTab(1);
        });
        binding.btnRoom.setOnClickListener(view -> {
            activeTab(2);
        });
        binding.btnFriends.setOnClickListener(view -> {

            activeTab(3);
            if (friendsFragment != null) {
                // The wave list is cleared before the friend list is reloaded each time the
                // friends tab is tapped.
                friendsFragment.clearWaveList();
                friendsFragment.refreshFriendList();
            }

        });
        binding.btnMyProfile.setOnClickListener(view -> {

            activeTab(4);
            if (myProfileFragment != null) {
                myProfileFragment.loadProgressData();
                myProfileFragment.checkUnreadIntercom();

            }

        });

        // Returning false leaves the long press unconsumed, so this listener adds no behaviour of
        // its own.
        binding.btnMyProfile.setOnLongClickListener(v -> {
            return false;
        });

    }

    /**
     * The order of listFragment fixes the page indices that activeTab, renderUI and the tab
     * buttons rely on; inserting a page shifts every index after it.
     */
    private void initPages() {

        // init landing fragment

        ArrayList<Fragment> listFragment = new ArrayList<>();

        landingFragment = LandingFragment.newInstance();
        listFragment.add(landingFragment);

        gamesFragment = GamesFragment.newInstance();
        listFragment.add(gamesFragment);

        roomsFragment = RoomsFragment.newInstance();
        listFragment.add(roomsFragment);

        friendsFragment = FriendsFragment.newInstance();
        listFragment.add(friendsFragment);

        myProfileFragment = MyProfileFragment.newInstance();
        listFragment.add(myProfileFragment);

        // Paging is switched off on the pager, and page changes go through activeTab, which calls
        // setCurrentItem and keeps the bar icons in step.
        binding.viewPager.setPagingEnabled(false);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), listFragment);
        binding.viewPager.setAdapter(adapter);
        // A limit of 5 on each side keeps all five pages alive, so the fragment fields above keep
        // pointing at live fragments whichever tab is shown.
        binding.viewPager.setOffscreenPageLimit(5);
    }


    /**
     * Stores the index in the view model so it survives recreation, then applies it. There is no
     * range check; an index outside 0..4 leaves every bar icon inactive.
     */
    public void activeTab(int type) {
        viewModel.pageIndex = type;
        activeTab();
    }

    /**
     * Re-applies whatever index the view model already holds, which keeps the pager and icons in
     * step after pageIndex has been set elsewhere.
     */
    public void activeTab() {
        binding.viewPager.setCurrentItem(viewModel.pageIndex);
        renderUI();
    }

    /**
     * Sets every icon to inactive first and then marks the one for viewModel.pageIndex active, so
     * exactly one icon is highlighted for indices 0..4.
     */
    private void renderUI() {
        binding.btnLanding.setImageResource(R.mipmap.icon_bottom_nav_feed_inactive);
        binding.btnGame.setImageResource(R.mipmap.icon_bottom_nav_gamepag_inactive);
        binding.btnRoom.setImageResource(R.mipmap.icon_bottom_nav_home_inactive);
        // The friends icon has two variants chosen by pending requests: a count of 2 gives
        // icon_bottom_nav_friends_inactive, a count of 0 gives the "_e_" variant; the active case
        // below makes the same choice.
        if (viewModel.totalFriendRequest > 0) {
            binding.btnFriends.setImageResource(R.mipmap.icon_bottom_nav_friends_inactive);
        } else {
            binding.btnFriends.setImageResource(R.mipmap.icon_bottom_nav_friends_e_inactive);
        }
        binding.btnMyProfile.setImageResource(R.mipmap.icon_bottom_nav_profile_inactive);


        switch (viewModel.pageIndex) {
            case 0:
                binding.btnLanding.setImageResource(R.mipmap.icon_bottom_nav_feed_active);
                break;
            case 1:
                binding.btnGame.setImageResource(R.mipmap.icon_bottom_nav_gamepag_active);
                break;
            case 2:
                binding.btnRoom.setImageResource(R.mipmap.icon_bottom_nav_home_active);
                break;
            case 3:
                if (viewModel.totalFriendRequest > 0) {
                    binding.btnFriends.setImageResource(R.mipmap.icon_bottom_nav_friends_active);
                } else {
                    binding.btnFriends.setImageResource(R.mipmap.icon_bottom_nav_friends_e_active);
                }

                break;
            case 4:
                binding.btnMyProfile.setImageResource(R.mipmap.icon_bottom_nav_profile_active);
                break;
        }


    }


    /**
     * The game type is stored in the view model before a possible permission prompt, because the
     * result arrives asynchronously in onRequestPermissionsResult under request code 5.
     */
    public void checkPermissionBeforeCreateGathering(GameTypeModel gameTypeModel) {

        viewModel.selectedGameTypeModel = gameTypeModel;

        boolean allow = true;
        // Every permission in Contains.PERMISSIONS must be granted; the first missing one stops
        // the loop and the whole list is requested together.
        for (String permission : Contains.PERMISSIONS) {
            if (!permissionGranted(permission)) {
                allow = false;
                break;
            }
        }

        if (allow) {

            createGathering();
        } else {
            ActivityCompat.requestPermissions(this, Contains.PERMISSIONS, 5);
        }
    }


    /**
     * Same check as for creating, but the chosen gathering is stored and request code 6 is used,
     * so the result handler can rejoin with viewModel.selectedGatheringModel.id.
     */
    private void checkPermissionBeforeJoinGathering(GatheringModel gatheringModel) {
        viewModel.selectedGatheringModel = gatheringModel;

        boolean allow = true;
        for (String permission : Contains.PERMISSIONS) {
            if (!permissionGranted(permission)) {
                allow = false;
                break;
            }
        }

        if (allow) {
            joinGathering(viewModel.selectedGatheringModel.id);
        } else {
            ActivityCompat.requestPermissions(this, Contains.PERMISSIONS, 6);
        }

    }


    /**
     * Reads the gathering through GatheringManager and decides from its status. The progress
     * dialog is hidden as soon as the task completes, before any of the branches below run.
     */
    public void joinGathering(String gatheringId) {


        showProgressDialog();
        GatheringManager.getGathering(gatheringId)
                .addOnCompleteListener(task -> {
                    hideProgressDialog();

                    try {
                        // A failed task or a missing document shows the retry alert; a document
                        // that maps to null or has no statusData shows nothing at all.
                        if (task.isSuccessful() && task.getResult() != null && task.getResult().getData() != null) {
                            GatheringModel gatheringModel = task.getResult().toObject(GatheringModel.class);
                            if (gatheringModel != null && gatheringModel.statusData != null) {
                                if (!TextUtils.isEmpty(gatheringModel.statusData.status)) {
                                    // Status comparisons ignore case. Example: "Finished" ends the
                                    // flow with an alert, while an empty status falls to the
                                    // unstarted alert in the outer else.
                                    if (gatheringModel.statusData.status.equalsIgnoreCase("finished")) {
                                        showAlertDialog("The pop.in has ended");
                                    } else if (gatheringModel.statusData.status.equalsIgnoreCase("unstarted")) {
                                        showAlertDialog("This is unstarted pop.in");
                                    } else if (application().hasInGameInstance()
                                            && application().getResumeGatheringId().equalsIgnoreCase(gatheringId)) {
                                        openGathering(gatheringId, true);
                                    } else if (application().isEnableMinimize() && application().isUserOnStage()) {
                                        // Switching away while on stage needs the user's
                                        // confirmation; the lambda returns null because the
                                        // confirm callback expects a return value.
                                        showConfirmDialog(R.string.warning, R.string.alert_change_room, R.string.yes, R.string.no, x -> {

                                            // Leave stage
                                            application().setEnableMinimize(false, 0);
                                            application().finishInGameInstance();
                                            AgoraManager.getInstance(context).engineConfig().setChannelName(gatheringId);

                                            hideRecentlyGatheringButton();
                                            // The third argument is true on both join paths; the
                                            // preview's subscribe button passes false for the same
                                            // call.
                                            viewModel.subscribeGathering(context, gatheringId, true);
                                            return null;

                                        });
                                    } else {
                                        application().setEnableMinimize(false, 0);
                                        application().finishInGameInstance();
                                        AgoraManager.getInstance(context).engineConfig().setChannelName(gatheringId);

                                        hideRecentlyGatheringButton();
                                        viewModel.subscribeGathering(context, gatheringId, true);
                                    }
                                } else {
                                    showAlertDialog("This is unstarted pop.in");
                                }
                            }

                        } else {
                            showAlertDialog("Can't get pop.in information. Please try again.");
                        }
                    } catch (Exception e) {
                        // Any exception here, including from toObject, is only logged; the
                        // progress dialog was already hidden at the start of the callback.
                        LogManager.log(e);
                    }


                });
    }


    /**
     * Follows the same confirm-or-switch pattern as joinGathering but starts a new gathering
     * through the view model; its completion comes back through statusEvent with the
     * "CreateGathering" action.
     */
    private void createGathering() {


        if (application().isEnableMinimize() && application().isUserOnStage()) {
            showConfirmDialog(R.string.warning, R.string.alert_change_room, R.string.yes, R.string.no, x -> {

                application().setEnableMinimize(false, 0);
                application().finishInGameInstance();
                // The resume button is hidden at once, because the minimized gathering it would
                // reopen is being finished.
                binding.btnResume.setVisibility(View.GONE);
                hideRecentlyGatheringButton();
                viewModel.createGathering(context);

                return null;

            });
        } else {
            application().setEnableMinimize(false, 0);
            application().finishInGameInstance();
            binding.btnResume.setVisibility(View.GONE);
            hideRecentlyGatheringButton();
            viewModel.createGathering(context);
        }
    }

    /**
     * True only for PERMISSION_GRANTED; used by both permission checks to test each entry of
     * Contains.PERMISSIONS.
     */
    private boolean permissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the two codes issued by this activity are handled; results for any other code pass
        // through to the superclass only.
        if (requestCode == 5 || requestCode == 6) {

            // An empty result array (a cancelled prompt) counts as denied. The loop stops at the
            // first refusal: results [GRANTED, DENIED] leave allow false and show the alert.
            boolean allow = grantResults.length > 0;
            for (int r : grantResults) {
                allow = r == PackageManager.PERMISSION_GRANTED;
                if (!allow) {
                    break;
                }
            }

            if (allow) {
                // Code 5 continues the create flow; code 6 rejoins using the gathering stored
                // before the prompt, so selectedGatheringModel must still be set when the result
                // arrives.
                if (requestCode == 5) {

                    createGathering();


                } else if (requestCode == 6) {

                    joinGathering(viewModel.selectedGatheringModel.id);
                }
            } else {
                showAlertDialog("You don't have permission to make the action");
            }

        }
    }

    /**
     * Expects a JSON object with a "type" field. Example: {"type":"referral_v2","userId":"u1"}
     * opens u1's profile dialog unless u1 is the signed-in uid; "referral" switches to the landing
     * tab.
     */
    private void handleDeepLink(String deepLinkData) {
        LogManager.log(TAG, "handleDeeplink : " + deepLinkData);
        try {
            JSONObject deeplinkObject = new JSONObject(deepLinkData);
            String deeplinkType = deeplinkObject.optString("type");
            if (!TextUtils.isEmpty(deeplinkType)) {
                switch (deeplinkType) {
                    case "referral_v2":
                        String userId = deeplinkObject.optString("userId");
                        if (!userId.equalsIgnoreCase(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
                            getUserById(userId);
                        }
                        break;
                    case "referral":
                        activeTab(0);
                        deeplinkObject.optString("referralCode");
                        break;
                }
            }

            // Cleared after a successful parse so a later onCreate does not handle the same link
            // twice; a parse error jumps to the catch before this line.
            application().setDeepLinkDataAfterLogin("");
        } catch (Exception e) {
            LogManager.log(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogManager.log(TAG, "onPause");


        // Pairs with registerReceiver in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two calls must keep matching.
        unregisterReceiver(inAppNotificationReceiver);
        // Hides any progress dialog left open while the activity goes to the background.
        hideProgressDialog();
        if (viewModel != null) {
            viewModel.onPause();
        }
    }

    /**
     * Shows in-app banners while the activity is resumed. The intent carries a PUSH_DATA JSON
     * string with clickAction, title, body, an optional image and a type-specific id; banner text
     * is built as "<b>title</b><Br/>body", so title "Hi" and body "Join us" give
     * "<b>Hi</b><Br/>Join us".
     */
    public BroadcastReceiver inAppNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            try {

                // An intent without extras cannot carry PUSH_DATA, so it is dropped before
                // parsing.
                if (intent == null || intent.getExtras() == null) {
                    return;
                }
                String pushData = intent.getStringExtra("PUSH_DATA");
                LogManager.log("inAppNotificationReceiver", pushData);

                try {
                    JSONObject jsonObject = new JSONObject(pushData);


                    // getString throws when clickAction is missing, which the inner catch logs;
                    // image uses optString, so a missing image gives an empty string and selects
                    // the text-only path.
                    String clickAction = jsonObject.getString("clickAction");
                    String imageURL = jsonObject.optString("image");

                    // An unrecognised clickAction falls through the switch and shows nothing.
                    switch (clickAction) {

                        // The banner for a wave appears only after the sender's profile query
                        // returns and the photo loads, since only onResourceReady shows it;
                        // tapping it opens the sender's profile dialog.
                        case "wasWavedAt":
                            String userID = jsonObject.getString("senderUid");
                            UserManager.getUserPublicData(context, userID, new ApolloCall.Callback<QueryUserQuery.Data>() {
                                @Override
                                public void onResponse(@NotNull Response<QueryUserQuery.Data> response) {
                                    if (response.getData().getUser() != null) {
                                        UserModel user = new UserModel();
                                        user.uid = userID;
                                        // The UserModel is built here so the tap handler can open
                                        // the profile dialog without querying the user again.
                                        user.profileUser = ProfileUser.fromApollo(response.getData().getUser());
                                        try {
                                            Glide.with(context).load(user.profileUser.photoURL).into(new CustomTarget<Drawable>() {
                                                @Override
                                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                    try {

                                                        NotificationUtils.showNotificationInApp(context, "<b>" + jsonObject.optString("title") + "</b><Br/>" + jsonObject.getString("body"), resource, view -> {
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
                                public void onFailure(@NotNull ApolloException e) {

                                }
                            });


                            break;
                        // No image is loaded for friend requests; the tap reads initiatorUid at
                        // tap time and fetches that user's profile before opening the dialog.
                        case "sentFriendRequest":


                            NotificationUtils.showNotificationInApp(context, "<b>" + jsonObject.optString("title") + "</b><Br/>" + jsonObject.getString("body"), view -> {
                                try {
                                    getUserById(jsonObject.getString("initiatorUid"));
                                } catch (Exception e) {
                                    LogManager.log(e);
                                }
                            });


                            break;
                        case "gatheringStarted":
                            // Read before branching, so a missing gatheringId aborts the case
                            // before any banner is built.
                            String gatheringId = jsonObject.getString("gatheringId");

                            // With an image URL the banner waits for the image to load; without
                            // one it is shown at once as text. Both taps set the entering method
                            // to "Push Alert" before getGatheringById, which reads it when routing
                            // to a table.
                            if (!TextUtils.isEmpty(imageURL)) {
                                Glide.with(context).load(imageURL).apply(new RequestOptions()).into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {


                                        try {
                                            NotificationUtils.showNotificationInApp(context, "<b>" + jsonObject.optString("title") + "</b><Br/>" + jsonObject.getString("body"), resource, view -> {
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
                                    NotificationUtils.showNotificationInApp(context, "<b>" + jsonObject.optString("title") + "</b><Br/>" + jsonObject.getString("body"), view -> {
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
                        case "joinEvent": {


                            // Same image-or-text choice as gatheringStarted; the tap reads eventId
                            // from the JSON only when tapped and hands it to getEventById.
                            if (!TextUtils.isEmpty(imageURL)) {
                                Glide.with(context).load(imageURL).apply(new RequestOptions()).into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {


                                        try {
                                            NotificationUtils.showNotificationInApp(context, "<b>" + jsonObject.optString("title") + "</b><Br/>" + jsonObject.getString("body"), resource, view -> {
                                                try {
                                                    getEventById(jsonObject.getString("eventId"));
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
                                    NotificationUtils.showNotificationInApp(context, "<b>" + jsonObject.optString("title") + "</b><Br/>" + jsonObject.getString("body"), view -> {
                                        try {
                                            getEventById(jsonObject.getString("eventId"));
                                        } catch (Exception e) {
                                            LogManager.log(e);
                                        }
                                    });
                                } catch (Exception e) {
                                    LogManager.log(e);
                                }
                            }

                        }

                        break;
                        // Subscription banners are informational; the tap handler is empty.
                        case "gatheringSubscribed":
                            NotificationUtils.showNotificationInApp(context, "<b>" + jsonObject.optString("title") + "</b><Br/>" + jsonObject.getString("body"), view -> {

                            });
                            break;
                        // Both Kin receipts share one banner with the purple Kin icon instead of a
                        // loaded image, and an empty tap handler.
                        case "receivedKinFromUser":
                        case "receivedKinFromPopin":
                            NotificationUtils.showNotificationInApp(context,
                                    "<b>" + jsonObject.optString("title") + "</b><Br/>" + jsonObject.getString("body"),
                                    R.mipmap.ic_kin_purple,
                                    view -> {
                            });
                            break;
                    }
                } catch (Exception e) {
                    LogManager.log(e);
                }

            } catch (Exception e) {
                LogManager.log(e);
            }


        }
    };

    /**
     * Queries the user's public data and opens the profile dialog with a UserModel holding the uid
     * and the mapped profile; null data or a failed query shows nothing.
     */
    private void getUserById(String userId) {
        UserManager.getUserPublicData(context, userId, new ApolloCall.Callback<QueryUserQuery.Data>() {
            @Override
            public void onResponse(@NotNull Response<QueryUserQuery.Data> response) {
                if (response.getData() != null && response.getData().getUser() != null) {
                    UserModel user = new UserModel();
                    user.uid = userId;
                    user.profileUser = ProfileUser.fromApollo(response.getData().getUser());
                    showDialogUserInfo(user);

                }
            }

            @Override
            public void onFailure(@NotNull ApolloException e) {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        LogManager.log(TAG, "onResume");


        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app; it matches only
        // the "NOTIFICATION_IN_APP" action used by the in-app notifications.
        registerReceiver(inAppNotificationReceiver, new IntentFilter("NOTIFICATION_IN_APP"), Context.RECEIVER_NOT_EXPORTED);

        // Reconnects the presence socket on every resume when it reports itself disconnected, so
        // returning from background restores presence.
        if (!SocketDataManager.getInstance(context).isPresenceConnected()) {
            SocketDataManager.getInstance(context).connectToPresenceSocket();
        }

        if (viewModel != null) {
            viewModel.onResume();
        }

        // The resume button is shown exactly when the application reports a minimized gathering.
        binding.btnResume.setVisibility(application().isEnableMinimize() ? View.VISIBLE : View.GONE);

        // An in-game instance that is not minimized but has a resume id is reopened straight away,
        // without the fade.
        if (!application().isEnableMinimize() && application().hasInGameInstance() && !TextUtils.isEmpty(application().getResumeGatheringId())) {
            openGathering(application().getResumeGatheringId(), false);
        }

        if (application().hasInGameInstance() && application().getGameTypeModel() != null) {
            // The listener hides the resume button when the game ends, so the button does not
            // point at a gathering that no longer runs.
            application().setGameEndListener(() -> {

                binding.btnResume.setVisibility(View.GONE);

            });
            try {
                // Clipping to the outline lets the game icon take the button's outline shape.
                binding.btnResume.setClipToOutline(true);
                Glide.with(context).load(application().getGameTypeModel().smallIconUrl).apply(new RequestOptions()).into(binding.btnResume);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // After returning from a game the tab is chosen from application().getType(): 1
            // selects the friends tab, any other value the landing tab.
            if (application().getType() == 1) {
                activeTab(3);
            } else {
                activeTab(0);
            }

        }

        // The stored event id is cleared on every resume.
        EventDataManager.Companion.getInstance(context).clearEventId();

    }

    /**
     * When a gathering is minimized, its entry (id compared ignoring case) is removed so it is not
     * offered again, and a blank GatheringModel is appended last. Example: [A, B] with resume id
     * "b" becomes [A, blank]. The caller's list is changed in place.
     */
    public void showPreview(GameTypeModel gameTypeModel, ArrayList<GatheringModel> gatheringModels) {

        if (application().isEnableMinimize()) {
            int removeIndex = -1;
            for (int i = 0; i < gatheringModels.size(); i++) {
                if (gatheringModels.get(i).id.equalsIgnoreCase(application().getResumeGatheringId())) {
                    removeIndex = i;
                    break;
                }
            }

            if (removeIndex > -1) {
                gatheringModels.remove(removeIndex);
            }


        }
        gatheringModels.add(new GatheringModel());

        // Create and join go through the permission checks; subscribe and unsubscribe go straight
        // to the view model; report opens a one-entry menu followed by a confirmation.
        gatheringPreviewDialog = new GatheringPreviewDialog(this, new GatheringPreviewDialog.InteractionListener() {
            @Override
            public void onCreate() {
                checkPermissionBeforeCreateGathering(gameTypeModel);
            }

            @Override
            public void onJoin(GatheringModel gatheringModel) {


                // join gathering
                checkPermissionBeforeJoinGathering(gatheringModel);

            }

            @Override
            public void onSubscribe(GatheringModel gatheringModel) {
                viewModel.subscribeGathering(context, gatheringModel.id, false);
            }

            @Override
            public void onUnsubscribe(GatheringModel gatheringModel) {
                viewModel.unSubscribeGathering(context, gatheringModel.id);
            }

            @Override
            public void onReport(GatheringModel gatheringModel) {


                ArrayList<String> mListMenu = new ArrayList<>();
                mListMenu.add("Report");

                showListDialog(gatheringModel.title, mListMenu, (dialog, index, text) -> {


                    // Index 0 is the only entry, "Report", so any other index does nothing.
                    if (index == 0) {
                        showConfirmDialog(R.string.confirm_report_title, R.string.confirm_report, R.string.yes, R.string.cancel, x -> {

                            reportGathering(gatheringModel.id);
                            return null;
                        });
                    }
                    return null;

                });


            }
        });

        gatheringPreviewDialog.setData(gatheringModels);
        gatheringPreviewDialog.setSettingTag(false);
        gatheringPreviewDialog.setGameType(gameTypeModel);
        gatheringPreviewDialog.show();

    }

    /**
     * Reopens the game with the fade when an in-game instance exists and its resume id matches
     * this gathering (ignoring case); otherwise shows the single-gathering preview.
     */
    public void checkMinimizeGatheringBeforeShowPreview(GatheringModel gatheringModel) {
        if (application().hasInGameInstance()) {
            if (application().getResumeGatheringId().equalsIgnoreCase(gatheringModel.id)) {
                openGathering(gatheringModel.id, true);
            } else {
                showPreview(gatheringModel);
            }

        } else {
            showPreview(gatheringModel);
        }
    }

    /**
     * Single-gathering preview: no blank entry is appended and its create callback is empty, so
     * only join, subscribe, unsubscribe and report do anything.
     */
    public void showPreview(GatheringModel gatheringModel) {

        ArrayList<GatheringModel> gatheringModels = new ArrayList<>();
        gatheringModels.add(gatheringModel);

        gatheringPreviewDialog = new GatheringPreviewDialog(this, new GatheringPreviewDialog.InteractionListener() {
            @Override
            public void onCreate() {

            }

            @Override
            public void onJoin(GatheringModel gatheringModel) {


                // join gathering
                checkPermissionBeforeJoinGathering(gatheringModel);

            }

            @Override
            public void onSubscribe(GatheringModel gatheringModel) {
                viewModel.subscribeGathering(context, gatheringModel.id, false);
            }

            @Override
            public void onUnsubscribe(GatheringModel gatheringModel) {
                viewModel.unSubscribeGathering(context, gatheringModel.id);
            }

            @Override
            public void onReport(GatheringModel gatheringModel) {
                ArrayList<String> mListMenu = new ArrayList<>();
                mListMenu.add("Report");

                showListDialog(gatheringModel.title, mListMenu, (dialog, index, text) -> {


                    if (index == 0) {
                        showConfirmDialog(R.string.confirm_report_title, R.string.confirm_report, R.string.yes, R.string.cancel, x -> {

                            reportGathering(gatheringModel.id);
                            return null;
                        });
                    }
                    return null;

                });

            }
        });

        gatheringPreviewDialog.setData(gatheringModels);
        // The game type comes from the gathering's activitySlug rather than a GameTypeModel, and
        // the setting tag follows the gathering's official flag.
        gatheringPreviewDialog.setGameType(gatheringModel.activitySlug);

        gatheringPreviewDialog.setSettingTag(gatheringModel.official);
        gatheringPreviewDialog.show();

    }


    /**
     * Same subscription call the preview dialog makes, with false as the third argument, for
     * callers outside the dialog.
     */
    public void subscribeGathering(String gatheringId) {
        viewModel.subscribeGathering(context, gatheringId, false);
    }

    public void unSubscribeGathering(String gatheringId) {
        viewModel.unSubscribeGathering(context, gatheringId);
    }

    public void reportGathering(String gatheringId) {
        // The toast appears only for a successful HTTP status; a network failure is silent.
        GatheringManager.reportGathering(context, gatheringId, new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull retrofit2.Response<Object> response) {
                LogManager.log(TAG, "onResponse - reportGathering " + gatheringId);
                if (response.isSuccessful())
                    Toast.makeText(context, "Reported offensive content", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable
                    t) {

            }
        });
    }

    /**
     * The minimize flag is cleared before the game opens, so onResume will not treat the gathering
     * as minimized while InGameActivity is in front.
     */
    private void openGathering(String gatheringId, boolean animation) {
        application().setEnableMinimize(false, 0);

        Intent intent = new Intent(context, InGameActivity.class);
        intent.putExtra("GATHERING_ID", gatheringId);
        startActivity(intent);

        if (animation) {
            // overridePendingTransition must follow startActivity directly to apply the fade to
            // that launch.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }


    /**
     * Three cases: minimized and on stage asks first; minimized and off stage finishes the game
     * without asking; otherwise navigates directly. Only the confirmed case hides the resume
     * button here; onResume resets it from the minimize flag.
     */
    public void openLobby(String eventId, String lobbyGatheringId) {

        if (application().isEnableMinimize()) {

            if (application().isUserOnStage()) {
                showConfirmDialog(R.string.warning, R.string.alert_change_room, R.string.yes, R.string.no, x -> {

                    application().setEnableMinimize(false, 0);
                    application().finishInGameInstance();
                    binding.btnResume.setVisibility(View.GONE);

                    navigateToLobby(eventId, lobbyGatheringId);
                    return null;

                });
            } else {
                application().setEnableMinimize(false, 0);
                application().finishInGameInstance();
                navigateToLobby(eventId, lobbyGatheringId);
            }
        } else {
            navigateToLobby(eventId, lobbyGatheringId);
        }


    }

    /**
     * Hides the go-back button and starts LobbyActivity with the event and lobby gathering ids as
     * EVENT_ID and LOBBY_ID.
     */
    private void navigateToLobby(String eventId, String lobbyGatheringId) {

        hideRecentlyGatheringButton();
        Intent intent = new Intent(context, LobbyActivity.class);
        intent.putExtra("EVENT_ID", eventId);
        intent.putExtra("LOBBY_ID", lobbyGatheringId);
        startActivity(intent);
    }


    /**
     * Same three-way handling of a minimized gathering as openLobby, but ends in the sub-gathering
     * table instead of the lobby.
     */
    public void openSubGatheringLobby(String eventId, String lobbyId, String inviteGatheringId, TableModel tableModel, String popTitle, String enteringMethod) {

        if (application().isEnableMinimize()) {

            if (application().isUserOnStage()) {
                showConfirmDialog(R.string.warning, R.string.alert_change_room, R.string.yes, R.string.no, x -> {

                    application().setEnableMinimize(false, 0);
                    application().finishInGameInstance();
                    binding.btnResume.setVisibility(View.GONE);

                    navigateToSubGatheringLobby(eventId, lobbyId, inviteGatheringId, tableModel, popTitle, enteringMethod);
                    return null;

                });
            } else {
                application().setEnableMinimize(false, 0);
                application().finishInGameInstance();
                navigateToSubGatheringLobby(eventId, lobbyId, inviteGatheringId, tableModel, popTitle, enteringMethod);
            }
        } else {
            navigateToSubGatheringLobby(eventId, lobbyId, inviteGatheringId, tableModel, popTitle, enteringMethod);
        }

    }

    /**
     * Opens InGameActivity straight on the table: GATHERING_ID is the table, EVENT_ID and LOBBY_ID
     * give its parent, the TableModel travels as Gson JSON in SUBGATHERING_DATA, and INVITE is
     * always true on this path.
     */
    private void navigateToSubGatheringLobby(String eventId, String lobbyId, String inviteGatheringId, TableModel tableModel, String popTitle, String enteringMethod) {

        hideRecentlyGatheringButton();
        Intent intent = new Intent(context, InGameActivity.class);
        intent.putExtra("GATHERING_ID", inviteGatheringId);
        intent.putExtra("EVENT_ID", eventId);
        intent.putExtra("LOBBY_ID", lobbyId);
        intent.putExtra("SUBGATHERING_DATA", Utils.gson.toJson(tableModel));
        intent.putExtra("EVENT_TITLE", popTitle);
        intent.putExtra("ENTERING_METHOD", enteringMethod);
        intent.putExtra("INVITE", true);


        startActivity(intent);
    }

    /**
     * Only tipKinAction, more and join act; the other callbacks of the profile dialog are left
     * empty.
     */
    public void showDialogUserInfo(UserModel user) {
        UserProfileDialog userProfileDialog = new UserProfileDialog(context);
        userProfileDialog.setData(user);
        userProfileDialog.setListener(new UserProfileDialog.UserActionListener() {
            @Override
            public void inviteToCall() {

            }

            @Override
            public void tipKinAction(UserModel userModel) {
                // Tipping needs both the Kin flag and an existing Kin account; with the flag off
                // the tap does nothing, with no account an alert is shown.
                if (LaunchDarklyManager.getInstance(getApplication()).kinEnable) {
                    if (KinManager.Companion.getInstance(context).hasAccount()) {
                        showKinTipDialog(userModel);
                    } else {
                        showAlertDialog(R.string.w_no_restore_kin);
                    }
                }
            }

            @Override
            public void remove() {

            }

            @Override
            public void removeFromSeat() {

            }

            @Override
            public void removeFromBroadcast() {

            }

            @Override
            public void more(boolean isFriend) {
                // Passes the dialog's parent view so the report call can use it.
                showUserActionDialog(user, isFriend, userProfileDialog.binding.parrentView);
            }

            @Override
            public void switchMuteAudio() {

            }

            @Override
            public void join(String gatheringId) {
                // The entering method must be set before getGatheringById, which reads it when the
                // gathering turns out to be an event table.
                setEnteringMethod("Joined on Friend");
                getGatheringById(gatheringId);
            }
        });

        userProfileDialog.show();
    }

    /**
     * Menu indices are fixed by insertion order: 0 friend or unfriend, 1 block, 2 report.
     */
    private void showUserActionDialog(UserModel userModel, boolean isFriend, View parrentView) {


        ArrayList<String> mListMenu = new ArrayList<>();
        mListMenu.add(isFriend ? "UnFriend" : "Friend");
        mListMenu.add("Block");
        mListMenu.add("Report");

        // only the report entry has an action
        showListDialog(userModel.profileUser.displayName, mListMenu, (dialog, index, text) -> {

            if (index == 2) {
                // The title joins the report string, a space, the display name and "?"; for
                // display name X it reads "<report_user_name> X?".
                showConfirmDialog(getResources().getString(R.string.report_user_name) + " " + userModel.profileUser.displayName + "?", getResources().getString(R.string.are_you_sure_report), R.string.yes, R.string.cancel, x -> {
                    UserManager.reportUser(parrentView, context, userModel);
                    return null;
                });
            }

            return null;
        });

    }

    private void showKinTipDialog(UserModel model) {
        // The dialog reports loading through this callback, which shows or hides the shared
        // progress dialog.
        KinTipDialog dialog = new KinTipDialog(context, model, isLoading -> {
            if (isLoading) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });
        dialog.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same four notification actions as onCreate, for an intent delivered to the running
        // activity; unlike onCreate, no "Open App" tracking event is sent here.
        Log.d(TAG, "onNewIntent " + intent.getAction());

        String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {

            switch (action) {
                case "joinEvent":
                    try {
                        getEventById(intent.getStringExtra("eventId"));
                    } catch (Exception e) {
                        LogManager.log(e);
                    }
                    break;

                case "gatheringStarted":
                    try {
                        setEnteringMethod("Push Alert");
                        getGatheringById(intent.getStringExtra("gatheringId"));
                    } catch (Exception e) {
                        LogManager.log(e);
                    }


                    break;

                case "wasWavedAt":
                    try {
                        getUserById(intent.getStringExtra("senderUid"));
                    } catch (Exception e) {
                        LogManager.log(e);
                    }
                    break;
                case "sentFriendRequest":
                    try {
                        getUserById(intent.getStringExtra("initiatorUid"));
                    } catch (Exception e) {
                        LogManager.log(e);
                    }
                    break;
            }

        }

    }

    private void initKin() {
        // Called only from onCreate and only when the Kin flag is on.
        KinManager.Companion.getInstance(context).initKinBase();
    }

    /**
     * Routes a gathering id. An event gathering goes to the event lobby when it is the lobby, or
     * to a table otherwise; a finished event or missing lobby shows an alert; a gathering without
     * an event is read again through GatheringManager and sent to the preview check.
     */
    public void getGatheringById(String gatheringId) {
        LogManager.log(TAG, "getGatheringById " + gatheringId);
        showProgressDialog();
        ApolloController.getInstance(context).queryGathering(gatheringId, new ApolloCall.Callback<QueryGatheringQuery.Data>() {
            @Override
            public void onResponse(@NotNull Response<QueryGatheringQuery.Data> response) {
                // Any response resets the shared retry counter, so later failures start counting
                // from zero.
                retryQueryGathering = 0;
                LogManager.log(TAG, "APOLLO - queryGathering onResponse: " + Utils.gson.toJson(response.getData()));
                if (response.getData() != null && response.getData().getGathering() != null) {

                    if (response.getData().getGathering().getEvent() != null) {
                        QueryGatheringQuery.Event event = response.getData().getGathering().getEvent();
                        // check event ended or not
                        if (!event.getStateUIHint().getRawValue().equalsIgnoreCase("finished")) {


                            // join the gathering
                            if (event.getLobbyGathering() != null) {
                                if (response.getData().getGathering().getEvent().getLobbyGathering().getId().equalsIgnoreCase(gatheringId)) {
                                    openLobby(event.getId(), event.getLobbyGathering().getId());
                                } else {

                                    // The table is built from the queried gathering so
                                    // InGameActivity receives its id, title and activity slug
                                    // without another query.
                                    TableModel tableModel = new TableModel();
                                    tableModel.id = gatheringId;
                                    tableModel.title = response.getData().getGathering().getTitle();
                                    tableModel.activitySlug = response.getData().getGathering().getActivitySlug();


                                    // Join subovergathering directly
                                    openSubGatheringLobby(event.getId(), event.getLobbyGathering().getId(), gatheringId, tableModel, event.getTitle(), getEnteringMethod());
                                }
                            } else {
                                showAlertDialog("Whoops, something went wrong. Please try back in a bit");
                            }

                        } else {
                            showAlertDialog("Your event has ended");
                        }
                        // Hidden here for the event branch only; in the no-event branch the
                        // progress dialog is hidden inside the GatheringManager callback.
                        hideProgressDialog();
                    } else {
                        // Handle gathering
                        GatheringManager.getGathering(gatheringId).addOnCompleteListener(task -> {
                            hideProgressDialog();
                            if (task.isSuccessful() && task.getResult() != null && task.getResult().getData() != null) {
                                GatheringModel gatheringModel = task.getResult().toObject(GatheringModel.class);
                                if (gatheringModel != null) {
                                    // The document id is copied into the model because
                                    // checkMinimizeGatheringBeforeShowPreview compares
                                    // gatheringModel.id with the resume id.
                                    gatheringModel.id = task.getResult().getId();
                                    checkMinimizeGatheringBeforeShowPreview(gatheringModel);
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
            public void onFailure(@NotNull ApolloException e) {

                LogManager.log(TAG, "APOLLO - queryGathering onFailure: " + e.getMessage());
                // Retries after 2 s while the count stays at 3 or below: failures 1 to 3 each
                // schedule a retry, and the fourth raises it to 4, hides the progress dialog and
                // stops, giving at most four attempts.
                retryQueryGathering++;
                if (retryQueryGathering > 3) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        hideProgressDialog();
                    });
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        getGatheringById(gatheringId);
                    }, 2000);
                }

            }
        });

    }

    /**
     * One counter shared by all getGatheringById calls, whatever the id; it is reset only when a
     * response arrives.
     */
    private int retryQueryGathering;

    /**
     * A null id does nothing. An event without a lobby gathering gets no navigation and no alert;
     * otherwise the user goes to the lobby, or to the first open table when deep links into
     * sub-gatherings are enabled.
     */
    public void getEventById(String eventId) {
        LogManager.log(TAG, "getEventById " + eventId);

        if (eventId != null) {
            showProgressDialog();

            ApolloController.getInstance(context).queryEvent(eventId, new ApolloCall.Callback<QueryEventQuery.Data>() {
                @Override
                public void onResponse(@NotNull Response<QueryEventQuery.Data> response) {
                    hideProgressDialog();
                    LogManager.log(TAG, "APOLLO - queryEvent onResponse: " + Utils.gson.toJson(response.getData()));
                    if (response.getData() != null && response.getData().getEvent() != null && response.getData().getEvent().getLobbyGathering() != null) {


                        if (response.getData().getEvent().getDeepLinkToSubgatheringsEnabled()) {

                            QueryEventQuery.Event event = response.getData().getEvent();

                            // Shown again because the outer response handler already hid the
                            // progress dialog before this second query.
                            showProgressDialog();
                            ApolloController.getInstance(context).queryEventSubgatherings(eventId, new ApolloCall.Callback<QueryOpenGatheringsQuery.Data>() {
                                @Override
                                public void onResponse(@NotNull Response<QueryOpenGatheringsQuery.Data> response) {
                                    hideProgressDialog();
                                    if (response.getData() != null && response.getData().getEvent() != null) {


                                        if (response.getData().getEvent().getOpenSubgatherings() != null && response.getData().getEvent().getOpenSubgatherings().size() > 0) {


                                            TableModel tableModel = new TableModel();
                                            // Only the first open sub-gathering is used; with [T1,
                                            // T2] the user goes to T1 with entering method "Push
                                            // Alert".
                                            tableModel.id = response.getData().getEvent().getOpenSubgatherings().get(0).getId();
                                            tableModel.title = response.getData().getEvent().getOpenSubgatherings().get(0).getTitle();
                                            tableModel.activitySlug = response.getData().getEvent().getOpenSubgatherings().get(0).getActivitySlug();

                                            openSubGatheringLobby(event.getId(), event.getLobbyGathering().getId(), response.getData().getEvent().getOpenSubgatherings().get(0).getId(), tableModel, event.getTitle(), "Push Alert");

                                        } else {
                                            // No open tables falls back to the event lobby.
                                            if (event.getLobbyGathering() != null) {
                                                openLobby(event.getId(), event.getLobbyGathering().getId());
                                            }
                                        }
                                    }

                                }

                                @Override
                                public void onFailure(@NotNull ApolloException e) {
                                    hideProgressDialog();
                                }
                            });
                        } else {
                            openLobby(response.getData().getEvent().getId(), response.getData().getEvent().getLobbyGathering().getId());
                        }


                    }
                }

                @Override
                public void onFailure(@NotNull ApolloException e) {

                    LogManager.log(TAG, "APOLLO - queryEvent onFailure: " + e.getMessage());
                    hideProgressDialog();
                }
            });
        }
    }


    public void updatePreview(ArrayList<GatheringModel> gatheringModels) {
    }

    public void navigateFeedPage() {
        // Started for a result so onActivityResult can route the gathering the feed returns.
        Intent feedActivityIntent = new Intent(context, ActivityFeedActivity.class);
        startActivityForResult(feedActivityIntent, REQUEST_FEED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK from the feed counts. A returned GATHERING_ID is looked up and goes to the
        // preview, or reopens a minimized gathering; no id switches to the friends tab.
        super.onActivityResult(requestCode, resultCode, data);

        // A feed that finishes with any other result code leaves the current tab as it is.
        if (requestCode == REQUEST_FEED && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("GATHERING_ID")) {
                getGatheringById(data.getStringExtra("GATHERING_ID"));
            } else {
                activeTab(3);
            }

        }


    }

    /**
     * Queries the user's gathering visits and looks only at the first node; when its gathering is
     * open, the go-back button shows that gathering's activity icon and reopens it on tap.
     */
    private void checkUserLastIn(){
        LogManager.log(TAG, "checkUserLastIn");
        ApolloController.getInstance(context).seftInGathering(new ApolloCall.Callback<SeftInsideGatheringQuery.Data>() {
            @Override
            public void onResponse(@NotNull Response<SeftInsideGatheringQuery.Data> response) {
                LogManager.log(TAG, "seftInGathering onResponse "+Utils.gson.toJson(response.getData()));
                if (response.getData().getSelf() != null
                        && response.getData().getSelf().getGatheringVisits() !=null
                        && response.getData().getSelf().getGatheringVisits().getNodes() != null
                        && response.getData().getSelf().getGatheringVisits().getNodes().size()>0
                        && response.getData().getSelf().getGatheringVisits().getNodes().get(0).getGathering().getStatusData().isOpen()) {

                    // The button is only ever made visible here; when the last gathering is closed
                    // it is left in its current state.
                    binding.btnGoBack.setVisibility(View.VISIBLE);

                    String gatheringId = response.getData().getSelf().getGatheringVisits().getNodes().get(0).getGathering().getId();
                    try {
                        Glide.with(context).load(response.getData().getSelf().getGatheringVisits().getNodes().get(0).getGathering().getActivity().getSmallIconUrl()).apply(new RequestOptions()).into(binding.btnGoBack);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // The id is captured when the button is set up, so the tap routes that
                    // gathering even if a later visit happens; the button hides itself after
                    // starting the lookup.
                    binding.btnGoBack.setOnClickListener(v -> {
                        getGatheringById(gatheringId);
                        hideRecentlyGatheringButton();
                    });

                }

            }

            @Override
            public void onFailure(@NotNull ApolloException e) {
                LogManager.log(TAG, "seftInGathering onFailure " + e.getMessage());
            }
        });
    }

    /**
     * Called before each navigation into a gathering or lobby, so the go-back shortcut does not
     * remain pointing at an older gathering.
     */
    public void hideRecentlyGatheringButton(){
        binding.btnGoBack.setVisibility(View.GONE);
    }

}
