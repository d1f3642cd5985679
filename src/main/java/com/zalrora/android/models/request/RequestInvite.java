/*
 * Request body carrying the userId of the user to invite.
 */
package com.zalrora.android.models.request;

public class RequestInvite {
    public String userId;

    public RequestInvite(String userId) {
        this.userId = userId;
    }
}
