/*
 * Request body carrying the slug of the activity to create.
 */
package com.zalrora.android.models.request;

public class RequestCreateActivity {
    public String slug;

    public RequestCreateActivity(String slug) {
        this.slug = slug;
    }
}
