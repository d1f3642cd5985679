/*
 * Wraps one search hit, whose _id and _source become a UserModel's uid and public profile;
 * toUserModelList converts a whole list in order.
 */
package com.zalrora.android.models;

import com.google.firebase.database.IgnoreExtraProperties;

import java.util.ArrayList;

@IgnoreExtraProperties
@com.google.firebase.firestore.IgnoreExtraProperties
public class HitData {
    public String _id;
    public ProfileUser _source;

    public UserModel toUserModel() {
        UserModel userModel = new UserModel(_id);
        // The returned user shares this _source object instead of copying it.
        userModel.profileUser = _source;
        return userModel;
    }

    /**
     * The input list must not be null; an empty list yields an empty result.
     */
    public static ArrayList<UserModel> toUserModelList(ArrayList<HitData> hitDataArrayList) {
        ArrayList<UserModel> usersList = new ArrayList<>();
        for (HitData hitData : hitDataArrayList) {
            usersList.add(hitData.toUserModel());
        }
        return usersList;
    }
}
