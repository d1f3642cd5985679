// Stands in for com.google.firebase.firestore.DocumentReference (firebase-firestore): one document
// of stubs.StubStore, read once or listened to.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import stubs.StubStore;

public class DocumentReference {
    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(path + "/" + name);
    }

    private DocumentSnapshot snapshot() {
        return new DocumentSnapshot(path.substring(path.lastIndexOf('/') + 1), StubStore.get().document(path));
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    /** Called on the main looper now and whenever the document changes, until removed. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        DocumentSnapshot[] last = new DocumentSnapshot[1];
        Runnable remove = StubStore.get().listen(() -> {
            DocumentSnapshot now = snapshot();
            if (now.equals(last[0])) return;
            last[0] = now;
            listener.onEvent(now, null);
        });
        return remove::run;
    }
}
