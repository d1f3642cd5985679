package com.zalrora.android.views.customviews.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener that feeds the view's touches to an OnSwipeListener, so a fling on the view
 * reaches its onSwipe. The touch is consumed when onSwipe says so.
 */
public class SwipeListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public SwipeListener(Context context, OnSwipeListener onSwipeListener) {
        gestureDetector = new GestureDetector(context, onSwipeListener);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
