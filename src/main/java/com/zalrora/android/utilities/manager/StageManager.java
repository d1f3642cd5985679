/*
 * Live Firestore queries over the tiles subcollection of stages/{gatheringId}: all tiles, or only
 * the tiles a host added for one user. The caller removes each returned registration.
 */
package com.zalrora.android.utilities.manager;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;

public class StageManager {
    public String TAG = "StageManager";
    public ListenerRegistration monitorStages(String gatheringId, EventListener<QuerySnapshot> listener) {
        return FirebaseFirestore.getInstance()
                .collection("stages").document(gatheringId)
                .collection("tiles")
                .addSnapshotListener(listener);
    }

    /**
     * Both filters must match: the tile's user.uid equals uid and its type is "ADDED_BY_HOST".
     */
    public ListenerRegistration monitorInviteToStages(String gatheringId, String uid, EventListener<QuerySnapshot> eventListener) {
        return FirebaseFirestore.getInstance()
                .collection("stages").document(gatheringId)
                .collection("tiles")
                .whereEqualTo("user.uid", uid)
                .whereEqualTo("type", "ADDED_BY_HOST")
                .addSnapshotListener(eventListener);
    }
}
