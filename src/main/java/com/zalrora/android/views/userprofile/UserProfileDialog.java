/*
 * Shows a full-screen profile sheet for another user, with controls for friendship, waving,
 * tipping, muting, stage moves and joining the user's gathering. A caller builds the dialog,
 * attaches a UserActionListener and calls setData; it then calls the setters for stage state,
 * permissions and the current gathering. setData loads the public profile when needed and opens
 * three Firestore listeners; their snapshots set isFriend, isSentRequest and isReceiveRequest, and
 * updateUIForAddBtn then redraws the friend button. While the user is a friend, a Timer polls the
 * user's gathering every three seconds to show or hide Join. Stage and moderation actions go to
 * the listener, and dismiss removes the Firestore listeners and stops the poll.
 */
package com.zalrora.android.views.userprofile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.ListenerRegistration;
import com.zalrora.android.QueryUserQuery;
import com.zalrora.android.R;
import com.zalrora.android.UserInsideGatheringQuery;
import com.zalrora.android.core.BaseDialog;
import com.zalrora.android.dev.databinding.DialogUserInfoBinding;
import com.zalrora.android.models.PermissionModel;
import com.zalrora.android.models.ProfileUser;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.models.request.AcceptFriendRequest;
import com.zalrora.android.models.response.BaseResponse;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.TrackingManager;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.apollo.ApolloController;
import com.zalrora.android.utilities.manager.FriendManager;
import com.zalrora.android.utilities.manager.UserManager;
import com.zalrora.android.viewmodels.userprofile.UserProfileViewModel;
import com.zalrora.android.views.customviews.listeners.OnSwipeListener;
import com.zalrora.android.views.customviews.listeners.SwipeListener;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Bottom-sheet style dialog whose UI state is spread across the flags below, with the view
 * refreshed by updateUIForAddBtn (friend controls) and updateUI (permission-gated controls).
 */
public class UserProfileDialog extends BaseDialog {

    public DialogUserInfoBinding         binding;
    UserModel                            user;
    /**
     * Friend relationship flags, each written only by a Firestore snapshot callback in setData and
     * read together by updateUIForAddBtn to pick one button state.
     */
    boolean                              isFriend;
    private boolean                      isSentRequest;
    /**
     * Document id of the first incoming friend request, passed to acceptFriendRequest; when the
     * incoming query later returns no documents, only isReceiveRequest is reset and this keeps its
     * earlier value.
     */
    private String                       friendRequestUid;
    private boolean                      isReceiveRequest;
    /**
     * Button mode chosen in updateUIForAddBtn: 1 for "add friend" or "requested", 2 for friend, 3
     * for an incoming request to accept; it starts at 0, where a tap on the friend button does
     * nothing.
     */
    private int                          friendState;
    /**
     * Starts as a fresh PermissionModel so updateUI can read its flags before
     * setGatheringPermission has been called.
     */
    private PermissionModel              permission       = new PermissionModel();
    /**
     * Stage flags set by setStageAndBroadcastCondition; updateUI and the remove button read onSeat
     * and wasOnBroadcast, so they must be set before setGatheringPermission redraws.
     */
    private boolean                      onSeat           = false;
    private boolean                      wasInRoom        = false;
    private boolean                      wasOnBroadcast   = false;
    private UserProfileViewModel         viewModel;
    /**
     * Blocks repeat mute taps for one second after each accepted tap.
     */
    private boolean                      lockMuteFunction = false;
    /**
     * The poll timer and its task are created and cleared together; a null timerTask is what lets
     * checkJoinButtonAction start a new poll.
     */
    private Timer                        timer;
    private TimerTask                    timerTask;
    /**
     * Gathering the viewer is already in, compared with the polled gathering so Join is hidden for
     * the same one.
     */
    String                               currentGatheringId;
    /**
     * Every Firestore registration opened in setData, kept so dismiss can detach them.
     */
    private ArrayList<ListenerRegistration> listenerRegistrations = new ArrayList<>();
    UserActionListener                   listener;

