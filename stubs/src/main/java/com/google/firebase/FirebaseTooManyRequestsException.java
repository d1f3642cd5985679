// Stands in for com.google.firebase.FirebaseTooManyRequestsException (firebase-common): a request quota was exceeded.
package com.google.firebase;

public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
