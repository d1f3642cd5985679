// Stands in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics): keeps
// the reports, custom keys and user id the app sends in stubs.StubStore.
package com.google.firebase.crashlytics;

import stubs.StubStore;

public class FirebaseCrashlytics {
    public static FirebaseCrashlytics getInstance() {
        return StubStore.get().singleton(FirebaseCrashlytics.class, FirebaseCrashlytics::new);
    }

    public void recordException(Throwable throwable) {
        StubStore.get().crashReports.add(throwable);
    }

    public void setCustomKey(String key, String value) {
        StubStore.get().crashKeys.put(key, value);
    }

    public void setUserId(String id) {
        StubStore.get().crashUserId = id;
    }
}
