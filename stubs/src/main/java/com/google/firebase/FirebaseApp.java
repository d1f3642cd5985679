// Stands in for com.google.firebase.FirebaseApp (firebase-common): the app's Firebase entry, the
// process's default app with the application context it was initialized with (under Robolectric
// each test's application initializes it anew).
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static volatile FirebaseApp defaultApp;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FirebaseApp initializeApp(Context context) {
        return defaultApp = new FirebaseApp(context);
    }

    public static FirebaseApp getInstance() {
        if (defaultApp == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        return defaultApp;
    }

    public Context getApplicationContext() {
        return context;
    }
}
