/*
 * Gives typed access to the three views of the incoming-message layout: the root LinearLayout, the
 * left avatar and the message text. It also offers static factories that inflate
 * view_new_coming_message or wrap a view already inflated from it. Each shorter overload supplies
 * DataBindingUtil's default component and forwards to the overload that calls the superclass.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ViewNewComingMessageBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final com.zalrora.android.views.customviews.CircleImageView imgAvatarLeft;
    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView txtMessage;
    protected ViewNewComingMessageBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull android.widget.LinearLayout container
        , @NonNull com.zalrora.android.views.customviews.CircleImageView imgAvatarLeft
        , @NonNull com.zalrora.android.views.customviews.CustomFontTextView txtMessage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // container is the layout root itself, as the concrete subclass passes slot 0 for it, so
        // it is the same view as getRoot().
        this.container = container;
        this.imgAvatarLeft = imgAvatarLeft;
        this.txtMessage = txtMessage;
    }
    @NonNull
    public static ViewNewComingMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewNewComingMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false but root is given, root only supplies layout parameters and
        // the new view stays detached.
        return (ViewNewComingMessageBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.zalrora.android.dev.R.layout.view_new_coming_message, root, attachToRoot, component);
    }
    @NonNull
    public static ViewNewComingMessageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewNewComingMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With neither a parent nor attachment, the caller must add the returned root to a view
        // hierarchy itself.
        return (ViewNewComingMessageBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.zalrora.android.dev.R.layout.view_new_coming_message, null, false, component);
    }
    /**
     * Wraps an existing view inflated from view_new_coming_message and does not inflate anything
     * new.
     */
    public static ViewNewComingMessageBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewNewComingMessageBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ViewNewComingMessageBinding)bind(component, view, com.zalrora.android.dev.R.layout.view_new_coming_message);
    }
}
