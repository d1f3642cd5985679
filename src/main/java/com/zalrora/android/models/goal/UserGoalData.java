/*
 * Joins a user's goal progress with the goal definition and a sort score, serializable to JSON.
 */
package com.zalrora.android.models.goal;

import com.zalrora.android.utilities.Utils;

public class UserGoalData {
    public UserGoal userGoal;
    public Goal goal;
    public int sortScore;

    public String toJson() {
        return Utils.gson.toJson(this);
    }
}
