// Stands in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore): the entry to
// Cloud Firestore, whose documents live in stubs.StubStore.
package com.google.firebase.firestore;

import stubs.StubStore;

public class FirebaseFirestore {
    public static FirebaseFirestore getInstance() {
        return StubStore.get().singleton(FirebaseFirestore.class, FirebaseFirestore::new);
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(StubStore.trim(path));
    }

    public DocumentReference document(String path) {
        return new DocumentReference(StubStore.trim(path));
    }
}
