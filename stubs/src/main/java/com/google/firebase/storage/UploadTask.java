// Stands in for com.google.firebase.storage.UploadTask (firebase-storage): holds the snapshot of a
// finished upload (putFile's task gives it).
package com.google.firebase.storage;

public class UploadTask {
    private UploadTask() {
    }

    public static class TaskSnapshot {
        private final StorageReference storage;

        TaskSnapshot(StorageReference storage) {
            this.storage = storage;
        }

        public StorageReference getStorage() {
            return storage;
        }
    }
}
