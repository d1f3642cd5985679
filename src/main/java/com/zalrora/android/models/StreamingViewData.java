/*
 * Pairs a view with the FrameLayout layout parameters that place it.
 */
package com.zalrora.android.models;

import android.view.View;
import android.widget.FrameLayout;

public class StreamingViewData {
    public FrameLayout.LayoutParams layoutParams;
    public View view;
}
