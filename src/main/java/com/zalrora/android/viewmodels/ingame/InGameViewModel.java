/*
 * Runs a live gathering screen. It loads the user's permissions, event data, broadcast-room
 * membership and an Agora token, then joins an Agora video channel, optionally routing the front
 * camera through DeepAR, and keeps presence, stage and tile state in step for the views.
 * startPreparingData and getAgoraToken report each finished step to DataPrepareListener, and
 * initStreaming joins the channel with the token held in agoraToken while this object is
 * registered as the Agora EventHandler. A GraphQL broadcast-room subscription rebuilds
 * broadcastList, and loadUserOnBroadcast then switches the local Agora role between broadcaster
 * and audience. Presence socket callbacks, Agora remote state changes and local toggles all signal
 * audienceChangeSubject, whose throttled consumer rebuilds the sorted audience list. finish
 * detaches listeners, subscriptions and the channel, while onCleared releases the camera binding
 * and DeepAR.
 */
package com.zalrora.android.viewmodels.ingame;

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
import com.google.firebase.firestore.ListenerRegistration;
import com.zalrora.android.AcceptInviteToBroadcastRoomMutation;
import com.zalrora.android.AdvanceEventToFinalResultsMutation;
import com.zalrora.android.BroadcastRoomSubscription;
import com.zalrora.android.EventLeaderBoardSubscription;
import com.zalrora.android.EventSubscription;
import com.zalrora.android.FollowEventMutation;
import com.zalrora.android.GameAttributesSubscription;
import com.zalrora.android.InviteUserToBroadcastRoomMutation;
import com.zalrora.android.JoinBroadcastRoomMutation;
import com.zalrora.android.LeaveBroadcastRoomMutation;
import com.zalrora.android.MyGatheringPermissionsQuery;
import com.zalrora.android.QueryBroadcastRoomQuery;
import com.zalrora.android.QueryEventQuery;
import com.zalrora.android.QueryGatheringQuery;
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
import com.zalrora.android.models.lobby.ScoringMetricModel;
import com.zalrora.android.models.main.GameTypeModel;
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
import com.zalrora.android.utilities.manager.GameTypeManager;
import com.zalrora.android.utilities.manager.GatheringManager;
import com.zalrora.android.utilities.manager.UserManager;
import com.zalrora.android.utilities.manager.VideoDataManager;
import com.zalrora.android.utilities.socketmanager.SocketDataListener;
import com.zalrora.android.utilities.socketmanager.SocketDataManager;
import com.zalrora.android.views.ingame.InGameActivity;
import com.zalrora.android.views.lobby.EnteringDialog;
import com.zalrora.android.views.pregame.PreGameStatusInterface;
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

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Also serves as the Agora EventHandler. initAgoraEngine registers it with AgoraManager and
 * disconnectAgoraRoom removes it, so the onJoinChannelSuccess, onUserJoined and other engine
 * callbacks near the end of the class only arrive between those two calls.
 */
public class InGameViewModel extends BaseViewModel implements EventHandler {

    /**
     * Read once, when the view model is constructed. Every later uid comparison (host check,
     * broadcast membership, local tile key, self-join filtering) uses this snapshot, and getUid is
     * called on it without a null check, so a signed-in user must exist by then.
     */
    public FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
    /**
     * Holds the Firestore listeners added by initGatheringDataEvent and monitorAudioHostChanged.
     * finish calls remove on every entry, so a new snapshot listener has to be added here if it
     * should stop with the screen.
     */
    private final ArrayList<ListenerRegistration> listenerRegistrations = new ArrayList<>();
    public String smallIconUrl;
    public String gatheringId;
    public GatheringModel gatheringModel;
    public String hostId;
    public boolean isHost;
    public String eventId;
    public String broadcastId;
    public Context context;
    /**
     * One-shot UI feedback carrying loading, complete and error states. Some methods use setValue,
     * which LiveData only accepts on the main thread, while the Apollo callbacks use postValue
     * because they can run on other threads.
     */
    public SingleLiveEvent<StateData<String>> toastEvent = new SingleLiveEvent<>();
    public MutableLiveData<ArrayList<PresenceUserModel>> audienceUserData = new MutableLiveData<>();
    /**
     * Receives force-out states that name the preparation step that failed: permission data, the
     * Agora token, or a step code chosen by EventDataManager.
     */
    public SingleLiveEvent<StateData<Integer>> loadingEvent = new SingleLiveEvent<>();
    /**
     * Presence map keyed by uid. Socket snapshots replace it and joins and leaves patch it. It
     * feeds the audience list, getTotalUser, isUserInRoom and the stage availability check.
     */
    private final HashMap<String, PresenceUserModel> totalUsers = new HashMap<>();
    /**
     * Output list reused by every loadUserInAudience run. The same instance is posted each time,
     * cleared and refilled in place.
     */
    private final ArrayList<PresenceUserModel> presenceUsers = new ArrayList<>();
    public Activity activity;
    public ArrayList<GameTypeModel> gameTypes = new ArrayList<>();
    private PreGameStatusInterface preGameStatusInterface;
    private DataPrepareListener dataPrepareListener;
    /**
     * Tiles currently shown on stage, keyed by user account (the Firebase uid). Being a key here
     * is what marks a user as broadcasting in the audience list and what getTotalBroadcastUser
     * counts.
     */
    public HashMap<String, AgoraAudioVideoModal> videosData = new HashMap<>();
    /**
     * Agora-side records, looked up by numeric Agora uid or by account string. videosData holds
     * the subset that has actually been rendered.
     */
    public VideoDataManager videoDataManager = new VideoDataManager();
    /**
     * The local tile. Its audioEnable and videoEnable flags are the stored intent that onResume,
     * onJoinChannelSuccess and createLocalVideo push back into the engine.
     */
    public AgoraAudioVideoModal localVideo = new AgoraAudioVideoModal(true, true);
    /**
     * Written by getAgoraToken and renewAgoraToken. joinToAgoraRoom reads it, so the token must
     * have arrived before initStreaming runs.
     */
    private String agoraToken;
    private UpdateVideoViewListener updateVideoViewListener;
    private ApolloSubscriptionCall broadcastRoomSubscription;
    /**
     * Latest broadcast-room membership keyed by uid. It is replaced wholesale on each subscription
     * push and also contains users whose status is still invited.
     */
    private final HashMap<String, UserModel> broadcastList = new HashMap<>();
    /**
     * Created in initSocketManager. enableLocalVideo, loadUserOnBroadcast and the Agora state
     * callbacks call onNext on it without a null check, so initSocketManager must run before any
     * of them.
     */
    private PublishSubject<Boolean> audienceChangeSubject;
    private Disposable renderNewAudienceSubscription;
    private EventDataListener eventDataListener;
    /**
     * activitySlug starts as "default" so that the first gathering snapshot differs from it and
     * triggers an init callback. resetData restores this value so the next snapshot fires again.
     */
    public String activitySlug = "default", settingTag = "Social";
    public String methodEntering, methodLeaving;
    public int minPlayers;
    public boolean matchmakingEnable;
    public int activeMatchmakingSessionsCount;
    public String matchmakingQueueId;
    public boolean isUserOnSeat;
    public String gameState, stateUIHint, subgatheringViewMode;
    private ApolloSubscriptionCall gameAttributesSubscription;

    //control data
    public PermissionModel permissionData = new PermissionModel();
    /**
     * Starts at 0 until setAgoraRole assigns one of the Agora client role constants.
     * loadUserOnBroadcast compares against it to avoid switching to a role already held.
     */
    private int currentRole;
    /**
     * Starts at -1, a value no Agora role uses, so the first setAgoraRole call always reports
     * onRoleChange to the view.
     */
    private int oldRole = -1;//for re-update

    //time track
    public long startJoinCall, comeInTime;//time comes in to room
    /**
     * Size of broadcastList at the last subscription push, invited users included. It is sent with
     * the Join Call and Leave Call tracking events.
     */
    public int totalBroadcastUser = 0;

    //subevent
    public List<QueryOpenGatheringsActiveUsersQuery.OpenSubgathering> subGatherings = new ArrayList<>();

    //leaderboard
    public int score = 0, rank = 0;
    /**
     * Stores score metrics and rankings for other screens to read. The shown methods do not fill
     * these fields.
     */
    public ArrayList<ScoringMetricModel> scoreMetricData;
    public ArrayList<Ranking> rankings;

    /**
     * True only when broadcastList contains the current user with a status other than invited.
     * Compare the isUserOnBroadcast(uid) method, which also counts invited users.
     */
    public boolean isUserOnBroadcast;

    //maxPlayers
    public int maxBroadcastParticipants;

    //FeatureFlag
    public boolean hostAutoSelfJoinEnable = false, deepAREnable = true, userVideoGalleryEnable = false, minimizeEnable = false;

    /**
     * Counts failed permission queries across all attempts. Nothing resets it, so the force-out
     * for the permission step fires exactly once, on the third failure overall.
     */
    private int retryQueryPermisssion = 0;

    public void setPreGameStatusInterface(PreGameStatusInterface preGameStatusInterface) {
        this.preGameStatusInterface = preGameStatusInterface;
    }

    /**
     * Copies four flags from the LaunchDarkly manager. Until this runs, the field defaults apply.
     * initStreaming and createLocalVideo read deepAREnable at the moment they run, so this should
     * come first.
     */
    public void loadFeatureFlags(Application application) {
        deepAREnable = LaunchDarklyManager.getInstance(application).deepAREnable;
        userVideoGalleryEnable = LaunchDarklyManager.getInstance(application).userVideoGalleryEnable;
        hostAutoSelfJoinEnable = LaunchDarklyManager.getInstance(application).autoHostSelfJoin;
        minimizeEnable = LaunchDarklyManager.getInstance(application).minimizeEnable;
    }

    /**
     * Starts the preparation steps, which run concurrently. With no eventId, the three
     * event-related steps are reported ready at once so the entering flow does not wait for data
     * that will never come. dataPrepareListener must already be set, because it is called without
     * a null check.
     */
    public void startPreparingData() {
        //GET DATA
        prepareUserPermission();

        //check event and subgatherings
        if (!TextUtils.isEmpty(eventId)) {
            getEventData();
        } else {
            dataPrepareListener.onReady(EnteringDialog.EVENT_DATA_READY);
            dataPrepareListener.onReady(EnteringDialog.EVENT_SUBGATHERING_READY);
            dataPrepareListener.onReady(EnteringDialog.EVENT_LEADERBOARD_READY);
        }

        getBroadcastEvent();
    }

