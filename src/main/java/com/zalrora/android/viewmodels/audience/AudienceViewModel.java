/*
 * Backs an audience screen. It listens for new friend requests and new friends, and splits the
 * user's friends into those in the gathering and those absent. It also pages through friends
 * outside the gathering and sends accept, reject and wave actions. Results go out through
 * single-fire events. userId, gatheringId and context must be set before use. onResume registers
 * the two Firestore listeners and onPause removes them. getFriends and setAudienceList each
 * recompute the absent list, so they can complete in either order.
 */
package com.zalrora.android.viewmodels.audience;

import android.content.Context;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.exception.ApolloException;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;
import com.zalrora.android.QueryUserQuery;
import com.zalrora.android.R;
import com.zalrora.android.core.BaseViewModel;
import com.zalrora.android.models.FriendRequestModel;
import com.zalrora.android.models.HitData;
import com.zalrora.android.models.PresenceUserModel;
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

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AudienceViewModel extends BaseViewModel {
    public String userId;
    public String gatheringId;
    public Context context;

    /**
     * Uids of present users, rebuilt by each setAudienceList call and read by filterNotHereList to
     * test membership.
     */
    private ArrayList<String> audienceIds = new ArrayList<>();
    private ArrayList<UserModel> allFriends = new ArrayList<>();
    public ArrayList<PresenceUserModel> hereList = new ArrayList<>();
    private ArrayList<UserModel> notHereList = new ArrayList<>();

    public boolean isFullList = false;

    private final int PAGE_SIZE = 20;
    /**
     * Offset for the next searchFriends page, advanced by each response's hit count. For example,
     * it goes from 0 to 50 after a full page of 50, then to 73 after a page of 23.
     */
    public int indexSearch = 0;
    public int size = PAGE_SIZE;
    /**
     * The current query; a searchFriends response is kept only if its own query still equals this
     * one, ignoring case, so late answers for an older query are dropped.
     */
    public String search = "";

    /**
     * True while an accept or reject call is in flight, so a second tap does nothing; both
     * callbacks of each call set it back to false.
     */
    public boolean lockButtonAction = false;
    public boolean lockButtonShowMore = false;

    /**
     * Reassigned for each document in a friend-request snapshot. Accept and reject read its id and
     * its profile's username, so it must be non-null with a loaded profile before they run.
     */
    public FriendRequestModel friendRequestModel;
    public ArrayList<UserModel> searchResult = new ArrayList<>();

    /**
     * Every Firestore registration added since the last onPause, kept so onPause can detach them
     * all.
     */
    private ArrayList<ListenerRegistration> listenerRegistrations = new ArrayList<>();
    public SingleLiveEvent<FriendRequestModel> newFriendRequestEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ArrayList<UserModel>> friendListEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ArrayList<UserModel>> searchEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> newFriendEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<StateData<String>> toastEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> loadMoreEvent = new SingleLiveEvent<>();

    /**
     * Each call appends two registrations, and only onPause removes them, so repeated calls
     * without it stack up listeners.
     */
    public void startMonitorData(){
        LogManager.log(TAG, "startMonitorData");
        monitorNewestFriendRequest();
        monitorNewFriend();
    }

    private void monitorNewFriend(){
        // Errors are only printed, and a non-null snapshot is still processed. Only ADDED changes
        // emit, one event per friend document id. Firestore's first snapshot reports every
        // existing document as ADDED, so each new registration starts by replaying the current
        // friends.
        listenerRegistrations.add(FriendManager.monitorNewFriend(userId, (value, e) -> {
            if (e != null) {
                e.printStackTrace();
            }
            if (value != null) {
                for (DocumentChange documentChange : value.getDocumentChanges()){
                    switch (documentChange.getType()){
                        case ADDED:
                            LogManager.log(TAG, "New friend added: " + documentChange.getDocument().getId());
                            newFriendEvent.setValue(documentChange.getDocument().getId());
                            break;
                    }
                }
            }
        }));
    }

    public void monitorNewestFriendRequest(){
        listenerRegistrations.add(FriendManager.monitorNewestFriendRequest(userId, (value, e) -> {
           // An error or null snapshot emits nothing. An empty result emits null, which tells
           // observers there is no pending request.
           if (e == null && value != null){
               if (value.getDocuments().size() > 0){
                   for (DocumentSnapshot documentSnapshot : value.getDocuments()){
                       friendRequestModel = new FriendRequestModel(documentSnapshot.getId());
                       friendRequestModel.userModel = new UserModel();
                       // Only the sender uid is read from the document; the profile comes from a
                       // separate GraphQL lookup. The event fires only after that lookup returns
                       // data, so a failed or empty lookup emits nothing.
                       friendRequestModel.userModel.uid = documentSnapshot.getString("uid");

                       UserManager.getUserPublicData(context, friendRequestModel.userModel.uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                           @Override
                           public void onResponse(@NotNull com.apollographql.apollo.api.Response<QueryUserQuery.Data> response) {
                               if (response.getData() != null){
                                   friendRequestModel.userModel.profileUser = ProfileUser.fromApollo(response.getData().getUser());
                                   newFriendRequestEvent.setValue(friendRequestModel);
                               }
                           }

                           @Override
                           public void onFailure(@NotNull ApolloException e) {

                           }
                       });
                   }
               } else {
                   newFriendRequestEvent.setValue(null);
               }
           }
        }));
    }

    /**
     * Stores the given list itself as hereList, not a copy. It then rebuilds audienceIds from its
     * uids and recomputes the absent friends.
     */
    public void setAudienceList(ArrayList<PresenceUserModel> users){
        hereList = users;
        audienceIds.clear();

        for (PresenceUserModel who : users){
            audienceIds.add(who.uid);
        }

        filterNotHereList();
    }

    /**
     * Asks for up to 100 friends from offset 0 with an empty name filter, replaces allFriends,
     * then filters again. A response without hits leaves allFriends as it was, and a network
     * failure posts an error toast with no message.
     */
    public void getFriends(){
        FriendManager.searchFriendByName(context,0, 100,"", new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                if (response.body() != null && response.body().results != null && response.body().results.hits != null){

                    allFriends.clear();

                    if (response.body().results.hits.size() > 0){
                        for (HitData data : response.body().results.hits){
                            allFriends.add(data.toUserModel());
                        }
                    }

                    filterNotHereList();
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
                toastEvent.setValue(new StateData<String>().error(null));
            }
        });
    }

    // Friends that are not among the current audience
    private void filterNotHereList(){
        // The same notHereList instance is cleared, refilled and emitted on every pass. contains
        // is a linear scan, so 100 friends against 30 present users takes up to 3000 comparisons.
        notHereList.clear();

        for (UserModel notHere : allFriends){
            if (!audienceIds.contains(notHere.uid)){
                notHereList.add(notHere);
            }
        }

        friendListEvent.setValue(notHereList);

        LogManager.log(TAG, "filterNotHereList Audiences: " + audienceIds.size() + " - AllFriends: " + allFriends.size() + " - NotHere: " + notHereList.size());
    }

    public void searchFriends(String mSearch){
        // Asks from offset indexSearch for at most 50 hits; searchResult is only appended to here, so
        // the caller must clear it when the query changes.
        FriendManager.searchFriendByNameNotInGathering(context,indexSearch, 50,mSearch, gatheringId, new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                if (response.body() != null && response.body().results != null && response.body().results.hits != null){
                    // The offset moves forward before the stale-query check, so it also counts
                    // hits from a response that is then discarded.
                    indexSearch = indexSearch + response.body().results.hits.size();

                    if (mSearch.equalsIgnoreCase(search)){
                        for (HitData data : response.body().results.hits){
                            searchResult.add(data.toUserModel());
                        }

                        // Emits only when the accumulated list is non-empty, so a first page with
                        // no hits sends no event at all.
                        if (searchResult.size() > 0)
                            searchEvent.setValue(searchResult);
                    }

                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Ignored while another accept or reject is pending. It emits loading, then complete, then a
     * success message naming the requester or an error message.
     */
    public void acceptFriendRequest(){
        if (!lockButtonAction){
            lockButtonAction = true;
            toastEvent.setValue(new StateData<String>().loading());

            FriendManager.acceptFriendRequest(context, friendRequestModel.friendRequestId, new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    lockButtonAction = false;

                    toastEvent.setValue(new StateData<String>().complete());

                    if (response.body() != null){
                        // The message reads the requester's username from friendRequestModel, so
                        // the profile lookup must have finished by now.
                        toastEvent.setValue(new StateData<String>().success(context.getString(R.string.f_friend, friendRequestModel.userModel.profileUser.username)));
                    } else {
                        if (response.errorBody() != null){
                            try {
                                // The error body is parsed as JSON with a nested error.message. A
                                // missing message gives an empty string from optString, and a
                                // missing error object or unparsable body only prints the
                                // exception.
                                String strError = response.errorBody().string();
                                JSONObject errorObj = new JSONObject(strError);
                                toastEvent.setValue( new StateData<String>().error(errorObj.getJSONObject("error").optString("message")));
                            } catch (Exception e){
                                e.printStackTrace();
                            }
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
    }

    /**
     * Follows acceptFriendRequest, except that complete is emitted and the lock is released after
     * the result message rather than before it.
     */
    public void rejectFriendRequest(){
        if (!lockButtonAction) {
            lockButtonAction = true;
            toastEvent.setValue(new StateData<String>().loading());

            FriendManager.rejectFriendRequest(context, friendRequestModel.friendRequestId, new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                    if (response.body() != null) {
                        toastEvent.setValue( new StateData<String>().success(context.getString(R.string.f_ignore_friend, friendRequestModel.userModel.profileUser.username)));
                    } else {
                        if (response.errorBody() != null) {
                            try {
                                String strError = response.errorBody().string();
                                JSONObject errorObj = new JSONObject(strError);
                                toastEvent.setValue(new StateData<String>().error(errorObj.getJSONObject("error").optString("message")));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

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
    }

    /**
     * Not guarded by lockButtonAction, so each call sends its own wave. It emits loading then
     * complete, and the success text needs userModel.profileUser to be set.
     */
    public void waveToFriend(UserModel userModel){
        toastEvent.setValue(new StateData<String>().loading());

        FriendManager.waveToFriend(context, userModel.uid, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                toastEvent.setValue(new StateData<String>().complete());
                // Only a response with a successful HTTP status leads to this message.
                if (response.isSuccessful())
                    toastEvent.setValue(new StateData<String>().success(context.getString(R.string.f_wave_friend, userModel.profileUser.username)));
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                toastEvent.setValue(new StateData<String>().complete());
            }
        });
    }

    /**
     * Resets size to one page of 20 and empties allFriends before fetching again. If the fetch
     * fails, allFriends stays empty and no new friend list is emitted.
     */
    public void refreshGetFriendList(){
        size = PAGE_SIZE;

        allFriends.clear();
        getFriends();
    }

    /**
     * Pairs with onPause so the listeners are active only while the screen is resumed.
     */
    public void onResume(){
        startMonitorData();
    }

    /**
     * Once removed, the listeners receive no more snapshots, so no friend or request events are
     * emitted while paused.
     */
    public void onPause(){
        LogManager.log(TAG, "removeListener");
        // Registrations are removed and the list is cleared; each onResume appends two more.
        for (ListenerRegistration listen : listenerRegistrations){
            listen.remove();
        }
        listenerRegistrations.clear();
    }
}
