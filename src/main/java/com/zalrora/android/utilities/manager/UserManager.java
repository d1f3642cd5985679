/*
 * Static helpers, with no state of their own, that send user operations to four back ends:
 * Firebase Realtime Database reads, Firebase Auth profile updates, GraphQL calls through
 * ApolloController, and one REST call through APIRequestController. Callers get results only
 * through the listener or callback they pass in. The bio, device-token and report methods supply
 * their own callbacks, which log or show a Snackbar. Several methods read the signed-in Firebase
 * user. For that reason logout removes the device token before it signs out, and the sign-up
 * screen it opens replaces the whole task.
 */
package com.zalrora.android.utilities.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.zalrora.android.ActivityFeedQuery;
import com.zalrora.android.AddDeviceTokenMutation;
import com.zalrora.android.MyGatheringPermissionsQuery;
import com.zalrora.android.QueryUserQuery;
import com.zalrora.android.QueryUserReferralQuery;
import com.zalrora.android.RemoveDeviceTokenMutation;
import com.zalrora.android.ReportUserMutation;
import com.zalrora.android.UpdateBioMutation;
import com.zalrora.android.UpdatePhotoURLMutation;
import com.zalrora.android.core.MightyApplication;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.models.request.RequestAccount;
import com.zalrora.android.models.response.BaseResponse;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.PrefManager;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.apimanager.APIRequestController;
import com.zalrora.android.utilities.apollo.ApolloController;
import com.zalrora.android.utilities.socketmanager.SocketDataManager;
import com.zalrora.android.views.splash.SignUpActivity;

import org.jetbrains.annotations.NotNull;

import io.branch.referral.Branch;
import io.intercom.android.sdk.Intercom;

import retrofit2.Callback;

public class UserManager {
    private static final String TAG = "UserManager";

    /**
     * Reads users/{userId}/public once; Firebase fires the listener a single time and then
     * detaches it.
     */
    public static void getUserPublicData(String userId, ValueEventListener userListener) {
        FirebaseDatabase.getInstance().getReference()
                .child("users")
                .child(userId)
                .child("public")
                .addListenerForSingleValueEvent(userListener);
    }

    /**
     * Same path, but the listener stays attached and fires on every change until the caller
     * removes it, so the caller must keep a reference to it.
     */
    public static void getUserPublicDataRealtime(String userId, ValueEventListener userListener) {
        FirebaseDatabase.getInstance().getReference()
                .child("users")
                .child(userId)
                .child("public")
                .addValueEventListener(userListener);
    }

    /**
     * Passes true as the second argument to getUser; getUserPublicDataNoCache makes the same call
     * with false.
     */
    public static void getUserPublicData(Context context, String userId, ApolloCall.Callback<QueryUserQuery.Data> userListener) {
        ApolloController.getInstance(context).getUser(userId, true, userListener);
    }

    public static void getUserPublicDataNoCache(Context context, String userId, ApolloCall.Callback<QueryUserQuery.Data> userListener) {
        ApolloController.getInstance(context).getUser(userId, false, userListener);
    }

    public static void getUserReferral(Context context, String userId, ApolloCall.Callback<QueryUserReferralQuery.Data> userListener) {
        ApolloController.getInstance(context).getUserReferral(userId, userListener);
    }

    /**
     * Offset and limit are forwarded unchanged, so paging through the feed is left to the caller.
     */
    public static void getActivityFeed(Context context, int offset, int limit, ApolloCall.Callback<ActivityFeedQuery.Data> userListener) {
        ApolloController.getInstance(context).getActivityFeed(offset, limit, userListener);
    }

    public static void getGatheringPermission(Context context, String gatheringId, ApolloCall.Callback<MyGatheringPermissionsQuery.Data> listener) {
        ApolloController.getInstance(context).getMyUserPermission(gatheringId, listener);
    }

    /**
     * The only method here that goes through the REST controller; the Retrofit Callback receives
     * the BaseResponse.
     */
    public static void createAccount(Context context, RequestAccount requestAccount, Callback<BaseResponse> listener) {
        APIRequestController.getInstance(context).createAccount(requestAccount, listener);
    }

