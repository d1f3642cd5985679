/*
 * Backs the main screen. It keeps a live count of friend requests, creates or joins gatherings and
 * opens the in-game screen, registers the push token, and forces an update screen when the
 * installed version is below a remotely monitored minimum. onResume attaches the friend-request
 * listener and onPause removes it, and listenerRegistrations holds the handles in between.
 * Gathering actions report through statusEvent as StateData, ending with a complete tagged
 * "CreateGathering" once InGameActivity has been started. userId and selectedGameTypeModel must be
 * set by the caller before the methods that read them.
 */
package com.zalrora.android.viewmodels.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zalrora.android.CreateGatheringMutation;
import com.zalrora.android.core.BaseViewModel;
import com.zalrora.android.models.GatheringModel;
import com.zalrora.android.models.livedata.SingleLiveEvent;
import com.zalrora.android.models.livedata.StateData;
import com.zalrora.android.models.main.GameTypeModel;
import com.zalrora.android.models.response.BaseResponse;
import com.zalrora.android.utilities.AppsManager;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.PrefManager;
import com.zalrora.android.utilities.TrackingManager;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.agoramanager.AgoraManager;
import com.zalrora.android.utilities.manager.FriendManager;
import com.zalrora.android.utilities.manager.GatheringManager;
import com.zalrora.android.utilities.manager.UserManager;
import com.zalrora.android.views.ingame.InGameActivity;
import com.zalrora.android.views.splash.UpdateVersionActivity;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;

public class MainViewModel extends BaseViewModel {
    public String userId;
    /**
     * Last friend-request count received, mirrored into totalFriendRequestEvent.
     */
    public int totalFriendRequest;
    public int pageIndex;
    public GameTypeModel selectedGameTypeModel;
    public GatheringModel selectedGatheringModel;
    public SingleLiveEvent<StateData> statusEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> totalFriendRequestEvent = new SingleLiveEvent<>();
    /**
     * Gets one handle per startMonitorData call; onPause removes and clears all of them, so
     * resume/pause pairs keep a single live listener.
     */
    private ArrayList<ListenerRegistration> listenerRegistrations = new ArrayList<>();
    /**
     * Set on entry to createGathering and cleared when the response or failure arrives; a second
     * call in that window does nothing.
     */
    private boolean lockFunction;

    public MainViewModel() {
    }


    public void startMonitorData() {
        LogManager.log(TAG, "startMonitorData");
        getNumberFriendRequest();
    }

    public void getNumberFriendRequest() {
        // The listener stays active until onPause removes it, and each snapshot replaces the
        // count.
        listenerRegistrations.add(FriendManager.monitorFriendRequests(userId, (value, error) -> {
            if (error == null && value != null) {
                // The count is the number of documents in the snapshot, so three pending requests
                // give 3; snapshots that carry an error are ignored.
                totalFriendRequest = value.getDocuments().size();
                totalFriendRequestEvent.setValue(totalFriendRequest);
            }
        }));
    }

    public void createGathering(Context context) {
        LogManager.log(TAG, "APOLLO - createGathering");
        if (!lockFunction) {
            lockFunction = true;
            statusEvent.setValue(new StateData().loading());
            GatheringManager.createGathering(context, selectedGameTypeModel.slug, new ApolloCall.Callback<CreateGatheringMutation.Data>() {
                @Override
                public void onResponse(Response<CreateGatheringMutation.Data> response) {
                    // Only the first GraphQL error is shown; for example, two returned errors
                    // surface just the message of the first.
                    if (response.getErrors() != null && response.getErrors().size() > 0) {
                        LogManager.log(TAG, "APOLLO - createGathering onCompleted ERROR: " + response.getErrors().get(0).getMessage());
                        statusEvent.setValue(new StateData().error(response.getErrors().get(0).getMessage()));
                    } else {
                        // With no gathering in the payload no status is emitted, but the lock
                        // below is still released.
                        if (response.getData().getCreateGathering().getGathering() != null) {
                            LogManager.log(TAG, "APOLLO - createGathering onCompleted " + Utils.gson.toJson(response.getData().getCreateGathering().getGathering()));
                            try {
                                JSONObject properties = new JSONObject();
                                properties.put("GatheringID", response.getData().getCreateGathering().getGathering().getId());
                                properties.put("Settings Slug", response.getData().getCreateGathering().getGathering().getSettings().getSlug());
                                properties.put("ActivityType", response.getData().getCreateGathering().getGathering().getActivitySlug());
                                TrackingManager.getInstance(context).track("Create Gathering", properties);
                            } catch (Exception er) {
                                er.printStackTrace();
                            }
                            // Uses the new gathering's id as the Agora channel name, the same id
                            // passed to InGameActivity.
                            AgoraManager.getInstance(context).engineConfig().setChannelName(response.getData().getCreateGathering().getGathering().getId());

                            Intent gamingIntent = new Intent(context, InGameActivity.class);
                            gamingIntent.putExtra("GATHERING_ID", response.getData().getCreateGathering().getGathering().getId());
                            gamingIntent.putExtra("ENTERING_METHOD", "Tapped \"Create\" button on Social");
                            context.startActivity(gamingIntent);
                            statusEvent.setValue(new StateData("CreateGathering").complete());
                        }

                    }
                    // Runs on both response branches, so a later createGathering call is allowed
                    // again.
                    lockFunction = false;

                }

                @Override
                public void onFailure(ApolloException e) {
                    lockFunction = false;
                    // The lock is released first, then the error is posted to the main looper
                    // before statusEvent is updated.
                    new Handler(context.getMainLooper()).post(() -> {
                        statusEvent.setValue(new StateData().error(e.getMessage()));
                    });

                }
            });
        }

    }

