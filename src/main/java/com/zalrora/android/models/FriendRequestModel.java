/*
 * Pairs a friend request id with a user; both constructors leave userModel null, so it is set
 * afterward.
 */
package com.zalrora.android.models;

public class FriendRequestModel {

    public String friendRequestId;
    public UserModel userModel;

    public FriendRequestModel() {
    }

    public FriendRequestModel(String friendRequestId) {
        this.friendRequestId = friendRequestId;
    }
}
