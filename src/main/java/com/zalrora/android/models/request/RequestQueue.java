/*
 * Request body carrying the activityType to queue for.
 */
package com.zalrora.android.models.request;

public class RequestQueue {
    public String activityType;

    public RequestQueue(String activityType) {
        this.activityType = activityType;
    }
}
