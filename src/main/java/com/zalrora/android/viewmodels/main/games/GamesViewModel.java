/*
 * Mirrors the game-type collection into a list and pushes the whole list to observers on every
 * snapshot. The listener is registered on resume and removed on pause.
 */
package com.zalrora.android.viewmodels.main.games;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;
import com.zalrora.android.core.BaseViewModel;
import com.zalrora.android.models.livedata.SingleLiveEvent;
import com.zalrora.android.models.main.GameTypeModel;
import com.zalrora.android.utilities.manager.GameTypeManager;

import java.util.ArrayList;

public class GamesViewModel extends BaseViewModel {
    public SingleLiveEvent<ArrayList<GameTypeModel>> event = new SingleLiveEvent<>();

    private ArrayList<GameTypeModel> data = new ArrayList<>();
    private ListenerRegistration registration;

    public void startMonitorData() {
        registration = new GameTypeManager().monitorGameTypes((queryDocumentSnapshots, e) -> {
            if (e == null && queryDocumentSnapshots != null) {
                // Rebuilt from the full snapshot each time, so removed or changed game types are
                // reflected and no entries are duplicated.
                data.clear();
                for (DocumentSnapshot documentSnapshot : queryDocumentSnapshots.getDocuments()) {
                    data.add(documentSnapshot.toObject(GameTypeModel.class));
                }
                event.setValue(data);
            }
        });
    }

    public void onResume() {
        startMonitorData();
    }

    public void onPause() {
        // The null check covers a pause that arrives before any resume.
        if (registration != null) registration.remove();
    }
}
