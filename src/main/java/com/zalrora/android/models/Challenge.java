/*
 * Describes a prize or challenge by amount and type, used as GatheringModel's prize; Firebase
 * mapping ignores unknown keys and uses the empty constructor.
 */
package com.zalrora.android.models;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class Challenge {
    public String title;
    public int amount;
    public String type;
    public String description;
    public double createdAt;

    public Challenge() {
    }

    public Challenge(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }
}
