// Stands in for com.google.firebase.firestore.CollectionReference (firebase-firestore): a collection by path.
package com.google.firebase.firestore;

public class CollectionReference extends Query {
    CollectionReference(String path) {
        super(path);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(path + "/" + id);
    }
}
