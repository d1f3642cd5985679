/*
 * Wraps a gathering's status string; GatheringModel compares it ignoring case, and the empty
 * constructor serves Firebase mapping.
 */
package com.zalrora.android.models;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
@com.google.firebase.firestore.IgnoreExtraProperties
public class StatusData {
    public String status;

    public StatusData() {
    }

    public StatusData(String status) {
        this.status = status;
    }
}