    public UserProfileDialog(Context context) {
        // Uses the platform translucent theme so the sheet overlays the screen; the no-title
        // feature is requested before setContentView, which Android requires.
        super(context, android.R.style.Theme_Translucent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_user_info, null, false);
        setContentView(binding.getRoot());
        // The view model is created before initView, since the click handlers call it.
        viewModel = new UserProfileViewModel(context);
        initView();
    }

    @Override
    public void show() {
        super.show();
        // Records the analytics event only after the dialog is actually shown.
        TrackingManager.getInstance(mContext).track("View User Profile Modal", null);
    }

    private void initView() {
        // Taps outside the container or a downward swipe on it dismiss the dialog, and that also
        // tears down listeners and the timer.
        binding.parrentView.setOnClickListener(v -> dismiss());

        binding.container.setOnTouchListener(new SwipeListener(mContext, new OnSwipeListener() {
            @Override
            public boolean onSwipe(Direction direction) {
                if (direction == Direction.down) {
                    dismiss();
                }
                // Returning true consumes every swipe, not only downward ones.
                return true;
            }
        }));

        binding.btnFriendAction.setOnClickListener(v -> {
            // State 1 covers both "add friend" and "requested", so either sends a friend request;
            // state 2 (friend) does nothing here.
            if (friendState == 1) {
                binding.progressFriend.setVisibility(View.VISIBLE);
                viewModel.sendFriendRequest(user.uid, new Callback<AcceptFriendRequest>() {
                    @Override
                    public void onResponse(Call<AcceptFriendRequest> call, retrofit2.Response<AcceptFriendRequest> response) {
                        binding.progressFriend.setVisibility(View.GONE);
                        // A non-null body means success; otherwise the server's error body is read
                        // as JSON and the text at error.message is toasted, for example
                        // {"error":{"message":"X"}} shows "X".
                        if (response.body() != null) {
                            showSnackbar(user, R.string.f_send_request);
                        } else {
                            if (response.errorBody() != null) {
                                try {
                                    String error = response.errorBody().string();
                                    JSONObject jObject = new JSONObject(error);
                                    Toast.makeText(mContext, jObject.getJSONObject("error").optString("message"), Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AcceptFriendRequest> call, Throwable t) {
                        binding.progressFriend.setVisibility(View.GONE);
                    }
                });
            } else if (friendState == 3) {
                binding.progressFriend.setVisibility(View.VISIBLE);
                // Accepting uses the stored request document id, not the other user's uid.
                viewModel.acceptFriendRequest(friendRequestUid, new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                        binding.progressFriend.setVisibility(View.GONE);
                        if (response.body() != null) {
                            showSnackbar(user, R.string.f_friend);
                        } else {
                            if (response.errorBody() != null) {
                                try {
                                    String error = response.errorBody().string();
                                    JSONObject jObject = new JSONObject(error);
                                    Toast.makeText(mContext, jObject.getJSONObject("error").optString("message"), Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        binding.progressFriend.setVisibility(View.GONE);
                    }
                });

            }
        });

        binding.btnAudio.setOnClickListener(v -> {
            // The flag drops repeat taps; the spinner and lock clear after 1000 ms whether or not
            // the listener's mute finished.
            if (!lockMuteFunction) {
                lockMuteFunction = true;
                binding.progressAudio.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.switchMuteAudio();
                }
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    binding.progressAudio.setVisibility(View.GONE);
                    lockMuteFunction = false;
                }, 1000);
            }
        });

        binding.btnRemoveStage.setOnClickListener(v -> {
            if (listener != null) {
                // Picks the removal by current stage state: both flags give remove(), only
                // broadcast gives removeFromBroadcast(), only seat gives removeFromSeat(); with
                // neither set no call is made but the dialog still closes.
                if (wasOnBroadcast && onSeat)
                    listener.remove();
                else if (wasOnBroadcast)
                    listener.removeFromBroadcast();
                else if (onSeat)
                    listener.removeFromSeat();
            }
            dismiss();
        });

        binding.btnInviteStage.setOnClickListener(v -> {
            if (listener != null)
                listener.inviteToCall();
            dismiss();
        });

        binding.btnMore.setOnClickListener(v -> {
            if (listener != null) {
                // Tells the listener whether the user is currently a friend, derived from the
                // button state rather than isFriend.
                listener.more(friendState == 2);
            }
        });

        binding.btnWave.setOnClickListener(v -> {
            // The wave button is disabled before the request and neither callback enables it
            // again, so one wave is allowed per display of the dialog.
            binding.btnWave.setEnabled(false);
            binding.btnWave.setImageResource(R.mipmap.button_round_large_icon_selected);
            binding.btnWave.setPadding(0, 0, 0, 0);
            binding.progress.setVisibility(View.VISIBLE);
            viewModel.waveToFriend(user.uid, new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                    // Only a 2xx response shows the snackbar; the spinner hides on every outcome.
                    if (response.isSuccessful())
                        showSnackbar(user, R.string.f_wave_friend);
                    binding.progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    binding.progress.setVisibility(View.GONE);
                }
            });
        });

        binding.btnKin.setOnClickListener(v -> {
            if (listener != null)
                listener.tipKinAction(user);
        });
    }


    /**
     * Shows a snackbar whose string resource takes the username as its format argument; when the
     * profile is not loaded yet it first fetches it with the no-cache call, stores it on the user
     * and then shows the message.
     */
    void showSnackbar(UserModel user, int text) {
        if (user.profileUser == null && mContext != null) {
            UserManager.getUserPublicDataNoCache(mContext, user.uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                @Override
                public void onResponse(@NotNull Response<QueryUserQuery.Data> response) {
                    // If the fetched user is null, or the fetch fails, no snackbar is shown.
                    if (response.getData().getUser() != null) {
                        user.profileUser = ProfileUser.fromApollo(response.getData().getUser());
                        Snackbar.make(binding.parrentView, mContext.getString(text, user.profileUser.username), Snackbar.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(@NotNull ApolloException e) {

                }
            });
        } else {
            Snackbar.make(binding.parrentView,  mContext.getString(text, user.profileUser.username), Snackbar.LENGTH_LONG).show();
        }

    }


    public void setListener(UserActionListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the user, fills the profile view (fetching public data when the profile or username
     * is missing) and starts the friend-state listeners; each call adds three more registrations
     * to the list.
     */
    public void setData(UserModel user) {
        LogManager.log(TAG, user.uid);
        this.user = user;
        if (user.profileUser == null || TextUtils.isEmpty(user.profileUser.username)) {
            UserManager.getUserPublicData(mContext, this.user.uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                @Override
                public void onResponse(@NotNull Response<QueryUserQuery.Data> response) {
                    // The fetch runs only when profileUser is null or its username is empty; on
                    // success the result replaces profileUser and showUserInfo redraws, while a
                    // null user or a failure leaves the view as it was.
                    LogManager.log(TAG, "onResponse " + Utils.gson.toJson(response.getData().getUser()));
                    if (response.getData().getUser() != null) {
                        UserProfileDialog.this.user.profileUser = ProfileUser.fromApollo(response.getData()
                                .getUser());
                        showUserInfo();
                    }
                }

                @Override
                public void onFailure(@NotNull ApolloException e) {
                    LogManager.log(TAG, "onFailure " + e.getMessage());
                }
            });
        } else {
            showUserInfo();
        }

        // Needs a signed-in Firebase user, since the current user's uid keys all three queries.
        listenerRegistrations.add(FriendManager.isFriendWith(FirebaseAuth.getInstance().getCurrentUser().getUid(), user.uid, (snapshot, e) -> {
            if (e == null && snapshot != null) {
                // A friendship counts when the snapshot has any data, that is when the document
                // exists.
                isFriend = snapshot.getData() != null;
                updateUIForAddBtn();
            }
        }));

        listenerRegistrations.add(FriendManager.monitorSentFriendRequestTo(FirebaseAuth.getInstance().getCurrentUser().getUid(), user.uid, (snapshot, e) -> {
            if (e == null && snapshot != null) {
                // Any matching outgoing request document puts the button into the "requested"
                // state.
                isSentRequest = snapshot.getDocuments().size() > 0;
                updateUIForAddBtn();
            }
        }));

        listenerRegistrations.add(FriendManager.monitorReceiveFriendRequestFrom(FirebaseAuth.getInstance().getCurrentUser().getUid(), user.uid, (snapshot, e) -> {
            if (e == null && snapshot != null) {
                // Only the first incoming request is kept when several match.
                if (snapshot.getDocuments().size() > 0) {
                    isReceiveRequest = true;
                    friendRequestUid = snapshot.getDocuments().get(0).getId();
                } else {
                    isReceiveRequest = false;
                }
                updateUIForAddBtn();
            }
        }));
    }

    /**
     * Redraws the friend button from the flags in fixed priority: friend first, then sent request,
     * then received request, else "add friend"; example: isFriend false, isSentRequest false,
     * isReceiveRequest true gives the Accept label with friendState 3.
     */
    private void updateUIForAddBtn() {
        if (isFriend) {
            binding.btnFriendAction.setVisibility(View.VISIBLE);
            binding.btnWave.setVisibility(View.VISIBLE);
            binding.txtFriendAction.setText(R.string.friend);
            binding.txtFriendAction.setTextColor(ContextCompat.getColor(mContext, R.color.neutral_03));
            binding.icFriendAction.setVisibility(View.VISIBLE);
            binding.btnFriendAction.setBackgroundResource(R.drawable.bg_corner_16_stroke_neutral_05);
            friendState = 2;
            binding.progressFriend.setVisibility(View.GONE);
            // Only the friend state starts the Join poll; checkJoinButtonAction ignores the call
            // when a poll is already running, so repeated snapshots do not stack timers.
            checkJoinButtonAction();
        } else {
            binding.progressJoin.setVisibility(View.GONE);
            binding.btnJoin.setVisibility(View.GONE);
            // Leaving the friend state stops the gathering poll and hides its spinner and the Join
            // button, so Join can no longer be refreshed for a non-friend.
            cancelTimer();
            if (isSentRequest) {
                binding.btnFriendAction.setVisibility(View.VISIBLE);
                binding.btnWave.setVisibility(View.GONE);
                binding.txtFriendAction.setText(R.string.requested);
                binding.txtFriendAction.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                binding.icFriendAction.setVisibility(View.GONE);
                binding.btnFriendAction.setBackgroundResource(R.drawable.bg_corner_16_neutral_00_opac10);
                friendState = 1;
                binding.progressFriend.setVisibility(View.GONE);
            } else {
                if (isReceiveRequest) {
                    binding.btnFriendAction.setVisibility(View.VISIBLE);
                    binding.btnWave.setVisibility(View.GONE);
                    binding.txtFriendAction.setText(R.string.accept);
                    binding.txtFriendAction.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.icFriendAction.setVisibility(View.GONE);
                    binding.btnFriendAction.setBackgroundResource(R.drawable.bg_corner_16_secondary_01);
                    friendState = 3;
                } else {
                    binding.btnFriendAction.setVisibility(View.VISIBLE);
                    binding.btnWave.setVisibility(View.GONE);
                    binding.txtFriendAction.setText(R.string.add_friend);
                    binding.txtFriendAction.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.icFriendAction.setVisibility(View.GONE);
                    binding.btnFriendAction.setBackgroundResource(R.drawable.bg_corner_12_button_primary01);
                    friendState = 1;
                }
                binding.progressFriend.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Starts a fixed-rate poll with no initial delay and a 3000 ms period; the task runs on the
     * Timer's own thread and calls checkJoinUI each time.
     */
    private void checkJoinButtonAction() {
        if (timerTask == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    checkJoinUI();
                }
            };
            timer.schedule(timerTask, 0, 3000);
        }
    }

    /**
     * Asks the server which gatherings the user is inside and shows Join only when the user is a
     * friend and the first gathering differs from currentGatheringId; for example,
     * currentGatheringId "abc" and a returned id "ABC" hide Join because the comparison ignores
     * case.
     */
    private void checkJoinUI() {
        ApolloController.getInstance(mContext).getUserInGathering(user.uid, new ApolloCall.Callback<UserInsideGatheringQuery.Data>() {
            @Override
            public void onResponse(@NotNull Response<UserInsideGatheringQuery.Data> response) {
                LogManager.log(TAG, "APOLLO - getUserInGathering onResponse: " + Utils.gson.toJson(response.getData()));
                binding.progressJoin.setVisibility(View.GONE);
                if (response.getData().getUser() != null && response.getData().getUser().getInsideGatherings() != null && response.getData()
                        .getUser().getInsideGatherings().size() > 0) {
                    String id = response.getData().getUser().getInsideGatherings().get(0).getId();
                    if (isFriend) {
                        if (!TextUtils.isEmpty(currentGatheringId) && currentGatheringId.equalsIgnoreCase(id)) {
                            binding.btnJoin.setVisibility(View.GONE);
                        } else {
                            binding.btnJoin.setVisibility(View.VISIBLE);
                        }
                    } else {
                        binding.btnJoin.setVisibility(View.GONE);
                    }

                    // The click handler is replaced on every poll, so it holds the id from the
                    // latest poll that found a gathering.
                    binding.btnJoin.setOnClickListener(v -> {
                        // Look up the user's current gathering again and join it, falling back to the one seen earlier
                        ApolloController.getInstance(mContext).getUserInGathering(user.uid, new ApolloCall.Callback<UserInsideGatheringQuery.Data>() {
                            @Override
                            public void onResponse(@NotNull Response<UserInsideGatheringQuery.Data> response) {
                                LogManager.log(TAG, "APOLLO - getUserInGathering onResponse: " + Utils.gson
                                        .toJson(response.getData()));
                                // A null user or list in this fresh lookup skips the join call
                                // entirely.
                                if (response.getData().getUser() != null && response.getData().getUser().getInsideGatherings() != null) {
                                    if (response.getData().getUser().getInsideGatherings().size() > 0) {
                                        String id = response.getData().getUser().getInsideGatherings().get(0).getId();
                                        listener.join(id);
                                    } else {
                                        // An empty fresh list falls back to the id captured by the
                                        // poll that set this click handler.
                                        listener.join(id);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NotNull ApolloException e) {
                                LogManager.log(TAG, "APOLLO - getUserInGathering onFailure: " + e.getMessage());
                            }
                        });
                        // The dialog closes right after the lookup is sent, which also stops the
                        // poll, while the join happens later in the callback.
                        dismiss();
                    });
                } else {
                    binding.btnJoin.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NotNull ApolloException e) {
                LogManager.log(TAG, "APOLLO - getUserInGathering onFailure: " + e.getMessage());
                // Failures are posted to the main looper before touching the spinner view.
                new Handler(Looper.getMainLooper()).post(() -> {
                    binding.progressJoin.setVisibility(View.GONE);
                });
            }
        });
    }

    /**
     * A false status shows the "unmute" label with the audio-off icon, and a true status the
     * "mute" label with the audio-on icon.
     */
    public void setMuteAudioStatus(boolean status) {
        if (!status) {
            binding.txtAudio.setText(R.string.unmute);
            binding.icAudio.setImageResource(R.mipmap.icon_menu_audio_off);
        } else {
            binding.txtAudio.setText(R.string.mute);
            binding.icAudio.setImageResource(R.mipmap.icon_menu_audio_on);
        }
    }

    /**
     * Only stores the flags; nothing is redrawn until updateUI runs through setGatheringPermission
     * or showUserInfo.
     */
    public void setStageAndBroadcastCondition(boolean onSeat, boolean wasOnBroadcast, boolean wasInRoom) {
        this.onSeat = onSeat;
        this.wasOnBroadcast = wasOnBroadcast;
        this.wasInRoom = wasInRoom;
    }

    public void setGatheringPermission(PermissionModel permission) {
        this.permission = permission;
        updateUI();
    }

    /**
     * Sets moderation controls from permissions and stage state: a missing profile or a bot never
     * gets mute or invite, mute needs the user on broadcast, and invite needs the user off
     * broadcast; example: inviteToCall true, wasOnBroadcast false, non-bot shows the container,
     * invite button and first divider.
     */
    private void updateUI() {
        if (user == null || user.profileUser == null || user.profileUser.isBot) {
            binding.containerBottomAction.setVisibility(permission.removeFromSeatAndCall || permission.muteUserGlobally ? View.VISIBLE : View.GONE);
            binding.btnAudio.setVisibility(View.GONE);
            binding.btnInviteStage.setVisibility(View.GONE);
            binding.divider1.setVisibility(View.GONE);
        } else {
            binding.containerBottomAction.setVisibility(permission.inviteToCall || permission.removeFromSeatAndCall || permission.muteUserGlobally ?
                    View.VISIBLE : View.GONE);
            binding.btnAudio.setVisibility((permission.muteUserGlobally && wasOnBroadcast) ? View.VISIBLE : View.GONE);
            binding.btnInviteStage.setVisibility((permission.inviteToCall && !wasOnBroadcast) ? View.VISIBLE : View.GONE);
            binding.divider1.setVisibility((permission.inviteToCall && !wasOnBroadcast) ? View.VISIBLE : View.GONE);
        }
        // Remove and its divider appear for any user, bot or not, when the viewer may remove and
        // the user is on broadcast or on a seat.
        binding.btnRemoveStage.setVisibility((permission.removeFromSeatAndCall && (wasOnBroadcast || onSeat)) ? View.VISIBLE : View.GONE);
        binding.divider2.setVisibility(permission.removeFromSeatAndCall && (wasOnBroadcast || onSeat) ? View.VISIBLE : View.GONE);
    }


    public UserModel getData() {
        return user;
    }

    /**
     * Fills the name, bio and avatar; a display name containing "banned" shows "Unknown" with the
     * placeholder icon and skips the photo load.
     */
    private void showUserInfo() {
        if (user != null && user.profileUser != null) {
            if (user.profileUser.displayName.contains("banned")) {
                binding.txtName.setText("Unknown");
                if (!TextUtils.isEmpty(user.profileUser.bio)) {
                    binding.txtBio.setText(user.profileUser.bio);
                } else {
                    binding.txtBio.setText("Unknown hasn't added a bio yet.");
                }
                binding.imgAvatar.setImageResource(R.mipmap.fake_user_icon);
            } else {
                binding.txtName.setText(user.profileUser.displayName);
                if (!TextUtils.isEmpty(user.profileUser.bio)) {
                    binding.txtBio.setText(user.profileUser.bio);
                } else {
                    // With no bio, the fallback text uses the username while the name field shows
                    // displayName.
                    binding.txtBio.setText(user.profileUser.username + " hasn't added a bio yet.");
                }
                try {
                    // Glide shows the placeholder icon while loading and also when the load fails;
                    // any exception thrown while starting the request is ignored.
                    Glide.with(mContext)
                            .load(user.profileUser.photoURL)
                            .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon))
                            .into(binding.imgAvatar);
                } catch (Exception e) {

                }
            }
        }
        // Runs even when no profile is present, so the permission-gated controls still get a first
        // layout.
        updateUI();
    }


    /**
     * Cancels both the task and its timer and nulls them, which lets a later friend state start a
     * new poll.
     */
    private void cancelTimer() {
        if (timer != null && timerTask != null) {
            timerTask.cancel();
            timer.cancel();
            timer = null;
            timerTask = null;
        }
    }

    /**
     * Read on every poll, so setting it after the poll has started still takes effect on the next
     * tick.
     */
    public void setCurrentGatheringId(String currentGatheringId) {
        this.currentGatheringId = currentGatheringId;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        for (ListenerRegistration registration : listenerRegistrations) {
            registration.remove();
        }
        cancelTimer();
    }

    /**
     * Callbacks through which the host screen carries out stage, audio, tip, join and menu actions
     * for the shown user; the dialog itself only decides which one to call.
     */
    public interface UserActionListener {
        void inviteToCall();

        void remove();

        void removeFromSeat();

        void removeFromBroadcast();

        void switchMuteAudio();

        void tipKinAction(UserModel user);

        void join(String gatheringId);

        void more(boolean isFriend);
    }
}
