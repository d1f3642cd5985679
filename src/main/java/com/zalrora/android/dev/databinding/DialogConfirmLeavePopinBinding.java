/*
 * Exposes the confirm leave popin dialog's two custom font buttons and its RelativeLayout root as
 * final typed fields. Each static inflate overload builds the view tree from
 * R.layout.dialog_confirm_leave_popin through ViewDataBinding.inflateInternal. Each bind overload
 * wraps an existing view of that layout. The versions without a component parameter fill in
 * DataBindingUtil.getDefaultComponent(), and the deprecated variants take an untyped component
 * object directly.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

public abstract class DialogConfirmLeavePopinBinding extends ViewDataBinding {

    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView buttonEndPopin;
    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView buttonLeavePopin;
    @NonNull
    public final android.widget.RelativeLayout parrentView;

    /**
     * buttonEndPopin and buttonLeavePopin share a type. Swapping them when calling this
     * constructor would compile but would attach each field to the other view.
     */
    protected DialogConfirmLeavePopinBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalrora.android.views.customviews.CustomFontTextView buttonEndPopin
        , com.zalrora.android.views.customviews.CustomFontTextView buttonLeavePopin
        , android.widget.RelativeLayout parrentView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonEndPopin = buttonEndPopin;
        this.buttonLeavePopin = buttonLeavePopin;
        this.parrentView = parrentView;
    }

    @NonNull
    public static DialogConfirmLeavePopinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogConfirmLeavePopinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            return ViewDataBinding.<DialogConfirmLeavePopinBinding>inflateInternal(inflater, R.layout.dialog_confirm_leave_popin, root, attachToRoot, component);
    }

    @NonNull
    public static DialogConfirmLeavePopinBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogConfirmLeavePopinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
            // Inflates with no parent and attachToRoot false, so the caller decides where the
            // returned root view is placed.
            return ViewDataBinding.<DialogConfirmLeavePopinBinding>inflateInternal(inflater, R.layout.dialog_confirm_leave_popin, null, false, component);
    }

    public static DialogConfirmLeavePopinBinding bind(@NonNull View view) {
            // Uses the default component set through DataBindingUtil, which is null when none has
            // been configured.
            return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogConfirmLeavePopinBinding bind(@NonNull View view, @Nullable Object component) {
            return (DialogConfirmLeavePopinBinding)bind(component, view, R.layout.dialog_confirm_leave_popin);
    }
}
