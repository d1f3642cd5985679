/*
 * Scales and shifts ViewPager pages by their distance from the pager's centre to give a carousel
 * look. The pixel offset between a page's centre and the pager's centre sets its scale, a
 * translation back toward the middle, and its elevation, so the centred page is largest and drawn
 * on top.
 */
package com.zalrora.android.views.gatheringpreview;

import android.content.Context;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

public class CarouselEffectTransformer implements ViewPager.PageTransformer {
    private int maxTranslateOffsetX;
    private ViewPager viewPager;

    public CarouselEffectTransformer(Context context) {
        // 180 dp is converted to pixels once and used as the translation limit.
        maxTranslateOffsetX = dp2px(context, 180);
    }

    private int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel before the cast truncates; for example, 180 dp at
        // density 2.75 gives 495.5, which becomes 495.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void transformPage(View view, float position) {
        if (viewPager == null) {
            // The pager is taken from the first transformed page's parent and cached, so pages
            // must be direct children of the ViewPager.
            viewPager = (ViewPager) view.getParent();
        }

        int leftInScreen = view.getLeft() - viewPager.getScrollX();
        int centerXInViewPager = leftInScreen + view.getMeasuredWidth() / 2;
        int offsetX = centerXInViewPager - viewPager.getMeasuredWidth() / 2;
        // Example: in a 1000 px pager, a page whose centre is 500 px right of the middle gets
        // offsetRate 0.19, scale 0.81 and translationX of -0.19 times the limit, which pulls it
        // toward the middle.
        float offsetRate = (float) offsetX * 0.38f / viewPager.getMeasuredWidth();
        float scaleFactor = 1.0f - Math.abs(offsetRate);

        // scaleFactor reaches 0 only when a page's centre is about 2.63 pager widths (1 / 0.38)
        // away; such pages keep their last scale and translation.
        if (scaleFactor > 0) {
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.setTranslationX(-maxTranslateOffsetX * offsetRate);
        }

        // Elevation follows scaleFactor, so pages nearer the centre draw above their neighbours.
        ViewCompat.setElevation(view, scaleFactor);
    }
}
