/*
 * Holds a user's id, type, join timestamps and nested public profile; PresenceUserModel extends it
 * with live flags.
 */
package com.zalrora.android.models;

public class UserModel {
    public String uid;
    public String type;
    public double broadcastJoinedAt;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    public Boolean confirmed;
    public double gatheringJoinedAt;
    public ProfileUser profileUser;

    public UserModel() {
    }

    public UserModel(String uid) {
        this.uid = uid;
    }

    public UserModel(String uid, ProfileUser profileUser) {
        this.uid = uid;
        this.profileUser = profileUser;
    }
}
