// Stands in for com.google.firebase.database.DatabaseReference (firebase-database): a path in the
// Realtime Database tree of stubs.StubStore, and writes to it.
package com.google.firebase.database;

import stubs.StubStore;

public class DatabaseReference extends Query {
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(String path) {
        super(path);
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(StubStore.trim(this.path + "/" + StubStore.trim(path)));
    }

    /** Writes the value (null removes it); the listener is called on the main looper once written. */
    public void setValue(Object value, CompletionListener listener) {
        StubStore.get().setValue(path, value);
        if (listener != null) StubStore.get().post(() -> listener.onComplete(null, this));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabaseReference && path.equals(((DatabaseReference) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
