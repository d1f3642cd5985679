/*
 * Request body naming, by uid, the suggested friend to ignore.
 */
package com.zalrora.android.models.request;

public class IgnoreSuggestedFriendRequest {
    public String suggestedFriendUid;

    public IgnoreSuggestedFriendRequest(String suggestedFriendUid) {
        this.suggestedFriendUid = suggestedFriendUid;
    }
}
