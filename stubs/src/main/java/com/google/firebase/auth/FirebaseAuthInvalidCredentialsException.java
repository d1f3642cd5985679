// Stands in for com.google.firebase.auth.FirebaseAuthInvalidCredentialsException (firebase-auth):
// a malformed phone number or a wrong verification id or code.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String message) {
        super(errorCode, message);
    }
}
