/*
 * Shows the user's activity feed as a pull-to-refresh list and turns taps on feed entries, profile
 * dialogs and in-app banners into navigation or result codes for the calling screen. The view
 * model publishes the feed through an observable event, and each emission builds a fresh adapter
 * whose listener finishes with RESULT_OK, resolves a gathering, or opens a profile dialog.
 * Gathering lookups all go through getGatheringById, which queries the gathering over Apollo and
 * then routes to openLobby, openSubGatheringLobby, showPreview or joinGathering depending on what
 * the response holds. Callers call setEnteringMethod just before getGatheringById, and the intent
 * builders copy getEnteringMethod into ENTERING_METHOD when it is non-empty. A broadcast receiver
 * registered in onResume and unregistered in onPause shows banners for pushed events only while
 * this screen is in the foreground.
 */
package com.zalrora.android.views.activityfeed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalrora.android.QueryGatheringQuery;
import com.zalrora.android.QueryOpenGatheringsQuery;
import com.zalrora.android.QueryUserQuery;
import com.zalrora.android.R;
import com.zalrora.android.core.BaseActivity;
import com.zalrora.android.dev.databinding.ActivityActivityFeedBinding;
import com.zalrora.android.models.ActivityFeedModel;
import com.zalrora.android.models.GatheringModel;
import com.zalrora.android.models.ProfileUser;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.models.lobby.TableModel;
import com.zalrora.android.models.response.BaseResponse;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.NotificationUtils;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.apollo.ApolloController;
import com.zalrora.android.utilities.kin.KinManager;
import com.zalrora.android.utilities.launchdarklymanager.LaunchDarklyManager;
import com.zalrora.android.utilities.manager.GatheringManager;
import com.zalrora.android.utilities.manager.UserManager;
import com.zalrora.android.viewmodels.activityfeed.ActivityFeedViewModel;
import com.zalrora.android.views.gatheringpreview.GatheringPreviewDialog;
import com.zalrora.android.views.ingame.InGameActivity;
import com.zalrora.android.views.kin.KinTipDialog;
import com.zalrora.android.views.lobby.LobbyActivity;
import com.zalrora.android.views.userprofile.UserProfileDialog;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class ActivityFeedActivity extends BaseActivity {

    /**
     * Generated binding for the feed layout; it is assigned at the start of onCreate, before
     * initViews and the feed observer, both of which dereference it.
     */
    private ActivityActivityFeedBinding binding;
    /**
     * Package-visible view model that supplies the feed event, getActivityFeed and
     * martNotificationRead; taken from this activity's ViewModelProvider, so it is scoped to this
     * activity's lifecycle.
     */
    ActivityFeedViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view and binding must exist before initViews runs, because it configures
        // binding.list, binding.swipeContainer and the toolbar buttons.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_activity_feed);
        viewModel = new ViewModelProvider(this).get(ActivityFeedViewModel.class);

        initViews();

        // Every emission stops the refresh spinner and replaces the list adapter with a new one
        // built from the emitted models, instead of updating the existing adapter in place.
        viewModel.getEvent().observe(this, models -> {
            binding.swipeContainer.setRefreshing(false);
            ActivityFeedAdapter adapter = new ActivityFeedAdapter(context, models, new ActivityFeedAdapter.ItemInteractListener() {
                @Override
                public void onItemClick(ActivityFeedModel data) {
                    // Entry types are compared case-insensitively; friend request entries open
                    // nothing here but mark notifications read and return RESULT_OK so the calling
                    // screen can handle them.
                    if (data.type.equalsIgnoreCase("friend_request_received") || data.type.equalsIgnoreCase("friend_request_accepted")) {
                        viewModel.martNotificationRead(context);
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else if (data.type.equalsIgnoreCase("gathering_started")) {
                        // A started-gathering entry without a gathering id cannot be resolved, so
                        // the user gets an alert asking them to pick another entry instead of a
                        // failed query.
                        if (!TextUtils.isEmpty(data.gatheringId)) {
                            setEnteringMethod("Push Alert");
                            getGatheringById(data.gatheringId);
                        } else {
                            showAlertDialog("Your selected gathering is no longer available. Please tap on other ones");
                        }
                    } else {
                        // Any other entry type opens the instigator's profile, built from the
                        // instigator's uid and profileUser; entries whose instigator is a bot
                        // produce no dialog at all.
                        if (!data.instigator.isBot) {
                            showDialogUserInfo(new UserModel(data.instigator.uid, data.instigator.profileUser));
                        }
                    }
                }

                @Override
                public void onAvatarClick(ActivityFeedModel activityFeedModel) {
                    // Avatar taps skip the type checks above and open the instigator's profile for
                    // any entry type, again only when the instigator is not a bot.
                    if (!activityFeedModel.instigator.isBot) {
                        showDialogUserInfo(new UserModel(activityFeedModel.instigator.uid, activityFeedModel.instigator.profileUser));
                    }
                }
            });
            binding.list.setAdapter(adapter);
        });
        // The first load is requested after the observer is attached; later loads come from
        // pull-to-refresh and from the sentFriendRequest banner in the receiver.
        viewModel.getActivityFeed(context);
    }

    /**
     * Needs binding and viewModel already assigned, which onCreate guarantees by calling it after
     * both are set.
     */
    private void initViews() {
        binding.list.setLayoutManager(new LinearLayoutManager(context));
        // Configure the refreshing colors
        binding.swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Routed through onBackPressed so the back button also runs the mark-read step in the
        // override at the end of the class.
        binding.btnBack.setOnClickListener(v -> onBackPressed());
        binding.btnSetting.setOnClickListener(v -> {
            startActivity(new Intent(context, ManageNotificationActivity.class));
        });

        // A pull marks notifications read and requests a reload; the spinner is switched off by
        // the feed observer when the new list is emitted, not here.
        binding.swipeContainer.setOnRefreshListener(() -> {
            viewModel.martNotificationRead(context);
            viewModel.getActivityFeed(context);
        });
    }

    /**
     * Opens a profile dialog for the given user; of the eight listener callbacks only join, more
     * and tipKinAction have bodies, the others are empty.
     */
    public void showDialogUserInfo(UserModel mUser) {
        UserProfileDialog userProfileDialog = new UserProfileDialog(context);
        userProfileDialog.setData(mUser);
        userProfileDialog.setListener(new UserProfileDialog.UserActionListener() {
            @Override
            public void switchMuteAudio() {

            }

            @Override
            public void join(String gatheringId) {
                // Joining from a friend's profile tags the entry as "Joined on Friend" before the
                // gathering is resolved, so the lobby or in-game intent carries that value.
                setEnteringMethod("Joined on Friend");
                getGatheringById(gatheringId);
            }

            @Override
            public void removeFromSeat() {

            }

            @Override
            public void remove() {

            }

            @Override
            public void removeFromBroadcast() {

            }

            @Override
            public void inviteToCall() {

            }

            @Override
            public void more(boolean isFriend) {
                // The dialog's parrentView is handed to showUserActionDialog and from there to
                // UserManager.reportUser if the user confirms a report.
                showUserActionDialog(mUser, isFriend, userProfileDialog.binding.parrentView);
            }

            @Override
            public void tipKinAction(UserModel inCallUser) {
                // Tipping is gated twice: the kinEnable flag must be on, then KinManager must
                // report an account; with the flag off the tap does nothing, with no account an
                // alert is shown.
                if (LaunchDarklyManager.getInstance(getApplication()).kinEnable) {
                    if (KinManager.Companion.getInstance(context).hasAccount()) {
                        showKinTipDialog(inCallUser);
                    } else {
                        showAlertDialog(R.string.w_no_restore_kin);
                    }
                }
            }
        });
        userProfileDialog.show();
    }

    /**
     * Builds a three-item list whose order matters: index 0 is the friend toggle (its label
     * depends on isFriend), index 1 is block and index 2 is report; the handler acts on index 2
     * only.
     */
    private void showUserActionDialog(UserModel mR, boolean isFriend, View view) {
        ArrayList<String> items = new ArrayList<>();
        items.add(isFriend ? "UnFriend" : "Friend");
        items.add(getString(R.string.block));
        items.add(getString(R.string.report));

        showListDialog(mR.profileUser.displayName, items, (dialog, index, text) -> {
            if (index == 2) { // Report
                // The confirm title joins the report string, a space, the display name and a
                // question mark, for example "<report text> <name>?"; reportUser is called only
                // from the confirm callback.
                showConfirmDialog(context.getResources().getString(R.string.report_user_name) + " " + mR.profileUser.displayName + "?",
                        context.getResources().getString(R.string.are_you_sure_report),
                        R.string.yes,
                        R.string.cancel,
                        actionDialog -> {
                            UserManager.reportUser(view, context, mR);
                            // Both list and confirm callbacks must return a value, and null is
                            // returned after acting.
                            return null;
                        });
            }
            return null;
        });

    }

    /**
     * Show dialog to ask user to send kin to another user
     *
     * @param inCallUser recipient of the tipping action.
     */
    private void showKinTipDialog(UserModel inCallUser) {
        // The dialog reports its loading state through this callback, and the activity mirrors it
        // with its own progress dialog: true shows it, false hides it.
        KinTipDialog kinTipDialog = new KinTipDialog(context, inCallUser, isLoading -> {
            if (isLoading) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });
        kinTipDialog.show();
    }

    /**
     * Used by the sentFriendRequest banner; the uid placed in the model comes from the argument,
     * not the response, and a failed query or a response without a user shows nothing.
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

    /**
     * used to get gathering info via id and join into the instance
     *
     * @param gatheringId of gathering
     */
    final void getGatheringById(String gatheringId) {
        // Progress is not shown at the start of this method, yet several exits below hide it;
        // showProgressDialog is only called on the deep-link path.
        LogManager.log(TAG, "getGatheringById " + gatheringId);

        ApolloController.getInstance(context).queryGathering(gatheringId, new ApolloCall.Callback<QueryGatheringQuery.Data>() {
            @Override
            public void onResponse(@NotNull Response<QueryGatheringQuery.Data> response) {
                LogManager.log(TAG, "APOLLO - queryGathering onResponse: " + Utils.gson.toJson(response.getData()));
                // A response without data or without a gathering falls to the final else, which
                // hides progress and shows the generic error.
                if (response.getData() != null && response.getData().getGathering() != null) {
                    // With an event attached, the event's lobby decides the route; without one,
                    // the gathering is loaded from GatheringManager near the end of this callback.
                    if (response.getData().getGathering().getEvent() != null) {
                        if (response.getData().getGathering().getEvent().getLobbyGathering() != null) {
                            // When the requested id is the event's own lobby id, the user is sent
                            // to the lobby or, with deep linking on, to an open sub-gathering; any
                            // other id is treated as a sub-gathering of that event.
                            if (response.getData().getGathering().getEvent().getLobbyGathering().getId().equalsIgnoreCase(gatheringId)) {
                                QueryGatheringQuery.Event event = response.getData().getGathering().getEvent();
                                // Deep linking needs a second query for the event's open
                                // sub-gatherings, which is why progress is shown only here and
                                // hidden in both nested callbacks.
                                if (event.getDeepLinkToSubgatheringsEnabled()) {
                                    showProgressDialog();
                                    ApolloController.getInstance(context).queryEventSubgatherings(event.getId(),
                                            new ApolloCall.Callback<QueryOpenGatheringsQuery.Data>() {
                                                @Override
                                                public void onResponse(@NotNull Response<QueryOpenGatheringsQuery.Data> response) {
                                                    hideProgressDialog();
                                                    // A second response without data or event just hides
                                                    // progress and leaves the user on the feed without
                                                    // an alert.
                                                    if (response.getData() != null && response.getData().getEvent() != null) {
                                                        if (response.getData().getEvent().getOpenSubgatherings() != null && response.getData().getEvent().getOpenSubgatherings().size() > 0) {
                                                            // Only the first open sub-gathering is used: with
                                                            // two open ones, the id, title and activitySlug of
                                                            // item 0 are copied into the TableModel and passed
                                                            // on with its id as the gathering id.
                                                            TableModel gathering = new TableModel();
                                                            gathering.id = response.getData().getEvent().getOpenSubgatherings().get(0).getId();
                                                            gathering.title = response.getData().getEvent().getOpenSubgatherings().get(0).getTitle();
                                                            gathering.activitySlug = response.getData().getEvent().getOpenSubgatherings().get(0).getActivitySlug();
                                                            openSubGatheringLobby(event.getId(), event.getLobbyGathering().getId(),
                                                                    response.getData().getEvent().getOpenSubgatherings().get(0).getId(), gathering, event.getTitle());
                                                        } else {
                                                            // No open sub-gatherings (null or empty list) falls
                                                            // back to the event's lobby.
                                                            openLobby(event.getId(), event.getLobbyGathering().getId());
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(@NotNull ApolloException e) {
                                                    hideProgressDialog();
                                                }
                                            });
                                } else {
                                    // Deep linking off means the lobby id itself is opened, using
                                    // the event id and lobby gathering id from the first response.
                                    openLobby(response.getData().getGathering().getEvent().getId(), response.getData().getGathering().getEvent().getLobbyGathering().getId());
                                }
                            } else {
                                // Here gatheringId differs from the lobby id, so the TableModel
                                // takes its title and activitySlug from the gathering in the
                                // response and is opened as a sub-gathering of the event.
                                TableModel gathering = new TableModel();
                                gathering.id = gatheringId;
                                gathering.title = response.getData().getGathering().getTitle();
                                gathering.activitySlug = response.getData().getGathering().getActivitySlug();
                                openSubGatheringLobby(response.getData().getGathering().getEvent().getId(), response.getData().getGathering().getEvent().getLobbyGathering().getId(),
                                        gatheringId, gathering, response.getData().getGathering().getEvent().getTitle());
                            }
                        } else {
                            // An event without a lobby gathering cannot be routed, so only the
                            // generic alert is shown.
                            showAlertDialog("Whoops, something went wrong. Please try back in a bit");
                        }
                        // Boolean.TRUE.equals treats a null flag as off; when deep linking is off
                        // no second query is pending, so progress is hidden now, while with it on
                        // the nested callbacks hide it later.
                        if (!Boolean.TRUE.equals(response.getData().getGathering().getEvent().getDeepLinkToSubgatheringsEnabled())) {
                            hideProgressDialog();
                        }
                    } else {
                        // Gatherings without an event are read through GatheringManager's task; an
                        // unsuccessful task or an empty document hides progress and shows nothing
                        // else.
                        GatheringManager.getGathering(gatheringId).addOnCompleteListener(task -> {
                            hideProgressDialog();
                            if (task.isSuccessful() && task.getResult() != null && task.getResult().getData() != null) {
                                GatheringModel g = task.getResult().toObject(GatheringModel.class);
                                if (g != null) {
                                    // The id is taken from the task result rather than from the
                                    // deserialized fields, so g.id matches the requested document.
                                    g.id = task.getResult().getId();
                                    // If the app's in-game instance is already on this gathering,
                                    // joinGathering hands the id back to the caller; otherwise a
                                    // preview dialog lets the user decide.
                                    if (application().hasInGameInstance() && application().getResumeGatheringId().equalsIgnoreCase(g.id)) {
                                        joinGathering(g.id);
                                    } else {
                                        showPreview(g);
                                    }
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
                // Query failures are logged and progress is hidden, but no alert is shown to the
                // user.
                LogManager.log(TAG, "APOLLO - queryGathering onFailure: " + e.getMessage());
                hideProgressDialog();
            }
        });

    }

    /**
     * Shows a one-item preview; Join hands the id back through joinGathering, Subscribe and
     * Unsubscribe send requests whose responses are not inspected, and Report asks for
     * confirmation before sending.
     */
    public void showPreview(GatheringModel gatheringModel) {
        ArrayList<GatheringModel> data = new ArrayList<>();
        data.add(gatheringModel);

        GatheringPreviewDialog gatheringPreviewDialog = new GatheringPreviewDialog(this, new GatheringPreviewDialog.InteractionListener() {
            @Override
            public void onJoin(GatheringModel model) {
                // Uses the id of the gathering this preview was opened for, captured from the
                // outer parameter, rather than the model passed to the callback.
                joinGathering(gatheringModel.id);
            }

            @Override
            public void onSubscribe(GatheringModel model) {
                // Both callbacks are empty, so neither success nor failure of the subscribe
                // request changes the dialog or shows a message.
                GatheringManager.subscribeGathering(context, model.id, new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {

                    }
                });
            }

            @Override
            public void onUnsubscribe(GatheringModel model) {
                GatheringManager.unsubscribeGathering(context, model.id, new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {

                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {

                    }
                });
            }

            @Override
            public void onCreate() {

            }

            @Override
            public void onReport(GatheringModel model) {
                ArrayList<String> items = new ArrayList<>();
                items.add("Report");

                // The list holds a single item, so index 0 is the only entry and means Report.
                showListDialog(model.title, items, (dialog, index, text) -> {
                    if (index == 0) {
                        // The gathering is reported only after confirmation, and a toast appears
                        // only when a successful response arrives.
                        showConfirmDialog(R.string.confirm_report_title, R.string.confirm_report, R.string.yes, R.string.cancel,
                                cb -> {
                                    // The outer instance is named explicitly because this call
                                    // sits inside several nested anonymous classes and lambdas.
                                    GatheringManager.reportGathering(ActivityFeedActivity.this.context, gatheringModel.id, new Callback<Object>() {
                                        @Override
                                        public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                                            if (response.isSuccessful())
                                                Toast.makeText(context, "Reported offensive content", Toast.LENGTH_LONG).show();
                                        }

                                        @Override
                                        public void onFailure(Call<Object> call, Throwable t) {

                                        }
                                    });
                                    return null;
                                });
                    }

                    return null;
                });
            }
        });
        // The dialog is filled after construction and before show: the single-item list, the game
        // type from activitySlug and the setting tag from the official field.
        gatheringPreviewDialog.setData(data);
        gatheringPreviewDialog.setGameType(gatheringModel.activitySlug);
        gatheringPreviewDialog.setSettingTag(gatheringModel.official);
        gatheringPreviewDialog.show();
    }

    /**
     * Starts LobbyActivity with event and lobby ids; when minimize is enabled, minimize is turned
     * off and the in-game instance finished before starting, and if the user is on stage that
     * teardown happens only inside the confirm callback of the room-change warning.
     */
    public void openLobby(String eventId, String lobbyId) {
        if (application().isEnableMinimize()) {
            if (application().isUserOnStage()) {
                showConfirmDialog(R.string.warning, R.string.alert_change_room, R.string.yes, R.string.no, dialog -> {
                    application().setEnableMinimize(false, 0);
                    application().finishInGameInstance();
                    Intent intent = new Intent(context, LobbyActivity.class);
                    intent.putExtra("EVENT_ID", eventId);
                    intent.putExtra("LOBBY_ID", lobbyId);
                    // ENTERING_METHOD is added only when non-empty, so the lobby sees no extra at
                    // all rather than an empty string.
                    if (!TextUtils.isEmpty(getEnteringMethod())) {
                        intent.putExtra("ENTERING_METHOD", getEnteringMethod());
                    }
                    startActivity(intent);
                    return null;
                });
            } else {
                application().setEnableMinimize(false, 0);
                application().finishInGameInstance();
                Intent intent = new Intent(context, LobbyActivity.class);
                intent.putExtra("EVENT_ID", eventId);
                intent.putExtra("LOBBY_ID", lobbyId);
                if (!TextUtils.isEmpty(getEnteringMethod())) {
                    intent.putExtra("ENTERING_METHOD", getEnteringMethod());
                }
                startActivity(intent);
            }
        } else {
            // With minimize disabled no teardown call is made; the lobby starts directly with the
            // same extras as the other two branches.
            Intent intent = new Intent(context, LobbyActivity.class);
            intent.putExtra("EVENT_ID", eventId);
            intent.putExtra("LOBBY_ID", lobbyId);
            if (!TextUtils.isEmpty(getEnteringMethod())) {
                intent.putExtra("ENTERING_METHOD", getEnteringMethod());
            }
            startActivity(intent);
        }
    }

    /**
     * Same three-way flow as openLobby, but starts InGameActivity with the gathering, event and
     * lobby ids, the TableModel serialized with Utils.gson, the event title and INVITE set to
     * true.
     */
    public void openSubGatheringLobby(String eventId, String lobbyId, String gatheringId, TableModel gathering, String eventTitle) {
        if (application().isEnableMinimize()) {
            if (application().isUserOnStage()) {
                showConfirmDialog(R.string.warning, R.string.alert_change_room, R.string.yes, R.string.no, dialog -> {
                    application().setEnableMinimize(false, 0);
                    application().finishInGameInstance();
                    Intent intent = new Intent(context, InGameActivity.class);
                    intent.putExtra("GATHERING_ID", gatheringId);
                    intent.putExtra("EVENT_ID", eventId);
                    intent.putExtra("LOBBY_ID", lobbyId);
                    // The TableModel is passed as a JSON string under SUBGATHERING_DATA, so the
                    // receiving activity must deserialize it with a matching model.
                    intent.putExtra("SUBGATHERING_DATA", Utils.gson.toJson(gathering));
                    intent.putExtra("EVENT_TITLE", eventTitle);
                    if (!TextUtils.isEmpty(getEnteringMethod())) {
                        intent.putExtra("ENTERING_METHOD", getEnteringMethod());
                    }
                    intent.putExtra("INVITE", true);
                    startActivity(intent);
                    return null;
                });
            } else {
                application().setEnableMinimize(false, 0);
                application().finishInGameInstance();
                Intent intent = new Intent(context, InGameActivity.class);
                intent.putExtra("GATHERING_ID", gatheringId);
                intent.putExtra("EVENT_ID", eventId);
                intent.putExtra("LOBBY_ID", lobbyId);
                intent.putExtra("SUBGATHERING_DATA", Utils.gson.toJson(gathering));
                intent.putExtra("EVENT_TITLE", eventTitle);
                if (!TextUtils.isEmpty(getEnteringMethod())) {
                    intent.putExtra("ENTERING_METHOD", getEnteringMethod());
                }
                intent.putExtra("INVITE", true);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(context, InGameActivity.class);
            intent.putExtra("GATHERING_ID", gatheringId);
            intent.putExtra("EVENT_ID", eventId);
            intent.putExtra("LOBBY_ID", lobbyId);
            intent.putExtra("SUBGATHERING_DATA", Utils.gson.toJson(gathering));
            intent.putExtra("EVENT_TITLE", eventTitle);
            if (!TextUtils.isEmpty(getEnteringMethod())) {
                intent.putExtra("ENTERING_METHOD", getEnteringMethod());
            }
            intent.putExtra("INVITE", true);
            startActivity(intent);
        }
    }

    /**
     * Starts nothing itself: it marks notifications read, returns the gathering id to the caller
     * under GATHERING_ID with RESULT_OK and closes this screen.
     */
    final void joinGathering(String gatheringId) {
        viewModel.martNotificationRead(context);
        Intent intent = new Intent();
        intent.putExtra("GATHERING_ID", gatheringId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Parses PUSH_DATA as JSON and dispatches on clickAction; a missing extra or missing
     * clickAction key throws inside the inner try and is only logged, and unknown actions are
     * ignored.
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
                        String action = jsonObject.getString("clickAction");
                        if (!TextUtils.isEmpty(action)) {
                            switch (action) {
                                // gatheringId is read eagerly with getString, so a push without it
                                // is logged and shows no banner; image is optional and an empty
                                // value picks the plain banner below.
                                case "gatheringStarted": {
                                    final String gatheringId = jsonObject.getString("gatheringId");
                                    final String image = jsonObject.optString("image");
                                    if (!TextUtils.isEmpty(image)) {
                                        // With an image, the banner is shown only once Glide
                                        // delivers the drawable; if the load fails onResourceReady
                                        // is never called and no banner appears.
                                        Glide.with(context)
                                                .load(image)
                                                .apply(new RequestOptions())
                                                .into(new CustomTarget<Drawable>() {
                                                    @Override
                                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                        try {
                                                            // Banner text is HTML: the title in bold, a line
                                                            // break, then the body; a title "A" and body "B"
                                                            // give "<b>A</b><Br/>B", and a missing body throws
                                                            // and is logged.
                                                            NotificationUtils.showNotificationInApp(context, "<b>" + jsonObject.optString("title") + "</b><Br/>" +
                                                                    jsonObject.getString("body"), resource, v -> {
                                                                try {
                                                                    // Tapping the banner does the same as tapping a
                                                                    // started-gathering entry in the list: tag the
                                                                    // entering method as "Push Alert", then resolve the
                                                                    // gathering.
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
                                            NotificationUtils.showNotificationInApp(context, "<b>" + jsonObject.optString("title") + "</b><Br/>" +
                                                    jsonObject.getString("body"), v -> {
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
                                }

                                case "sentFriendRequest": {
                                    // The feed is reloaded as soon as the push arrives so the new
                                    // request appears in the list, independent of whether the
                                    // banner is tapped.
                                    viewModel.getActivityFeed(context);
                                    NotificationUtils.showNotificationInApp(context, "<b>" + jsonObject.optString("title") + "</b><Br/>" +
                                            jsonObject.getString("body"), v -> {
                                        try {
                                            // initiatorUid is read only when the banner is tapped,
                                            // so a push without it still shows the banner and the
                                            // failure is logged on tap.
                                            getUserById(jsonObject.getString("initiatorUid"));
                                        } catch (Exception e) {
                                            LogManager.log(e);
                                        }
                                    });
                                    break;
                                }

                                case "gatheringSubscribed": {
                                    // Informational only: the banner's tap handler is empty.
                                    NotificationUtils.showNotificationInApp(context, "<b>" + jsonObject.optString("title") + "</b><Br/>" +
                                            jsonObject.getString("body"), v -> {
                                        // Do nothing
                                    });
                                    break;
                                }

                                case "wasWavedAt": {
                                    // The banner needs the sender's photo, so it waits on two
                                    // async steps: the profile query, then the Glide load of
                                    // photoURL; a failed query or image load shows nothing.
                                    final String senderUid = jsonObject.getString("senderUid");
                                    UserManager.getUserPublicData(context, senderUid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                                        @Override
                                        public void onResponse(@NotNull Response<QueryUserQuery.Data> response) {
                                            if (response.getData() != null && response.getData().getUser() != null) {
                                                UserModel user = new UserModel();
                                                user.uid = senderUid;
                                                user.profileUser = ProfileUser.fromApollo(response.getData().getUser());
                                                try {
                                                    Glide.with(context)
                                                            .load(user.profileUser.photoURL)
                                                            .apply(new RequestOptions())
                                                            .into(new CustomTarget<Drawable>() {
                                                                @Override
                                                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                                    try {
                                                                        // Tapping opens the sender's profile using the model
                                                                        // built from the query, whose uid is the senderUid
                                                                        // from the push.
                                                                        NotificationUtils.showNotificationInApp(context, "<b>" + jsonObject.optString("title") + "</b><Br/>" +
                                                                                jsonObject.getString("body"), resource, v -> showDialogUserInfo(user));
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
                                }

                                // Both kin actions share one banner with a fixed icon instead of a
                                // downloaded image; as the last case in the switch it needs no
                                // break.
                                case "receivedKinFromUser":
                                case "receivedKinFromPopin": {
                                    NotificationUtils.showNotificationInApp(context, "<b>" + jsonObject.optString("title") + "</b><Br/>" +
                                            jsonObject.getString("body"), R.mipmap.ic_kin_purple, v -> {
                                        // Do nothing
                                    });
                                }
                            }
                        }
                    } catch (Exception e) {
                        LogManager.log(e);
                    }
                }
            } catch (Exception e) {
                LogManager.log(e);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        LogManager.log(TAG, "onResume");
        // The receiver is active only between onResume and onPause, and RECEIVER_NOT_EXPORTED
        // keeps broadcasts from other apps from reaching it.
        registerReceiver(inAppNotificationReceiver, new IntentFilter("NOTIFICATION_IN_APP"),
                Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogManager.log(TAG, "onPause");
        // Unregistering here pairs with the registration in onResume; since each pause follows a
        // resume, the receiver is always registered when this runs.
        unregisterReceiver(inAppNotificationReceiver);
    }

    @Override
    public void onBackPressed() {
        // Every back exit, including btnBack, marks notifications read; unlike joinGathering and
        // the friend request path, no result is set here.
        super.onBackPressed();
        viewModel.martNotificationRead(context);
        finish();
    }
}
