/*
 * Gives a player's uid with the width, height and x, y position of their item.
 */
package com.zalrora.android.models.ingame;

public class PlayerItemModel {
    public double width;
    public double height;
    public double x;
    public double y;
    public String uid;
}