    public void subscribeGathering(Context context, String gameId, boolean isOpenPopin) {
        statusEvent.setValue(new StateData().loading());
        GatheringManager.subscribeGathering(context, gameId, new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                // Any error body counts as a failure. Its message is read from
                // {"error":{"message":...}}, and optString yields an empty string when that field
                // is absent.
                if (response.errorBody() != null) {
                    LogManager.log(TAG, "APOLLO - subscribeGathering onCompleted");
                    try {
                        String errorJson = response.errorBody().string();
                        JSONObject object = new JSONObject(errorJson);
                        statusEvent.setValue(new StateData().error(object.getJSONObject("error").optString("message")));
                    } catch (Exception er) {
                        er.printStackTrace();
                    }


                } else {
                    statusEvent.setValue(new StateData().complete());
                    // When isOpenPopin is false the subscription only emits complete and no screen
                    // is opened.
                    if (isOpenPopin) {
                        Intent gamingIntent = new Intent(context, InGameActivity.class);
                        gamingIntent.putExtra("GATHERING_ID", gameId);
                        gamingIntent.putExtra("ENTERING_METHOD", "Tapped \"Enter\" button on Social");
                        context.startActivity(gamingIntent);
                        statusEvent.setValue(new StateData("CreateGathering").complete());
                    }
                }


            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                statusEvent.setValue(new StateData().error(t.getMessage()));
            }
        });
    }

    public void unSubscribeGathering(Context context, String gameId) {
        // Both the response and the failure are ignored, so callers get no outcome from this call.
        GatheringManager.unsubscribeGathering(context, gameId, new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });
    }

    public void registerPushNotification(Context context) {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    // On failure it logs and stops, so the saved token and the server registration
                    // are left as they were.
                    if (!task.isSuccessful()) {
                        LogManager.log(TAG, "Fetching FCM registration token failed: " + task.getException());
                        return;
                    }

                    // Get new FCM registration token
                    String token = task.getResult();
                    LogManager.log(TAG, "registerPushNotification: " + token);
                    // Stores the token locally under NOTIFICATION_TOKEN before sending it to the
                    // server through UserManager.
                    PrefManager.saveValue(context, "NOTIFICATION_TOKEN", token);
                    UserManager.registerDeviceToken(context, token);
                });
    }

    public void startMinVersionChecking(Context context) {
        // The listener is not kept or removed here, so it keeps firing on each change of the
        // remote value.
        AppsManager.monitorMinVersion(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                LogManager.log(TAG, "getMinVersion " + snapshot);
                if (snapshot != null) {
                    try {
                        // A missing value fails to unbox and is caught and logged below; zero or
                        // negative values skip the check.
                        int minVersion = snapshot.getValue(Integer.class);
                        if (minVersion > 0) {
                            LogManager.log(TAG, "getMinVersion: " + minVersion);
                            try {
                                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                                // Compares against the installed versionCode. For example, minimum
                                // 42 with installed 40 forces the update screen, while 40 against
                                // 40 does not.
                                boolean enforceUpdate = minVersion > packageInfo.versionCode;
                                if (enforceUpdate) {
                                    Intent intent = new Intent(context, UpdateVersionActivity.class);
                                    // Clears the task so the update screen replaces everything
                                    // currently open.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    context.startActivity(intent);
                                }

                            } catch (PackageManager.NameNotFoundException er) {
                                er.printStackTrace();
                            }
                        }
                    } catch (Exception er) {
                        LogManager.log(er);
                    }


                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }

    public void onResume() {
        startMonitorData();
    }

    /**
     * Removes every registered Firestore listener and empties the list, so the next onResume
     * starts from zero handles.
     */
    public void onPause() {
        LogManager.log(TAG, "removeListener");
        for (ListenerRegistration listenerRegistration : listenerRegistrations) {
            listenerRegistration.remove();
        }
        listenerRegistrations.clear();
    }

}
