/*
 * Describes a goal with its objective and reward; toJson serializes it, nested objects included,
 * through the shared Gson instance.
 */
package com.zalrora.android.models.goal;

import com.zalrora.android.utilities.Utils;

public class Goal {
    public String name;
    public String description;
    public GoalObjective objective;
    public Reward reward;

    public String toJson() {
        return Utils.gson.toJson(this);
    }
}