    /**
     * Copies twelve permission flags into permissionData and reports PERMISSION_DATA_READY. An
     * empty response or a network failure schedules another attempt 3 s later on the main looper.
     * Retries continue even after the force-out. Example: fail, fail, fail posts the force-out on
     * the third failure and still queues a fourth attempt.
     */
    public void prepareUserPermission() {
        LogManager.log("EnteringDialog", "START GATHERING PERMISSION");
        UserManager.getGatheringPermission(context, gatheringId, new ApolloCall.Callback<MyGatheringPermissionsQuery.Data>() {
            @Override
            public void onResponse(@NotNull Response<MyGatheringPermissionsQuery.Data> response) {
                if (response.getData() != null && response.getData().getMyGatheringPermissions() != null) {
                    try {
                        LogManager.log(TAG, "getGatheringPermission " + Utils.gson.toJson(response.getData().getMyGatheringPermissions()));
                        permissionData.selfJoinStage = response.getData().getMyGatheringPermissions().getSelfJoinStage();
                        permissionData.inviteToStage = response.getData().getMyGatheringPermissions().getInviteToStage();
                        permissionData.removeFromStage = response.getData().getMyGatheringPermissions().getRemoveFromStage();
                        permissionData.changeGame = response.getData().getMyGatheringPermissions().getChangeGame();
                        permissionData.endGathering = response.getData().getMyGatheringPermissions().getEndGathering();
                        permissionData.kickMember = response.getData().getMyGatheringPermissions().getKickMember();
                        permissionData.muteUserGlobally = response.getData().getMyGatheringPermissions().getMuteUserGlobally();
                        permissionData.modifyPrivacy = response.getData().getMyGatheringPermissions().getModifyPrivacy();
                        permissionData.selfJoinCall = response.getData().getMyGatheringPermissions().getSelfJoinCall();
                        permissionData.inviteToCall = response.getData().getMyGatheringPermissions().getInviteToCall();
                        permissionData.removeFromSeatAndCall = response.getData().getMyGatheringPermissions().getRemoveFromSeatAndCall();
                        permissionData.advanceEventToFinalResults = response.getData().getMyGatheringPermissions().getAdvanceEventToFinalResults();
                        dataPrepareListener.onReady(EnteringDialog.PERMISSION_DATA_READY);

                        // The stage view may not be attached yet during startup, so the permission
                        // push to it is optional; permissionData is filled either way.
                        if (stageDataListener != null) {
                            stageDataListener.onGatheringPermission(permissionData);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Reached when the query succeeded but carried no permission object; this
                    // counts toward the same limit as transport failures.
                    retryQueryPermisssion++;
                    if (retryQueryPermisssion == 3) {
                        loadingEvent.postValue(new StateData<Integer>().forceOut(EnteringDialog.PERMISSION_DATA_READY));
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(() -> prepareUserPermission(), 3000);
                }
            }

            @Override
            public void onFailure(@NotNull ApolloException e) {
                retryQueryPermisssion++;
                if (retryQueryPermisssion == 3) {
                    loadingEvent.postValue(new StateData<Integer>().forceOut(EnteringDialog.PERMISSION_DATA_READY));
                }
                new Handler(Looper.getMainLooper()).postDelayed(() -> prepareUserPermission(), 3000);
            }
        });
    }

    /**
     * Sets up four independent sources. A one-off gathering query is used only for the Enter
     * Gathering tracking event. Firestore listeners follow the game types and the gathering
     * document. A REST call reads the settings name. Only the two listeners go into
     * listenerRegistrations for removal in finish.
     */
    public void initGatheringDataEvent() {
        ApolloController.getInstance(context).queryGathering(gatheringId, new ApolloCall.Callback<QueryGatheringQuery.Data>() {
            @Override
            public void onResponse(@NotNull Response<QueryGatheringQuery.Data> response) {
                LogManager.log(TAG, "queryGathering - onResponse: " + Utils.gson.toJson(response.getData()));
                if (response.getData() != null && response.getData().getGathering() != null) {
                    try {
                        JSONObject params = new JSONObject();
                        params.put("GatheringID", response.getData().getGathering().getId());
                        params.put("Settings Slug", response.getData().getGathering().getSettings().getSlug());
                        params.put("ActivityType", response.getData().getGathering().getActivitySlug());
                        if (response.getData().getGathering().getEvent() != null) {
                            params.put("EventID", response.getData().getGathering().getEvent().getId());
                        }
                        // Reads totalUsers when the response arrives, so it reports 0 if no
                        // presence snapshot has been received yet.
                        params.put("# of Humans Present", getTotalUser());
                        params.put("Method of Entering", methodEntering);

                        TrackingManager.getInstance(context).track("Enter Gathering", params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NotNull ApolloException e) {
                LogManager.log(TAG, "queryGathering - onFailure: " + e.getMessage());

            }
        });

        // Replaces gameTypes on each snapshot. getGameTypeModel searches whatever list the last
        // snapshot produced. An error keeps the previous list.
        listenerRegistrations.add(new GameTypeManager().monitorGameTypes((value, error) -> {
            if (error != null) return;
            if (value != null) {
                gameTypes.clear();
                for (DocumentSnapshot doc : value.getDocuments()) {
                    GameTypeModel gameTypeModel = doc.toObject(GameTypeModel.class);
                    gameTypes.add(gameTypeModel);
                }
            }
        }));

        // Every snapshot of the gathering document updates host status, checks for the finished
        // state, reports activity changes and pushes the title.
        listenerRegistrations.add(GatheringManager.monitorGathering(gatheringId, (value, error) -> {
            if (error != null) return;
            if (value != null && value.getData() != null) {
                LogManager.log(TAG, "GatheringManager: " + Utils.gson.toJson(value.getData()));
                gatheringModel = value.toObject(GatheringModel.class);
                hostId = gatheringModel.hostId;
                // isHost is recomputed on every snapshot, so a host change on the document is
                // picked up without re-entering.
                isHost = gatheringModel.hostId.equals(currentUser.getUid());

                if (gatheringModel.statusData != null) {
                    String status = gatheringModel.statusData.status;
                    // The status is matched case-insensitively, and onFinishGathering fires on
                    // every snapshot whose status is finished, not only the first.
                    if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("finished") && preGameStatusInterface != null) {
                        preGameStatusInterface.onFinishGathering();
                    }
                }

                // activitySlug only advances when preGameStatusInterface is set, so a change that
                // arrives before the interface is attached is still reported on a later snapshot.
                // The slug "pregame" goes to onPreGameInit; any other slug goes to
                // onActivityGameInit.
                if (!activitySlug.equalsIgnoreCase(gatheringModel.activitySlug) && preGameStatusInterface != null) {
                    activitySlug = gatheringModel.activitySlug;
                    if (activitySlug.equalsIgnoreCase("pregame")) {
                        preGameStatusInterface.onPreGameInit();
                    } else {
                        preGameStatusInterface.onActivityGameInit(activitySlug);
                    }
                }

                if (preGameStatusInterface != null) {//gameInfo
                    preGameStatusInterface.onTitleChanged(gatheringModel.title);
                }

            } else {
                LogManager.log(TAG, "GatheringManager: NULL data");
            }
        }));

        // Reads data.gathering.settings.name from a loosely typed body by serializing it with Gson
        // and reparsing it as a JSONObject. Any missing key throws JSONException, which leaves
        // settingTag at its previous value ("Social" initially). Failures are ignored.
        GatheringManager.getSettingTag(context, gatheringId, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                if (response.body() != null) {
                    try {
                        JSONObject body = new JSONObject(Utils.gson.toJson(response.body()));
                        settingTag = body.getJSONObject("data").getJSONObject("gathering").getJSONObject("settings").getString("name");
                        LogManager.log(TAG, "getSettingTag: " + settingTag);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });
    }

    /**
     * Case-insensitive linear search. Returns null when no type matches or when no game-type
     * snapshot has arrived yet.
     */
    public GameTypeModel getGameTypeModel(String slug) {
        for (GameTypeModel model : gameTypes) {
            if (model.slug.equalsIgnoreCase(slug)) return model;
        }
        return null;
    }

    /**
     * Permission refresh used after role changes. While a request is in flight, isLoadPermission
     * makes further calls return immediately. Unlike prepareUserPermission, it neither reports
     * readiness nor retries.
     */
    public void getGatheringPermission() {
        if (isLoadPermission) return;
        isLoadPermission = true;
        UserManager.getGatheringPermission(context, gatheringId, new ApolloCall.Callback<MyGatheringPermissionsQuery.Data>() {
            @Override
            public void onResponse(@NotNull Response<MyGatheringPermissionsQuery.Data> response) {
                if (response.getData() != null && response.getData().getMyGatheringPermissions() != null) {
                    try {
                        LogManager.log(TAG, "getGatheringPermission " + Utils.gson.toJson(response.getData().getMyGatheringPermissions()));
                        permissionData.selfJoinStage = response.getData().getMyGatheringPermissions().getSelfJoinStage();
                        permissionData.inviteToStage = response.getData().getMyGatheringPermissions().getInviteToStage();
                        permissionData.removeFromStage = response.getData().getMyGatheringPermissions().getRemoveFromStage();
                        permissionData.changeGame = response.getData().getMyGatheringPermissions().getChangeGame();
                        permissionData.endGathering = response.getData().getMyGatheringPermissions().getEndGathering();
                        permissionData.kickMember = response.getData().getMyGatheringPermissions().getKickMember();
                        permissionData.muteUserGlobally = response.getData().getMyGatheringPermissions().getMuteUserGlobally();
                        permissionData.modifyPrivacy = response.getData().getMyGatheringPermissions().getModifyPrivacy();
                        permissionData.selfJoinCall = response.getData().getMyGatheringPermissions().getSelfJoinCall();
                        permissionData.inviteToCall = response.getData().getMyGatheringPermissions().getInviteToCall();
                        permissionData.removeFromSeatAndCall = response.getData().getMyGatheringPermissions().getRemoveFromSeatAndCall();
                        permissionData.advanceEventToFinalResults = response.getData().getMyGatheringPermissions().getAdvanceEventToFinalResults();

                        if (stageDataListener != null) {
                            stageDataListener.onGatheringPermission(permissionData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Cleared after every response, including empty ones, so the next role change can
                // refresh again.
                isLoadPermission = false;
            }

            @Override
            public void onFailure(@NotNull ApolloException e) {
                isLoadPermission = false;
            }
        });
    }

    private boolean isLoadPermission;

    /**
     * Resolves the broadcast room id for the gathering and only then opens the room subscription.
     * If the response has no room, or the query fails, no subscription starts and nothing retries
     * this query.
     */
    public void getBroadcastEvent() {
        LogManager.log("EnteringDialog", "START BROADCAST");
        ApolloController.getInstance(context).queryBroadcast(gatheringId, new ApolloCall.Callback<QueryBroadcastRoomQuery.Data>() {
            @Override
            public void onResponse(@NotNull Response<QueryBroadcastRoomQuery.Data> response) {
                LogManager.log(TAG, "APOLLO - QueryBroadcastRoomQuery onResponse " + Utils.gson.toJson(response.getData()));
                if (response.getData() != null && response.getData().getBroadcastRoom() != null) {
                    broadcastId = response.getData().getBroadcastRoom().getId();
                    startBroadcastRoomEventSubscription();
                }
            }

            @Override
            public void onFailure(@NotNull ApolloException e) {
                LogManager.recordError(e.getMessage(), gatheringId, "", "QueryBroadcastRoom");
                LogManager.log(TAG, "APOLLO - QueryBroadcastRoomQuery onFailure " + e.getMessage());
            }
        });
    }

    private int retryBroadcastSubscription = 0;

    /**
     * Each push carries the full member list. The handler therefore rebuilds broadcastList from
     * scratch and diffs it against invitedUsers to raise invite, accept and remove callbacks. On
     * failure the listener is told it is reconnecting and a new subscription is created 3 s later;
     * onConnected clears that state and the failure count.
     */
    public void startBroadcastRoomEventSubscription() {
        broadcastRoomSubscription = ApolloClient.INSTANCE.getApolloClient(context)
                .subscribe(new BroadcastRoomSubscription(broadcastId));

        broadcastRoomSubscription.execute(new ApolloSubscriptionCall.Callback<BroadcastRoomSubscription.Data>() {
            @Override
            public void onResponse(@NotNull Response<BroadcastRoomSubscription.Data> response) {
                LogManager.log(TAG, "APOLLO - broadcastRoomSubscription onResponse " + Utils.gson.toJson(response.getData()));
                LoggerManager.getInstance().log("BROADCAST - " + Utils.gson.toJson(response.getData()));

                if (response.getData() != null && response.getData().getBroadcastRoomSubscription() != null) {
                    // Stored on the callback thread, before the posted main-thread rebuild runs.
                    maxBroadcastParticipants = response.getData().getBroadcastRoomSubscription().getMaxParticipants();
                    // List mutation, listener callbacks and role switching are posted to the main
                    // looper, where the view callbacks and setAgoraRole expect to run.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        broadcastList.clear();
                        ArrayList<String> listIds = new ArrayList<>();
                        for (BroadcastRoomSubscription.BroadcastRoomUser data : response.getData().getBroadcastRoomSubscription().getBroadcastRoomUsers()) {
                            UserModel user = new UserModel(data.getUser().getUid());
                            user.broadcastJoinedAt = data.getCreatedAt();
                            user.type = data.getStatus();
                            user.profileUser = new ProfileUser(data.getUser().getPublic_().getDisplayName(), data.getUser().getPublic_().getPhotoURL());
                            broadcastList.put(user.uid, user);
                            // Invite tracking example. A uid first seen with status invited is
                            // added to invitedUsers and onInvite fires once. A later push listing
                            // it with any other status removes it and fires onAcceptInvite. A push
                            // that omits it fires onRemove in the loop below.
                            if (data.getStatus().equalsIgnoreCase("invited")) {
                                if (!isUserInvited(user.uid)) {
                                    setUserInvited(user.uid, true);
                                    if (broadcastDataListener != null)
                                        broadcastDataListener.onInvite(user);
                                }
                            } else {
                                if (isUserInvited(user.uid)) {
                                    setUserInvited(user.uid, false);
                                    if (broadcastDataListener != null)
                                        broadcastDataListener.onAcceptInvite(user);
                                }
                            }
                            listIds.add(data.getUser().getUid());
                        }

                        //check remove
                        Iterator<String> iter = invitedUsers.iterator();
                        while (iter.hasNext()) {
                            String userId = iter.next();
                            if (!listIds.contains(userId)) {
                                if (broadcastDataListener != null)
                                    broadcastDataListener.onRemove(new UserModel(userId));
                                iter.remove();
                            }
                        }

                        // Runs after the diff so the role decision sees the rebuilt broadcastList.
                        loadUserOnBroadcast();
                    });
                }
            }

            @Override
            public void onFailure(@NotNull ApolloException e) {
                LogManager.log(TAG, "APOLLO - broadcastRoomSubscription onFailure " + e.getMessage());
                LogManager.recordError(e.getMessage(), gatheringId, "", "broadcastRoomSubscription");
                // Counts consecutive failures; onConnected sets it back to 0.
                retryBroadcastSubscription++;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (broadcastDataListener != null) {
                        broadcastDataListener.onReconnecting(true);
                    }
                });
                // Each retry builds a new subscription object and overwrites
                // broadcastRoomSubscription, so finish cancels whichever subscription was created
                // last.
                new Handler(Looper.getMainLooper()).postDelayed(() -> startBroadcastRoomEventSubscription(), 3000);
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

    //EVENT HANDLER
    public void getEventData() {
        // Routes EventDataManager callbacks to eventDataListener and to the readiness steps. When
        // the current activity is pregame, leaderboard readiness is reported together with the
        // first event data instead of waiting for a leaderboard push.
        EventDataManager.Companion.getInstance(context).setEventDataListener(new EventDataManager.EventDataListener() {
            @Override
            public void queryEventData(@NotNull QueryEventQuery.Data eventData) {
                if (eventDataListener != null) {
                    eventDataListener.onFirstInitEventData(eventData);
                }
                dataPrepareListener.onReady(EnteringDialog.EVENT_DATA_READY);
                if (activitySlug.equalsIgnoreCase("pregame")) dataPrepareListener.onReady(EnteringDialog.EVENT_LEADERBOARD_READY);
            }

            @Override
            public void onEventDataReceived(@NotNull EventSubscription.EventSubscription data) {
                if (eventDataListener != null) {
                    eventDataListener.onEventData(data);
                }
            }

            @Override
            public void onSubGatheringDataReceived(@NotNull QueryOpenGatheringsActiveUsersQuery.Data eventData) {
                if (eventDataListener != null) {
                    eventDataListener.onEventGatheringData(eventData);
                }
                dataPrepareListener.onReady(EnteringDialog.EVENT_SUBGATHERING_READY);
            }

            @Override
            public void onLeaderBoardDataReceived(@NotNull EventLeaderBoardSubscription.EventLeaderboardSubscription data) {
                if (eventDataListener != null) {
                    eventDataListener.onEventLeaderboardData(data);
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
            public void onFailureConnection(int forceOut) {
                // EventDataManager chooses the step code passed here as the force-out value.
                loadingEvent.postValue(new StateData<Integer>().forceOut(forceOut));
            }
        });
        // The event id is handed over after the listener is installed.
        EventDataManager.Companion.getInstance(context).setEventId(eventId);
        LogManager.log("EnteringDialog", "START EVENT");
    }

    //GAME ATTRIBUTES
    public void startGameAttributeSubscription() {
        // Cancelling the previous subscription first means a repeated call replaces the stream
        // instead of running two side by side.
        if (gameAttributesSubscription != null) {
            gameAttributesSubscription.cancel();
        }
        gameAttributesSubscription = ApolloClient.INSTANCE.getApolloClient(context)
                .subscribe(new GameAttributesSubscription(gatheringId));
        gameAttributesSubscription.execute(new ApolloSubscriptionCall.Callback<GameAttributesSubscription.Data>() {
            @Override
            public void onResponse(@NotNull Response<GameAttributesSubscription.Data> response) {
                LogManager.log(TAG, "APOLLO - gameAttributesSubscription onResponse " + Utils.gson.toJson(response.getData()));
                // From each push, takes the value of the attribute named game-state (the last one
                // if several match), parses it as JSON and stores its state string. A push without
                // that attribute leaves the field unchanged. Unparseable JSON is printed and
                // ignored.
                if (response.getData() != null && response.getData().getGameAttributesSubscription() != null && response.getData().getGameAttributesSubscription().size() > 0) {
                    String gameState = null;
                    for (int i = 0; i < response.getData().getGameAttributesSubscription().size(); i++) {
                        if (response.getData().getGameAttributesSubscription().get(i).getName().equalsIgnoreCase("game-state")) {
                            gameState = response.getData().getGameAttributesSubscription().get(i).getJsonValue();
                        }
                    }

                    try {
                        if (!TextUtils.isEmpty(gameState)) {
                            JSONObject object = new JSONObject(gameState);
                            // The outer field is qualified because the local gameState shadows it.
                            // optString yields an empty string when the JSON has no state key.
                            InGameViewModel.this.gameState = object.optString("state");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NotNull ApolloException e) {
                LogManager.log(TAG, "APOLLO - gameAttributesSubscription onFailure " + e.getMessage());
            }

            @Override
            public void onCompleted() {
                LogManager.log(TAG, "APOLLO - gameAttributesSubscription onCompleted");
            }

            @Override
            public void onTerminated() {
                LogManager.log(TAG, "APOLLO - gameAttributesSubscription onTerminated");
            }

            @Override
            public void onConnected() {
                LogManager.log(TAG, "APOLLO - gameAttributesSubscription onConnected");
            }
        });
    }

    //--DEEP AR
    private DeepAR deepAR;
    /**
     * renderer is created in createLocalVideo. localSurfaceView is paused and resumed with the
     * screen in onPause and onResume.
     */
    private DeepARRenderer renderer;
    private GLSurfaceView localSurfaceView;

    /**
     * Kept so that onCleared can reach the same provider and unbind the camera.
     */
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    private final int defaultLensFacing = CameraSelector.LENS_FACING_FRONT;

    /**
     * Waits for the CameraX provider on the main executor, then binds the frame analyzer.
     * Exceptions from get or from binding are only printed, which leaves DeepAR without frames.
     */
    private void initCamera() {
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
     * Combines display rotation with the current width and height to separate natural-portrait
     * devices from natural-landscape ones. Example: a phone held sideways reports ROTATION_90 with
     * width > height, so the first branch yields LANDSCAPE. A natural-landscape tablet at
     * ROTATION_0 has width > height, but rotation 0 only passes the first test when height >
     * width, so the else branch also yields LANDSCAPE. Square screens always take the else branch.
     */
    private int getScreenOrientation() {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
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
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo
                                    .SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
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
            // In this branch rotation 0 means landscape, so each case maps one quarter-turn
            // differently from the first branch. Example: ROTATION_90 here gives PORTRAIT.
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo
                                    .SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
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
     * Two direct buffers are used in turn, so consecutive frames are written into different
     * memory.
     */
    private static final int NUMBER_OF_BUFFERS = 2;
    private ByteBuffer[] buffers;
    /**
     * Index of the buffer the next frame is written to. It cycles 0, 1, 0, 1 through the modulo at
     * the end of the analyzer.
     */
    private int currentBuffer = 0;
    private final int lensFacing = CameraSelector.LENS_FACING_FRONT;

    /**
     * Requests 640x480 frames, swapped to 480x640 when the screen is not landscape. Each buffer
     * holds width*height*3 bytes, for example 480*640*3 = 921,600. Binding needs activity to be a
     * LifecycleOwner, because of the cast below.
     */
    private void bindImageAnalysis(@NonNull ProcessCameraProvider cameraProvider) {
        int width;
        int height;
        CameraResolutionPreset cameraResolutionPreset = CameraResolutionPreset.P640x480;
        int orientation = getScreenOrientation();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            width = cameraResolutionPreset.getWidth();
            height = cameraResolutionPreset.getHeight();
        } else {
            width = cameraResolutionPreset.getHeight();
            height = cameraResolutionPreset.getWidth();
        }

        buffers = new ByteBuffer[NUMBER_OF_BUFFERS];
        for (int i = 0; i < buffers.length; i++) {
            buffers[i] = ByteBuffer.allocateDirect(width * height * 3);
            buffers[i].order(ByteOrder.nativeOrder());
            buffers[i].position(0);
        }

        // With KEEP_ONLY_LATEST, frames that arrive while the analyzer is busy are dropped, so
        // slow DeepAR processing lowers the frame rate instead of building a queue.
        ImageAnalysis imageAnalysis =
                new ImageAnalysis.Builder().setTargetResolution(new Size(width, height))
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();

        // Copies the Y plane, then V, then U into one array and writes it into the current buffer.
        // DeepAR receives that buffer with the frame size, rotation, a front-lens mirror flag and
        // the U plane's pixel stride. The image is closed at the end; CameraX delivers no further
        // frame until it is.
        imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(context), image -> {
            ByteBuffer yBuffer = image.getPlanes()[0].getBuffer();
            ByteBuffer uBuffer = image.getPlanes()[1].getBuffer();
            ByteBuffer vBuffer = image.getPlanes()[2].getBuffer();
            int ySize = yBuffer.remaining();
            int uSize = uBuffer.remaining();
            int vSize = vBuffer.remaining();
            byte[] nv21;
            nv21 = new byte[ySize + uSize + vSize];
            yBuffer.get(nv21, 0, ySize); // copy Y
            vBuffer.get(nv21, ySize, vSize); // copy V
            uBuffer.get(nv21, ySize + vSize, uSize); // copy U
            // put advances the position, so it is reset to 0 so that DeepAR reads the frame from
            // its start.
            buffers[currentBuffer].put(nv21);
            buffers[currentBuffer].position(0);

            // Frames that arrive before initializeDeepAR or after onCleared are skipped but still
            // closed below.
            if (deepAR != null) {
                deepAR.receiveFrame(buffers[currentBuffer],
                        image.getWidth(), image.getHeight(),
                        image.getImageInfo().getRotationDegrees(),
                        lensFacing == CameraSelector.LENS_FACING_FRONT,
                        DeepARImageFormat.YUV_420_888, image.getPlanes()[1].getPixelStride()
                );
            }

            currentBuffer = (currentBuffer + 1) % NUMBER_OF_BUFFERS;
            image.close();
        });

        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();

        // Clears any earlier binding, such as one from a previous initCamera, before the
        // front-lens analyzer is attached.
        cameraProvider.unbindAll();

        cameraProvider.bindToLifecycle((LifecycleOwner) activity, cameraSelector, imageAnalysis);
    }

    /**
     * Creates and licenses the DeepAR instance and logs its lifecycle and error events. It then
     * tells the Agora engine to take video from an external source, so outgoing frames come from
     * the DeepAR renderer instead of the engine's own camera capture.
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
            public void imageVisibilityChanged(String s, boolean b) {

            }

            @Override
            public void frameAvailable(Image image) {

            }

            @Override
            public void error(ARErrorType arErrorType, String s) {
                LogManager.log(TAG, "DeepAR - error: " + s);
            }

            @Override
            public void effectSwitched(String s) {
                LogManager.log(TAG, "DeepAR - effectSwitched: " + s);
            }
        });
        rtcEngine().setExternalVideoSource(true, true, true);
    }

    /**
     * Tracks whether an effect is on; switchAREffect flips it on each call.
     */
    private boolean AREnable;

    /**
     * Toggles effects. Turning on picks one of six assets at random: nextInt(6) returns 0 to 5,
     * case 0 loads into the mask slot and cases 1 to 5 into the filter slot. Turning off clears
     * both slots, so whichever slot the last pick used is emptied.
     */
    public void switchAREffect() {
        if (deepAR == null) return;
        AREnable = !AREnable;

        if (AREnable) {
            int number = new Random().nextInt(6);
            switch (number) {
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
            deepAR.switchEffect("mask", "none");
            deepAR.switchEffect("filter", "none");
        }
    }

    /**
     * Lets the DeepAR renderer start handing frames to the engine. It has no effect when DeepAR is
     * disabled, because renderer is then null.
     */
    public void setCallInProgress() {
        if (renderer != null)
            renderer.setCallInProgress(true);
    }

    /**
     * With DeepAR enabled, the AR pipeline and camera are started before the engine is configured
     * and the channel is joined.
     */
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
     * On success, stores the token and reports AGORA_TOKEN_READY. An empty result or a failure
     * posts a force-out for the token step and retries 3 s later, and does both again on every
     * further failure.
     */
    public void getAgoraToken() {
        LogManager.log("EnteringDialog", "START getAgoraToken");
        ApolloController.getInstance(context).requestAgoraToken(gatheringId, new ApolloCall.Callback<RequestAgoraTokenMutation.Data>() {
            @Override
            public void onResponse(@NotNull Response<RequestAgoraTokenMutation.Data> response) {
                if (response.getData() != null && response.getData().getRequestAgoraToken() != null) {
                    agoraToken = response.getData().getRequestAgoraToken().getToken();
                    dataPrepareListener.onReady(EnteringDialog.AGORA_TOKEN_READY);
                    LogManager.log(TAG, "AGORA - getAgoraToken: received");
                } else {
                    loadingEvent.postValue(new StateData<Integer>().forceOut(EnteringDialog.AGORA_TOKEN_READY));
                    new Handler(Looper.getMainLooper()).postDelayed(() -> getAgoraToken(), 3000);
                }
            }

            @Override
            public void onFailure(@NotNull ApolloException e) {
                LogManager.log(TAG, "AGORA - getAgoraToken: onFailure" + e.getMessage());
                loadingEvent.postValue(new StateData<Integer>().forceOut(EnteringDialog.AGORA_TOKEN_READY));
                new Handler(Looper.getMainLooper()).postDelayed(() -> getAgoraToken(), 3000);
            }
        });
    }

    /**
     * Fetched from the AgoraManager singleton on every call rather than kept in a field.
     */
    protected RtcEngine rtcEngine() {
        return AgoraManager.getInstance(context).rtcEngine();
    }

    protected EngineConfig config() {
        return AgoraManager.getInstance(context).engineConfig();
    }

    /**
     * Registers for engine callbacks before configuring the encoder; initStreaming joins the
     * channel afterwards.
     */
    public void initAgoraEngine() {
        LogManager.log(TAG, "initAgoraEngine");
        AgoraManager.getInstance(context).registerEventHandler(this);
        configVideo();
    }

    /**
     * Builds the encoder configuration from EngineConfig indexes, then overwrites its dimensions
     * with 160x120. Only frame rate, mirror mode, the standard bitrate and fixed portrait
     * orientation therefore come from the configuration.
     */
    private void configVideo() {
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                AgoraConstants.VIDEO_DIMENSIONS[config().getVideoDimenIndex()],
                AgoraConstants.VIDEO_FRAME[config().getFrameIndex()],
                VideoEncoderConfiguration.STANDARD_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        );
        configuration.mirrorMode = AgoraConstants.VIDEO_MIRROR_MODES[config().getMirrorEncodeIndex()];
        configuration.dimensions = VideoEncoderConfiguration.VD_160x120;
        rtcEngine().setVideoEncoderConfiguration(configuration);
    }

    /**
     * Sets the low-bitrate stream through a raw engine parameter string. Width, height and frame
     * rate come from the configured indexes, and the bitrate is fixed at 140.
     */
    private void configLowVideo() {
        String params = String.format("{\"che.video.lowBitRateStreamParameter\":{\"width\":%d,\"height\":%d,\"frameRate\":%d,\"bitRate\":140}}",
                AgoraConstants.VIDEO_DIMENSIONS[config().getVideoDimenIndex()].width,
                AgoraConstants.VIDEO_DIMENSIONS[config().getVideoDimenIndex()].height,
                AgoraConstants.VIDEO_FRAME[config().getFrameIndex()].getValue());
        rtcEngine().setParameters(params);
    }

    /**
     * Creates a renderer view and binds it either as the local canvas (uid 0) or as the canvas for
     * the given remote uid. Hidden render mode fills the view and crops what overflows.
     */
    protected SurfaceView prepareRtcVideo(int uid, boolean local) {
        SurfaceView surface = RtcEngine.CreateRendererView(context);

        if (local) {
            rtcEngine().setupLocalVideo(new VideoCanvas(
                    surface,
                    VideoCanvas.RENDER_MODE_HIDDEN,
                    0,
                    AgoraConstants.VIDEO_MIRROR_MODES[config().getMirrorLocalIndex()]
            ));
        } else {
            rtcEngine().setupRemoteVideo(new VideoCanvas(
                    surface,
                    VideoCanvas.RENDER_MODE_HIDDEN,
                    uid,
                    AgoraConstants.VIDEO_MIRROR_MODES[config().getMirrorRemoteIndex()]
            ));
        }

        return surface;
    }

    /**
     * Unbinds the canvas, tells the view to take the user offline by account, then forgets the
     * uid. The account comes from the stored record or, if that is empty, from the engine's uid
     * lookup. When no record exists, no offline callback is made.
     */
    public void removeRtcVideo(int uid, boolean local) {
        if (local) {
            rtcEngine().setupLocalVideo(null);
        } else {
            rtcEngine().setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
        AgoraAudioVideoModal remove = videoDataManager.findById(uid);
        if (remove != null) {
            if (TextUtils.isEmpty(remove.userAccount)) {
                UserInfo info = new UserInfo();
                rtcEngine().getUserInfoByUid(uid, info);
                if (!TextUtils.isEmpty(info.userAccount)) {
                    updateVideoViewListener.doOfflineVideo(info.userAccount);
                }
            } else {
                updateVideoViewListener.doOfflineVideo(remove.userAccount);
            }
        }
        videoDataManager.removeById(uid);
    }

    public void swapCamera() {
        rtcEngine().switchCamera();
    }

    /**
     * Binds a surface for the uid and stores it on the record. If the record exists, it is added
     * to videosData under its account, which makes the audience list show that user as
     * broadcasting. The view then receives both the single tile and the whole map.
     */
    public void renderRemoteUser(int uid) {
        LogManager.log(TAG, "AGORA - renderRemoteUser: " + uid);
        SurfaceView surfaceView = prepareRtcVideo(uid, false);
        videoDataManager.updateSurfaceView(uid, surfaceView);
        AgoraAudioVideoModal modal = videoDataManager.findById(uid);
        if (modal != null) {
            videosData.put(modal.userAccount, modal);
            LogManager.log(TAG, "AGORA - renderRemoteUser: " + modal.userAccount);
        }

        if (updateVideoViewListener != null) {
            updateVideoViewListener.addUserVideo(videoDataManager.findById(uid));
        }

        if (updateVideoViewListener != null) {
            updateVideoViewListener.onAgoraUserData(videosData);
        }

        rtcEngine().setRemoteVideoStreamType(uid, 1);
    }

    private int retryJoinAgora = 0;//avoid duplicate call join agora

    /**
     * Joins the channel named by gatheringId, using the Firebase uid as the user account, so that
     * peers can map Agora uids back to app users through getUserInfoByUid. Low-stream parameters
     * are applied whatever the join result.
     */
    private void joinToAgoraRoom() {
        int joinChannel = rtcEngine().joinChannelWithUserAccount(agoraToken, gatheringId, FirebaseAuth.getInstance().getCurrentUser().getUid());

        LogManager.log(TAG, "AGORA - joinToAgoraRoom: " + (joinChannel == 0 ? "Success" : "Failure: + " + joinChannel));
        configLowVideo();

        //retry join agora once after a failure
        if (joinChannel < 0) {
            // retryJoinAgora is incremented on each failure and never reset, so only the very
            // first failed join schedules a retry, 3 s later.
            if (retryJoinAgora == 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> joinToAgoraRoom(), 3000);
            }
            retryJoinAgora++;
        }
    }

    /**
     * Stops the renderer handing frames to the engine, leaves the channel and unregisters this
     * handler. The leaveChannel result is only logged.
     */
    public void disconnectAgoraRoom() {
        LogManager.log(TAG, "disconnectAgoraRoom");
        if (renderer != null)
            renderer.setCallInProgress(false);
        int rs = rtcEngine().leaveChannel();
        LogManager.log(TAG, "AGORA - leaveChannel " + (rs == 0 ? "SUCCESS" : "FAILED"));

        //remove handler
        AgoraManager.getInstance(context).removeEventHandler(this);
    }

    /**
     * With DeepAR on, the local tile is a GLSurfaceView (GLES 2, 8-bit RGBA, 16-bit depth) whose
     * DeepARRenderer draws the AR output and passes frames to the engine as an external source.
     * Otherwise the engine's own renderer view is used. setAgoraRole calls this on every role
     * change, so each call builds a new local surface.
     */
    public void createLocalVideo() {
        LogManager.log(TAG, "createLocalVideo");
        if (deepAREnable) {
            localSurfaceView = new GLSurfaceView(context);
            localSurfaceView.setEGLContextClientVersion(2);
            localSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            renderer = new DeepARRenderer(deepAR, rtcEngine());
            localSurfaceView.setEGLContextFactory(new DeepARRenderer.MyContextFactory(renderer));
            localSurfaceView.setRenderer(renderer);
            localSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
            rtcEngine().setExternalVideoSource(true, true, true);
            localVideo.surfaceView = localSurfaceView;
        } else {
            localVideo.surfaceView = prepareRtcVideo(0, true);
        }
        // uid 0 is the engine's id for the local user, and removeLocalVideoData looks the tile up
        // by this value.
        localVideo.uid = 0;

        localVideo.userAccount = currentUser.getUid();
        addLocalVideoData();

        // Only broadcasters keep an entry in videosData. An audience member's own entry is removed
        // so that they leave the stage and the audience list stops flagging them as broadcasting.
        if (isBroadcaster()) {
            videosData.put(localVideo.userAccount, localVideo);
        } else {
            videosData.remove(currentUser.getUid());
        }

        if (updateVideoViewListener != null) {
            updateVideoViewListener.onAgoraUserData(videosData);
        }
        if (updateVideoViewListener != null) {
            updateVideoViewListener.addLocalVideo(localVideo);
        }
        // The stored audio and video flags are pushed to the engine 1 s later on the main looper.
        // enableLocalVideo also signals an audience refresh.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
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
     * Returns false when the user has no record or the record's audio flag is null.
     */
    public boolean getAudioStatus(String userId) {
        return videoDataManager.findById(userId) != null && videoDataManager.findById(userId).audioEnable != null && videoDataManager.findById(userId).audioEnable;
    }

    //update video role for current user
    public void setAgoraRole(boolean isBroadcast) {
        // Sets the engine's client role, rebuilds the local tile for that role, and notifies the
        // view only when the role differs from the last one reported. updateVideoViewListener must
        // be set, because onRoleChange is called without a null check.
        LogManager.log(TAG, "AGORA - setAgoraRole " + isBroadcast);
        currentRole = isBroadcast ? Constants.CLIENT_ROLE_BROADCASTER : Constants.CLIENT_ROLE_AUDIENCE;
        int ok = rtcEngine().setClientRole(currentRole);
        LogManager.log(TAG, "AGORA - setAgoraRole TO " + (currentRole == Constants.CLIENT_ROLE_BROADCASTER ? "CLIENT_ROLE_BROADCASTER" : "CLIENT_ROLE_AUDIENCE") + " : " + ok);
        createLocalVideo();
        if (oldRole != currentRole) {
            updateVideoViewListener.onRoleChange(currentRole);
            oldRole = currentRole;
        }
    }

    /**
     * Reflects the role last requested through setAgoraRole, not a role reported back by the
     * engine.
     */
    public boolean isBroadcaster() {
        return currentRole == io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER;
    }

    /**
     * Always records the flag and notifies the view. While minimized, the engine is left alone so
     * video stays off; onResume clears the minimize flag and re-applies the stored value.
     */
    public void enableLocalVideo(boolean enable) {
        LogManager.log(TAG, "AGORA - enableLocalVideo " + enable);
        localVideo.videoEnable = enable;

        if (!isMinimizing) {
            rtcEngine().enableLocalVideo(enable);
        }
        if (updateVideoViewListener != null) {
            updateVideoViewListener.onVideoEnable(enable);
        }

        // isVideo in the audience list is read from videosData, so a local toggle schedules a
        // throttled rebuild.
        audienceChangeSubject.onNext(true);
    }

    /**
     * Set by onPause(true) and cleared by the next onResume, which then skips the socket reconnect
     * and rejoin.
     */
    private boolean isMinimizing;

    /**
     * Mutes the outgoing stream instead of disabling the microphone, and is applied even while
     * minimized.
     */
    public void enableLocalAudio(boolean enable) {
        LogManager.log(TAG, "AGORA - enableLocalAudio " + enable);
        localVideo.audioEnable = enable;

        rtcEngine().muteLocalAudioStream(!enable);

        if (updateVideoViewListener != null) {
            updateVideoViewListener.onAudioEnable(enable);
        }
    }

    public void setUpdateVideoViewListener(UpdateVideoViewListener updateVideoViewListener) {
        this.updateVideoViewListener = updateVideoViewListener;
    }

    // SUBSCRIPTION
    public void joinBroadcast() {
        // Asks the server to add the user to the broadcast room. The role switch itself happens
        // later, when the room subscription lists the user. Only GraphQL errors show a toast, with
        // the server's own message; transport failures are only logged.
        ApolloController.getInstance(context).joinBroadcast(gatheringId, new ApolloCall.Callback<JoinBroadcastRoomMutation.Data>() {
            @Override
            public void onResponse(@NotNull Response<JoinBroadcastRoomMutation.Data> response) {
                LogManager.log(TAG, "APOLLO - JoinBroadcastRoomMutation onCompleted " + (response.getData() != null ? response.getData().getJoinBroadcastRoom() : null));
                if (response.getErrors() != null && response.getErrors().size() > 0) {
                    LogManager.log(TAG, "APOLLO - JoinBroadcastRoomMutation onCompleted ERROR: " + response.getErrors().get(0).getMessage());
                    toastEvent.postValue(new StateData<String>().error(response.getErrors().get(0).getMessage()));
                    LogManager.recordError(response.getErrors().get(0), gatheringId, null, "joinBroadcast");
                }
            }

            @Override
            public void onFailure(@NotNull ApolloException e) {
                LogManager.log(TAG, "APOLLO - JoinBroadcastRoomMutation onFailure " + e.getMessage());
            }
        });
    }

    /**
     * Posts complete on any response, plus a generic error toast on GraphQL errors or transport
     * failure. Duration tracking runs at once, without waiting for the server, and is measured in
     * whole seconds from startJoinCall: a call started 95,500 ms earlier reports 95.
     */
    public void leaveBroadcast() {
        ApolloController.getInstance(context).leaveBroadcast(gatheringId, new ApolloCall.Callback<LeaveBroadcastRoomMutation.Data>() {
            @Override
            public void onResponse(@NotNull Response<LeaveBroadcastRoomMutation.Data> response) {
                LogManager.log(TAG, "APOLLO - LeaveBroadcastRoomMutation onCompleted " + (response.getData() != null ? response.getData().getLeaveBroadcastRoom() : null));
                LoggerManager.getInstance().log("APOLLO - LeaveBroadcastRoomMutation onCompleted " + (response.getData() != null ? response.getData().getLeaveBroadcastRoom() : null));
                toastEvent.postValue(new StateData<String>().complete());
                if (response.getErrors() != null && response.getErrors().size() > 0) {
                    toastEvent.postValue(new StateData<String>().error("Cannot perform this action right now. Please try again later"));
                    LogManager.recordError(response.getErrors().get(0), gatheringId, null, "leaveBroadcast");
                }
            }

            @Override
            public void onFailure(@NotNull ApolloException e) {
                toastEvent.postValue(new StateData<String>().error("Cannot perform this action right now. Please try again later"));
                LogManager.log(TAG, "APOLLO - LeaveBroadcastRoomMutation onFailure " + e.getMessage());
                LoggerManager.getInstance().log("APOLLO - LeaveBroadcastRoomMutation onFailure " + e.getMessage());
            }
        });

        if (startJoinCall > 0) {
            long endTime = new Date().getTime();
            int duration = (int) ((endTime - startJoinCall) / 1000);
            try {
                JSONObject params = new JSONObject();
                params.put("GatheringID", gatheringId);
                params.put("# Users on Call", totalBroadcastUser);
                params.put("Duration", duration);
                TrackingManager.getInstance(context).track("Leave Call", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drops to the audience role on any HTTP response, error statuses included. Network failures
     * do nothing.
     */
    public void finishGathering(String gatheringId) {
        GatheringManager.finishGathering(context, gatheringId, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                setAgoraRole(false);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Uses setValue, so it must be called on the main thread and its callbacks must also arrive
     * there. An error toast appears only when the body is empty and an error body carries
     * error.message.
     */
    public void createActivity(String activitySlug, String activityName) {
        toastEvent.setValue(new StateData<String>().loading());
        GatheringManager.createActivity(context, activitySlug, activityName, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                toastEvent.setValue(new StateData<String>().complete());
                if (response.body() == null && response.errorBody() != null) {
                    try {
                        String body = response.errorBody().string();
                        JSONObject jsonData = new JSONObject(body);
                        String message = jsonData.getJSONObject("error").optString("message");
                        toastEvent.setValue(new StateData<String>().error(message));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toastEvent.setValue(new StateData<String>().complete());
            }
        });
    }

    /**
     * The result is only logged, whether the mutation succeeds or fails.
     */
    public void followEvent() {
        ApolloController.getInstance(context).followEvent(eventId, new ApolloCall.Callback<FollowEventMutation.Data>() {
            @Override
            public void onResponse(@NotNull Response<FollowEventMutation.Data> response) {
                LogManager.log(TAG, "APPOLO - followEvent onResponse " + Utils.gson.toJson(response.getData()));
            }

            @Override
            public void onFailure(@NotNull ApolloException e) {
                LogManager.log(TAG, "APPOLO - followEvent onFailure " + e.getMessage());
            }
        });
    }

    /**
     * Any error body shows its error.message as a toast. Otherwise, when isOpenPopin is true,
     * InGameActivity is opened for that gathering through the caller's context. Network failures
     * are ignored.
     */
    public void subscribeGathering(final Context activityContext, String gatheringId, boolean isOpenPopin) {
        LogManager.log(TAG, "subscribeGathering " + gatheringId);
        GatheringManager.subscribeGathering(activityContext, gatheringId, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                if (response.errorBody() != null) {
                    try {
                        String body = response.errorBody().string();
                        JSONObject jsonData = new JSONObject(body);
                        String message = jsonData.getJSONObject("error").optString("message");
                        toastEvent.setValue(new StateData<String>().error(message));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (isOpenPopin) {
                        Intent intent = new Intent(activityContext, InGameActivity.class);
                        intent.putExtra("GATHERING_ID", gatheringId);
                        activityContext.startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Fire-and-forget: both the response and any failure are ignored.
     */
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

    //PRESENCE
    public void initSocketManager() {
        //observable for audience changed
        audienceChangeSubject = PublishSubject.create();
        // throttleLast emits only the latest signal in each 2 s window, on the main thread. A
        // burst of joins, leaves and state changes therefore causes one loadUserInAudience instead
        // of one per event.
        renderNewAudienceSubscription = audienceChangeSubject
                .throttleLast(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> loadUserInAudience(), Throwable::printStackTrace);
        // Socket callbacks rebuild or patch totalUsers and signal a refresh. Joins and leaves only
        // count when their browse id equals this gathering's id, but any join by someone other
        // than the current user also notifies the stage listener.
        SocketDataManager.getInstance(context).setSocketDataListener(new SocketDataListener() {
            @Override
            public void onUsersInGathering(ArrayList<PresenceUserModel> users) {
                LogManager.log(TAG, "SocketDataManager - onUsersInGathering " + users.size());
                // A full snapshot replaces the map, so users absent from it are dropped.
                totalUsers.clear();
                for (PresenceUserModel user : users) {
                    totalUsers.put(user.uid, user);
                }
                audienceChangeSubject.onNext(true);
            }

            @Override
            public void onUserJoined(PresenceUserModel user, String browseId) {
                LogManager.log(TAG, "SocketDataManager - onUserJoined " + user.uid + " IN " + browseId);
                if (browseId.equalsIgnoreCase(gatheringId)) {
                    totalUsers.put(user.uid, user);
                    audienceChangeSubject.onNext(true);
                }

                if (stageDataListener != null && !user.uid.equalsIgnoreCase(currentUser.getUid())) {
                    stageDataListener.onNewUserJoin();
                }
            }

            @Override
            public void onUserLeave(String uid, String browseId) {
                LogManager.log(TAG, "SocketDataManager - onUserLeave " + uid + " IN " + browseId);
                if (browseId.equalsIgnoreCase(gatheringId)) {
                    totalUsers.remove(uid);
                    audienceChangeSubject.onNext(true);
                }
            }
        });
    }

    /**
     * Connects only when the presence socket is not already connected, so repeated resumes do not
     * open a second connection.
     */
    public void connectSocketRoom() {
        if (!SocketDataManager.getInstance(context).isPresenceConnected()) {
            SocketDataManager.getInstance(context).connectToPresenceSocket();
        }
    }

    /**
     * Marks this gathering as the current browse id, then subscribes and joins. finish clears the
     * browse id again.
     */
    public void joinSocketRoom() {
        SocketDataManager.getInstance(context).setCurrentBrowseId(gatheringId);
        SocketDataManager.getInstance(context).subscribeGathering(gatheringId);
        SocketDataManager.getInstance(context).joinGathering(gatheringId);
    }

    public void leaveSocketRoom() {
        SocketDataManager.getInstance(context).leaveGathering(gatheringId);
    }

    /**
     * A return from minimize keeps the existing socket membership, while any other resume
     * reconnects and rejoins. If the user is on stage, the stored audio and video flags are
     * re-applied and the server-side audio flag is cleared by passing null.
     */
    public void onResume() {
        if (isMinimizing) {
            isMinimizing = false;
        } else {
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

    /**
     * Only video is turned off in the engine; audio keeps its current mute state while paused. The
     * GL view is paused along with the screen.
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

    public void onStop() {
    }

    /**
     * Tears down in this order: socket room, Agora channel, Firestore listeners, the two GraphQL
     * subscriptions, then EventDataManager state. The camera and DeepAR are left to onCleared.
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

        //for gameattributes
        if (gameAttributesSubscription != null) {
            gameAttributesSubscription.cancel();
        }

        EventDataManager.Companion.getInstance(context).clean();
    }

    /**
     * Putting the slug back to "default" makes the next gathering snapshot report its activity
     * again.
     */
    public void resetData() {
        activitySlug = "default";
    }

    public void monitorAudioHostChanged() {
        // Applies an audio flag written to the gathering data for this user to the local
        // microphone and to the view. It only does so while the app is in the foreground; a
        // snapshot without an audio field is ignored.
        listenerRegistrations.add(GatheringManager.monitorAudioHostChanged(gatheringId, currentUser.getUid(), (value, error) -> {
            if (error != null) return;
            if (value != null) {
                Boolean audio = value.getBoolean("audio");
                if (audio != null) {
                    if (!SocketDataManager.getInstance(context).isAppInBackground()) {
                        enableLocalAudio(audio);
                        updateVideoViewListener.updateLocalAudioMode(currentUser.getUid(), audio);
                    }
                }
            }
        }));

    }

    //bind Data
    private void loadUserOnBroadcast() {
        // Decides the local role from broadcastList. Being present with any status other than
        // invited means broadcaster; anything else means audience. The role is switched and
        // permissions refreshed only when it differs from currentRole, so repeated pushes with
        // unchanged membership do not rebuild the local tile. Example: status invited keeps
        // audience, and a later non-invited status calls setAgoraRole(true).
        LogManager.log(TAG, "loadUserOnBroadcast " + broadcastList.size());
        totalBroadcastUser = broadcastList.size();
        if (broadcastList.containsKey(currentUser.getUid()) && !broadcastList.get(currentUser.getUid()).type.equalsIgnoreCase("invited")) {
            isUserOnBroadcast = true;
            LogManager.log(TAG, "AGORA - loadUserOnBroadcast role " + currentRole);
            if (currentRole != Constants.CLIENT_ROLE_BROADCASTER) {
                setAgoraRole(true);
                setCallInProgress();
                getGatheringPermission();
            }
        } else {
            isUserOnBroadcast = false;
            if (currentRole != Constants.CLIENT_ROLE_AUDIENCE) {
                setAgoraRole(false);
                // Leaving the stage clears this user's server-side audio flag.
                setAudioMuteOnFirebase(currentUser.getUid(), null);
                getGatheringPermission();
            }
        }

        // Fires on every push that does not list the current user, including users who were never
        // on the list.
        if (!broadcastList.containsKey(currentUser.getUid())) {
            if (broadcastDataListener != null) {
                broadcastDataListener.onRemove(new UserModel(currentUser.getUid()));
            }
        }

        if (updateVideoViewListener != null) {
            updateVideoViewListener.updateBroadcastUsersData(broadcastList);
        }

        if (broadcastDataListener != null) {
            broadcastDataListener.onTotalBroadcaster(broadcastList);
        }


        // Broadcaster flags in the audience list come from videosData, which setAgoraRole may just
        // have changed.
        audienceChangeSubject.onNext(true);
    }

    /**
     * Returns the live map, which each subscription push clears and refills on the main thread.
     */
    public HashMap<String, UserModel> getBroadcastList() {
        return broadcastList;
    }

    /**
     * Counts invited users as on broadcast, unlike the isUserOnBroadcast field.
     */
    public boolean isUserOnBroadcast(String uid) {
        return broadcastList.containsKey(uid);
    }

    private StageDataInterface stageDataListener;

    public void setStageDataListener(StageDataInterface stageDataListener) {
        this.stageDataListener = stageDataListener;
    }

    private BroadcastDataInterface broadcastDataListener;

    public void setBroadcastDataListener(BroadcastDataInterface broadcastDataListener) {
        this.broadcastDataListener = broadcastDataListener;
    }

    public void setEventDataListener(EventDataListener eventDataListener) {
        this.eventDataListener = eventDataListener;
    }

    /**
     * Receives EnteringDialog step constants as preparation steps finish. One step can be reported
     * more than once, for example leaderboard readiness from both the first pregame event data and
     * later leaderboard pushes.
     */
    public interface DataPrepareListener {
        void onReady(int type);//2=gathering permission 5=event 6=subgatherings 7=event leaderboard 8=Agora channel joined 10=Agora token
    }

    public void setDataPrepareListener(DataPrepareListener dataPrepareListener) {
        this.dataPrepareListener = dataPrepareListener;
    }

    /**
     * Shows a generic error toast on GraphQL errors or failure. On success the broadcastList
     * change arrives through the room subscription.
     */
    public void removeUserFromBroadcast(String userId) {
        ApolloController.getInstance(context).removeUserFromBroadcast(userId, gatheringId, new ApolloCall.Callback<RemoveUserFromBroadcastRoomMutation.Data>() {
            @Override
            public void onResponse(@NotNull Response<RemoveUserFromBroadcastRoomMutation.Data> response) {
                LogManager.log(TAG, "APOLLO - RemoveUserFromStageMutation onCompleted " + (response.getData() != null ? response.getData().getRemoveUserFromBroadcastRoom() : null));
                LoggerManager.getInstance().log("APOLLO - RemoveUserFromStageMutation onCompleted " + (response.getData() != null ? response.getData().getRemoveUserFromBroadcastRoom() : null));
                if (response.getErrors() != null && response.getErrors().size() > 0) {
                    toastEvent.postValue(new StateData<String>().error("Cannot perform this action right now. Please try again later"));
                    LogManager.recordError(response.getErrors().get(0), gatheringId, null, "removeUserFromBroadcast");
                }
            }

            @Override
            public void onFailure(@NotNull ApolloException e) {
                LogManager.log(TAG, "APOLLO - RemoveUserFromStageMutation onFailure " + e.getMessage());
                toastEvent.postValue(new StateData<String>().error("Cannot perform this action right now. Please try again later"));
            }
        });
    }

    /**
     * Shows loading, then complete, then the server's error message if the mutation returned
     * errors. The invite mark is not set here; it follows from the subscription push that lists
     * the user as invited.
     */
    public void inviteUserToBroadcast(String userId) {
        LogManager.log(TAG, "APOLLO - inviteUserToBroadcastRoom " + userId);
        toastEvent.postValue(new StateData<String>().loading());
        ApolloController.getInstance(context).inviteUserToBroadcastRoom(userId, gatheringId, new ApolloCall.Callback<InviteUserToBroadcastRoomMutation.Data>() {
            @Override
            public void onResponse(@NotNull Response<InviteUserToBroadcastRoomMutation.Data> response) {
                LogManager.log(TAG, "APOLLO - inviteUserToBroadcastRoom onCompleted " + (response.getData() != null ? response.getData().getInviteUserToBroadcastRoom() : null));
                LoggerManager.getInstance().log("APOLLO - inviteUserToBroadcastRoom onCompleted " + (response.getData() != null ? response.getData().getInviteUserToBroadcastRoom() : null));
                // The response is handled on the main looper, though the toasts still use
                // postValue.
                new Handler(Looper.getMainLooper()).post(() -> {
                    toastEvent.postValue(new StateData<String>().complete());
                    if (response.getErrors() != null && response.getErrors().size() > 0) {
                        LogManager.log(TAG, "APOLLO - inviteUserToBroadcastRoom onCompleted ERROR: " + response.getErrors().get(0).getMessage());
                        toastEvent.postValue(new StateData<String>().error(response.getErrors().get(0).getMessage()));
                        LogManager.recordError(response.getErrors().get(0), gatheringId, userId, "inviteUserToBroadcastRoom");
                    }
                });
            }

            @Override
            public void onFailure(@NotNull ApolloException e) {
                LogManager.log(TAG, "APOLLO - inviteUserToBroadcastRoom onFailure " + e.getMessage());
                toastEvent.postValue(new StateData<String>().complete());
                LogManager.recordError(e.getMessage(), gatheringId, userId, "inviteUserToBroadcastRoom");
                toastEvent.postValue(new StateData<String>().error("Cannot perform this action right now. Please try again later"));
            }
        });
    }

    public void acceptInviteBroadcastRoom() {
        toastEvent.setValue(new StateData<String>().loading());
        // On a transport failure, the local invited mark for this user is cleared, so a later push
        // listing them as invited raises onInvite again.
        ApolloController.getInstance(context).acceptInviteToBroadcastRoom(gatheringId, new ApolloCall.Callback<AcceptInviteToBroadcastRoomMutation.Data>() {
            @Override
            public void onResponse(@NotNull Response<AcceptInviteToBroadcastRoomMutation.Data> response) {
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
            public void onFailure(@NotNull ApolloException e) {
                LogManager.log(TAG, "APOLLO - acceptInviteBroadcastRoom onFailure " + e.getMessage());
                toastEvent.postValue(new StateData<String>().complete());
                toastEvent.postValue(new StateData<String>().error("Cannot perform this action right now. Please try again later"));

                if (isUserInvited(currentUser.getUid())) {
                    setUserInvited(currentUser.getUid(), false);
                }
            }
        });
        // Join tracking and startJoinCall are recorded as soon as the request is sent, before its
        // outcome is known. leaveBroadcast measures the call length from this time.
        startJoinCall = new Date().getTime();
        try {
            JSONObject params = new JSONObject();
            params.put("GatheringID", gatheringId);
            params.put("# Users on Call", totalBroadcastUser);
            TrackingManager.getInstance(context).track("Join Call", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void rejectInviteBroadcastRoom() {
        toastEvent.setValue(new StateData<String>().loading());
        // Clears the local invited mark on transport failure, the same way as
        // acceptInviteBroadcastRoom. It records no tracking event.
        ApolloController.getInstance(context).rejectInviteToBroadcastRoom(gatheringId, new ApolloCall.Callback<RejectInviteToBroadcastRoomMutation.Data>() {
            @Override
            public void onResponse(@NotNull Response<RejectInviteToBroadcastRoomMutation.Data> response) {
                LogManager.log(TAG, "APOLLO - rejectInviteToBroadcastRoom onCompleted " + (response.getData() != null ? response.getData().getRejectInviteToBroadcastRoom() : null));
                LoggerManager.getInstance().log("APOLLO - rejectInviteToBroadcastRoom onCompleted " + (response.getData() != null ? response.getData().getRejectInviteToBroadcastRoom() : null));
                toastEvent.postValue(new StateData<String>().complete());
                if (response.getErrors() != null && response.getErrors().size() > 0) {
                    toastEvent.postValue(new StateData<String>().error("Cannot perform this action right now. Please try again later"));
                    LogManager.recordError(response.getErrors().get(0), gatheringId, null, "rejectInviteToBroadcastRoom");
                }
            }

            @Override
            public void onFailure(@NotNull ApolloException e) {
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
     * Three-way switch: null removes the server audio flag, false calls unmute and true calls
     * mute. Responses and failures are ignored.
     */
    public void setAudioMuteOnFirebase(String uid, Boolean audio) {
        LogManager.log(TAG, "AGORA - setAudioMuteOnFirebase " + uid + " -> " + audio);
        if (audio == null) {
            APIRequestController.getInstance(context).removeAudioFlag(gatheringId, new RequestUid(uid), new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {

                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {

                }
            });
        } else {
            if (!audio) {
                APIRequestController.getInstance(context).unmute(gatheringId, new RequestUid(uid), new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {

                    }
                });
            } else {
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
    }

    /**
     * Uids known to be invited. It is a list, so contains and remove scan linearly.
     */
    private final ArrayList<String> invitedUsers = new ArrayList<>();

    /**
     * add does not check for duplicates; the subscription handler calls isUserInvited before
     * adding. remove drops the first matching entry.
     */
    public void setUserInvited(String uid, boolean isInvited) {
        if (isInvited) invitedUsers.add(uid);
        else invitedUsers.remove(uid);
    }

    public boolean isUserInvited(String uid) {
        return invitedUsers.contains(uid);
    }

    /**
     * Shows loading, then complete on any outcome. GraphQL errors and failures are only logged.
     */
    public void advanceToFinalResult(String eventId) {
        LogManager.log(TAG, "advanceToFinalResult " + eventId);
        toastEvent.postValue(new StateData<String>().loading());
        ApolloController.getInstance(context).advanceEventToFinalResults(eventId, new ApolloCall.Callback<AdvanceEventToFinalResultsMutation.Data>() {
            @Override
            public void onResponse(@NotNull Response<AdvanceEventToFinalResultsMutation.Data> response) {
                LogManager.log(TAG, "APOLLO - advanceEventToFinalResults onResponse " + Utils.gson.toJson(response.getData()));
                if (response.getErrors() != null && response.getErrors().size() > 0) {
                    LogManager.log(TAG, "APOLLO - advanceEventToFinalResults onResponse " + Utils.gson.toJson(response.getErrors().get(0)));
                }
                toastEvent.postValue(new StateData<String>().complete());
            }

            @Override
            public void onFailure(@NotNull ApolloException e) {
                LogManager.log(TAG, "APOLLO - advanceEventToFinalResults onFailure " + e.getMessage());
                toastEvent.postValue(new StateData<String>().complete());
            }
        });
    }

    /**
     * Shows loading and then complete whatever the outcome. The finished state itself reaches the
     * screen through the gathering document listener.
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
     * Rebuilds presenceUsers from copies of totalUsers entries, filling the video, mic and
     * broadcast flags from videosData and the invite flag from invitedUsers. It then sorts,
     * truncates and posts the list. Any exception is printed and the previous posted list stays in
     * place.
     */
    private void loadUserInAudience() {
        LogManager.log(TAG, "loadUserInAudience");
        try {
            presenceUsers.clear();
            for (PresenceUserModel value : totalUsers.values()) {
                PresenceUserModel temp = new PresenceUserModel();
                temp.uid = value.uid;
                temp.gatheringJoinedAt = value.gatheringJoinedAt;
                temp.isVideo = videosData.containsKey(temp.uid) && videosData.get(temp.uid).videoEnable;
                temp.isOnMic = videosData.containsKey(temp.uid) && videosData.get(temp.uid).audioEnable;
                temp.isBroadcast = videosData.containsKey(temp.uid);
                temp.isInvitingOnStage = invitedUsers.contains(temp.uid);
                presenceUsers.add(temp);
            }

            // Sort order: on stage first, then video on, then broadcasting, then the earliest
            // gatheringJoinedAt. Example: two broadcasters with video on are ordered by who joined
            // first.
            Collections.sort(presenceUsers, (a, b) -> {
                try {
                    int onStage = Boolean.compare(b.isOnStage, a.isOnStage);
                    if (onStage != 0) {
                        return onStage;
                    }
                    int video = Boolean.compare(b.isVideo, a.isVideo);
                    if (video != 0) {
                        return video;
                    }
                    int broadcast = Boolean.compare(b.isBroadcast, a.isBroadcast);
                    if (broadcast != 0) {
                        return broadcast;
                    }
                    return Double.compare(a.gatheringJoinedAt, b.gatheringJoinedAt);
                } catch (Exception e) {
                    return 0;
                }
            });

            // Keeps at most 295 entries after sorting, so the users cut are the last in sort
            // order. Example: 300 users, indices 295 to 299 are removed and 295 remain.
            int start = 295;
            int end = presenceUsers.size();

            if (end > start) {
                presenceUsers.subList(start, end).clear();
            }

            audienceUserData.postValue(presenceUsers);
            // Runs after posting, so availability is judged against the same totalUsers snapshot.
            checkActiveForStage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For each stage user, compares presence in totalUsers with the stored isAvailable and
     * notifies only on a change; a null isAvailable counts as a change. Example: when a
     * broadcaster leaves presence, onStageActiveUpdate(uid, false) fires once, and true fires once
     * when they return.
     */
    private void checkActiveForStage() {
        for (String key : videosData.keySet()) {
            boolean isInRoom = totalUsers.containsKey(key);
            if (videosData.get(key).isAvailable != null && videosData.get(key).isAvailable == isInRoom)
                continue;
            videosData.get(key).isAvailable = isInRoom;
            if (stageDataListener != null)
                stageDataListener.onStageActiveUpdate(key, isInRoom);
        }
    }

    /**
     * Counts presence entries for this gathering, the current user included if the socket lists
     * them.
     */
    public int getTotalUser() {
        return totalUsers.size();
    }

    /**
     * Counts rendered tiles in videosData, which can differ from totalBroadcastUser, the
     * broadcastList size that also includes invited users.
     */
    public int getTotalBroadcastUser() {
        return videosData.size();
    }

    public boolean isUserInRoom(String uid) {
        return totalUsers.containsKey(uid);
    }

    /**
     * Before the permission query answers, this returns the values of a fresh PermissionModel. Any
     * action that has no case in the switch returns false.
     */
    public boolean checkUserPermission(GatheringActionEnum action) {
        LogManager.log(TAG, "checkUserPermission " + action.name() + " in " + Utils.gson.toJson(permissionData));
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
     * Releases resources in this order: the throttled audience stream, DeepAR's render surface,
     * the camera binding, then DeepAR itself. get on the future blocks until the provider is
     * available.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        LogManager.log(TAG, "onCleared");
        if (renderNewAudienceSubscription != null) {
            renderNewAudienceSubscription.dispose();
        }

        if (deepAR != null) {
            // detach DeepAR from its render surface
            deepAR.setRenderSurface(null, 0, 0);
        }

        if (cameraProviderFuture != null) {
            try {
                ProcessCameraProvider processCameraProvider = cameraProviderFuture.get();
                // release the camera use cases
                if (processCameraProvider != null) {
                    processCameraProvider.unbindAll();
                    cameraProviderFuture = null;
                    LogManager.log(TAG, "DeepAR - unbindAll");
                }
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (deepAR != null) {
            deepAR.setAREventListener(null);
            deepAR.release();
            deepAR = null;
        }
    }

    public String activityName;

    /**
     * Once the channel is joined, the stored mute state is applied again and AGORA_VIDEO_READY is
     * reported.
     */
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

    /**
     * Maps the Agora uid to the user account the peer joined with. Rendering waits until the
     * record holds that account; onUserInfoUpdated and onFirstRemoteVideoDecoded try again when
     * the account becomes known later.
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {
        LogManager.log(TAG, "AGORA - onUserJoined " + uid);

        UserInfo info = new UserInfo();
        rtcEngine().getUserInfoByUid(uid, info);
        if (!TextUtils.isEmpty(info.userAccount)) {
            videoDataManager.createData(uid, info.userAccount);
            LogManager.log(TAG, "AGORA - onUserJoined " + uid + " - " + info.userAccount);
        }

        if (updateVideoViewListener != null && videoDataManager.findById(uid) != null && videoDataManager.findById(uid).hasUserIdString()) {
            updateVideoViewListener.renderRemoteUser(uid);
        }
    }

    /**
     * Removes the tile from videosData only when the account can still be resolved. The view is
     * told to remove the uid either way.
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        LogManager.log(TAG, "AGORA - onUserOffline " + uid);
        UserInfo info = new UserInfo();
        rtcEngine().getUserInfoByUid(uid, info);
        if (!TextUtils.isEmpty(info.userAccount)) {
            LogManager.log(TAG, "AGORA - onUserOffline " + uid + " - " + info.userAccount);
            videosData.remove(info.userAccount);
            if (updateVideoViewListener != null) {
                updateVideoViewListener.onAgoraUserData(videosData);
            }
        }
        if (updateVideoViewListener != null) {
            updateVideoViewListener.removeRemoteUser(uid);
        }
    }

    /**
     * Another chance to resolve the account and render, in case it was unknown when the peer
     * joined.
     */
    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        LogManager.log(TAG, "AGORA - onFirstRemoteVideoDecoded " + uid);
        UserInfo info = new UserInfo();
        rtcEngine().getUserInfoByUid(uid, info);
        if (!TextUtils.isEmpty(info.userAccount)) {
            LogManager.log(TAG, "AGORA - onFirstRemoteVideoDecoded " + uid + " - " + info.userAccount);
            videoDataManager.createData(uid, info.userAccount);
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

    /**
     * Uses the account carried by the callback directly, without the emptiness check the other
     * handlers make.
     */
    @Override
    public void onUserInfoUpdated(int uid, UserInfo info) {
        LogManager.log(TAG, "AGORA - onUserInfoUpdated " + uid + " - " + info.userAccount);
        videoDataManager.createData(uid, info.userAccount);
        if (updateVideoViewListener != null && videoDataManager.findById(uid) != null && videoDataManager.findById(uid).hasUserIdString()) {
            updateVideoViewListener.renderRemoteUser(uid);
        }
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        UserInfo info = new UserInfo();
        rtcEngine().getUserInfoByUid(uid, info);
        LogManager.log(TAG, "AGORA - onRemoteVideoStateChanged state: " + state + " - uid: " + uid + "|" + info.userAccount + " - reason: " + reason);

        // video counts as on while decoding or frozen
        boolean enable = false;
        if (state == Constants.REMOTE_VIDEO_STATE_DECODING || state == Constants.REMOTE_VIDEO_STATE_FROZEN) {
            enable = true;
        }

        // Only a real change of the stored flag triggers an audience refresh. The view is updated
        // on every callback whose account resolves.
        boolean isChanged = videoDataManager.updateVideoEnable(uid, enable);
        if (!TextUtils.isEmpty(info.userAccount)) {
            updateVideoViewListener.updateRemoteVideoMode(info.userAccount, enable);
        }

        LogManager.log(TAG, "AGORA - onRemoteVideoStateChanged value change:" + isChanged);

        if (isChanged) {
            audienceChangeSubject.onNext(true);
        }
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        UserInfo info = new UserInfo();
        rtcEngine().getUserInfoByUid(uid, info);
        LogManager.log(TAG, "AGORA - onRemoteAudioStateChanged state: " + state + " - uid: " + uid + "|" + info.userAccount + " - reason: " + reason);

        // audio counts as on while starting, decoding or frozen
        boolean enable = false;
        if (state == Constants.REMOTE_AUDIO_STATE_STARTING || state == Constants.REMOTE_AUDIO_STATE_DECODING || state == Constants.REMOTE_AUDIO_STATE_FROZEN) {
            enable = true;
        }
        videoDataManager.updateAudioEnable(uid, enable);
        if (!TextUtils.isEmpty(info.userAccount)) {
            updateVideoViewListener.updateRemoteAudioMode(info.userAccount, enable);
        }

        // Unlike the video callback, every audio state callback signals a refresh; the 2 s
        // throttle collapses them into one rebuild.
        audienceChangeSubject.onNext(true);
    }

    /**
     * Fetches a fresh token before the current one lapses. onError handles the case where it has
     * already expired.
     */
    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        LogManager.log(TAG, "AGORA - onTokenPrivilegeWillExpire");
        renewAgoraToken();
    }

    /**
     * uid 0 is the local user and is judged by its downlink quality; remote users are judged by
     * their reported uplink. Poor, bad, very bad and down count as weak, so QUALITY_POOR flags
     * true and QUALITY_GOOD flags false.
     */
    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        if (uid == 0) {
            updateVideoViewListener.onNetWorkQuality(currentUser.getUid(), rxQuality == Constants.QUALITY_POOR || rxQuality == Constants.QUALITY_BAD || rxQuality == Constants.QUALITY_VBAD || rxQuality == Constants.QUALITY_DOWN);
        } else {
            UserInfo info = new UserInfo();
            rtcEngine().getUserInfoByUid(uid, info);
            if (!TextUtils.isEmpty(info.userAccount)) {
                updateVideoViewListener.onNetWorkQuality(info.userAccount, txQuality == Constants.QUALITY_POOR || txQuality == Constants.QUALITY_BAD || txQuality == Constants.QUALITY_VBAD || txQuality == Constants.QUALITY_DOWN);
            }
        }
    }

    @Override
    public void onError(int err) {
        LogManager.log(TAG, "AGORA - onError " + err + " - " + RtcEngine.getErrorDescription(err));
        // 109: token expired
        if (err == 109) {
            // Recovers with the same renewal path as onTokenPrivilegeWillExpire.
            renewAgoraToken();
        }
    }

    /**
     * A failed request or a response without a token retries after 3 s. Neither posts a
     * force-out, unlike getAgoraToken.
     */
    private void renewAgoraToken() {
        LogManager.log(TAG, "AGORA - renewAgoraToken");
        // On success, the new token is stored for later joins and passed to renewToken, whose
        // result code is only logged.
        ApolloController.getInstance(context).requestAgoraToken(gatheringId, new ApolloCall.Callback<RequestAgoraTokenMutation.Data>() {
            @Override
            public void onResponse(@NotNull Response<RequestAgoraTokenMutation.Data> response) {
                if (response.getData() != null && response.getData().getRequestAgoraToken() != null) {
                    agoraToken = response.getData().getRequestAgoraToken().getToken();
                    LogManager.log(TAG, "AGORA - getAgoraToken: received");
                    LogManager.log(TAG, "renewToken " + rtcEngine().renewToken(agoraToken));
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> renewAgoraToken(), 3000);
                }
            }

            @Override
            public void onFailure(@NotNull ApolloException e) {
                LogManager.log(TAG, "AGORA - getAgoraToken: onFailure" + e.getMessage());
                new Handler(Looper.getMainLooper()).postDelayed(() -> renewAgoraToken(), 3000);
            }
        });
    }

    /**
     * Implemented by the screen and fed through getEventData. onFirstInitEventData carries the
     * initial event query result; the other methods carry streamed event, subgathering and
     * leaderboard updates and the leaderboard connection state.
     */
    public interface EventDataListener {
        void onFirstInitEventData(QueryEventQuery.Data eventData);

        void onEventData(EventSubscription.EventSubscription eventData);

        void onEventGatheringData(QueryOpenGatheringsActiveUsersQuery.Data eventData);

        void onEventLeaderboardData(EventLeaderBoardSubscription.EventLeaderboardSubscription leaderboardData);

        void onEventLeaderboardDataConnecting(boolean isReconnecting);
    }
}
