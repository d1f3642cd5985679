/*
 * Holds one gathering as read from the Firebase Realtime Database or Firestore, both told to
 * ignore unknown keys. compareOthers checks a chosen subset of fields against another gathering
 * and reports whether any of them differ.
 */
package com.zalrora.android.models;

import android.text.TextUtils;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
@com.google.firebase.firestore.IgnoreExtraProperties
public class GatheringModel {
    public String id;
    public String activitySlug;
    public String hostId;
    public String title;
    public StatusData statusData;
    public ProfileUser hostUserData;
    public String backgroundImageUrl;
    public Challenge prize;
    public Object startingAt;
    public boolean official;
    public int subscriberCount;
    public int type;
    public String queued;

    public GatheringModel() {
    }

    public GatheringModel(String id) {
        this.id = id;
    }

    // Every check is evaluated, even after a mismatch has been found.
    public boolean compareOthers(GatheringModel otherGathering) {
        boolean isSame = true;
        // id, title, startingAt and activitySlug of this gathering are dereferenced directly, so
        // they must be non-null.
        if (!id.equalsIgnoreCase(otherGathering.id)) {
            isSame = false;
        }
        // Status is compared only when both sides have one, ignoring case.
        if (statusData != null && otherGathering.statusData != null && !statusData.status.equalsIgnoreCase(otherGathering.statusData.status)) {
            isSame = false;
        }
        // A prize here but none in the other counts as different; when both have a prize, their
        // types are compared ignoring case.
        if (prize != null && otherGathering.prize == null || (otherGathering.prize != null && prize != null && !prize.type.equalsIgnoreCase(otherGathering.prize.type))) {
            isSame = false;
        }
        if (!title.equalsIgnoreCase(otherGathering.title)) {
            isSame = false;
        }
        // Background URLs differ when the other has a non-empty URL that this one lacks, or when
        // both are non-empty and differ ignoring case.
        if (!TextUtils.isEmpty(otherGathering.backgroundImageUrl) && TextUtils.isEmpty(backgroundImageUrl)
                || !TextUtils.isEmpty(otherGathering.backgroundImageUrl) && !TextUtils.isEmpty(backgroundImageUrl) && !otherGathering.backgroundImageUrl.equalsIgnoreCase(backgroundImageUrl)) {
            isSame = false;
        }
        // startingAt is typed Object, so this uses the equals of whatever value was deserialized
        // into it.
        if (!startingAt.equals(otherGathering.startingAt)) {
            isSame = false;
        }
        if (Boolean.compare(official, otherGathering.official) != 0) {
            isSame = false;
        }
        if (!activitySlug.equalsIgnoreCase(otherGathering.activitySlug)) {
            isSame = false;
        }

        return isSame;
    }
}
