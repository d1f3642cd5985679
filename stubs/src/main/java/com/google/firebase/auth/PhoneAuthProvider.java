// Stands in for com.google.firebase.auth.PhoneAuthProvider (firebase-auth): phone verification.
// The "SMS" is a code kept in stubs.StubStore (StubStore.get().smsCode(number)) for a runner or a
// test to read; a second request for the same number re-sends only with the resend token.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.FirebaseException;

import stubs.StubStore;

/**
 * The callbacks here only ever get onVerificationFailed, onCodeSent and
 * onCodeAutoRetrievalTimeOut; firebase-auth can also call onVerificationCompleted after instant
 * verification or auto-retrieval, which this stub never does.
 */
public class PhoneAuthProvider {

    /** Parcelable, so a screen can hand it to the next in an Intent. */
    public static class ForceResendingToken implements Parcelable {
        final String phoneNumber;

        ForceResendingToken(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public static final Creator<ForceResendingToken> CREATOR = new Creator<ForceResendingToken>() {
            @Override
            public ForceResendingToken createFromParcel(Parcel in) {
                return new ForceResendingToken(in.readString());
            }

            @Override
            public ForceResendingToken[] newArray(int size) {
                return new ForceResendingToken[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(phoneNumber);
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        StubStore store = StubStore.get();
        OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        String phone = options.phoneNumber == null ? "" : options.phoneNumber.replaceAll("[\\s().-]", "");
        // The number check is a local pattern run after stripping spaces, brackets, dots and
        // dashes, not the server's validation of the number.
        if (!phone.matches("\\+[1-9][0-9]{6,14}")) {
            store.post(() -> callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect.")));
            return;
        }
        String pending = store.pendingVerification(phone);
        boolean resend = options.token != null && phone.equals(options.token.phoneNumber);
        String verificationId = pending == null || resend ? store.sendCode(phone) : pending;
        ForceResendingToken token = new ForceResendingToken(phone);
        store.post(() -> callbacks.onCodeSent(verificationId, token));
        store.postDelayed(() -> callbacks.onCodeAutoRetrievalTimeOut(verificationId), options.timeoutMillis);
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }
}
