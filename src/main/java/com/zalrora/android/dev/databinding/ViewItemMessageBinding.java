/*
 * Declares the typed holder for the three id'd views of a chat line in view_item_message, plus
 * static factories. Each inflate without a component forwards the default component to
 * inflateInternal on R.layout.view_item_message, and bind wraps an existing root. The protected
 * constructor, called by the generated subclass, sets the views in final fields, so a holder keeps
 * the same views for its whole life.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CircleImageView;
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * Views of R.layout.view_item_message, one chat line: avatar, user name and text.
 */
public abstract class ViewItemMessageBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView imgAvatarLeft;

    @NonNull
    public final CustomFontTextView txtMessage;

    @NonNull
    public final CustomFontTextView txtUsername;

    /**
     * The two text views share a type. Passing txtMessage and txtUsername in swapped order still
     * compiles and puts each view in the other's field.
     */
    protected ViewItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView imgAvatarLeft
        , CustomFontTextView txtMessage
        , CustomFontTextView txtUsername
    ) {
        // The base constructor runs before the fields below are assigned, so they are null while
        // it executes.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAvatarLeft = imgAvatarLeft;
        this.txtMessage = txtMessage;
        this.txtUsername = txtUsername;
    }

    @NonNull
    public static ViewItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot go to the inflater unchanged. With false, the caller must add the
        // returned root itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewItemMessageBinding>inflateInternal(inflater, R.layout.view_item_message, root, attachToRoot, component);
    }

    @NonNull
    public static ViewItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Ends in the overload below with a null parent, so the root's layout attributes have no
        // container to apply to until the caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and not attached, so the caller adds the returned root itself.
        return ViewDataBinding.<ViewItemMessageBinding>inflateInternal(inflater, R.layout.view_item_message, null, false, component);
    }

    public static ViewItemMessageBinding bind(@NonNull View view) {
        // Uses the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewItemMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated view_item_message.
        return (ViewItemMessageBinding)bind(component, view, R.layout.view_item_message);
    }
}
