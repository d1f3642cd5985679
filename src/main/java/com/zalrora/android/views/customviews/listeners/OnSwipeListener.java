/*
 * Turns a fling into one of four swipe directions and hands it to onSwipe, which subclasses
 * override. onFling takes the gesture's start and end points, getAngle turns their difference into
 * a screen angle, and Direction.get sorts that angle into 90-degree sectors centred on the axes.
 * The boolean that onSwipe returns becomes onFling's result.
 */
package com.zalrora.android.views.customviews.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class OnSwipeListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float x1 = e1.getX();
        float y1 = e1.getY();
        float x2 = e2.getX();
        float y2 = e2.getY();
        // Only the two positions are used; velocityX and velocityY play no part in the direction.
        Direction direction = getDirection(x1, y1, x2, y2);
        return onSwipe(direction);
    }

    public Direction getDirection(float x1, float y1, float x2, float y2) {
        double angle = getAngle(x1, y1, x2, y2);
        return Direction.get(angle);
    }

    // Angle of the swipe in degrees [0, 360), counterclockwise from the positive x axis (y pointing up).
    public double getAngle(float x1, float y1, float x2, float y2) {
        // y1 - y2 flips the screen's downward y axis, and adding pi moves atan2's result into [0,
        // 2pi]; for example, a drag straight up by 100 px gives atan2(100, 0) = pi/2, so rad =
        // 3pi/2.
        double rad = Math.atan2(y1 - y2, x2 - x1) + Math.PI;
        // 3pi/2 is 270 degrees, plus 180 is 450, and mod 360 gives 90, which is up; the added 180
        // undoes the pi added above, and the modulo folds the range back into [0, 360).
        return (rad * 180 / Math.PI + 180) % 360;
    }

    public enum Direction {
        up,
        down,
        left,
        right;

        public static Direction get(double angle) {
            // Ranges are half-open [start, end), so 45 is up, 315 is right and 225 is down;
            // whatever is left over, [135, 225), falls through to left.
            if (inRange(angle, 45, 135)) {
                return Direction.up;
            }
            if (inRange(angle, 0, 45) || inRange(angle, 315, 360)) {
                return Direction.right;
            }
            if (inRange(angle, 225, 315)) {
                return Direction.down;
            }

            return Direction.left;
        }

        private static boolean inRange(double angle, float init, float end) {
            return (angle >= init) && (angle < end);
        }
    }

    /**
     * By default this does nothing and returns false, so the fling is reported as not consumed;
     * override it to act on the direction and return true.
     */
    public boolean onSwipe(Direction direction) {
        return false;
    }
}
