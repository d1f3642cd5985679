// Stands in for com.google.firebase.firestore.FirebaseFirestoreException (firebase-firestore): a Firestore error.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
