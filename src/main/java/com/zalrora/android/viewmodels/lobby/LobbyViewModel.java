/*
 * Drives a gathering's lobby. It loads the user's permissions, the event data and who is in the
 * broadcast room from GraphQL queries and subscriptions. It tracks who is present through a socket
 * presence channel, and runs the video call on the Agora RTC engine, which can be fed camera
 * frames filtered by DeepAR. Results reach the screen through listener interfaces it sets and
 * through LiveData fields for loading, toasts and the audience list. Each broadcast-room snapshot
 * rebuilds broadcastList, and loadUserOnBroadcast switches the RTC role and rebuilds local video
 * when the user's own place in it changes. Presence, membership and remote media changes all feed
 * one throttled subject, which rebuilds the sorted audience list at most once per two seconds.
 */
package com.zalrora.android.viewmodels.lobby;

import ai.deepar.ar.ARErrorType;
import ai.deepar.ar.AREventListener;
import ai.deepar.ar.CameraResolutionPreset;
import ai.deepar.ar.DeepAR;
import ai.deepar.ar.DeepARImageFormat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.Image;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloSubscriptionCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.zalrora.android.AcceptInviteToBroadcastRoomMutation;
import com.zalrora.android.AdvanceEventToFinalResultsMutation;
import com.zalrora.android.BroadcastRoomSubscription;
import com.zalrora.android.CreateEventGatheringMutation;
import com.zalrora.android.EventLeaderBoardSubscription;
import com.zalrora.android.EventSubscription;
import com.zalrora.android.FollowEventMutation;
import com.zalrora.android.InviteUserToBroadcastRoomMutation;
import com.zalrora.android.JoinBroadcastRoomMutation;
import com.zalrora.android.LeaveBroadcastRoomMutation;
import com.zalrora.android.MyGatheringPermissionsQuery;
import com.zalrora.android.QueryBroadcastRoomQuery;
import com.zalrora.android.QueryEventQuery;
import com.zalrora.android.QueryOpenGatheringsActiveUsersQuery;
import com.zalrora.android.R;
import com.zalrora.android.RejectInviteToBroadcastRoomMutation;
import com.zalrora.android.RemoveUserFromBroadcastRoomMutation;
import com.zalrora.android.RequestAgoraTokenMutation;
import com.zalrora.android.constains.GatheringActionEnum;
import com.zalrora.android.core.BaseViewModel;
import com.zalrora.android.models.GatheringModel;
import com.zalrora.android.models.PermissionModel;
import com.zalrora.android.models.PresenceUserModel;
import com.zalrora.android.models.ProfileUser;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.models.livedata.SingleLiveEvent;
import com.zalrora.android.models.livedata.StateData;
import com.zalrora.android.models.lobby.Ranking;
import com.zalrora.android.models.request.RequestUid;
import com.zalrora.android.models.response.BaseResponse;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.LoggerManager;
import com.zalrora.android.utilities.TrackingManager;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.agoramanager.AgoraAudioVideoModal;
import com.zalrora.android.utilities.agoramanager.AgoraConstants;
import com.zalrora.android.utilities.agoramanager.AgoraManager;
import com.zalrora.android.utilities.agoramanager.EngineConfig;
import com.zalrora.android.utilities.agoramanager.EventHandler;
import com.zalrora.android.utilities.agoramanager.UpdateVideoViewListener;
import com.zalrora.android.utilities.apimanager.APIRequestController;
import com.zalrora.android.utilities.apollo.ApolloClient;
import com.zalrora.android.utilities.apollo.ApolloController;
import com.zalrora.android.utilities.deeparmanager.DeepARRenderer;
import com.zalrora.android.utilities.launchdarklymanager.LaunchDarklyManager;
import com.zalrora.android.utilities.manager.EventDataManager;
import com.zalrora.android.utilities.manager.GatheringManager;
import com.zalrora.android.utilities.manager.UserManager;
import com.zalrora.android.utilities.manager.VideoDataManager;
import com.zalrora.android.utilities.socketmanager.SocketDataListener;
import com.zalrora.android.utilities.socketmanager.SocketDataManager;
import com.zalrora.android.views.ingame.InGameActivity;
import com.zalrora.android.views.lobby.EnteringDialog;
import com.zalrora.android.views.videolayer.BroadcastDataInterface;
import com.zalrora.android.views.videolayer.StageDataInterface;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.UserInfo;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class LobbyViewModel extends BaseViewModel implements EventHandler {
    /**
     * Must be set by the owner before use. The activity supplies the display for orientation and
     * must be a LifecycleOwner for camera binding; the context is handed to every singleton
     * manager this class calls.
     */
    public Activity activity;
    public Context context;
    /**
     * Read once when the model is built. Many methods call getUid on it without a check, so a
     * signed-in user is assumed for the model's whole life.
     */
    public FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
    /**
     * Firestore listener registrations added by monitorAudioHostChanged; finish removes each one.
     */
    private ArrayList<ListenerRegistration> listenerRegistrations = new ArrayList<>();
    /**
     * Presence map keyed by uid for this gathering only. onUsersInGathering replaces it wholesale,
     * and join and leave events patch it.
     */
    private HashMap<String, PresenceUserModel> totalUsers = new HashMap<>();
    /**
     * Reused output list: loadUserInAudience clears and refills it on each throttled refresh, then
     * posts this same instance.
     */
    private ArrayList<PresenceUserModel> presenceUsers = new ArrayList<>();
    private Disposable renderNewAudienceSubscription;
    /**
     * Every change that can alter the audience list calls onNext here, and initSocketManager
     * throttles the stream into loadUserInAudience. It is null until initSocketManager runs, so
     * the methods that emit on it need that call first.
     */
    private PublishSubject<Boolean> audienceChangeSubject;
    /**
     * Video tiles keyed by user account (the uid string), as opposed to videoDataManager's int RTC
     * uids. The local entry is kept only while this user is a broadcaster.
     */
    public HashMap<String, AgoraAudioVideoModal> videosData = new HashMap<>();
    public VideoDataManager videoDataManager = new VideoDataManager();
    /**
     * The local user's tile. Its audio and video flags are the remembered wanted state, which
     * resume and join re-apply to the engine.
     */
    public AgoraAudioVideoModal localVideo = new AgoraAudioVideoModal(true, true);
    private String agoraToken;
    private GLSurfaceView localSurfaceView;
    private UpdateVideoViewListener updateVideoViewListener;
    private BroadcastDataInterface broadcastDataListener;
    private EventDataListener eventDataListener;
    private DataPrepareListener dataPrepareListener;
    /**
     * Set by onPause(true) and cleared by the next onResume. While set, enableLocalVideo only
     * records the wanted state and doesn't touch the engine.
     */
    private boolean isMinimizing;
    /**
     * Starts at 0, which equals neither Agora role constant (broadcaster is 1, audience is 2). So
     * the first room snapshot always leads loadUserOnBroadcast to call setAgoraRole.
     */
    private int currentRole;
    public boolean isUserOnBroadcast;
    /**
     * Latest broadcast-room snapshot keyed by uid, invited users included; the status of each is
     * in UserModel.type.
     */
    private HashMap<String, UserModel> broadcastList = new HashMap<>();
    public SingleLiveEvent<StateData<Integer>> loadingEvent = new SingleLiveEvent<StateData<Integer>>();
    private StageDataInterface stageDataListener;
    public SingleLiveEvent<StateData<String>> toastEvent = new SingleLiveEvent<StateData<String>>();
    public MutableLiveData<ArrayList<PresenceUserModel>> audienceUserData = new MutableLiveData<ArrayList<PresenceUserModel>>();
    public String gatheringId;
    public String activityName;
    public String activitySlug = "default";
    public String eventId;
    private boolean isLoadPermission;
    public PermissionModel permissionData = new PermissionModel();
    public String methodEntering;
    public GatheringModel gatheringModel;
    public List<QueryOpenGatheringsActiveUsersQuery.OpenSubgathering> subGatherings = new ArrayList<>();
    public boolean isHost;
    public String hostId;
    public String broadcastId;
    /**
     * Size of broadcastList at the last snapshot, invited users included. It is sent with the join
     * and leave call tracking.
     */
    public int totalBroadcastUser = 0;
    public int maxBroadcastParticipants;
    private ApolloSubscriptionCall broadcastRoomSubscription;
    public String title;
    public String smallIconUrl;
    public String stateUIHint;
    public int minPlayers;
    public boolean matchmakingEnable;
    public String matchmakingQueueId;
    public String subGatheringViewMode;
    public double countdownEndAt;
    public String lobbyId;
    public int activeMatchmakingSessionsCount;
    public boolean hostAutoSelfJoinEnable = false;

    //DeepAR integration
    private DeepAR deepAR;
    /**
     * Two frame buffers alternate, so the buffer just handed to DeepAR isn't refilled by the very
     * next frame.
     */
    private static final int NUMBER_OF_BUFFERS = 2;
    private int currentBuffer = 0;
    private ByteBuffer[] buffers;
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    /**
     * Front camera by default. lensFacing also drives the mirror flag passed with each frame.
     */
    private int defaultLensFacing = CameraSelector.LENS_FACING_FRONT;
    private int lensFacing = defaultLensFacing;
    private DeepARRenderer renderer;
    /**
     * Toggled by switchAREffect: true while a random effect is applied, false after effects are
     * cleared.
     */
    private boolean AREnable;
    public boolean deepAREnable = true;
    public boolean userVideoGalleryEnable = false;
    public String gatheringSettingTag;

    /**
     * Counters bumped on each failed attempt. The broadcast one is reset when the subscription
     * connects; neither changes how often a retry is scheduled.
     */
    private int retryQueryPermisssion = 0;
    private int retryBroadcastSubscription = 0;

    /**
     * Reads the three flags once from the shared flag manager; later flag changes don't reach this
     * model. Run it before initStreaming and createLocalVideo, because deepAREnable picks the
     * camera path there.
     */
    public void loadFeatureFlags(Application application) {
        deepAREnable = LaunchDarklyManager.getInstance(application).deepAREnable;
        userVideoGalleryEnable = LaunchDarklyManager.getInstance(application).userVideoGalleryEnable;
        hostAutoSelfJoinEnable = LaunchDarklyManager.getInstance(application).autoHostSelfJoin;
    }

    public void startPreparingData() {
        // The event data follows the permissions (their answer asks for it): the carousel it builds
        // shows the create-table card by them.
        prepareUserPermission();
        // Runs alongside the permission query and doesn't wait for it: the broadcast room lookup
        // has no dependency on the permissions.
        getBroadcastEvent();
    }

    /**
     * Fills permissionData and signals PERMISSION_DATA_READY. On failure it posts a forced-out
     * loading state for that step and retries every 3 seconds until some response arrives.
     */
    public void prepareUserPermission() {
        LogManager.log("EnteringDialog", "START GATHERING PERMISSION");
        UserManager.getGatheringPermission(context, gatheringId, new ApolloCall.Callback<MyGatheringPermissionsQuery.Data>() {
            @Override
            public void onResponse(@NonNull Response<MyGatheringPermissionsQuery.Data> response) {
                LogManager.log(TAG, "APOLLO - getUserPermission onResponse: " + Utils.gson.toJson(response.getData()));
                if (response.getData() != null && response.getData().getMyGatheringPermissions() != null) {
                    try {
                        permissionData.selfJoinStage = response.getData().getMyGatheringPermissions().getSelfJoinStage();
                        permissionData.inviteToStage = response.getData().getMyGatheringPermissions().getInviteToStage();
                        permissionData.removeFromStage = response.getData().getMyGatheringPermissions().getRemoveFromStage();
                        permissionData.changeGame = response.getData().getMyGatheringPermissions().getChangeGame();
                        permissionData.endGathering = response.getData().getMyGatheringPermissions().getEndGathering();
                        permissionData.kickMember = response.getData().getMyGatheringPermissions().getKickMember();
                        permissionData.muteUserGlobally = response.getData().getMyGatheringPermissions().getMuteUserGlobally();
                        permissionData.modifyPrivacy = response.getData().getMyGatheringPermissions().getModifyPrivacy();
                        permissionData.createSubgathering = response.getData().getMyGatheringPermissions().getCreateSubgathering();
                        permissionData.selfJoinCall = response.getData().getMyGatheringPermissions().getSelfJoinCall();
                        permissionData.inviteToCall = response.getData().getMyGatheringPermissions().getInviteToCall();
                        permissionData.removeFromSeatAndCall = response.getData().getMyGatheringPermissions().getRemoveFromSeatAndCall();
                        permissionData.advanceEventToFinalResults = response.getData().getMyGatheringPermissions().getAdvanceEventToFinalResults();
                        // Called without a null check. If no prepare listener is set, the
                        // exception is caught below, and the stage listener isn't told.
                        dataPrepareListener.onReady(EnteringDialog.PERMISSION_DATA_READY);

                        if (stageDataListener != null) {
                            stageDataListener.onGatheringPermission(permissionData);
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Runs after any response, even one without permissions, so the event chain starts
                // once per successful round trip. After a transport failure it waits for the
                // retry's response.
                getEventData();
            }

            @Override
            public void onFailure(@NonNull ApolloException e) {
                LogManager.log(TAG, "APOLLO - getUserPermission onFailure " + e.getMessage());
                retryQueryPermisssion++;
                // Tells the loading UI that this step failed. The retry scheduled next may still
                // succeed and signal ready later.
                loadingEvent.postValue(new StateData<Integer>().forceOut(EnteringDialog.PERMISSION_DATA_READY));
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    prepareUserPermission();
                }, 3000);
            }
        });
    }

    /**
     * Refreshes permissionData after a role change, with no ready signal and no event chain.
     * isLoadPermission drops calls made while a query is in flight and is cleared on either
     * outcome; a failure isn't retried.
     */
    public void getUserPermission() {
        LogManager.log(TAG, "getUserPermission " + gatheringId);
        if (!isLoadPermission) {
            isLoadPermission = true;
            UserManager.getGatheringPermission(context, gatheringId, new ApolloCall.Callback<MyGatheringPermissionsQuery.Data>() {
                @Override
                public void onResponse(@NonNull Response<MyGatheringPermissionsQuery.Data> response) {
                    LogManager.log(TAG, "APOLLO - getUserPermission onResponse: " + Utils.gson.toJson(response.getData()));
                    if (response.getData() != null && response.getData().getMyGatheringPermissions() != null) {
                        try {
                            permissionData.selfJoinStage = response.getData().getMyGatheringPermissions().getSelfJoinStage();
                            permissionData.inviteToStage = response.getData().getMyGatheringPermissions().getInviteToStage();
                            permissionData.removeFromStage = response.getData().getMyGatheringPermissions().getRemoveFromStage();
                            permissionData.changeGame = response.getData().getMyGatheringPermissions().getChangeGame();
                            permissionData.endGathering = response.getData().getMyGatheringPermissions().getEndGathering();
                            permissionData.kickMember = response.getData().getMyGatheringPermissions().getKickMember();
                            permissionData.muteUserGlobally = response.getData().getMyGatheringPermissions().getMuteUserGlobally();
                            permissionData.modifyPrivacy = response.getData().getMyGatheringPermissions().getModifyPrivacy();
                            permissionData.createSubgathering = response.getData().getMyGatheringPermissions().getCreateSubgathering();
                            permissionData.selfJoinCall = response.getData().getMyGatheringPermissions().getSelfJoinCall();
                            permissionData.inviteToCall = response.getData().getMyGatheringPermissions().getInviteToCall();
                            permissionData.removeFromSeatAndCall = response.getData().getMyGatheringPermissions().getRemoveFromSeatAndCall();
                            permissionData.advanceEventToFinalResults = response.getData().getMyGatheringPermissions().getAdvanceEventToFinalResults();

                            if (stageDataListener != null) {
                                stageDataListener.onGatheringPermission(permissionData);
                            }
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    isLoadPermission = false;
                }

                @Override
                public void onFailure(@NonNull ApolloException e) {
                    isLoadPermission = false;
                    LogManager.log(TAG, "APOLLO - getUserPermission onFailure " + e.getMessage());
                }
            });
        }
    }

    /**
     * Looks up the gathering's broadcast room once. Only when a room comes back is broadcastId
     * stored and the live subscription started; a failure is logged and not retried.
     */
    public void getBroadcastEvent() {
        LogManager.log(TAG, "APOLLO - getBroadcastEvent");
        LogManager.log("EnteringDialog", "START BROADCAST");
        ApolloController.getInstance(context).queryBroadcast(gatheringId, new ApolloCall.Callback<QueryBroadcastRoomQuery.Data>() {
            @Override
            public void onResponse(@NonNull Response<QueryBroadcastRoomQuery.Data> response) {
                LogManager.log(TAG, "APOLLO - QueryBroadcastRoomQuery onResponse " + Utils.gson.toJson(response.getData()));
                LoggerManager.getInstance().log("BROADCAST - " + Utils.gson.toJson(response.getData()));
                if (response.getData() != null && response.getData().getBroadcastRoom() != null) {
                    broadcastId = response.getData().getBroadcastRoom().getId();
                    startBroadcastRoomEventSubscription();
                }
            }

            @Override
            public void onFailure(@NonNull ApolloException e) {
                LogManager.recordError(e.getMessage(), gatheringId, "", "QueryBroadcastRoom");
                LogManager.log(TAG, "APOLLO - QueryBroadcastRoomQuery onFailure " + e.getMessage());
            }
        });
    }

    /**
     * Subscribes to membership changes of the room in broadcastId, so getBroadcastEvent must have
     * set it. Each call, retries included, replaces the held subscription, and finish cancels
     * whichever is held at that moment.
     */
    public void startBroadcastRoomEventSubscription() {
        LogManager.log(TAG, "APOLLO - startBroadcastRoomEventSubscription");
        broadcastRoomSubscription = ApolloClient.INSTANCE.getApolloClient(context).subscribe(new BroadcastRoomSubscription(broadcastId));
        broadcastRoomSubscription.execute(new ApolloSubscriptionCall.Callback<BroadcastRoomSubscription.Data>() {
            @Override
            public void onResponse(@NonNull Response<BroadcastRoomSubscription.Data> response) {
                LogManager.log(TAG, "APOLLO - broadcastRoomSubscription onResponse " + Utils.gson.toJson(response.getData()));
                if (response.getData() != null && response.getData().getBroadcastRoomSubscription() != null) {
                    // Assigned on the callback's own thread, before the list rebuild below is
                    // posted.
                    maxBroadcastParticipants = response.getData().getBroadcastRoomSubscription().getMaxParticipants();
                    // The rebuild and everything it triggers (listeners, role changes,
                    // loadUserOnBroadcast) run on the main thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // Each snapshot is taken as the full membership: the map is emptied and
                        // refilled, so a user missing from the snapshot drops out.
                        broadcastList.clear();
                        ArrayList<String> userUids = new ArrayList<String>();
                        for (BroadcastRoomSubscription.BroadcastRoomUser userItem : response.getData().getBroadcastRoomSubscription().getBroadcastRoomUsers()) {
                            UserModel userModel = new UserModel(userItem.getUser().getUid());
                            userModel.broadcastJoinedAt = userItem.getCreatedAt();
                            userModel.type = userItem.getStatus();
                            ProfileUser profileUser = new ProfileUser(userItem.getUser().getPublic_().getDisplayName(), userItem.getUser().getPublic_().getPhotoURL());
                            userModel.profileUser = profileUser;
                            broadcastList.put(userModel.uid, userModel);
                            // Invite transitions drive the listener. A newly seen "invited" uid is
                            // tracked and announced with onInvite. A tracked uid now in any other
                            // status is untracked and announced with onAcceptInvite. Unchanged
                            // states fire nothing.
                            if (userItem.getStatus().equalsIgnoreCase("invited")) {
                                if (!isUserInvited(userModel.uid)) {
                                    setUserInvited(userModel.uid, true);
                                    if (broadcastDataListener != null) {
                                        broadcastDataListener.onInvite(userModel);
                                    }
                                }
                            }
                            else {
                                if (isUserInvited(userModel.uid)) {
                                    setUserInvited(userModel.uid, false);
                                    if (broadcastDataListener != null) {
                                        broadcastDataListener.onAcceptInvite(userModel);
                                    }
                                }
                            }
                            userUids.add(userItem.getUser().getUid());
                        }

                        // Sweeps tracked invites the snapshot no longer lists. With tracked [A, B]
                        // and a snapshot of A "joined" and C "invited": A fires onAcceptInvite, C
                        // fires onInvite, then B is missing, fires onRemove and is dropped,
                        // leaving [C].
                        Iterator<String> iterUser = invitedUsers.iterator();
                        while (iterUser.hasNext()) {
                            String iUser = iterUser.next();
                            if (!userUids.contains(iUser)) {
                                if (broadcastDataListener != null) {
                                    broadcastDataListener.onRemove(new UserModel(iUser));
                                }
                                iterUser.remove();
                            }
                        }

                        loadUserOnBroadcast();
                    });
                }
            }

            @Override
            public void onFailure(@NonNull ApolloException e) {
                LogManager.log(TAG, "APOLLO - broadcastRoomSubscription onFailure " + e.getMessage());
                LogManager.recordError(e.getMessage(), gatheringId, "", "broadcastRoomSubscription");
                // Each failure shows the reconnecting state and schedules a fresh subscription 3
                // seconds later, with no upper limit. onConnected clears the state again.
                retryBroadcastSubscription++;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (broadcastDataListener != null) {
                        broadcastDataListener.onReconnecting(true);
                    }
                });

                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    startBroadcastRoomEventSubscription();
                }, 3000);
            }

            @Override
            public void onCompleted() {
                LogManager.log(TAG, "APOLLO - broadcastRoomSubscription onCompleted");
            }

            @Override
            public void onTerminated() {
                LogManager.log(TAG, "APOLLO - broadcastRoomSubscription onTerminated");
            }

            @Override
            public void onConnected() {
                LogManager.log(TAG, "APOLLO - broadcastRoomSubscription onConnected");
                retryBroadcastSubscription = 0;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (broadcastDataListener != null) {
                        broadcastDataListener.onReconnecting(false);
                    }
                });
            }
        });
    }

    /**
     * Wires the shared event manager's callbacks to this model's event listener and prepare
     * listener. It registers before passing the event id, so any callback the id leads to finds
     * the listener in place.
     */
    public void getEventData() {
        EventDataManager.Companion.getInstance(context).setEventDataListener(new EventDataManager.EventDataListener() {
            @Override
            public void queryEventData(QueryEventQuery.Data data) {
                if (eventDataListener != null) {
                    eventDataListener.onFirstInitEventData(data);
                }
            }

            @Override
            public void onEventDataReceived(EventSubscription.EventSubscription subscription) {
                if (eventDataListener != null) {
                    eventDataListener.onEventData(subscription);
                }

                // Signalled on every subscription update, not only the first, so the prepare
                // listener may get the same step many times. It is called without a null check.
                dataPrepareListener.onReady(EnteringDialog.EVENT_DATA_READY);
            }

            @Override
            public void onSubGatheringDataReceived(QueryOpenGatheringsActiveUsersQuery.Data data) {
                if (eventDataListener != null) {
                    eventDataListener.onEventGatheringData(data);
                }

                dataPrepareListener.onReady(EnteringDialog.EVENT_SUBGATHERING_READY);
            }

            @Override
            public void onLeaderBoardDataReceived(EventLeaderBoardSubscription.EventLeaderboardSubscription subscription) {
                if (eventDataListener != null) {
                    eventDataListener.onEventLeaderboardData(subscription);
                }

                dataPrepareListener.onReady(EnteringDialog.EVENT_LEADERBOARD_READY);
            }

            @Override
            public void onLeaderBoardReconnecting(boolean isReconnecting) {
                if (eventDataListener != null) {
                    eventDataListener.onEventLeaderboardDataConnecting(isReconnecting);
                }
            }

            @Override
            public void onFailureConnection(int step) {
                // The manager names which step failed; that step is posted as forced out to the
                // loading UI.
                loadingEvent.postValue(new StateData<Integer>().forceOut(step));
            }
        });
        EventDataManager.Companion.getInstance(context).setEventId(eventId);
        LogManager.log("EnteringDialog", "START EVENT");
    }

    /**
     * The matchmaking session last started for this event (the random small gathering being
     * formed), or "" when none is pending.
     */
    public String getRandomSmallGatherSlug() {
        String session = EventDataManager.Companion.getInstance(context).getMatchmakingSession();
        return session == null ? "" : session;
    }

    /**
     * The id of the gathering hosting this lobby: a pending session names a gathering in the
     * making, never this one.
     */
    public String getHostSlug() {
        return gatheringId;
    }

    /**
     * Follows the session again, so its current state (searching, match found, joining) reaches
     * the matchmaking card, whose view the carousel may have made anew.
     */
    public void getMatchmakingSessionInfo(String slug) {
        EventDataManager manager = EventDataManager.Companion.getInstance(context);
        manager.cancelMatchmakingSubscription();
        manager.setMatchmakingSession(slug);
        manager.startMatchmakingSubscription();
    }

    /**
     * Both getters read whatever the shared event manager last stored from its leaderboard
     * updates.
     */
    public List<Ranking> getRankingList() {
        return EventDataManager.Companion.getInstance(context).getRankings();
    }

    public String getLeaderBoardTitle() {
        return EventDataManager.Companion.getInstance(context).getLeaderBoardTitle();
    }

    //== DeepAR INTEGRATION START
    private void initCamera() {
        // Camera setup is asynchronous: the provider future completes later and binding runs on
        // the main executor. If that fails, the stack trace is printed and DeepAR receives no
        // frames.
        LogManager.log(TAG, "DeepAR - initCamera");
        cameraProviderFuture = ProcessCameraProvider.getInstance(context);
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                bindImageAnalysis(cameraProvider);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, ContextCompat.getMainExecutor(context));
    }

    /**
     * Maps the display rotation to a screen orientation, taking into account whether the device's
     * natural orientation is portrait. A phone turned sideways reports rotation 90 with width
     * greater than height. That matches the first branch, so the result is LANDSCAPE. A tablet
     * whose natural orientation is landscape reports rotation 0 with width greater than height,
     * fails the first test, and the second branch also gives LANDSCAPE.
     */
    private int getScreenOrientation() {
        final int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int width = dm.widthPixels;
        final int height = dm.heightPixels;
        int orientation;
        // if the device's natural orientation is portrait:
        if ((rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) && height > width ||
                (rotation == Surface.ROTATION_90
                        || rotation == Surface.ROTATION_270) && width > height) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    Log.e(TAG, "Unknown screen orientation. Defaulting to " +
                            "portrait.");
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        }
        // if the device's natural orientation is landscape or if the device
        // is square:
        else {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    Log.e(TAG, "Unknown screen orientation. Defaulting to " +
                            "landscape.");
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }

        return orientation;
    }

    /**
     * Binds a CameraX analysis use case whose frames are copied into the alternating buffers and
     * pushed to DeepAR. Nothing here renders the camera directly: the output goes through DeepAR.
     */
    private void bindImageAnalysis(@NonNull ProcessCameraProvider cameraProvider) {
        final CameraResolutionPreset cameraResolutionPreset = CameraResolutionPreset.P640x480;
        int width;
        int height;
        int orientation = getScreenOrientation();
        // The preset is 640x480 landscape. In a portrait orientation the sides swap, so the target
        // becomes 480 wide by 640 high.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            width = cameraResolutionPreset.getHeight();
            height = cameraResolutionPreset.getWidth();
        } else {
            width = cameraResolutionPreset.getWidth();
            height = cameraResolutionPreset.getHeight();
        }

        // create buffers
        buffers = new ByteBuffer[NUMBER_OF_BUFFERS];
        for (int i = 0; i < NUMBER_OF_BUFFERS; i++) {
            buffers[i] = ByteBuffer.allocateDirect(width * height * 3);
            buffers[i].order(ByteOrder.nativeOrder());
            buffers[i].position(0);
        }

        ImageAnalysis imageAnalysis =
                new ImageAnalysis.Builder()
                        .setTargetResolution(new Size(width, height))
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();

        // The analyzer runs on the main executor, so frame copying shares the main thread with UI
        // work. KEEP_ONLY_LATEST drops frames that arrive while one is still being handled.
        imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(context),
                image -> {
                    ByteBuffer yPlane = image.getPlanes()[0].getBuffer();
                    ByteBuffer uPlane = image.getPlanes()[1].getBuffer();
                    ByteBuffer vPlane = image.getPlanes()[2].getBuffer();

                    int ySize = yPlane.remaining();
                    int uSize = uPlane.remaining();
                    int vSize = vPlane.remaining();

                    byte[] data = new byte[ySize + uSize + vSize];
                    yPlane.get(data, 0, ySize);
                    // The planes are packed as Y, then V, then U, so the V bytes start at offset
                    // ySize and the U bytes at ySize + vSize. For example, with ySize = 100, uSize = 49 and
                    // vSize = 49, V fills 100..148 and U fills 149..197. The receiving call is told
                    // the format is YUV_420_888 with the U plane's pixel stride, so it reads the
                    // bytes in this layout.
                    vPlane.get(data, ySize, vSize);
                    uPlane.get(data, ySize + vSize, uSize);

                    // put advances the position, so it is reset to 0 for DeepAR to read the frame
                    // from its start. The next put into this buffer then writes from 0 again.
                    buffers[currentBuffer].put(data);
                    buffers[currentBuffer].position(0);

                    if (deepAR != null) {
                        deepAR.receiveFrame(buffers[currentBuffer],
                                image.getWidth(), image.getHeight(),
                                image.getImageInfo().getRotationDegrees(),
                                lensFacing == CameraSelector.LENS_FACING_FRONT, DeepARImageFormat.YUV_420_888,
                                image.getPlanes()[1].getPixelStride()
                        );
                    }
                    // Alternates 0, 1, 0, 1 across frames.
                    currentBuffer = (currentBuffer + 1) % NUMBER_OF_BUFFERS;

                    // CameraX delivers no further frames to this analyzer until the current image
                    // is closed.
                    image.close();
                });

        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build();

        // Unbinding everything first makes this analysis the only use case bound. A second camera
        // setup replaces the first rather than adding to it.
        cameraProvider.unbindAll();
        // The activity is cast to LifecycleOwner, and the camera stops and starts with its
        // lifecycle.
        cameraProvider.bindToLifecycle((LifecycleOwner) activity, cameraSelector, imageAnalysis);
    }

    /**
     * Creates the DeepAR instance with the license key from resources and a listener that only
     * logs. It then switches the shared RTC engine to an external video source, so the engine
     * sends frames pushed to it rather than capturing the camera itself.
     */
    public void initializeDeepAR() {
        LogManager.log(TAG, "DeepAR - initializeDeepAR");
        deepAR = new DeepAR(context);
        deepAR.setLicenseKey(context.getString(R.string.deepar_key));
        deepAR.initialize(context, new AREventListener() {
            @Override
            public void screenshotTaken(Bitmap bitmap) {

            }

            @Override
            public void videoRecordingStarted() {

            }

            @Override
            public void videoRecordingFinished() {

            }

            @Override
            public void videoRecordingFailed() {

            }

            @Override
            public void videoRecordingPrepared() {

            }

            @Override
            public void shutdownFinished() {
                LogManager.log(TAG, "DeepAR - shutdownFinished");
            }

            @Override
            public void initialized() {
                LogManager.log(TAG, "DeepAR - initialized");
            }

            @Override
            public void faceVisibilityChanged(boolean b) {

            }

            @Override
            public void error(ARErrorType arErrorType, String s) {
                LogManager.log(TAG, "DeepAR - error: " + s);
            }

            @Override
            public void effectSwitched(String s) {
                LogManager.log(TAG, "DeepAR - effectSwitched: " + s);
            }

            @Override
            public void frameAvailable(Image image) {

            }

            @Override
            public void imageVisibilityChanged(String s, boolean b) {

            }
        });

        // Set external RTC video source
        rtcEngine().setExternalVideoSource(true, true, true);
    }

    /**
     * Does nothing until DeepAR has been initialized. Each call flips the state: turning on
     * applies one of six effects chosen at random (the aviators mask or one of five colour
     * filters), and turning off clears both slots.
     */
    public void switchAREffect() {
        if (deepAR != null) {
            AREnable = !AREnable;

            if (AREnable) {
                Random r = new Random();
                // nextInt(6) yields 0 to 5, so each case below is reachable. The default label
                // shares case 0 and only guards against values outside that range.
                int AR = r.nextInt(6);
                switch (AR) {
                    default:
                    case 0:
                        deepAR.switchEffect("mask", "file:///android_asset/aviators");
                        break;
                    case 1:
                        deepAR.switchEffect("filter", "file:///android_asset/Filter_B&W");
                        break;
                    case 2:
                        deepAR.switchEffect("filter", "file:///android_asset/Filter_Blue");
                        break;
                    case 3:
                        deepAR.switchEffect("filter", "file:///android_asset/Filter_DarkRose");
                        break;
                    case 4:
                        deepAR.switchEffect("filter", "file:///android_asset/Filter_Golden");
                        break;
                    case 5:
                        deepAR.switchEffect("filter", "file:///android_asset/Filter_Purple");
                        break;
                }
            } else {
                // Effects occupy two separate slots, mask and filter. Clearing both means no
                // effect is left over from whichever one was chosen.
                deepAR.switchEffect("mask", "none");
                deepAR.switchEffect("filter", "none");
            }
        }
    }

    /**
     * Marks the DeepAR renderer as being in a call. It has an effect only once createLocalVideo
     * has built that renderer on the DeepAR path.
     */
    public void setCallInProgress() {
        if (renderer != null) {
            renderer.setCallInProgress(true);
        }
    }
    //== DeepAR INTEGRATION END


    public void initStreaming() {
        LogManager.log("EnteringDialog", "START AGORA");
        if (deepAREnable) {
            initializeDeepAR();
            initCamera();
        }

        initAgoraEngine();
        joinToAgoraRoom();
    }

    /**
     * Asks for an RTC token for this gathering. A response without a token, or a failure, posts
     * the step as forced out and retries every 3 seconds with no limit.
     */
    public void getAgoraToken() {
        LogManager.log("EnteringDialog", "START getAgoraToken");
        ApolloController.getInstance(context).requestAgoraToken(gatheringId, new ApolloCall.Callback<RequestAgoraTokenMutation.Data>() {
            @Override
            public void onResponse(@NonNull Response<RequestAgoraTokenMutation.Data> response) {
                if (response.getData() != null && response.getData().getRequestAgoraToken() != null) {
                    agoraToken = response.getData().getRequestAgoraToken().getToken();
                    dataPrepareListener.onReady(EnteringDialog.AGORA_TOKEN_READY);

                    LogManager.log(TAG, "AGORA - getAgoraToken: received");
                }
                else {
                    loadingEvent.postValue(new StateData<Integer>().forceOut(EnteringDialog.AGORA_TOKEN_READY));
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        getAgoraToken();
                    }, 3000);
                }
            }

            @Override
            public void onFailure(@NonNull ApolloException e) {
                LogManager.log(TAG, "AGORA - getAgoraToken: onFailure" + e.getMessage());

                loadingEvent.postValue(new StateData<Integer>().forceOut(EnteringDialog.AGORA_TOKEN_READY));
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    getAgoraToken();
                }, 3000);
            }
        });
    }
    //==============AGORA===============================
    protected RtcEngine rtcEngine() {
        return AgoraManager.getInstance(context).rtcEngine();
    }

    protected EngineConfig config() {
        return AgoraManager.getInstance(context).engineConfig();
    }

    public void initAgoraEngine() {
        LogManager.log(TAG, "initAgoraEngine");
        AgoraManager.getInstance(context).registerEventHandler(this);
        configVideo();
    }

    /**
     * Builds the encoder settings from the shared config's frame-rate and mirror indices, with
     * portrait orientation fixed.
     */
    private void configVideo() {
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                AgoraConstants.VIDEO_DIMENSIONS[config().getVideoDimenIndex()],
                AgoraConstants.VIDEO_FRAME[config().getFrameIndex()],
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        configuration.mirrorMode = AgoraConstants.VIDEO_MIRROR_MODES[config().getMirrorEncodeIndex()];

        // Replaces the dimensions taken from the config index, so the encoder is set to 160x120
        // whatever that index selects.
        configuration.dimensions = VideoEncoderConfiguration.VD_160x120;
        rtcEngine().setVideoEncoderConfiguration(configuration);
    }

    /**
     * Passes the low-stream size and frame rate as a JSON engine parameter. For a configured
     * 640x360 at 15 fps it sends
     * {"che.video.lowBitRateStreamParameter":{"width":640,"height":360,"frameRate":15,"bitRate":140}}.
     */
    private void configLowVideo() {
        String param = String.format("{\"che.video.lowBitRateStreamParameter\":{\"width\":%d,\"height\":%d,\"frameRate\":%d,\"bitRate\":140}}",
                AgoraConstants.VIDEO_DIMENSIONS[config().getVideoDimenIndex()].width,
                AgoraConstants.VIDEO_DIMENSIONS[config().getVideoDimenIndex()].height,
                AgoraConstants.VIDEO_FRAME[config().getFrameIndex()].getValue());
        rtcEngine().setParameters(param);
    }

    /**
     * Creates a renderer view and binds it in hidden mode, which crops to fill the view. The local
     * view always uses uid 0 and the local mirror mode; a remote view binds the given uid with the
     * remote mirror mode.
     */
    protected SurfaceView prepareRtcVideo(int uid, boolean local) {
        SurfaceView surface = RtcEngine.CreateRendererView(context);
        if (local) {
            rtcEngine().setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0, AgoraConstants.VIDEO_MIRROR_MODES[config().getMirrorLocalIndex()]));
        }
        else {
            rtcEngine().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid, AgoraConstants.VIDEO_MIRROR_MODES[config().getMirrorRemoteIndex()]));
        }
        return surface;
    }

    /**
     * Unbinds the view, then tells the listener that the user's video went offline, by account.
     * The account is taken from the stored record, or from the engine when the record has none.
     * Without a record no offline notice is sent. The listener must be set.
     */
    public void removeRtcVideo(int uid, boolean local) {
        if (local) {
            rtcEngine().setupLocalVideo(null);
        }
        else {
            rtcEngine().setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }

        AgoraAudioVideoModal model = videoDataManager.findById(uid);
        if (model != null) {
            if (TextUtils.isEmpty(model.userAccount)) {
                UserInfo userInfo = new UserInfo();
                rtcEngine().getUserInfoByUid(uid, userInfo);
                if (!TextUtils.isEmpty(userInfo.userAccount)) {
                    updateVideoViewListener.doOfflineVideo(userInfo.userAccount);
                }
            }
            else {
                updateVideoViewListener.doOfflineVideo(model.userAccount);
            }
        }

        // The record is removed last, because the offline notice above needs the account it holds.
        videoDataManager.removeById(uid);
    }

    public void swapCamera() {
        rtcEngine().switchCamera();
    }

    /**
     * Binds a view for a remote uid that already has a record. findById must not return null here,
     * since videoData is used at once. The tile is then published under its account, with the join
     * time from the room snapshot.
     */
    public void renderRemoteUser(int uid) {
        LogManager.log(TAG, "renderRemoteUser: " + uid);

        SurfaceView surface = prepareRtcVideo(uid, false);
        videoDataManager.updateSurfaceView(uid, surface);
        AgoraAudioVideoModal videoData = videoDataManager.findById(uid);
        if (broadcastList.containsKey(videoData.userAccount)) {
            videoData.broadcastJoinedAt = broadcastList.get(videoData.userAccount).broadcastJoinedAt;
        }
        videosData.put(videoData.userAccount, videoData);

        if (updateVideoViewListener != null) {
            updateVideoViewListener.addUserVideo(videoDataManager.findById(uid));
        }

        if (updateVideoViewListener != null) {
            updateVideoViewListener.onAgoraUserData(videosData);
        }

        // Asks the engine for this user's low-quality stream, so many remote tiles stay within
        // bandwidth.
        rtcEngine().setRemoteVideoStreamType(uid, Constants.VIDEO_STREAM_LOW);
    }

    /**
     * Joins the RTC channel named after the gathering, using the signed-in uid as user account. A
     * failed join schedules one retry after 3 seconds: only the first failure schedules, and later
     * failures only increase the counter.
     */
    private void joinToAgoraRoom() {
        int result = rtcEngine().joinChannelWithUserAccount(agoraToken, gatheringId, FirebaseAuth.getInstance().getCurrentUser().getUid());
        LogManager.log(TAG, "AGORA - joinToAgoraRoom: " + (result == Constants.ERR_OK ? "Success" : "Failure: + " + result));
        // Applied after each join attempt, whether it succeeded or failed.
        configLowVideo();
        if (result < 0) {
            if (retryJoinAgora == 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    joinToAgoraRoom();
                }, 3000);
            }
            retryJoinAgora++;
        }
    }
    /**
     * Time of the last invite accept in epoch milliseconds. It stays 0 until then, which
     * leaveBroadcast uses to skip tracking.
     */
    private long startJoinCall;

    /**
     * Clears the renderer's in-call flag, leaves the channel, and unregisters this model so later
     * engine events no longer reach it.
     */
    public void disconnectAgoraRoom() {
        LogManager.log(TAG, "disconnectAgoraRoom");

        if (renderer != null) {
            renderer.setCallInProgress(false);
        }
        int leaveChannel = rtcEngine().leaveChannel();
        LogManager.log(TAG, "AGORA - leaveChannel " + (leaveChannel == Constants.ERR_OK ? "SUCCESS" : "FAILED"));
        AgoraManager.getInstance(context).removeEventHandler(this);
    }

    /**
     * Builds the local tile's view. With DeepAR, a GLSurfaceView renders through a DeepARRenderer
     * that holds the engine. Otherwise the engine's own renderer view with uid 0 is used. The tile
     * is then published or withdrawn according to the current role.
     */
    public void createLocalVideo() {
        LogManager.log(TAG, "AGORA - createLocalVideo");
        if (deepAREnable) {
            localSurfaceView = new GLSurfaceView(context);
            // OpenGL ES 2.0, with 8 bits per RGBA channel, a 16-bit depth buffer and no stencil.
            localSurfaceView.setEGLContextClientVersion(2);
            localSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);

            renderer = new DeepARRenderer(deepAR, rtcEngine());
            localSurfaceView.setEGLContextFactory(new DeepARRenderer.MyContextFactory(renderer));
            localSurfaceView.setRenderer(renderer);
            localSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

            // Repeated here so the engine is on an external source whenever this view is built,
            // not only after initializeDeepAR.
            rtcEngine().setExternalVideoSource(true, true, true);
            localVideo.surfaceView = localSurfaceView;
        }
        else {
            localVideo.surfaceView = prepareRtcVideo(0, true);
        }

        // The engine addresses the local user as uid 0, so the local record uses 0 and the
        // signed-in uid as its account.
        localVideo.uid = 0;
        localVideo.userAccount = currentUser.getUid();

        // Runs on every rebuild, including each role change through setAgoraRole.
        addLocalVideoData();

        // Only a broadcaster's own tile counts as on the call. An audience member's entry is
        // removed so it drops out of videosData listeners and of the audience flags.
        if (isBroadcaster()) {
            videosData.put(localVideo.userAccount, localVideo);
            if (broadcastList.containsKey(localVideo.userAccount)) {
                localVideo.broadcastJoinedAt = broadcastList.get(localVideo.userAccount).broadcastJoinedAt;
            }
        }
        else {
            videosData.remove(currentUser.getUid());
        }

        if (updateVideoViewListener != null) {
            updateVideoViewListener.onAgoraUserData(videosData);
        }

        // Re-applies the remembered audio and video state one second later. new Handler() binds to
        // the calling thread's looper, so this method must run on a thread that has one.
        new Handler().postDelayed(() -> {
            enableLocalAudio(localVideo.audioEnable);
            enableLocalVideo(localVideo.videoEnable);
        }, 1000);
    }

    public void addLocalVideoData() {
        videoDataManager.add(localVideo);
    }

    public void removeLocalVideoData() {
        videoDataManager.removeById(localVideo.uid);
    }

    /**
     * Gives false when the uid has no record or its audio state hasn't been reported yet (null).
     */
    public boolean getAudioStatus(String uid) {
        if ((videoDataManager.findById(uid) != null && videoDataManager.findById(uid).audioEnable != null)) {
            return videoDataManager.findById(uid).audioEnable;
        }
        else {
            return false;
        }
    }

    /**
     * The client role is stored and the local view rebuilt on every call. Callers such as
     * loadUserOnBroadcast compare currentRole first, so repeated snapshots don't rebuild it.
     */
    public void setAgoraRole(boolean isOnRTC) {
        LogManager.log(TAG, "AGORA - setAgoraRole " + isOnRTC);
        currentRole = isOnRTC ? Constants.CLIENT_ROLE_BROADCASTER : Constants.CLIENT_ROLE_AUDIENCE;
        rtcEngine().setClientRole(currentRole);
        createLocalVideo();
    }

    /**
     * Records the wanted state even while minimized, so onResume can re-apply it. It calls onNext
     * on the audience subject, which needs initSocketManager to have run.
     */
    public void enableLocalVideo(boolean isEnable) {
        LogManager.log(TAG, "AGORA - enableLocalVideo " + isEnable);
        localVideo.videoEnable = isEnable;
        if (!isMinimizing) {
            rtcEngine().enableLocalVideo(isEnable);
        }

        if (updateVideoViewListener != null) {
            updateVideoViewListener.onVideoEnable(isEnable);
        }
        audienceChangeSubject.onNext(true);
    }

    public void enableLocalAudio(boolean isEnable) {
        LogManager.log(TAG, "AGORA - enableLocalAudio " + isEnable);
        localVideo.audioEnable = isEnable;
        // Audio is muted on the outgoing stream rather than by stopping capture, so unmuting needs
        // no restart.
        rtcEngine().muteLocalAudioStream(!isEnable);

        if (updateVideoViewListener != null) {
            updateVideoViewListener.onAudioEnable(isEnable);
        }
    }

    public void setUpdateVideoViewListener(UpdateVideoViewListener listener) {
        this.updateVideoViewListener = listener;
    }
    //==============AGORA===============================

    //===================APOLLO=========================
    public void joinBroadcast() {
        LogManager.log(TAG, "APOLLO - joinBroadcast");
        ApolloController.getInstance(context).joinBroadcast(gatheringId, new ApolloCall.Callback<JoinBroadcastRoomMutation.Data>() {
            @Override
            public void onResponse(@NonNull Response<JoinBroadcastRoomMutation.Data> response) {
                LogManager.log(TAG, "APOLLO - JoinBroadcastRoomMutation onCompleted " + (response.getData() != null ? response.getData().getJoinBroadcastRoom() : null));
                if (response.getErrors() != null && response.getErrors().size() > 0) {
                    LogManager.log(TAG, "APOLLO - JoinBroadcastRoomMutation onCompleted ERROR: " + response.getErrors().get(0).getMessage());
                    toastEvent.postValue(new StateData<String>().error(response.getErrors().get(0).getMessage()));
                    LogManager.recordError(response.getErrors().get(0), gatheringId, null, "joinBroadcast");
                }
            }

            @Override
            public void onFailure(@NonNull ApolloException e) {
                LogManager.log(TAG, "APOLLO - JoinBroadcastRoomMutation onFailure " + e.getMessage());
            }
        });
    }

    /**
     * Asks to leave the room; the role change again follows from the next snapshot. Either outcome
     * first ends the loading state. A GraphQL error or a transport failure then shows a generic
     * error.
     */
    public void leaveBroadcast() {
        ApolloController.getInstance(context).leaveBroadcast(gatheringId, new ApolloCall.Callback<LeaveBroadcastRoomMutation.Data>() {
            @Override
            public void onResponse(@NonNull Response<LeaveBroadcastRoomMutation.Data> response) {
                LogManager.log(TAG, "APOLLO - LeaveBroadcastRoomMutation onCompleted " + (response.getData() != null ? response.getData().getLeaveBroadcastRoom() : null));
                LoggerManager.getInstance().log("APOLLO - LeaveBroadcastRoomMutation onCompleted " + (response.getData() != null ? response.getData().getLeaveBroadcastRoom() : null));
                toastEvent.postValue(new StateData<String>().complete());
                if (response.getErrors() != null && response.getErrors().size() > 0) {
                    toastEvent.postValue(new StateData<String>().error("Cannot perform this action right now. Please try again later"));
                    LogManager.recordError(response.getErrors().get(0), gatheringId, null, "leaveBroadcast");
                }
            }

            @Override
            public void onFailure(@NonNull ApolloException e) {
                toastEvent.postValue(new StateData<String>().complete());
                toastEvent.postValue(new StateData<String>().error("Cannot perform this action right now. Please try again later"));
                LogManager.log(TAG, "APOLLO - LeaveBroadcastRoomMutation onFailure " + e.getMessage());
                LoggerManager.getInstance().log("APOLLO - LeaveBroadcastRoomMutation onFailure " + e.getMessage());
            }
        });

        // Tracks "Leave Call" only after an accept has set startJoinCall. The duration is in whole
        // seconds, truncated: from 1,000,000 ms to 1,095,500 ms gives 95. startJoinCall isn't
        // reset, so a later leave is measured from the same accept.
        if (startJoinCall > 0) {
            int duration = (int) ((new Date().getTime() - startJoinCall) / 1000);
            try {
                JSONObject param = new JSONObject();
                param.put("GatheringID", gatheringId);
                param.put("# Users on Call", totalBroadcastUser);
                param.put("Duration", duration);
                TrackingManager.getInstance(context).track("Leave Call", param);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Follows the event given by eventId. The result is only logged, and nothing else depends on
     * it.
     */
    public void followEvent() {
        ApolloController.getInstance(context).followEvent(eventId, new ApolloCall.Callback<FollowEventMutation.Data>() {
            @Override
            public void onResponse(@NonNull Response<FollowEventMutation.Data> response) {
                LogManager.log(TAG, "APPOLO - followEvent onResponse " + Utils.gson.toJson(response.getData()));
            }

            @Override
            public void onFailure(@NonNull ApolloException e) {
                LogManager.log(TAG, "APPOLO - followEvent onFailure " + e.getMessage());
            }
        });
    }
    //===================APOLLO=========================

    //===================API============================
    public void subscribeGathering(Context context, String gatheringId, boolean isOpenPopin) {
        LogManager.log(TAG, "subscribeGathering " + gatheringId);

        GatheringManager.subscribeGathering(context, gatheringId, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                if (response.errorBody() != null) {
                    try {
                        String json = response.errorBody().string();
                        JSONObject object = new JSONObject(json);
                        // setValue needs the main thread. Retrofit delivers Android callbacks
                        // there by default.
                        toastEvent.setValue(new StateData<String>().error(object.getJSONObject("error").optString("message")));
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                else {
                    if (isOpenPopin) {
                        Intent intent = new Intent(context, InGameActivity.class);
                        intent.putExtra("GATHERING_ID", gatheringId);
                        context.startActivity(intent);
                    }
                }
            }

            // A transport failure is ignored: no toast and no navigation.
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    public void unSubscribeGathering(Context context, String gatheringId) {
        GatheringManager.unsubscribeGathering(context, gatheringId, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        });
    }

    /**
     * False both while in the audience and before any role has been set (currentRole 0).
     */
    public boolean isBroadcaster() {
        return currentRole == Constants.CLIENT_ROLE_BROADCASTER;
    }
    //===================API============================

    //===================SOCKET=========================
    public void initSocketManager() {
        audienceChangeSubject = PublishSubject.create();
        // throttleLast emits only the last value in each 2-second window. Five presence changes
        // within 2 seconds therefore lead to one audience rebuild, run on the main thread.
        renderNewAudienceSubscription = audienceChangeSubject
                .throttleLast(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    loadUserInAudience();
                }, Throwable::printStackTrace);

        SocketDataManager.getInstance(context).setSocketDataListener(new SocketDataListener() {
            @Override
            public void onUsersInGathering(ArrayList<PresenceUserModel> presenceUserModels) {
                LogManager.log(TAG, "SocketDataManager - onUsersInGathering " + presenceUserModels.size());
                totalUsers.clear();
                for (PresenceUserModel user : presenceUserModels) {
                    totalUsers.put(user.uid, user);
                }

                audienceChangeSubject.onNext(true);
            }

            @Override
            public void onUserJoined(PresenceUserModel user, String gatheringId) {
                LogManager.log(TAG, "SocketDataManager - onUserJoined " + user.uid + " IN " + gatheringId);
                // Join and leave events carry their own gathering id. Only those matching this
                // lobby, compared ignoring case, change totalUsers.
                if (gatheringId.equalsIgnoreCase(LobbyViewModel.this.gatheringId)) {
                    totalUsers.put(user.uid, user);
                    audienceChangeSubject.onNext(true);
                }
                // Fires for a join in any gathering the socket reports, except one by the
                // signed-in user.
                if (stageDataListener != null) {
                    if (!user.uid.equalsIgnoreCase(currentUser.getUid())) {
                        stageDataListener.onNewUserJoin();
                    }

                }
            }

            @Override
            public void onUserLeave(String uid, String gatheringId) {
                LogManager.log(TAG, "SocketDataManager - onUserLeave " + uid + " IN " + gatheringId);
                if (gatheringId.equalsIgnoreCase(LobbyViewModel.this.gatheringId)) {
                    totalUsers.remove(uid);
                    audienceChangeSubject.onNext(true);
                }
            }
        });
    }

    /**
     * Connects only when not already connected, so repeated resumes don't open a second presence
     * connection.
     */
    public void connectSocketRoom() {
        if (!SocketDataManager.getInstance(context).isPresenceConnected()) {
            SocketDataManager.getInstance(context).connectToPresenceSocket();
        }
    }

    /**
     * Sets the browse id, subscribes, then joins, all for this gathering. finish undoes the join
     * and clears the browse id.
     */
    public void joinSocketRoom() {
        SocketDataManager.getInstance(context).setCurrentBrowseId(gatheringId);
        SocketDataManager.getInstance(context).subscribeGathering(gatheringId);
        SocketDataManager.getInstance(context).joinGathering(gatheringId);
    }

    public void leaveSocketRoom() {
        SocketDataManager.getInstance(context).leaveGathering(gatheringId);
    }
    //===================SOCKET=========================

    public void onResume() {
        if (isMinimizing) {
            isMinimizing = false;
        }
        else {
            connectSocketRoom();
            joinSocketRoom();
        }

        if (localSurfaceView != null) {
            localSurfaceView.onResume();
        }

        if (videosData.containsKey(currentUser.getUid())) {
            enableLocalAudio(localVideo.audioEnable);
            enableLocalVideo(localVideo.videoEnable);
            setAudioMuteOnFirebase(currentUser.getUid(), null);
        }
    }
    public void onStop() {
    }


    /**
     * Pauses GL rendering. A broadcaster's engine video is turned off while the wanted state in
     * localVideo stays unchanged for onResume.
     */
    public void onPause(boolean isMinimize) {
        LogManager.log(TAG, "onPause isMinimize: " + isMinimize);
        if (isMinimize) {
            isMinimizing = true;
        }

        if (localSurfaceView != null) {
            localSurfaceView.onPause();
        }

        if (videosData.containsKey(currentUser.getUid())) {
            rtcEngine().enableLocalVideo(false);
        }
    }

    /**
     * Tears down in order: socket presence, browse id, RTC channel, Firestore listeners, the room
     * subscription and the event manager.
     */
    public void finish() {
        LogManager.log(TAG, "finish");
        leaveSocketRoom();
        SocketDataManager.getInstance(context).setCurrentBrowseId(null);
        disconnectAgoraRoom();

        for (ListenerRegistration listener : listenerRegistrations) {
            listener.remove();
        }

        if (broadcastRoomSubscription != null) {
            broadcastRoomSubscription.cancel();
        }

        EventDataManager.Companion.getInstance(context).clean();
    }

    /**
     * Puts activitySlug back to its initial "default".
     */
    public void resetData() {
        activitySlug = "default";
    }

    /**
     * Watches this user's audio document in the gathering. A boolean "audio" field, applied only
     * while the app is in the foreground, sets local audio and updates the listener, which must be
     * set. Errors and snapshots without the field are ignored.
     */
    public void monitorAudioHostChanged() {
        listenerRegistrations.add(GatheringManager.monitorAudioHostChanged(gatheringId, currentUser.getUid(), new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot snapshot, @Nullable FirebaseFirestoreException e) {
                if (e == null) {
                    if (snapshot != null) {
                        Boolean isEnable = snapshot.getBoolean("audio");
                        if (isEnable != null && !SocketDataManager.getInstance(context).isAppInBackground()) {
                            enableLocalAudio(isEnable);
                            updateVideoViewListener.updateLocalAudioMode(currentUser.getUid(), isEnable);
                        }
                    }
                }
            }
        }));
    }

    private int retryJoinAgora = 0;
    /**
     * Applies the latest room snapshot to this device. The role changes only on a transition,
     * shown by currentRole, and a role change also refreshes permissions. Join times are then
     * copied onto the video tiles, both listeners get the new list, and the audience list is
     * refreshed.
     */
    private void loadUserOnBroadcast() {
        LogManager.log(TAG, "loadUserOnBroadcast " + broadcastList.size());
        totalBroadcastUser = broadcastList.size();
        // Only an entry whose status isn't "invited" counts as on the call. A user who is invited
        // but hasn't accepted stays in the audience role.
        if (broadcastList.containsKey(currentUser.getUid()) && !broadcastList.get(currentUser.getUid()).type.equalsIgnoreCase("invited")) {
            isUserOnBroadcast = true;
            // Entering the call: switch to broadcaster, rebuild local video, mark the renderer as
            // in a call, then reload permissions for the new role.
            if (currentRole != Constants.CLIENT_ROLE_BROADCASTER) {
                setAgoraRole(true);
                setCallInProgress();
                getUserPermission();
            }
        }
        else {
            isUserOnBroadcast = false;
            // Leaving the call, or only invited: switch to audience, clear the server audio flag,
            // then reload permissions.
            if (currentRole != Constants.CLIENT_ROLE_AUDIENCE) {
                setAgoraRole(false);
                setAudioMuteOnFirebase(currentUser.getUid(), null);
                getUserPermission();
            }
        }

        // Told only when the user is absent from the room entirely, not when the user is merely
        // invited.
        if (!broadcastList.containsKey(currentUser.getUid())) {
            if (broadcastDataListener != null) {
                broadcastDataListener.onRemove(new UserModel(currentUser.getUid()));
            }
        }

        for (AgoraAudioVideoModal videoData : videosData.values()) {
            if (!TextUtils.isEmpty(videoData.userAccount)) {
                if (broadcastList.containsKey(videoData.userAccount)) {
                    videoData.broadcastJoinedAt = broadcastList.get(videoData.userAccount).broadcastJoinedAt;
                }
            }
        }

        if (updateVideoViewListener != null) {
            updateVideoViewListener.updateBroadcastUsersData(broadcastList);
        }

        if (broadcastDataListener != null) {
            broadcastDataListener.onTotalBroadcaster(broadcastList);
        }

        // Goes through the throttle, so it needs initSocketManager to have run.
        audienceChangeSubject.onNext(true);
    }

    /**
     * Uids announced as invited, in the order seen. The subscription adds a uid only when it isn't
     * already present, so each appears at most once from that path.
     */
    private ArrayList<String> invitedUsers = new ArrayList<>();
    private void setUserInvited(String uid, boolean isInvited) {
        if (isInvited) {
            invitedUsers.add(uid);
        }
        else {
            invitedUsers.remove(uid);
        }
    }
    public boolean isUserInvited(String uid) {
        return invitedUsers.contains(uid);
    }

    /**
     * True for any status in the last snapshot, invited included.
     */
    public boolean isUserOnBroadcast(String uid) {
        return broadcastList.containsKey(uid);
    }

    /**
     * Presence in this gathering's socket room, which is separate from broadcast room membership.
     */
    public boolean isUserInRoom(String uid) {
        return totalUsers.containsKey(uid);
    }

    public void setStageDataListener(StageDataInterface listener) {
        this.stageDataListener = listener;
    }

    public void setBroadcastDataListener(BroadcastDataInterface listener) {
        this.broadcastDataListener = listener;
    }

    public void setEventDataListener(EventDataListener listener) {
        this.eventDataListener = listener;
    }

    public void setDataPrepareListener(DataPrepareListener listener) {
        this.dataPrepareListener = listener;
    }

    /**
     * Asks the server to remove a user from the room; the snapshot then reflects it. Any error
     * shows a generic message.
     */
    public void removeUserFromBroadcast(String uid) {
        ApolloController.getInstance(context).removeUserFromBroadcast(uid, gatheringId, new ApolloCall.Callback<RemoveUserFromBroadcastRoomMutation.Data>() {
            @Override
            public void onResponse(@NonNull Response<RemoveUserFromBroadcastRoomMutation.Data> response) {
                LogManager.log(TAG, "APOLLO - RemoveUserFromStageMutation onCompleted " + (response.getData() != null ? response.getData().getRemoveUserFromBroadcastRoom() : null));
                LoggerManager.getInstance().log("APOLLO - RemoveUserFromStageMutation onCompleted " + (response.getData() != null ? response.getData().getRemoveUserFromBroadcastRoom() : null));
                if (response.getErrors() != null && response.getErrors().size() > 0) {
                    toastEvent.postValue(new StateData<String>().error("Cannot perform this action right now. Please try again later"));
                    LogManager.recordError(response.getErrors().get(0), gatheringId, null, "removeUserFromBroadcast");
                }
            }

            @Override
            public void onFailure(@NonNull ApolloException e) {
                LogManager.log(TAG, "APOLLO - RemoveUserFromStageMutation onFailure " + e.getMessage());
                toastEvent.postValue(new StateData<String>().error("Cannot perform this action right now. Please try again later"));
            }
        });
    }

    /**
     * Shows loading at once with setValue, so it must be called on the main thread. Completion and
     * any error arrive through postValue, so the response callback may run on any thread.
     */
    public void inviteUserToBroadcastRoom(String uid) {
        toastEvent.setValue(new StateData<String>().loading());
        ApolloController.getInstance(context).inviteUserToBroadcastRoom(uid, gatheringId, new ApolloCall.Callback<InviteUserToBroadcastRoomMutation.Data>() {
            @Override
            public void onResponse(@NonNull Response<InviteUserToBroadcastRoomMutation.Data> response) {
                LogManager.log(TAG, "APOLLO - inviteUserToBroadcastRoom onCompleted " + (response.getData() != null ? response.getData().getInviteUserToBroadcastRoom() : null));
                LoggerManager.getInstance().log("APOLLO - inviteUserToBroadcastRoom onCompleted " + (response.getData() != null ? response.getData().getInviteUserToBroadcastRoom() : null));
                toastEvent.postValue(new StateData<String>().complete());
                if (response.getErrors() != null && response.getErrors().size() > 0) {
                    LogManager.log(TAG, "APOLLO - inviteUserToBroadcastRoom onCompleted ERROR: " + response.getErrors().get(0).getMessage());
                    toastEvent.postValue(new StateData<String>().error(response.getErrors().get(0).getMessage()));
                    LogManager.recordError(response.getErrors().get(0), gatheringId, uid, "inviteUserToBroadcastRoom");
                }
            }

            @Override
            public void onFailure(@NonNull ApolloException e) {
                LogManager.log(TAG, "APOLLO - inviteUserToBroadcastRoom onFailure " + e.getMessage());
                toastEvent.postValue(new StateData<String>().complete());
                toastEvent.postValue(new StateData<String>().error("Cannot perform this action right now. Please try again later"));
            }
        });
    }

    /**
     * Accepts this user's pending invite. Tracking starts the call clock right away, before the
     * server answers, and records the member count known at that moment.
     */
    public void acceptInviteBroadcastRoom() {
        toastEvent.setValue(new StateData<String>().loading());

        ApolloController.getInstance(context).acceptInviteToBroadcastRoom(gatheringId, new ApolloCall.Callback<AcceptInviteToBroadcastRoomMutation.Data>() {
            @Override
            public void onResponse(@NonNull Response<AcceptInviteToBroadcastRoomMutation.Data> response) {
                LogManager.log(TAG, "APOLLO - acceptInviteBroadcastRoom onCompleted " + (response.getData() != null ? response.getData().getAcceptInviteToBroadcastRoom() : null));
                LoggerManager.getInstance().log("APOLLO - acceptInviteBroadcastRoom onCompleted " + (response.getData() != null ? response.getData().getAcceptInviteToBroadcastRoom() : null));
                toastEvent.postValue(new StateData<String>().complete());
                if (response.getErrors() != null && response.getErrors().size() > 0) {
                    LogManager.log(TAG, "APOLLO - acceptInviteBroadcastRoom onCompleted ERROR: " + response.getErrors().get(0).getMessage());
                    toastEvent.postValue(new StateData<String>().error("Cannot perform this action right now. Please try again later"));
                    LogManager.recordError(response.getErrors().get(0), gatheringId, null, "acceptInviteToBroadcastRoom");
                }
            }

            @Override
            public void onFailure(@NonNull ApolloException e) {
                LogManager.log(TAG, "APOLLO - acceptInviteBroadcastRoom onFailure " + e.getMessage());
                toastEvent.postValue(new StateData<String>().complete());
                toastEvent.postValue(new StateData<String>().error("Cannot perform this action right now. Please try again later"));
                // Untracking the own uid after a failure means that if the next snapshot still
                // lists it as invited, onInvite fires again and the prompt can reappear.
                if (isUserInvited(currentUser.getUid())) {
                    setUserInvited(currentUser.getUid(), false);
                }
            }
        });

        startJoinCall = new Date().getTime();
        try {
            JSONObject param = new JSONObject();
            param.put("GatheringID", gatheringId);
            param.put("# Users on Call", totalBroadcastUser);
            TrackingManager.getInstance(context).track("Join Call", param);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rejects this user's pending invite. On a transport failure the own uid is untracked, as in
     * the accept path.
     */
    public void rejectInviteBroadcastRoom() {
        toastEvent.setValue(new StateData<String>().loading());
        ApolloController.getInstance(context).rejectInviteToBroadcastRoom(gatheringId, new ApolloCall.Callback<RejectInviteToBroadcastRoomMutation.Data>() {
            @Override
            public void onResponse(@NonNull Response<RejectInviteToBroadcastRoomMutation.Data> response) {
                LogManager.log(TAG, "APOLLO - rejectInviteToBroadcastRoom onCompleted " + (response.getData() != null ? response.getData().getRejectInviteToBroadcastRoom() : null));
                LoggerManager.getInstance().log("APOLLO - rejectInviteToBroadcastRoom onCompleted " + (response.getData() != null ? response.getData().getRejectInviteToBroadcastRoom() : null));
                toastEvent.postValue(new StateData<String>().complete());
                if (response.getErrors() != null && response.getErrors().size() > 0) {
                    toastEvent.postValue(new StateData<String>().error("Cannot perform this action right now. Please try again later"));
                    LogManager.recordError(response.getErrors().get(0), gatheringId, null, "rejectInviteToBroadcastRoom");
                }
            }

            @Override
            public void onFailure(@NonNull ApolloException e) {
                LogManager.log(TAG, "APOLLO - rejectInviteToBroadcastRoom onFailure " + e.getMessage());
                toastEvent.postValue(new StateData<String>().complete());
                toastEvent.postValue(new StateData<String>().error("Cannot perform this action right now. Please try again later"));

                if (isUserInvited(currentUser.getUid())) {
                    setUserInvited(currentUser.getUid(), false);
                }
            }
        });
    }

    /**
     * Three-way server audio flag: false unmutes, true mutes, and null removes the flag. Responses
     * and failures are both ignored.
     */
    public void setAudioMuteOnFirebase(String uid, Boolean isMute) {
        LogManager.log(TAG, "AGORA - setAudioMuteOnFirebase " + uid + " -> " + isMute);

        if (isMute != null) {
            if (!isMute) {
                APIRequestController.getInstance(context).unmute(gatheringId, new RequestUid(uid), new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {

                    }
                });
            }
            else {
                APIRequestController.getInstance(context).mute(gatheringId, new RequestUid(uid), new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {

                    }
                });
            }
        }
        else {
            APIRequestController.getInstance(context).removeAudioFlag(gatheringId, new RequestUid(uid), new Callback<BaseResponse>() {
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
     * Creates a sub-gathering by name. The loading state ends on every outcome, and errors are
     * only logged. The callbacks use setValue, so they expect to run on the main thread.
     */
    public void createSubGathering(String name) {
        LogManager.log(TAG, "createSubGathering " + name);
        toastEvent.setValue(new StateData<String>().loading());
        ApolloController.getInstance(context).createSubGathering(name, new ApolloCall.Callback<CreateEventGatheringMutation.Data>() {
            @Override
            public void onResponse(@NonNull Response<CreateEventGatheringMutation.Data> response) {
                LogManager.log(TAG, "APOLLO - createSubGathering onResponse " + Utils.gson.toJson(response.getData()));
                if (response.getErrors() != null && response.getErrors().size() > 0) {
                    LogManager.log(TAG, "APOLLO - createSubGathering onResponse " + Utils.gson.toJson(response.getErrors().get(0)));
                }
                toastEvent.setValue(new StateData<String>().complete());
            }

            @Override
            public void onFailure(@NonNull ApolloException e) {
                LogManager.log(TAG, "APOLLO - createSubGathering onFailure " + e.getMessage());
                toastEvent.setValue(new StateData<String>().complete());
            }
        });
    }

    /**
     * Uses the eventId argument, not the field. Loading ends on every outcome, and errors are only
     * logged.
     */
    public void advanceToFinalResult(String eventId) {
        LogManager.log(TAG, "advanceToFinalResult " + eventId);
        toastEvent.postValue(new StateData<String>().loading());
        ApolloController.getInstance(context).advanceEventToFinalResults(eventId, new ApolloCall.Callback<AdvanceEventToFinalResultsMutation.Data>() {
            @Override
            public void onResponse(@NonNull Response<AdvanceEventToFinalResultsMutation.Data> response) {
                LogManager.log(TAG, "APOLLO - advanceEventToFinalResults onResponse " + Utils.gson.toJson(response.getData()));
                if (response.getErrors() != null && response.getErrors().size() > 0) {
                    LogManager.log(TAG, "APOLLO - advanceEventToFinalResults onResponse " + Utils.gson.toJson(response.getErrors().get(0)));
                }
                toastEvent.postValue(new StateData<String>().complete());
            }

            @Override
            public void onFailure(@NonNull ApolloException e) {
                LogManager.log(TAG, "APOLLO - advanceEventToFinalResults onFailure " + e.getMessage());
                toastEvent.postValue(new StateData<String>().complete());
            }
        });
    }

    /**
     * Ends the gathering through the REST API. Loading ends whether the call succeeds or fails,
     * and no error is shown.
     */
    public void endGathering() {
        LogManager.log(TAG, "endGathering");
        toastEvent.setValue(new StateData<String>().loading());
        APIRequestController.getInstance(context).finish(gatheringId, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                toastEvent.setValue(new StateData<String>().complete());
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                toastEvent.setValue(new StateData<String>().complete());
            }
        });
    }

    /**
     * Builds fresh copies of the presence entries, enriched with call state, sorts and trims them,
     * then posts the list and updates each tile's availability. The total count is reported before
     * the trim, so it can exceed the list's size.
     */
    private void loadUserInAudience() {
        LogManager.log(TAG, "loadUserInAudience " + totalUsers.size());
        if (stageDataListener != null) {
            stageDataListener.onTotalUser(totalUsers.size());
        }

        try {
            presenceUsers.clear();
            for (PresenceUserModel userModel : totalUsers.values()) {
                PresenceUserModel pum = new PresenceUserModel();
                pum.uid = userModel.uid;
                pum.gatheringJoinedAt = userModel.gatheringJoinedAt;
                // Video and mic flags are set only for users in the room with a tile, so someone
                // present but off the call shows neither.
                pum.isVideo = broadcastList.containsKey(pum.uid) && videosData.containsKey(pum.uid) && videosData.get(pum.uid).videoEnable;
                pum.isOnMic = broadcastList.containsKey(pum.uid) && videosData.containsKey(pum.uid) && videosData.get(pum.uid).audioEnable;
                pum.isBroadcast = broadcastList.containsKey(pum.uid);
                presenceUsers.add(pum);
            }
            // Sorts descending by isOnStage, then video, then broadcast membership, then by
            // earliest join. With A (video, joined 10), B (room only, joined 5) and C (neither,
            // joined 1), the order is A, B, C.
            Collections.sort(presenceUsers, (p1, p2) -> {
                try {
                    int r1 = Boolean.compare(p2.isOnStage, p1.isOnStage);
                    if (r1 != 0) {
                        return r1;
                    }

                    int r2 = Boolean.compare(p2.isVideo, p1.isVideo);
                    if (r2 != 0) {
                        return r2;
                    }

                    int r3 = Boolean.compare(p2.isBroadcast, p1.isBroadcast);
                    if (r3 != 0) {
                        return r3;
                    }

                    return Double.compare(p1.gatheringJoinedAt, p2.gatheringJoinedAt);
                }
                catch (Exception ex) {
                    return 0;
                }
            });

            // Keeps the first 295 after sorting. With 300 entries, indices 295 to 299 are cleared.
            int size = presenceUsers.size();
            if (size > 295) {
                presenceUsers.subList(295, size).clear();
            }
            audienceUserData.postValue(presenceUsers);
            checkActiveForStage();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Marks each tile available when its account is present in the socket room. The listener hears
     * about a tile only when this changes, or the first time, when the flag is still null.
     */
    private void checkActiveForStage() {
        for (String key : videosData.keySet()) {
            boolean isOnline = totalUsers.containsKey(key);
            if (videosData.get(key).isAvailable == null || videosData.get(key).isAvailable != isOnline) {
                videosData.get(key).isAvailable = isOnline;
                if (stageDataListener != null) {
                    stageDataListener.onStageActiveUpdate(key, isOnline);
                }
            }
        }
    }

    public int getTotalUser() {
        return totalUsers.size();
    }

    /**
     * Gives false when there are no permissions or the action isn't one of the cases listed.
     */
    public boolean checkUserPermission(GatheringActionEnum action) {
        if (permissionData == null) return false;
        switch (action) {
            case selfJoinStage:
                return permissionData.selfJoinStage;
            case removeFromStage:
                return permissionData.removeFromStage;
            case inviteToStage:
                return permissionData.inviteToStage;
            case changeGame:
                return permissionData.changeGame;
            case endGathering:
                return permissionData.endGathering;
            case kickMember:
                return permissionData.kickMember;
            case muteUserGlobally:
                return permissionData.muteUserGlobally;
            case modifyPrivacy:
                return permissionData.modifyPrivacy;
            case createSubgathering:
                return permissionData.createSubgathering;
            case selfJoinCall:
                return permissionData.selfJoinCall;
            case inviteToCall:
                return permissionData.inviteToCall;
            case removeFromSeatAndCall:
                return permissionData.removeFromSeatAndCall;
            case advanceEventToFinalResults:
                return permissionData.advanceEventToFinalResults;
        }


        return false;
    }

    /**
     * Releases what this model owns: the throttle subscription, the DeepAR surface, the camera
     * binding and the DeepAR instance, in that order. The socket room and RTC channel are left to
     * finish.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        LogManager.log(TAG, "onCleared");

        if (renderNewAudienceSubscription != null) {
            renderNewAudienceSubscription.dispose();
        }

        // The render surface is detached before the instance is released below.
        if (deepAR != null) {
            deepAR.setRenderSurface(null, 0, 0);
        }
        if (cameraProviderFuture != null) {
            try {
                // get blocks until the provider future completes; an exception from it is only
                // printed.
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                if (cameraProvider != null) {
                    cameraProvider.unbindAll();
                    cameraProviderFuture = null;
                    LogManager.log(TAG, "DeepAR - unbindAll");
                }
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (deepAR != null) {
            deepAR.setAREventListener(null);
            deepAR.release();
            deepAR = null;
        }
    }

    //AGORA LISTENER
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        LogManager.log(TAG, "AGORA - onJoinChannelSuccess");
        if (updateVideoViewListener != null) {
            updateVideoViewListener.onJoinChannelSuccess();
        }
        enableLocalAudio(localVideo.audioEnable);
        if (dataPrepareListener != null) {
            dataPrepareListener.onReady(EnteringDialog.AGORA_VIDEO_READY);
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        LogManager.log(TAG, "AGORA - onUserJoined " + uid);

        UserInfo userInfo = new UserInfo();
        rtcEngine().getUserInfoByUid(uid, userInfo);
        if (!TextUtils.isEmpty(userInfo.userAccount)) {
            videoDataManager.createData(uid, userInfo.userAccount);
            LogManager.log(TAG, "AGORA - onUserJoined " + uid + " - " + userInfo.userAccount);
        }

        if (updateVideoViewListener != null && videoDataManager.findById(uid) != null && videoDataManager.findById(uid).hasUserIdString()) {
            updateVideoViewListener.renderRemoteUser(uid);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        LogManager.log(TAG, "AGORA - onUserOffline " + uid);
        UserInfo userInfo = new UserInfo();
        rtcEngine().getUserInfoByUid(uid, userInfo);
        if (!TextUtils.isEmpty(userInfo.userAccount)) {
            LogManager.log(TAG, "AGORA - onUserOffline " + uid + " - " + userInfo.userAccount);
            videosData.remove(userInfo.userAccount);

            if (updateVideoViewListener != null) {
                updateVideoViewListener.onAgoraUserData(videosData);
            }
        }

        if (updateVideoViewListener != null) {
            updateVideoViewListener.removeRemoteUser(uid);
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        LogManager.log(TAG, "AGORA - onFirstRemoteVideoDecoded " + uid);
        UserInfo userInfo = new UserInfo();
        rtcEngine().getUserInfoByUid(uid, userInfo);
        if (!TextUtils.isEmpty(userInfo.userAccount)) {
            LogManager.log(TAG, "AGORA - onFirstRemoteVideoDecoded " + uid + " - " + userInfo.userAccount);
            videoDataManager.createData(uid, userInfo.userAccount);
        }

        if (updateVideoViewListener != null && videoDataManager.findById(uid) != null && videoDataManager.findById(uid).hasUserIdString()) {
            updateVideoViewListener.renderRemoteUser(uid);
        }
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        LogManager.log(TAG, "AGORA - onLeaveChannel");
    }

    @Override
    public void onLocalUserRegistered(int uid, String userAccount) {
        LogManager.log(TAG, "AGORA - onLocalUserRegistered " + uid + " - " + userAccount);
    }

    @Override
    public void onUserInfoUpdated(int uid, UserInfo userInfo) {
        LogManager.log(TAG, "AGORA - onUserInfoUpdated " + uid + " - " + userInfo.userAccount);
        videoDataManager.createData(uid, userInfo.userAccount);

        if (updateVideoViewListener != null && videoDataManager.findById(uid) != null && videoDataManager.findById(uid).hasUserIdString()) {
            updateVideoViewListener.renderRemoteUser(uid);
        }
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        UserInfo userInfo = new UserInfo();
        rtcEngine().getUserInfoByUid(uid, userInfo);
        LogManager.log(TAG, "AGORA - onRemoteVideoStateChanged state: " + state + " - uid: " + uid + "|" + userInfo.userAccount + " - reason: " + reason);

        boolean isEnable = false;
        if (state != Constants.REMOTE_VIDEO_STATE_STOPPED) {
            isEnable = (state == Constants.REMOTE_VIDEO_STATE_DECODING || state == Constants.REMOTE_VIDEO_STATE_FROZEN);
        }

        boolean updateResult = videoDataManager.updateVideoEnable(uid, isEnable);
        if (!TextUtils.isEmpty(userInfo.userAccount)) {
            updateVideoViewListener.updateRemoteVideoMode(userInfo.userAccount, isEnable);
        }

        LogManager.log(TAG, "AGORA - onRemoteVideoStateChanged value change:" + updateResult);
        if (updateResult) {
            audienceChangeSubject.onNext(true);
        }
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        UserInfo userInfo = new UserInfo();
        rtcEngine().getUserInfoByUid(uid, userInfo);
        LogManager.log(TAG, "AGORA - onRemoteAudioStateChanged state: " + state + " - uid: " + uid + "|" + userInfo.userAccount + " - reason: " + reason);

        boolean isEnable = false;
        // Starting, decoding and frozen count as audio on; any other state counts as off. Unlike
        // video, each report triggers a refresh, which the throttle then coalesces.
        if (state != Constants.REMOTE_AUDIO_STATE_STOPPED) {
            isEnable = (state == Constants.REMOTE_AUDIO_STATE_FROZEN || state == Constants.REMOTE_AUDIO_STATE_STARTING || state == Constants.REMOTE_AUDIO_STATE_DECODING);
        }
        videoDataManager.updateAudioEnable(uid, isEnable);
        if (!TextUtils.isEmpty(userInfo.userAccount)) {
            updateVideoViewListener.updateRemoteAudioMode(userInfo.userAccount, isEnable);
        }

        audienceChangeSubject.onNext(true);
    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        LogManager.log(TAG, "AGORA - onTokenPrivilegeWillExpire");
        renewAgoraToken();
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        if (uid == 0) {
            if (rxQuality == Constants.QUALITY_BAD || rxQuality == Constants.QUALITY_POOR || rxQuality == Constants.QUALITY_VBAD || rxQuality == Constants.QUALITY_DOWN) {
                updateVideoViewListener.onNetWorkQuality(currentUser.getUid(), true);
            }
            else {
                updateVideoViewListener.onNetWorkQuality(currentUser.getUid(), false);
            }
        }
        else {
            UserInfo userInfo = new UserInfo();
            rtcEngine().getUserInfoByUid(uid, userInfo);
            if (!TextUtils.isEmpty(userInfo.userAccount)) {
                if (txQuality == Constants.QUALITY_BAD || txQuality == Constants.QUALITY_POOR || txQuality == Constants.QUALITY_VBAD || txQuality == Constants.QUALITY_DOWN) {
                    updateVideoViewListener.onNetWorkQuality(userInfo.userAccount, true);
                }
                else {
                    updateVideoViewListener.onNetWorkQuality(userInfo.userAccount, false);
                }
            }
        }
    }

    @Override
    public void onError(int err) {
        LogManager.log(TAG, "AGORA - onError " + err + " - " + RtcEngine.getErrorDescription(err));
        if (err == Constants.ERR_TOKEN_EXPIRED) {
            renewAgoraToken();
        }
    }

    /**
     * Fetches a new token and hands it to the joined engine. A failure retries every 3 seconds
     * with no limit; a response without data does nothing.
     */
    private void renewAgoraToken() {
        LogManager.log(TAG, "AGORA - renewAgoraToken");
        ApolloController.getInstance(context).requestAgoraToken(gatheringId, new ApolloCall.Callback<RequestAgoraTokenMutation.Data>() {
            @Override
            public void onResponse(@NonNull Response<RequestAgoraTokenMutation.Data> response) {
                if (response.getData() != null) {
                    agoraToken = response.getData().getRequestAgoraToken().getToken();

                    LogManager.log(TAG, "AGORA - getAgoraToken: received");
                    int renewResult = rtcEngine().renewToken(agoraToken);
                    LogManager.log(TAG, "renewToken " + renewResult);
                }
            }

            @Override
            public void onFailure(@NonNull ApolloException e) {
                LogManager.log(TAG, "AGORA - getAgoraToken: onFailure" + e.getMessage());

                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    renewAgoraToken();
                }, 3000);
            }
        });
    }


    //== INTERFACE START
    public interface EventDataListener {
        void onEventData(EventSubscription.EventSubscription data);
        void onEventGatheringData(QueryOpenGatheringsActiveUsersQuery.Data data);
        void onEventLeaderboardData(EventLeaderBoardSubscription.EventLeaderboardSubscription data);
        void onEventLeaderboardDataConnecting(boolean isConnecting);
        void onFirstInitEventData(QueryEventQuery.Data data);
    }

    /**
     * step is one of the EnteringDialog step constants. A failure posts the same constant, as
     * forced out, on loadingEvent instead.
     */
    public interface DataPrepareListener {
        void onReady(int step);
    }
    //== INTERFACE END
}
