/*
 * Dialog base class that keeps the creating Context in mContext and sets TAG to the runtime
 * subclass's simple name.
 */
package com.zalrora.android.core;

import android.app.Dialog;
import android.content.Context;

public class BaseFullScreenDialog extends Dialog {
    /**
     * Uses getClass(), so a subclass gets its own name.
     */
    public String TAG = getClass().getSimpleName();
    public Context mContext;

    public BaseFullScreenDialog(Context context) {
        super(context);
        mContext = context;
    }

    public BaseFullScreenDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }
}
