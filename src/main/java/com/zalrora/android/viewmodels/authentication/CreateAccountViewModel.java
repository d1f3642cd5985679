/*
 * Creates an account for a chosen username and then makes the Firebase profile match the server's
 * user record. createAccount sends the request, and a good response chains into updateProfileAuth.
 * That method fetches the user's public data and copies its username and photo into Firebase.
 * checkPermissions then picks the next screen. Every stage reports to the view through
 * resultEvent, and activity and phone must be set before createAccount is called.
 */
package com.zalrora.android.viewmodels.authentication;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.exception.ApolloException;
import com.google.firebase.auth.FirebaseAuth;
import com.zalrora.android.QueryUserQuery;
import com.zalrora.android.core.BaseViewModel;
import com.zalrora.android.models.ProfileUser;
import com.zalrora.android.models.livedata.SingleLiveEvent;
import com.zalrora.android.models.livedata.StateData;
import com.zalrora.android.models.request.RequestAccount;
import com.zalrora.android.models.response.BaseResponse;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.TrackingManager;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.manager.UserManager;
import com.zalrora.android.views.askingstreamingpermission.AskingStreamingPermissionActivity;
import com.zalrora.android.views.main.MainActivity;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateAccountViewModel extends BaseViewModel {
    /**
     * Used as the context for requests, tracking, permission checks and Intents. It must be set
     * before createAccount, and updateProfileAuth does nothing while it is null.
     */
    public Activity activity;
    public String username;
    /**
     * Sent with the chosen username in the create request. createAccount takes only the username,
     * so the caller must set this field first.
     */
    public String phone;
    /**
     * Carries each stage of an attempt: loading, complete, warning, error, and finally success
     * with the Intent for the next screen. One attempt can emit several of these values in
     * sequence.
     */
    public SingleLiveEvent<StateData<Intent>> resultEvent = new SingleLiveEvent<>();
    /**
     * The two permissions that must both be granted for the user to skip the streaming-permission
     * screen.
     */
    private String[] PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    public boolean checkEnableButton(String textInput) {
        // Any non-empty input enables the button, so a single character such as "a" returns true.
        return textInput.length() >= 1;
    }

    public void createAccount(String username) {
        // Loading is emitted before the request so the view can show progress until a callback
        // arrives.
        resultEvent.setValue(new StateData<Intent>().loading());
        RequestAccount account = new RequestAccount(username, phone, null);
        LogManager.log(TAG, "createAccount");
        UserManager.createAccount(activity, account, new Callback<BaseResponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                // Loading ends as soon as any HTTP response arrives, whatever its status.
                resultEvent.setValue(new StateData<Intent>().complete());
                BaseResponse body = response.body();
                // A non-2xx response leaves body() null, so the server's error JSON is read from
                // the error body into the same BaseResponse shape. If that parse fails, body stays
                // null and the code falls through to the generic error below.
                if (body == null && response.errorBody() != null) {
                    try {
                        body = Utils.gson.fromJson(response.errorBody().charStream(), BaseResponse.class);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (body != null) {
                    if (body.error != null && !TextUtils.isEmpty(body.error.message)) {
                        // this case get error from server

                        if(response.code() / 100 == 2 || response.code() / 100 == 4){
                            resultEvent.setValue(new StateData<Intent>().warning(body.error.message));
                        } else {
                            resultEvent.setValue(new StateData<Intent>().error(body.error.message));
                        }

                        // tracking
                        try {
                            JSONObject params = new JSONObject();
                            params.put("message", body.error.message);
                            params.put("username", username);
                            // A failure to build or send the tracking event is only printed and
                            // never changes the result already emitted.
                            TrackingManager.getInstance(activity).track("err_sign_up_pickAUsername", params);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Returns here so a rejected username never goes on to the profile update.
                        return;
                    }

                    // Loading is emitted again because a second request, the profile fetch, starts
                    // at once.
                    resultEvent.setValue(new StateData<Intent>().loading());
                    updateProfileAuth();
                } else {
                    LogManager.log(TAG, "createAccount onResponse: Failed");
                    // Reached when neither the body nor the error body gives a usable response.
                    resultEvent.setValue(new StateData<Intent>().error("Can't create your account. Please try again."));
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                // Called when no HTTP response arrived at all. It emits the same generic error and
                // tracking event as a rejected username, but with the throwable's message.
                LogManager.log(TAG, "createAccount onFailure: " + t.getMessage());
                resultEvent.setValue(new StateData<Intent>().error("Can't create your account. Please try again."));
                // tracking
                try {
                    JSONObject params = new JSONObject();
                    params.put("message", t.getMessage());
                    params.put("username", username);
                    TrackingManager.getInstance(activity).track("err_sign_up_pickAUsername", params);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the signed-in user's uid before the activity check, so a Firebase user must already be
     * signed in. It then fetches that user's public data and copies its username and photo URL
     * into the Firebase profile.
     */
    public void updateProfileAuth() {
        LogManager.log(TAG, "updateProfileAuth");
        LogManager.log(TAG, "getUserPublicData " + FirebaseAuth.getInstance().getCurrentUser().getUid());
        if (activity != null) {
            UserManager.getUserPublicDataNoCache(activity, FirebaseAuth.getInstance().getCurrentUser().getUid(), new ApolloCall.Callback<QueryUserQuery.Data>() {
                @Override
                public void onResponse(@NotNull com.apollographql.apollo.api.Response<QueryUserQuery.Data> response) {
                    // Clears the loading state before any branch emits its own result.
                    resultEvent.setValue(new StateData<Intent>().complete());

                    LogManager.log(TAG, "getUserPublicData " + Utils.gson.toJson(response.getData()));
                    if (response.getData() == null) {
                        LogManager.log(TAG, "getUserPublicData - no data");
                        resultEvent.setValue(new StateData<Intent>().error("Can't create your account. Please try again."));
                        return;
                    }
                    // fromApollo may return null. A null profile and a profile with an empty photo
                    // URL both end in the generic error.
                    ProfileUser mProfileUser = ProfileUser.fromApollo(response.getData().getUser());
                    if (mProfileUser != null && !TextUtils.isEmpty(mProfileUser.photoURL)) {
                        // Only after this Firebase profile update succeeds is the account tracked
                        // as created and the next screen chosen.
                        UserManager.updateAuth(mProfileUser.username, Uri.parse(mProfileUser.photoURL), task -> {
                            if (task.isSuccessful()) {
                                resultEvent.setValue(new StateData<Intent>().complete());
                                // Tracking
                                TrackingManager.getInstance(activity).track("Account Created", null);
                                checkPermissions();
                            } else {
                                if (task.getException() != null) {
                                    // The exception's own message is shown whenever one exists.
                                    resultEvent.setValue(new StateData<Intent>().error(task.getException().getMessage()));
                                } else {
                                    LogManager.log(TAG, "updateAuth - onFailure: " + task.getException());
                                    resultEvent.setValue(new StateData<Intent>().error("Can't create your account. Please try again."));
                                }
                            }
                        });
                    } else {
                        LogManager.log(TAG, "updateProfileAuth - no default avatar to update");
                        resultEvent.setValue(new StateData<Intent>().error("Can't create your account. Please try again."));
                    }

                }

                @Override
                public void onFailure(@NotNull ApolloException e) {
                    LogManager.log(TAG, "getUserPublicData - onFailure: " + e.getMessage());
                    resultEvent.setValue(new StateData<Intent>().error("Can't create your account. Please try again."));
                }
            });
        }
    }

    /**
     * Picks the first screen after sign-up. It is MainActivity when every permission in
     * PERMISSIONS is granted, and otherwise the screen that asks for them. The Intent goes to the
     * view as a success event instead of being started here.
     */
    public void checkPermissions() {
        boolean RequestAllPermission = true;
        for (String Permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, Permission) != PackageManager.PERMISSION_GRANTED) {
                RequestAllPermission = false;
                // One missing permission is enough to route to the asking screen, so the scan
                // stops early.
                break;
            }
        }


        if (RequestAllPermission) {
            // The sign-in event is tracked only on the direct path to the main screen.
            TrackingManager.getInstance(activity).track("Signed In", null);
        }
        Class<?> nextActivity = RequestAllPermission ? MainActivity.class : AskingStreamingPermissionActivity.class;
        Intent intent = new Intent(activity, nextActivity);
        // These flags clear the existing task, so back navigation cannot return to the sign-up
        // screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        resultEvent.setValue(new StateData<Intent>().success(intent));
    }
}