    /**
     * With no signed-in user nothing is sent and the listener is never called, so callers must not
     * wait on it.
     */
    public static void updateDisplayNameAuth(String displayName, OnCompleteListener onCompleteListener) {
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            UserProfileChangeRequest profileUpdates = new UserProfileChangeRequest.Builder()
                    .setDisplayName(displayName)
                    .build();

            FirebaseAuth.getInstance().getCurrentUser().updateProfile(profileUpdates)
                    .addOnCompleteListener(onCompleteListener);
        }
    }

    /**
     * Same guard as updateDisplayNameAuth: without a signed-in user the listener never runs.
     */
    public static void updatePhotoAuth(Uri uri, OnCompleteListener onCompleteListener) {
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            UserProfileChangeRequest profileUpdates = new UserProfileChangeRequest.Builder()
                    .setPhotoUri(uri)
                    .build();

            FirebaseAuth.getInstance().getCurrentUser().updateProfile(profileUpdates)
                    .addOnCompleteListener(onCompleteListener);
        }
    }

    /**
     * Sets name and photo in one profile request, so a single completion covers both changes.
     */
    public static void updateAuth(String displayName, Uri uri, OnCompleteListener onCompleteListener) {
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            UserProfileChangeRequest profileUpdates = new UserProfileChangeRequest.Builder()
                    .setDisplayName(displayName)
                    .setPhotoUri(uri)
                    .build();

            FirebaseAuth.getInstance().getCurrentUser().updateProfile(profileUpdates)
                    .addOnCompleteListener(onCompleteListener);
        }
    }

    /**
     * Expects a signed-in user, because the uid is taken straight from getCurrentUser(). The new
     * URL goes to the GraphQL back end only; the Auth profile photo is changed by updatePhotoAuth
     * instead.
     */
    public static void updatePhoto(Context context, String photoURL, ApolloCall.Callback<UpdatePhotoURLMutation.Data> callback) {
        ApolloController.getInstance(context).updatePhotoURL(FirebaseAuth.getInstance().getCurrentUser().getUid(), photoURL, callback);
    }

    /**
     * Fire-and-forget: the callback only logs, so callers never learn whether the bio was saved;
     * it also expects a signed-in user.
     */
    public static void updateBio(Context context, String bio) {
        ApolloController.getInstance(context).updateBio(FirebaseAuth.getInstance().getCurrentUser().getUid(), bio, new ApolloCall.Callback<UpdateBioMutation.Data>() {
            @Override
            public void onResponse(@NotNull Response<UpdateBioMutation.Data> response) {
                LogManager.log(TAG, "update Bio success");
            }

            @Override
            public void onFailure(@NotNull ApolloException e) {
                LogManager.log(TAG, "update Bio failed");
            }
        });
    }

    /**
     * Sends the token together with the app's version code. The token is not written to
     * preferences here.
     */
    public static void registerDeviceToken(Context context, String deviceToken) {
        ApolloController.getInstance(context).addDeviceToken(deviceToken, Utils.getVersionCode(context), new ApolloCall.Callback<AddDeviceTokenMutation.Data>() {
            @Override
            public void onResponse(@NotNull Response<AddDeviceTokenMutation.Data> response) {
                // Apollo can deliver a response with null data, for example when the server
                // returns GraphQL errors, so success is logged only when data is present.
                if (response.getData() != null) {
                    LogManager.log(TAG, "Adding Device token success");
                }
            }

            @Override
            public void onFailure(@NotNull ApolloException e) {
                LogManager.log(TAG, "Adding Device token failed");
            }
        });
    }

    /**
     * Skips signed-out and anonymous users, and runs only when a token is stored under
     * NOTIFICATION_TOKEN.
     */
    public static void deleteDeviceTokens(Context context, FirebaseUser currentUser) {
        if (currentUser != null && !currentUser.isAnonymous()) {
            if (!TextUtils.isEmpty(PrefManager.getValue(context, "NOTIFICATION_TOKEN"))) {
                LogManager.log(TAG, "deleteDeviceTokens : " + PrefManager.getValue(context, "NOTIFICATION_TOKEN"));
                ApolloController.getInstance(context).removeDeviceToken(PrefManager.getValue(context, "NOTIFICATION_TOKEN"), new ApolloCall.Callback<RemoveDeviceTokenMutation.Data>() {
                    @Override
                    public void onResponse(@NotNull Response<RemoveDeviceTokenMutation.Data> response) {
                        // Clearing the stored token on success makes a repeat call a no-op; on
                        // failure the token stays stored, so a later call can try again.
                        PrefManager.saveValue(context, "NOTIFICATION_TOKEN", null);
                        LogManager.log(TAG, "Removing Device token success");
                    }

                    @Override
                    public void onFailure(@NotNull ApolloException e) {
                        LogManager.log(TAG, "Removing Device token failed");
                    }
                });
            }
        }
    }

    /**
     * Order matters: deleteDeviceTokens reads the current user before FirebaseAuth signs out
     * below. After signOut, getCurrentUser() is null and the token removal would be skipped.
     */
    public static void logout(MightyApplication context, boolean isBanned) {
        deleteDeviceTokens(context, FirebaseAuth.getInstance().getCurrentUser());

        context.setEnableMinimize(false, 0);
        context.finishInGameInstance();

        // Intercom is logged out and then given an unidentified user, so later Intercom activity
        // is not tied to the old account.
        Intercom.client().logout();
        Intercom.client().registerUnidentifiedUser();
        FirebaseAuth.getInstance().signOut();
        Branch.getInstance().logout();
        APIRequestController.getInstance(context).clearToken();

        // Stops only the presence heartbeat timer; the presence socket itself is not closed by
        // this call.
        SocketDataManager.getInstance(context).removePresenceMonitor();

        Intent showSignUpActivity = new Intent(context, SignUpActivity.class);
        // The BANNED extra is added only for bans; after a normal logout it is absent rather than
        // false.
        if (isBanned) {
            showSignUpActivity.putExtra("BANNED", true);
        }
        // NEW_TASK together with CLEAR_TASK drops every existing activity in the task, so back
        // cannot return to signed-in screens.
        showSignUpActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(showSignUpActivity);
    }

    /**
     * The view anchors the Snackbar. userModel must have uid and profileUser set, since both are
     * read in every outcome.
     */
    public static void reportUser(View view, Context context, UserModel userModel) {
        ApolloController.getInstance(context).reportUser(userModel.uid, new ApolloCall.Callback<ReportUserMutation.Data>() {
            @Override
            public void onResponse(@NotNull Response<ReportUserMutation.Data> response) {
                // Null data counts as failure and shows the same message as onFailure.
                if (response.getData() == null) {
                    LogManager.log("APOLLO", "onResponse - reportUser " + userModel.uid + " - no data");
                    Snackbar.make(view, "Could not report " + userModel.profileUser.username, Snackbar.LENGTH_LONG).show();
                    return;
                }
                LogManager.log("APOLLO", "onResponse - reportUser " + userModel.uid + " - Reported: " + response.getData().getReportUser().getReported());
                Snackbar.make(view, "Reported " + userModel.profileUser.username, Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(@NotNull ApolloException e) {
                LogManager.log("APOLLO", "onFailure - reportUser " + userModel.uid);
                Snackbar.make(view, "Could not report " + userModel.profileUser.username, Snackbar.LENGTH_LONG).show();
            }
        });
    }
}
