/*
 * Describes a goal's reward by type, subtype and a boxed, nullable amount, and serializes it to
 * JSON.
 */
package com.zalrora.android.models.goal;

import com.zalrora.android.utilities.Utils;

public class Reward {
    public String type;
    public String subtype;
    public Integer amount;

    public String toJson() {
        return Utils.gson.toJson(this);
    }
}
