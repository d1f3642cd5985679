// Stands in for com.google.firebase.database.FirebaseDatabase (firebase-database): the entry to the
// Realtime Database, whose tree of values lives in stubs.StubStore.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

import stubs.StubStore;

public class FirebaseDatabase {
    /** {path, listener, handle that removes it} of each live listener. */
    final List<Object[]> registrations = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return StubStore.get().singleton(FirebaseDatabase.class, FirebaseDatabase::new);
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(StubStore.trim(path));
    }
}
