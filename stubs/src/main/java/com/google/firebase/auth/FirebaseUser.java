// Stands in for com.google.firebase.auth.FirebaseUser (firebase-auth): a user's profile, reload,
// profile update and ID token, read from and written to the user record in stubs.StubStore.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import stubs.StubStore;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    private StubStore.User record() {
        return StubStore.get().user(uid);
    }

    /** The error a server call for this user gets, or null. */
    private Exception problem() {
        StubStore.User user = record();
        if (user == null)
            return new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.");
        if (user.disabled)
            return new FirebaseAuthException("ERROR_USER_DISABLED", "The user account has been disabled by an administrator.");
        return null;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        StubStore.User user = record();
        return user == null ? null : user.displayName;
    }

    public Uri getPhotoUrl() {
        StubStore.User user = record();
        return user == null || user.photoUrl == null ? null : Uri.parse(user.photoUrl);
    }

    public String getPhoneNumber() {
        StubStore.User user = record();
        return user == null ? null : user.phoneNumber;
    }

    /** Users here sign in by phone only, so none is anonymous. */
    public boolean isAnonymous() {
        return false;
    }

    public Task<Void> reload() {
        Exception problem = problem();
        return problem != null ? Tasks.forException(problem) : Tasks.forResult(null);
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        Exception problem = problem();
        if (problem != null) return Tasks.forException(problem);
        StubStore.User user = record();
        String photo = request.photoSet ? (request.photoUri == null ? null : request.photoUri.toString()) : user.photoUrl;
        StubStore.get().updateUser(uid, request.nameSet ? request.displayName : user.displayName, photo);
        return Tasks.forResult(null);
    }

    /** A token that StubStore.uidForToken maps back to this user's uid. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        Exception problem = problem();
        if (problem != null) return Tasks.forException(problem);
        return Tasks.forResult(new GetTokenResult(StubStore.get().issueToken(uid, forceRefresh)));
    }
}
