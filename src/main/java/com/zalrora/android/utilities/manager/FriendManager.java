/*
 * Static helpers for the friend features. Live Firestore queries watch users/{uid}/friend_requests
 * and users/{uid}/friends, and each one returns a ListenerRegistration that the caller must
 * remove. The other methods send friend actions and user searches through APIRequestController,
 * and some also record a tracking event.
 */
package com.zalrora.android.utilities.manager;

import android.content.Context;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.zalrora.android.models.request.AcceptFriendRequest;
import com.zalrora.android.models.request.FriendRequestModel;
import com.zalrora.android.models.request.RequestAction;
import com.zalrora.android.models.request.RequestSearch;
import com.zalrora.android.models.response.BaseResponse;
import com.zalrora.android.models.response.SearchResponse;
import com.zalrora.android.utilities.TrackingManager;
import com.zalrora.android.utilities.apimanager.APIRequestController;

import retrofit2.Callback;

public class FriendManager {
    public String TAG = "FriendManager";

    /**
     * Returns only the newest request with type "received", because results are sorted by
     * createdAt descending and then cut to one document.
     */
    public static ListenerRegistration monitorNewestFriendRequest(String uid, EventListener<QuerySnapshot> listener) {
        return FirebaseFirestore.getInstance()
                .collection("users").document(uid)
                .collection("friend_requests")
                .whereEqualTo("type", "received")
                .orderBy("createdAt", Query.Direction.DESCENDING)
                .limit(1)
                .addSnapshotListener(listener);
    }

    /**
     * Same filter and order as the newest-request query, but with no limit, so every received
     * request is delivered.
     */
    public static ListenerRegistration monitorFriendRequests(String uid, EventListener<QuerySnapshot> listener) {
        return FirebaseFirestore.getInstance()
                .collection("users").document(uid)
                .collection("friend_requests")
                .whereEqualTo("type", "received")
                .orderBy("createdAt", Query.Direction.DESCENDING)
                .addSnapshotListener(listener);
    }

    /**
     * Timestamp.now() is taken once when the listener is attached. Only friends whose stored
     * addedAt is later than that moment are reported, so friends added earlier never appear.
     */
    public static ListenerRegistration monitorNewFriend(String uid, EventListener<QuerySnapshot> listener) {
        return FirebaseFirestore.getInstance()
                .collection("users").document(uid)
                .collection("friends")
                .whereGreaterThan("addedAt", Timestamp.now())
                .addSnapshotListener(listener);
    }

    /**
     * Watches the single document users/{uid}/friends/{idWith}. The listener checks the snapshot's
     * existence to see whether the friendship exists.
     */
    public static ListenerRegistration isFriendWith(String uid, String idWith, EventListener<DocumentSnapshot> listener) {
        return FirebaseFirestore.getInstance()
                .collection("users").document(uid)
                .collection("friends").document(idWith)
                .addSnapshotListener(listener);
    }

    /**
     * Matches request documents whose uid field is idWith and whose type is "sent". Both equality
     * filters must hold.
     */
    public static ListenerRegistration monitorSentFriendRequestTo(String uid, String idWith, EventListener<QuerySnapshot> listener) {
        return FirebaseFirestore.getInstance()
                .collection("users").document(uid)
                .collection("friend_requests")
                .whereEqualTo("uid", idWith)
                .whereEqualTo("type", "sent")
                .addSnapshotListener(listener);
    }

    public static ListenerRegistration monitorReceiveFriendRequestFrom(String uid, String idFrom, EventListener<QuerySnapshot> listener) {
        return FirebaseFirestore.getInstance()
                .collection("users").document(uid)
                .collection("friend_requests")
                .whereEqualTo("uid", idFrom)
                .whereEqualTo("type", "received")
                .addSnapshotListener(listener);
    }

    /**
     * The tracking event is recorded right after the call is handed off, not inside the callback,
     * so it is logged whatever the result of the request.
     */
    public static void sendFriendRequest(Context context, String friendUID, Callback<AcceptFriendRequest> callback) {
        FriendRequestModel requestAction = new FriendRequestModel(friendUID);
        APIRequestController.getInstance(context).sendFriendRequest(requestAction, callback);
        TrackingManager.getInstance(context).track("Send Friend Request", null);
    }

    /**
     * Accept and reject both wrap the uid in AcceptFriendRequest and differ only in the controller
     * method and the event name.
     */
    public static void acceptFriendRequest(Context context, String friendUID, Callback<BaseResponse> callback) {
        AcceptFriendRequest requestAction = new AcceptFriendRequest(friendUID);
        APIRequestController.getInstance(context).acceptFriendRequest(requestAction, callback);
        TrackingManager.getInstance(context).track("Accept Friend Request", null);
    }

    public static void rejectFriendRequest(Context context, String friendUID, Callback<BaseResponse> callback) {
        AcceptFriendRequest requestAction = new AcceptFriendRequest(friendUID);
        APIRequestController.getInstance(context).rejectFriendRequest(requestAction, callback);
        TrackingManager.getInstance(context).track("Reject Friend Request", null);
    }

    /**
     * Unlike the other friend actions, ignoring a suggestion records no tracking event.
     */
    public static void ignoreSuggestedFriend(Context context, String friendUID, Callback<BaseResponse> callback) {
        APIRequestController.getInstance(context).ignoreSuggestedFriend(friendUID, callback);
    }

    /**
     * The gatheringId is passed on so the search can exclude users tied to that gathering. index
     * and size page through the results.
     */
    public static void searchFriendByNameNotInGathering(Context context, int index, int size, String name, String gatheringId, Callback<SearchResponse> callback) {
        RequestSearch requestSearch = new RequestSearch(index, size, name, gatheringId);
        APIRequestController.getInstance(context).searchUser(requestSearch, callback);
    }

    public static void searchFriendByName(Context context, int index, int size, String name, Callback<SearchResponse> callback) {
        RequestSearch requestSearch = new RequestSearch(index, size, name);
        APIRequestController.getInstance(context).searchUser(requestSearch, callback);
    }

    /**
     * Uses the requestGetByName factory with a fixed page size of 100.
     */
    public static void searchUnFriendsByName(Context context, int index, String name, Callback<SearchResponse> callback) {
        RequestSearch requestSearch = RequestSearch.requestGetByName(index, 100, name);
        APIRequestController.getInstance(context).searchUser(requestSearch, callback);
    }

    public static void waveToFriend(Context context, String friendUID, Callback<Object> callback) {
        // Escape the id so it stays a single string literal inside the query
        String safeFriendUID = friendUID == null ? null : friendUID.replace("\\", "\\\\").replace("\"", "\\\"");
        // Builds mutation Wave {waveToFriend(friendUid: "<id>")}. A null id is appended by
        // StringBuilder as the text null inside the quotes.
        String query = new StringBuilder()
                .append("mutation Wave {")
                .append("waveToFriend(friendUid: \"")
                .append(safeFriendUID)
                .append("\")}")
                .toString();

        RequestAction requestAction = new RequestAction(query);
        APIRequestController.getInstance(context).action(requestAction, callback);
        TrackingManager.getInstance(context).track("Wave", null);
    }
}
