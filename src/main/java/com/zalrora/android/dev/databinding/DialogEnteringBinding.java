/*
 * Holds typed references to the entering dialog's views. These are a Lottie animation, three
 * custom font text views (btnBack, txtFunny and txtProgress), a warning LinearLayout, a
 * ProgressBar and a root FrameLayout. The static factories either inflate R.layout.dialog_entering
 * through ViewDataBinding.inflateInternal or wrap an existing view through bind. When the caller
 * gives no component, they default it to DataBindingUtil.getDefaultComponent(). The protected
 * constructor stores each view once in a final field.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

public abstract class DialogEnteringBinding extends ViewDataBinding {

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;
    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView btnBack;
    @NonNull
    public final android.widget.LinearLayout layWarning;
    @NonNull
    public final android.widget.FrameLayout parrentView;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView txtFunny;
    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView txtProgress;

    /**
     * Seven views follow _localFieldCount in alphabetical field order. btnBack, txtFunny and
     * txtProgress share a type, so a subclass must pass them in exactly this order, or the fields
     * would point at the wrong text view.
     */
    protected DialogEnteringBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.airbnb.lottie.LottieAnimationView animationView
        , com.zalrora.android.views.customviews.CustomFontTextView btnBack
        , android.widget.LinearLayout layWarning
        , android.widget.FrameLayout parrentView
        , android.widget.ProgressBar progress
        , com.zalrora.android.views.customviews.CustomFontTextView txtFunny
        , com.zalrora.android.views.customviews.CustomFontTextView txtProgress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.btnBack = btnBack;
        this.layWarning = layWarning;
        this.parrentView = parrentView;
        this.progress = progress;
        this.txtFunny = txtFunny;
        this.txtProgress = txtProgress;
    }

    @NonNull
    public static DialogEnteringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // Passing a parent with attachToRoot false lets the root's layout params come from
            // that parent while the view stays unattached.
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogEnteringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            return ViewDataBinding.<DialogEnteringBinding>inflateInternal(inflater, R.layout.dialog_entering, root, attachToRoot, component);
    }

    @NonNull
    public static DialogEnteringBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogEnteringBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
            // Uses the same layout id as every other factory here, so any returned binding exposes
            // these seven fields.
            return ViewDataBinding.<DialogEnteringBinding>inflateInternal(inflater, R.layout.dialog_entering, null, false, component);
    }

    public static DialogEnteringBinding bind(@NonNull View view) {
            return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogEnteringBinding bind(@NonNull View view, @Nullable Object component) {
            // Narrows the binding that ViewDataBinding.bind returns for this layout id. The view
            // passed in should be the root of a dialog_entering inflation.
            return (DialogEnteringBinding)bind(component, view, R.layout.dialog_entering);
    }
}
