/*
 * Request body carrying the friendUid that a friend request targets.
 */
package com.zalrora.android.models.request;

public class FriendRequestModel {
    public String friendUid;

    public FriendRequestModel(String friendUid) {
        this.friendUid = friendUid;
    }
}
