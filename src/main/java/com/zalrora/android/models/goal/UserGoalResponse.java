/*
 * Holds the list of user goal entries under a data field.
 */
package com.zalrora.android.models.goal;

import java.util.ArrayList;

public class UserGoalResponse {
    public ArrayList<UserGoalData> data;
}
