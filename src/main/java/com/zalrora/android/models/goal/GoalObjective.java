/*
 * States what a goal needs: an objective type and a target count.
 */
package com.zalrora.android.models.goal;

public class GoalObjective {
    public String type;
    public int count;
}
