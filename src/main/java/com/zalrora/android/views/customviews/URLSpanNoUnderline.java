package com.zalrora.android.views.customviews;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * A link span drawn without its underline. Callers override onClick with what the link does.
 */
public class URLSpanNoUnderline extends URLSpan {

    public URLSpanNoUnderline() {
        super("");
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
    }
}
