// Stands in for com.google.firebase.auth.FirebaseAuth (firebase-auth): the signed-in user, the
// auth-state listeners, phone sign-in and sign-out, over the user records of stubs.StubStore.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import stubs.StubStore;

public class FirebaseAuth {
    private final Map<AuthStateListener, Runnable> listeners = new HashMap<>();

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public static FirebaseAuth getInstance() {
        return StubStore.get().singleton(FirebaseAuth.class, FirebaseAuth::new);
    }

    public FirebaseUser getCurrentUser() {
        String uid = StubStore.get().currentUid();
        return uid == null ? null : new FirebaseUser(uid);
    }

    /** Called on the main looper now, and again whenever a user signs in or out. */
    public void addAuthStateListener(AuthStateListener listener) {
        String[] last = {"\0"};
        listeners.put(listener, StubStore.get().listen(() -> {
            String uid = StubStore.get().currentUid();
            if (Objects.equals(uid, last[0])) return;
            last[0] = uid;
            listener.onAuthStateChanged(this);
        }));
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        Runnable remove = listeners.remove(listener);
        if (remove != null) remove.run();
    }

    /** Signs in the user of the credential's phone number (made on first sign-in) if its code is the one sent. */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        StubStore store = StubStore.get();
        String[] verification = store.verification(credential.verificationId);
        if (verification == null)
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_ID",
                    "The verification ID used to create the phone auth credential is invalid."));
        if (!verification[1].equals(credential.smsCode))
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                    "The sms verification code used to create the phone auth credential is invalid."));
        StubStore.User user = store.userByPhone(verification[0]);
        if (user == null) user = store.addUser(store.randomId(28), verification[0], null, null);
        if (user.disabled)
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_DISABLED",
                    "The user account has been disabled by an administrator."));
        store.signIn(user.uid);
        return Tasks.forResult(new AuthResult() {
        });
    }

    public void signOut() {
        StubStore.get().signOut();
    }
}
