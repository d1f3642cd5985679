// Stands in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging): this device's
// registration token (one per stubs.StubStore).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import stubs.StubStore;

public class FirebaseMessaging {
    public static FirebaseMessaging getInstance() {
        return StubStore.get().singleton(FirebaseMessaging.class, FirebaseMessaging::new);
    }

    public Task<String> getToken() {
        return Tasks.forResult(StubStore.get().messagingToken);
    }
}
