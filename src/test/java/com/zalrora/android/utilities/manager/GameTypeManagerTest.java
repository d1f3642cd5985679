/*
 * Seeds three activity_registry documents and watches them through
 * GameTypeManager.monitorGameTypes, writing each delivered snapshot as its names followed by a |
 * marker. The looper is idled after each store change so the listener gets to run. The expected
 * string shows that disabled types are left out and enabled ones come in ascending sortScore. It
 * also shows that enabling a type delivers a new snapshot, and that a delete after remove()
 * delivers none.
 */
package com.zalrora.android.utilities.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;
import com.zalrora.android.models.main.GameTypeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.StubStore;

// Game types for "Play now", over the Firestore stand-in.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameTypeManagerTest {

    /**
     * Builds a document with name, which the model maps, plus the isEnabled and sortScore fields
     * that decide inclusion and order.
     */
    private static Map<String, Object> gameType(String name, boolean enabled, int sortScore) {
        Map<String, Object> data = new HashMap<>();
        data.put("name", name);
        data.put("isEnabled", enabled);
        data.put("sortScore", sortScore);
        return data;
    }

    @Test
    public void enabledGameTypesComeInSortScoreOrderAndFollowChangesUntilRemoved() {
        StubStore.reset();
        StubStore store = StubStore.get();
        store.setDocument("activity_registry/trivia", gameType("Trivia", true, 2));
        store.setDocument("activity_registry/draw", gameType("Draw", true, 1));
        store.setDocument("activity_registry/old", gameType("Old", false, 0));
        List<String> names = new ArrayList<>();
        ListenerRegistration registration = new GameTypeManager().monitorGameTypes((value, error) -> {
            // Names are appended in delivered order. The | marks the end of one snapshot, so
            // separate deliveries stay distinguishable in the joined string.
            for (DocumentSnapshot doc : value.getDocuments()) names.add(doc.toObject(GameTypeModel.class).name);
            names.add("|");
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Enabling Old with sortScore 3 places it after Draw (1) and Trivia (2), giving Draw
        // Trivia Old.
        store.updateDocument("activity_registry/old", gameType("Old", true, 3));
        shadowOf(Looper.getMainLooper()).idle();
        registration.remove();
        // Draw is deleted only after remove(), so no third snapshot without Draw is recorded.
        store.deleteDocument("activity_registry/draw");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Draw Trivia | Draw Trivia Old |", String.join(" ", names));
    }
}
