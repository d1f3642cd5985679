/*
 * Describes one stage item: its add time, boxed availability flag, type and user.
 */
package com.zalrora.android.models.ingame;

import com.zalrora.android.models.UserModel;

public class StageItemModel {
    public double addedAt;
    public Boolean isAvailable;
    public String type;
    public UserModel user;
}
