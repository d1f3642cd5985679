/*
 * Backs a screen that searches by name for users who are not yet friends, and lets the user send
 * or accept friend requests. Searches go through FriendManager over Retrofit. Matching hits become
 * UserModel objects, are appended to searchResult and are published through searchEvent, but only
 * while the term still equals the public search field. Friend-request actions report their
 * progress and outcome on toastEvent as loading, then complete, then a success or error state.
 * onResume attaches a Firestore listener that emits each newly added friend's uid on
 * newFriendEvent, and onPause removes the listeners held in listenerRegistrations.
 */
package com.zalrora.android.viewmodels.main.friends;

import android.content.Context;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.ListenerRegistration;
import com.zalrora.android.R;
import com.zalrora.android.core.BaseViewModel;
import com.zalrora.android.models.HitData;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.models.livedata.SingleLiveEvent;
import com.zalrora.android.models.livedata.StateData;
import com.zalrora.android.models.request.AcceptFriendRequest;
import com.zalrora.android.models.response.BaseResponse;
import com.zalrora.android.models.response.SearchResponse;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.manager.FriendManager;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFriendByNameViewModel extends BaseViewModel {
    public Context context;
    public String userId;
    /**
     * Running total of hits received, including hits from superseded searches; for example,
     * responses of 10 and then 5 hits leave it at 15.
     */
    public int indexSearch = 0;
    /**
     * Current search term, set by the caller. Responses for any other term are dropped, with the
     * comparison ignoring case.
     */
    public String search = "";
    /**
     * Accumulates results across responses and is never cleared in this class; the same list
     * instance is re-sent on each searchEvent.
     */
    public ArrayList<UserModel> searchResult = new ArrayList<>();
    private ArrayList<ListenerRegistration> listenerRegistrations = new ArrayList<>();

    public SingleLiveEvent<ArrayList<UserModel>> searchEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> newFriendEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<StateData<String>> toastEvent = new SingleLiveEvent<>();

    /**
     * Only ADDED changes are emitted, one newFriendEvent per document, with the document id used
     * as the friend's uid. Firestore reports every document already in the query as ADDED in a
     * listener's first snapshot, so each attach can re-emit existing friends. An error is only
     * printed, and a null snapshot then yields nothing.
     */
    private void monitorNewFriend() {
        listenerRegistrations.add(FriendManager.monitorNewFriend(userId, (queryDocumentSnapshots, e) -> {
            if (e != null) {
                e.printStackTrace();
            }
            if (queryDocumentSnapshots != null) {
                for (DocumentChange documentChange : queryDocumentSnapshots.getDocumentChanges()) {
                    switch (documentChange.getType()) {
                        case ADDED: {
                            String friendUid = documentChange.getDocument().getId();
                            newFriendEvent.setValue(friendUid);
                        }
                        break;
                    }
                }
            }
        }));
    }

    /**
     * The hit count is added to indexSearch before the staleness check, so stale responses still
     * advance it. onFailure does nothing, so a failed search emits no event.
     */
    public void searchUnFriends(String mSearch) {
        FriendManager.searchUnFriendsByName(context, 0, mSearch, new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                LogManager.log(TAG, "searchFriends " + Utils.gson.toJson(response.body()));
                if (response.body() != null && response.body().results != null && response.body().results.hits != null) {
                    indexSearch += response.body().results.hits.size();
                    // Ignore results that belong to an outdated search term
                    if (mSearch.equalsIgnoreCase(search)) {
                        for (HitData hitData : response.body().results.hits) {
                            searchResult.add(hitData.toUserModel());
                        }
                        searchEvent.setValue(searchResult);
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {

            }
        });
    }

    public void sendFriendRequest(UserModel userModel) {
        toastEvent.setValue(new StateData<String>().loading());
        FriendManager.sendFriendRequest(context, userModel.uid, new Callback<AcceptFriendRequest>() {
            @Override
            public void onResponse(Call<AcceptFriendRequest> call, Response<AcceptFriendRequest> response) {
                // complete ends the loading state sent at the start, before the outcome is posted.
                // On a network failure only complete is sent, so no message appears.
                toastEvent.setValue(new StateData<String>().complete());
                if (response.body() != null) {
                    toastEvent.setValue(new StateData<String>().success(context.getString(R.string.f_send_request, userModel.profileUser.username)));
                } else if (response.errorBody() != null) {
                    // The error body is expected as JSON with an "error" object. A body that is
                    // not JSON or lacks "error" throws; the exception is printed and no error
                    // state is sent. A missing "message" gives an empty string through optString.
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
            public void onFailure(Call<AcceptFriendRequest> call, Throwable t) {
                toastEvent.setValue(new StateData<String>().complete());
            }
        });
    }

    /**
     * Same flow as sendFriendRequest, but accepts an existing request by its id. userModel
     * supplies only the username for the success message, so its profileUser must be set.
     */
    public void acceptFriendRequest(String friendRequestId, UserModel userModel) {
        toastEvent.setValue(new StateData<String>().loading());
        FriendManager.acceptFriendRequest(context, friendRequestId, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                toastEvent.setValue(new StateData<String>().complete());
                if (response.body() != null) {
                    toastEvent.setValue(new StateData<String>().success(context.getString(R.string.f_friend, userModel.profileUser.username)));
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
                toastEvent.setValue(new StateData<String>().complete());
            }
        });
    }

    public void onResume() {
        monitorNewFriend();
    }

    /**
     * Detaches every listener registered by monitorNewFriend, so no snapshots arrive while the
     * screen is paused.
     */
    public void onPause() {
        LogManager.log(TAG, "removeListener");
        for (ListenerRegistration listenerRegistration : listenerRegistrations) {
            listenerRegistration.remove();
        }
    }
}
