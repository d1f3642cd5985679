/*
 * Keeps a live list of incoming friend requests for the current user and lets the user accept or
 * reject them. onResume goes through startMonitorData to attach a Firestore listener via
 * FriendManager. That listener rebuilds friendRequests from every snapshot and publishes it on
 * friendRequestEvent, and onPause removes and forgets the listeners. Accept and reject go through
 * FriendManager over Retrofit and report only the outcome on toastEvent, with no loading or
 * complete states.
 */
package com.zalrora.android.viewmodels.main.friends;

import android.content.Context;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;
import com.zalrora.android.R;
import com.zalrora.android.core.BaseViewModel;
import com.zalrora.android.models.FriendRequestModel;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.models.livedata.SingleLiveEvent;
import com.zalrora.android.models.livedata.StateData;
import com.zalrora.android.models.response.BaseResponse;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.manager.FriendManager;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendRequestsViewModel extends BaseViewModel {
    public Context context;
    public String userId;
    /**
     * Rebuilt from scratch on every snapshot; the same instance is sent on each
     * friendRequestEvent.
     */
    private ArrayList<FriendRequestModel> friendRequests = new ArrayList<>();
    private ArrayList<ListenerRegistration> listenerRegistrations = new ArrayList<>();

    public SingleLiveEvent<ArrayList<FriendRequestModel>> friendRequestEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<StateData<String>> toastEvent = new SingleLiveEvent<>();

    public void startMonitorData() {
        LogManager.log(TAG, "startMonitorData");
        monitorFriendRequest();
    }

    public void monitorFriendRequest() {
        // On a listener error the callback returns early, leaving the last emitted list in place.
        // getDocuments holds the full query result, not just the changes, so the list is cleared
        // and refilled each time, and an empty result still emits an empty list. Each document id
        // becomes friendRequestId, and the document's "uid" field becomes userModel.uid.
        // profileUser is not filled in here.
        listenerRegistrations.add(FriendManager.monitorFriendRequests(userId, (queryDocumentSnapshots, e) -> {
            if (e != null) {
                return;
            }

            if (queryDocumentSnapshots != null) {
                friendRequests.clear();

                if (queryDocumentSnapshots.getDocuments().size() > 0) {
                    for (DocumentSnapshot document : queryDocumentSnapshots.getDocuments()) {
                        FriendRequestModel friendRequestModel = new FriendRequestModel(document.getId());
                        friendRequestModel.userModel = new UserModel();
                        friendRequestModel.userModel.uid = document.getString("uid");
                        friendRequests.add(friendRequestModel);
                    }
                }
                friendRequestEvent.setValue(friendRequests);
            }
        }));
    }

    /**
     * Falls back to a generic message when userModel or its profileUser is missing. Models built
     * by monitorFriendRequest start without profileUser.
     */
    public void acceptFriendRequest(FriendRequestModel friendRequestModel) {
        FriendManager.acceptFriendRequest(context, friendRequestModel.friendRequestId, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null) {
                    if (friendRequestModel.userModel != null && friendRequestModel.userModel.profileUser != null) {
                        toastEvent.setValue(new StateData<String>().success(context.getString(R.string.f_friend, friendRequestModel.userModel.profileUser.username)));
                    } else {
                        toastEvent.setValue(new StateData<String>().success("Accepted friend request"));
                    }
                } else if (response.errorBody() != null) {
                    try {
                        // The error body is expected as JSON with an "error" object holding
                        // "message". Parse failures are printed and send nothing. onFailure does
                        // nothing, so a network failure gives no feedback.
                        String error = response.errorBody().string();
                        JSONObject jsonObject = new JSONObject(error);
                        toastEvent.setValue(new StateData<String>().error(jsonObject.getJSONObject("error").optString("message")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Mirrors acceptFriendRequest but builds its success text inline rather than from string
     * resources.
     */
    public void rejectFriendRequest(FriendRequestModel friendRequestModel) {
        FriendManager.rejectFriendRequest(context, friendRequestModel.friendRequestId, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null) {
                    if (friendRequestModel.userModel != null && friendRequestModel.userModel.profileUser != null) {
                        toastEvent.setValue(new StateData<String>().success("Ignored friend request from " + friendRequestModel.userModel.profileUser.username));
                    } else {
                        toastEvent.setValue(new StateData<String>().success("Ignored friend request"));
                    }
                } else if (response.errorBody() != null) {
                    try {
                        String error = response.errorBody().string();
                        JSONObject jsonObject = new JSONObject(error);
                        toastEvent.setValue(new StateData<String>().error(jsonObject.getJSONObject("error").optString("message")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    public void onResume() {
        startMonitorData();
    }

    /**
     * Clearing the list after removing each registration means the next onResume starts with
     * exactly one listener instead of accumulating duplicates.
     */
    public void onPause() {
        LogManager.log(TAG, "removeListener");
        for (ListenerRegistration listenerRegistration : listenerRegistrations) {
            listenerRegistration.remove();
        }
        listenerRegistrations.clear();
    }
}
