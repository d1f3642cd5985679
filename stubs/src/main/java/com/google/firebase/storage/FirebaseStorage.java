// Stands in for com.google.firebase.storage.FirebaseStorage (firebase-storage): the entry to Cloud
// Storage, whose files live in stubs.StubStore.
package com.google.firebase.storage;

import stubs.StubStore;

public class FirebaseStorage {
    public static FirebaseStorage getInstance() {
        return StubStore.get().singleton(FirebaseStorage.class, FirebaseStorage::new);
    }

    public StorageReference getReference(String path) {
        return new StorageReference(StubStore.trim(path));
    }
}
