/*
 * Thin wrappers for gathering actions sent through APIRequestController and ApolloController, plus
 * Firestore queries over the gatherings collection and related documents. An instance stores the
 * registrations for the official and unofficial feeds so stopAllListener can remove both. The
 * static monitors hand their registrations back to the caller to remove. The two GraphQL-style
 * helpers escape the id before placing it in the query text.
 */
package com.zalrora.android.utilities.manager;

import android.content.Context;

import com.apollographql.apollo.ApolloCall;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.zalrora.android.CreateGatheringMutation;
import com.zalrora.android.models.request.RequestAction;
import com.zalrora.android.models.response.BaseResponse;
import com.zalrora.android.utilities.apimanager.APIRequestController;
import com.zalrora.android.utilities.apollo.ApolloController;

import retrofit2.Callback;

public class GatheringManager {
    public static String TAG = "GatheringManager";
    /**
     * Registrations kept only for the two public-feed monitors below. They stay null until those
     * monitors are called.
     */
    private ListenerRegistration unofficialRegistration;
    private ListenerRegistration officialRegistration;

    public static void createGathering(Context context, String des, ApolloCall.Callback<CreateGatheringMutation.Data> callback) {
        // The gathering type is always "social". Only the description varies.
        ApolloController.getInstance(context).createGathering(des, "social", callback);
    }

    public static void finishGathering(Context context, String gatheringId, Callback<BaseResponse> callback) {
        APIRequestController.getInstance(context).finish(gatheringId, callback);
    }

    public static void createActivity(Context context, String gatheringId, String activitySlug, Callback<String> callback) {
        APIRequestController.getInstance(context).createActivity(gatheringId, activitySlug, callback);
    }

    public static void queue(Context context, String gatheringId, String action, Callback<BaseResponse> callback) {
        APIRequestController.getInstance(context).queue(gatheringId, action, callback);
    }

    public static void clearQueue(Context context, String gatheringId, Callback<BaseResponse> callback) {
        APIRequestController.getInstance(context).clearQueue(gatheringId, callback);
    }

    public static void subscribeGathering(Context context, String gatheringId, Callback<BaseResponse> callback) {
        APIRequestController.getInstance(context).subscribeGathering(gatheringId, callback);
    }

    public static void unsubscribeGathering(Context context, String gatheringId, Callback<Object> callback) {
        APIRequestController.getInstance(context).unsubscribeGathering(gatheringId, callback);
    }

    /**
     * All four equality filters must match: the targetAppIds.mighty flag is true, the gathering is
     * not closed, it is not official, and its access type is public.
     */
    public ListenerRegistration monitorUnofficialGatherings(EventListener<QuerySnapshot> listener) {
        unofficialRegistration = FirebaseFirestore.getInstance()
                .collection("gatherings")
                .whereEqualTo("appData.targetAppIds.mighty", true)
                .whereEqualTo("statusData.isClosed", false)
                .whereEqualTo("official", false)
                .whereEqualTo("access.type", "public")
                .addSnapshotListener(listener);

        return unofficialRegistration;
    }

    /**
     * Identical to the unofficial feed except that official must be true.
     */
    public ListenerRegistration monitorOfficialGatherings(EventListener<QuerySnapshot> listener) {
        officialRegistration = FirebaseFirestore.getInstance()
                .collection("gatherings")
                .whereEqualTo("appData.targetAppIds.mighty", true)
                .whereEqualTo("statusData.isClosed", false)
                .whereEqualTo("official", true)
                .whereEqualTo("access.type", "public")
                .addSnapshotListener(listener);

        return officialRegistration;
    }

    /**
     * Adds an activitySlug match to the unofficial-feed filters, so official gatherings never
     * appear here, whatever their slug.
     */
    public static ListenerRegistration monitorGatheringsByGameType(String slug, EventListener<QuerySnapshot> listener) {
        return FirebaseFirestore.getInstance()
                .collection("gatherings")
                .whereEqualTo("appData.targetAppIds.mighty", true)
                .whereEqualTo("statusData.isClosed", false)
                .whereEqualTo("official", false)
                .whereEqualTo("access.type", "public")
                .whereEqualTo("activitySlug", slug)
                .addSnapshotListener(listener);
    }

    public static ListenerRegistration monitorGathering(String gatheringId, EventListener<DocumentSnapshot> listener) {
        return FirebaseFirestore.getInstance()
                .collection("gatherings").document(gatheringId)
                .addSnapshotListener(listener);
    }

    /**
     * Removes only the two stored feed registrations. Listeners returned by the static monitors
     * are not affected.
     */
    public void stopAllListener() {
        if (unofficialRegistration != null) {
            unofficialRegistration.remove();
        }

        if (officialRegistration != null) {
            officialRegistration.remove();
        }
    }

    /**
     * Returns the earliest subscribers first, at most limit of them.
     */
    public static ListenerRegistration monitorSubscribersGathering(String gatheringId, int limit, EventListener<QuerySnapshot> listener) {
        return FirebaseFirestore.getInstance()
                .collection("gatherings").document(gatheringId)
                .collection("subscribers")
                .orderBy("subscribedAt", Query.Direction.ASCENDING)
                .limit(limit)
                .addSnapshotListener(listener);
    }

    /**
     * The subscriber document id is the current Firebase uid, so a user must be signed in. The
     * snapshot's existence shows whether that user is subscribed.
     */
    public static ListenerRegistration monitorIsSubscriberToGathering(String gatheringId, EventListener<DocumentSnapshot> listener) {
        return FirebaseFirestore.getInstance()
                .collection("gatherings").document(gatheringId)
                .collection("subscribers").document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .addSnapshotListener(listener);
    }

    /**
     * One-time read of the gathering document, with no live updates.
     */
    public static Task<DocumentSnapshot> getGathering(String gatheringId) {
        return FirebaseFirestore.getInstance()
                .collection("gatherings").document(gatheringId)
                .get();
    }

    /**
     * Tiles live in the top-level gathering_tiles collection, under the same id as the gathering.
     */
    public static ListenerRegistration monitorGatheringTiles(String gatheringId, EventListener<DocumentSnapshot> listener) {
        return FirebaseFirestore.getInstance()
                .collection("gathering_tiles").document(gatheringId)
                .addSnapshotListener(listener);
    }

    /**
     * Watches the participant_settings document for the given uid inside the gathering.
     */
    public static ListenerRegistration monitorAudioHostChanged(String gatheringId, String uid, EventListener<DocumentSnapshot> listener) {
        return FirebaseFirestore.getInstance()
                .collection("gatherings").document(gatheringId)
                .collection("participant_settings").document(uid)
                .addSnapshotListener(listener);
    }

    public static void getSettingTag(Context context, String gatheringId, Callback<Object> callback) {
        // Escape the id so it stays a single string literal inside the query
        String safeGatheringId = gatheringId == null ? null : gatheringId.replace("\\", "\\\\").replace("\"", "\\\"");
        // The query requests the gathering's id, title, host display name and setting names.
        // String.format turns a null id into the text null. Example: an id a\b becomes a\\b in the
        // query.
        String query = String.format("query GetGathering {" +
                "gathering(id: \"%s\"){" +
                "id,title," +
                "host {public {displayName}}," +
                "settings {name}}}", safeGatheringId);

        RequestAction requestAction = new RequestAction(query);
        APIRequestController.getInstance(context).action(requestAction, callback);
    }

    public static void reportGathering(Context context, String gatheringId, Callback<Object> callback) {
        APIRequestController.getInstance(context).reportGathering(gatheringId, callback);
    }
}
