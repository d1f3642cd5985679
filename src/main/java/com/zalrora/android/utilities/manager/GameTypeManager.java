/*
 * Firestore access to the activity_registry collection: a live query of the enabled game types,
 * and lookups of a single entry by its slug.
 */
package com.zalrora.android.utilities.manager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

public class GameTypeManager {
    public String TAG = "GameTypeManager";
    public static void getGameTypeIcon() {

    }

    /**
     * Delivers only entries with isEnabled true, in ascending sortScore order.
     */
    public ListenerRegistration monitorGameTypes(EventListener<QuerySnapshot> listener) {
        return FirebaseFirestore.getInstance()
                .collection("activity_registry")
                .whereEqualTo("isEnabled", true)
                .orderBy("sortScore", Query.Direction.ASCENDING)
                .addSnapshotListener(listener);
    }

    /**
     * The activity slug is the document id. This overload keeps listening, while the Task overload
     * below reads the document once.
     */
    public static ListenerRegistration getGameName(String activitySlug, EventListener<DocumentSnapshot> listener) {
        return FirebaseFirestore.getInstance()
                .collection("activity_registry").document(activitySlug)
                .addSnapshotListener(listener);
    }

    public static Task<DocumentSnapshot> getGameName(String activitySlug) {
        return FirebaseFirestore.getInstance()
                .collection("activity_registry").document(activitySlug)
                .get();
    }
}
