/*
 * Wraps a user goal's state string and serializes it with the shared Gson.
 */
package com.zalrora.android.models.goal;

import com.zalrora.android.utilities.Utils;

public class UserGoalStatus {
    public String state;

    public String toJson() {
        return Utils.gson.toJson(this);
    }
}
