/*
 * Holds one activity feed entry, built either from an Apollo GraphQL query result or, as a list,
 * from a JSON string parsed by the shared Gson instance. fromApollo copies each scalar field by
 * hand and nests a fresh Instigator and ProfileUser, while fromJson relies on matching field names
 * and the SerializedName mapping.
 */
package com.zalrora.android.models;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.zalrora.android.ActivityFeedQuery;
import com.zalrora.android.utilities.Utils;

import java.util.ArrayList;

public class ActivityFeedModel {

    public String type;
    public String text;
    public double createdAt;

    public static class Instigator {
        public String uid;
        public boolean isBot;

        /**
         * Gson maps the JSON key "public", a Java keyword, onto this field.
         */
        @SerializedName("public")
        public ProfileUser profileUser;
    }

    public Instigator instigator;

    public String gatheringId;

    /**
     * The instigator and its public section are dereferenced without checks, so both must be
     * present; only the gathering is optional.
     */
    public static ActivityFeedModel fromApollo(ActivityFeedQuery.ActivityFeed data) {
        ActivityFeedModel activityFeedModel = new ActivityFeedModel();
        activityFeedModel.type = data.getType();
        activityFeedModel.text = data.getText();
        activityFeedModel.createdAt = data.getCreatedAt();

        activityFeedModel.instigator = new Instigator();
        activityFeedModel.instigator.uid = data.getInstigator().getUid();
        activityFeedModel.instigator.isBot = data.getInstigator().isBot();

        activityFeedModel.instigator.profileUser = new ProfileUser();
        activityFeedModel.instigator.profileUser.username = data.getInstigator().getPublic_().getUsername();
        activityFeedModel.instigator.profileUser.displayName = data.getInstigator().getPublic_().getDisplayName();
        activityFeedModel.instigator.profileUser.photoURL = data.getInstigator().getPublic_().getPhotoURL();
        activityFeedModel.instigator.profileUser.bio = data.getInstigator().getPublic_().getBio();

        // An entry with no gathering leaves gatheringId null.
        activityFeedModel.gatheringId = data.getGathering() != null ? data.getGathering().getId() : null;

        return activityFeedModel;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic element type, so Gson builds
     * ActivityFeedModel objects rather than maps.
     */
    public static ArrayList<ActivityFeedModel> fromJson(String jsonString) {
        return Utils.gson.fromJson(jsonString, new TypeToken<ArrayList<ActivityFeedModel>>() {
        }.getType());
    }
}
