/*
 * Request body carrying the id of the friend request to accept.
 */
package com.zalrora.android.models.request;

public class AcceptFriendRequest {
    public String friendRequestId;

    public AcceptFriendRequest(String friendRequestId) {
        this.friendRequestId = friendRequestId;
    }
}
