/*
 * Tracks a user's progress count and status on one goal, serializable to JSON.
 */
package com.zalrora.android.models.goal;

import com.zalrora.android.utilities.Utils;

public class UserGoal {
    public int progress;
    public UserGoalStatus status;

    public String toJson() {
        return Utils.gson.toJson(this);
    }
}
