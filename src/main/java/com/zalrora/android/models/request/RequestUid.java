package com.zalrora.android.models.request;

/**
 * Carries only the uid of the user the gathering action is for.
 */
public class RequestUid {
    public String uid;

    public RequestUid(String uid) {
        this.uid = uid;
    }
}
