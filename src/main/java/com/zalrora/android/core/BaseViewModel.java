/*
 * ViewModel base whose TAG is the concrete subclass's simple name.
 */
package com.zalrora.android.core;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
    public final String TAG = getClass().getSimpleName();
}
