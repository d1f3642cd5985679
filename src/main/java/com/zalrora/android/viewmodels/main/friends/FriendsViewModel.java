/*
 * Keeps a screen's friend list, friend search results and newest incoming friend request, and
 * carries them to the UI through single-fire live events. Two Firestore snapshot listeners are
 * registered by startMonitorData and removed by onPause. They report new friend ids and replace
 * the shared friendRequestModel, which accept and reject then act on. getFriends reloads the list
 * from offset zero with a window that grows one page per successful reply, while searchFriends
 * appends pages from a moving offset. The public fields context and userId are read by these
 * calls, so they must be assigned before them.
 */
package com.zalrora.android.viewmodels.main.friends;

import android.content.Context;

import com.apollographql.apollo.exception.ApolloException;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;
import com.zalrora.android.QueryUserQuery;
import com.zalrora.android.R;
import com.zalrora.android.core.BaseViewModel;
import com.zalrora.android.models.FriendRequestModel;
import com.zalrora.android.models.HitData;
import com.zalrora.android.models.ProfileUser;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.models.livedata.SingleLiveEvent;
import com.zalrora.android.models.livedata.StateData;
import com.zalrora.android.models.response.BaseResponse;
import com.zalrora.android.models.response.SearchResponse;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.manager.FriendManager;
import com.zalrora.android.utilities.manager.UserManager;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendsViewModel extends BaseViewModel {
    /**
     * Step by which the getFriends window grows, and the total above which the list counts as
     * paged for loadMoreEvent.
     */
    private final int PAGE_SIZE = 20;
    public ArrayList<UserModel> friends = new ArrayList<>();
    /**
     * isFullList is true when the server total equals the number loaded. lockButtonAction blocks a
     * second accept or reject while one is in flight. lockButtonShowMore is cleared whenever a
     * getFriends call finishes, on success or failure.
     */
    public boolean isFullList, lockButtonAction, lockButtonShowMore;

    /**
     * indexSearch is the offset of the next search page, advanced by the number of hits returned.
     * size is how many friends getFriends asks for and starts at one page.
     */
    public int indexSearch = 0, size = PAGE_SIZE;
    /**
     * search holds the current query text, and search replies for any other query are dropped.
     */
    public String search = "", userId;
    public ArrayList<UserModel> searchResult = new ArrayList<>();
    public FriendRequestModel friendRequestModel;
    public Context context;

    /**
     * Each monitor call adds one registration here, and onPause removes them all.
     */
    private ArrayList<ListenerRegistration> listenerRegistrations = new ArrayList<>();
    public SingleLiveEvent<FriendRequestModel> newFriendRequestEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ArrayList<UserModel>> friendListEvent = new SingleLiveEvent<>(), searchEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> newFriendEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<StateData<String>> toastEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> loadMoreEvent = new SingleLiveEvent<>();

    /**
     * Each call adds two more listeners, so it must be paired with onPause to avoid duplicate
     * callbacks.
     */
    public void startMonitorData() {
        LogManager.log(TAG, "startMonitorData");
        monitorNewestFriendRequest();
        monitorNewFriend();
    }

    private void monitorNewFriend() {
        listenerRegistrations.add(FriendManager.monitorNewFriend(userId, (queryDocumentSnapshots, e) -> {
            // The error is only printed, and the snapshot is still checked below.
            if (e != null) {
                e.printStackTrace();
            }
            if (queryDocumentSnapshots != null) {
                for (DocumentChange dc : queryDocumentSnapshots.getDocumentChanges()) {
                    switch (dc.getType()) {
                        // Only additions are reported. On the first snapshot, Firestore reports
                        // every existing friend document as ADDED.
                        case ADDED:
                            LogManager.log(TAG, "New friend added: " + dc.getDocument().getId());
                            newFriendEvent.setValue(dc.getDocument().getId());
                            break;
                    }
                }
            }
        }));
    }

    public void monitorNewestFriendRequest() {
        listenerRegistrations.add(FriendManager.monitorNewestFriendRequest(userId, (queryDocumentSnapshots, e) -> {
            // Listener errors are ignored here.
            if (e == null && queryDocumentSnapshots != null) {
                if (queryDocumentSnapshots.getDocuments().size() > 0) {
                    for (DocumentSnapshot documentSnapshot : queryDocumentSnapshots.getDocuments()) {
                        // friendRequestModel is overwritten for each document, so after the loop
                        // it holds the last one. For documents A then B, the events fire for A and
                        // then B, and B is kept.
                        friendRequestModel = new FriendRequestModel(documentSnapshot.getId());
                        friendRequestModel.userModel = new UserModel();
                        friendRequestModel.userModel.uid = documentSnapshot.getString("uid");
                        newFriendRequestEvent.setValue(friendRequestModel);
                    }
                } else {
                    // A null value tells observers that no pending request remains.
                    // friendRequestModel keeps its previous value.
                    newFriendRequestEvent.setValue(null);
                }
            }
        }));
    }

    public void getFriends() {
        // Always starts at offset 0 with an empty name, so each call refetches the whole list up
        // to size rather than only the next page.
        FriendManager.searchFriendByName(context, 0, size, "", new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                if (response.body() != null && response.body().results != null && response.body().results.hits != null) {
                    // The list is cleared only once a usable reply arrives, so a failed or
                    // empty-bodied call keeps the old list.
                    friends.clear();
                    if (response.body().results.hits.size() > 0) {
                        for (HitData hitData : response.body().results.hits) {
                            friends.add(hitData.toUserModel());
                        }
                    }
                    friendListEvent.setValue(friends);
                    // With a total of 45, the first call loads 20, which is not full, and 45 > 20
                    // sends 2. The size becomes 40 and the next call again sends 2. At size 60 all
                    // 45 load, so isFullList is true and 1 is sent. A total of 15 sends 0.
                    isFullList = response.body().results.total.value == friends.size();
                    // 0: everything fits in one page, 1: all pages loaded, 2: more available
                    if (response.body().results.total.value > PAGE_SIZE) {
                        if (isFullList) {
                            loadMoreEvent.setValue(1);
                        } else {
                            loadMoreEvent.setValue(2);
                        }
                    } else {
                        loadMoreEvent.setValue(0);
                    }
                    // The window grows after every usable reply, even when the list is already
                    // full.
                    size += PAGE_SIZE;
                }
                // The show-more lock is released even when the body is missing.
                lockButtonShowMore = false;
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
                lockButtonShowMore = false;
            }
        });
    }

    public void searchFriends(final String mSearch) {
        // Fetches up to 50 matches from offset indexSearch and appends them to searchResult.
        FriendManager.searchFriendByName(context, indexSearch, 50, mSearch, new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                if (response.body() != null && response.body().results != null && response.body().results.hits != null) {
                    // The offset advances before the query check, so it also counts hits from a
                    // reply to an older query.
                    indexSearch += response.body().results.hits.size();
                    // Compared case-insensitively against the current search field, so stale
                    // replies are not appended.
                    if (mSearch.equalsIgnoreCase(search)) {
                        for (HitData hitData : response.body().results.hits) {
                            searchResult.add(hitData.toUserModel());
                        }
                        // No event fires when nothing has matched, so observers keep their
                        // previous results.
                        if (searchResult.size() > 0) {
                            searchEvent.setValue(searchResult);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {

            }
        });
    }

    public void acceptFriendRequest() {
        if (lockButtonAction || friendRequestModel == null) return;
        // The request acted on: the newest-request listener may replace friendRequestModel before the callbacks run.
        final FriendRequestModel request = friendRequestModel;
        lockButtonAction = true;
        // Observers see loading first, then complete from either callback.
        toastEvent.setValue(new StateData<String>().loading());
        FriendManager.acceptFriendRequest(context, request.friendRequestId, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Accept releases the lock and sends complete before handling the body, so a later
                // success or error toast arrives after complete.
                lockButtonAction = false;
                toastEvent.setValue(new StateData<String>().complete());
                // A body means the request succeeded. The sender's public profile is then fetched
                // only to put their username in the success toast, and no toast appears if that
                // fetch fails or returns no user.
                if (response.body() != null) {
                    UserManager.getUserPublicData(context, request.userModel.uid, new com.apollographql.apollo.ApolloCall.Callback<QueryUserQuery.Data>() {
                        @Override
                        public void onResponse(com.apollographql.apollo.api.Response<QueryUserQuery.Data> response) {
                            if (response.getData() != null && response.getData().getUser() != null) {
                                request.userModel.profileUser = ProfileUser.fromApollo(response.getData().getUser());
                                toastEvent.setValue(new StateData<String>().success(context.getString(R.string.f_friend, request.userModel.profileUser.username)));
                            }
                        }

                        @Override
                        public void onFailure(ApolloException e) {

                        }
                    });
                } else if (response.errorBody() != null) {
                    try {
                        // The error body is expected to look like {"error":{"message":...}}.
                        // optString yields an empty string when the message is absent, and any
                        // read or parse exception is only printed, with no error toast.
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
                lockButtonAction = false;
                toastEvent.setValue(new StateData<String>().complete());
            }
        });
    }

    public void rejectFriendRequest() {
        if (lockButtonAction || friendRequestModel == null) return;
        // The request acted on: the newest-request listener may replace friendRequestModel before the callbacks run.
        final FriendRequestModel request = friendRequestModel;
        lockButtonAction = true;
        toastEvent.setValue(new StateData<String>().loading());
        FriendManager.rejectFriendRequest(context, request.friendRequestId, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Handling mirrors acceptFriendRequest, but the success toast names the ignored
                // user.
                if (response.body() != null) {
                    UserManager.getUserPublicData(context, request.userModel.uid, new com.apollographql.apollo.ApolloCall.Callback<QueryUserQuery.Data>() {
                        @Override
                        public void onResponse(com.apollographql.apollo.api.Response<QueryUserQuery.Data> response) {
                            if (response.getData() != null && response.getData().getUser() != null) {
                                request.userModel.profileUser = ProfileUser.fromApollo(response.getData().getUser());
                                toastEvent.setValue(new StateData<String>().success(context.getString(R.string.f_ignore_friend, request.userModel.profileUser.username)));
                            }
                        }

                        @Override
                        public void onFailure(ApolloException e) {

                        }
                    });
                } else if (response.errorBody() != null) {
                    try {
                        String error = response.errorBody().string();
                        JSONObject jsonObject = new JSONObject(error);
                        toastEvent.setValue(new StateData<String>().error(jsonObject.getJSONObject("error").optString("message")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Here complete and the unlock come after the body is handled. On the error path,
                // observers therefore get the error before complete, while the success toast still
                // arrives later from the profile fetch.
                toastEvent.setValue(new StateData<String>().complete());
                lockButtonAction = false;
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                toastEvent.setValue(new StateData<String>().complete());
                lockButtonAction = false;
            }
        });
    }

    public void refreshGetFriendList() {
        LogManager.log(TAG, "refreshGetFriendList");
        // Shrinks the window back to one page, so the reload fetches only the first 20 friends.
        size = PAGE_SIZE;
        getFriends();
    }

    public void onResume() {
        startMonitorData();
    }

    public void onPause() {
        LogManager.log(TAG, "removeListener");
        for (ListenerRegistration listenerRegistration : listenerRegistrations) {
            listenerRegistration.remove();
        }
        // Cleared so the next onResume starts with an empty registration list.
        listenerRegistrations.clear();
    }
}
