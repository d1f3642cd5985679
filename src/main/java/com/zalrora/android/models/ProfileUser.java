/*
 * Holds a user's public profile, as stored in Firebase or built from a GraphQL user query.
 * fromApollo copies the fields of the user's public section, while the bot flag comes from the
 * user object itself.
 */
package com.zalrora.android.models;

import com.google.firebase.database.IgnoreExtraProperties;
import com.zalrora.android.QueryUserQuery;

@IgnoreExtraProperties
@com.google.firebase.firestore.IgnoreExtraProperties
public class ProfileUser {
    public String displayName;
    public String photoURL;
    public String username;
    public String bio;
    public boolean isBot;
    public double lastActivityAt;

    public ProfileUser() {
    }

    public ProfileUser(String displayName, String photoURL) {
        this.displayName = displayName;
        this.photoURL = photoURL;
    }

    /**
     * Returns null when the user or its public section is absent; lastActivityAt is not set here
     * and stays 0.
     */
    public static ProfileUser fromApollo(QueryUserQuery.User user) {

        if (user != null && user.getPublic_() != null) {
            ProfileUser profileUser = new ProfileUser();
            profileUser.displayName = user.getPublic_().getDisplayName();
            profileUser.photoURL = user.getPublic_().getPhotoURL();
            profileUser.username = user.getPublic_().getUsername();
            profileUser.bio = user.getPublic_().getBio();
            profileUser.isBot = user.isBot();

            return profileUser;
        }

        return null;
    }
}
