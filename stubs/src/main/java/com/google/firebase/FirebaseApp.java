// Stands in for com.google.firebase.FirebaseApp (firebase-common): the app's Firebase entry,
// one per stand-in store (stubs.StubStore).
package com.google.firebase;

import android.content.Context;

import stubs.StubStore;

public class FirebaseApp {
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FirebaseApp initializeApp(Context context) {
        return StubStore.get().singleton(FirebaseApp.class, () -> new FirebaseApp(context));
    }
}
