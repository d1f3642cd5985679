// Stands in for com.google.firebase.auth.UserProfileChangeRequest (firebase-auth): the display name
// and photo to set on a user; fields not set stay as they are.
package com.google.firebase.auth;

import android.net.Uri;

public class UserProfileChangeRequest {
    String displayName;
    Uri photoUri;
    boolean nameSet, photoSet;

    public static class Builder {
        private final UserProfileChangeRequest request = new UserProfileChangeRequest();

        public Builder setDisplayName(String displayName) {
            request.displayName = displayName;
            request.nameSet = true;
            return this;
        }

        public Builder setPhotoUri(Uri photoUri) {
            request.photoUri = photoUri;
            request.photoSet = true;
            return this;
        }

        public UserProfileChangeRequest build() {
            return request;
        }
    }
}
