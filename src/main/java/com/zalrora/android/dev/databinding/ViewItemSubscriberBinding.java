/*
 * Declares a binding with a single avatar image handle, plus the static inflate and bind entry
 * points for its layout. The overloads without a component argument delegate using
 * DataBindingUtil's default component. Each one ends in the base class's inflateInternal or bind,
 * called with the view_item_subscriber layout id.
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

public abstract class ViewItemSubscriberBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView imgAvatar;

    /**
     * Stores the avatar view found by the subclass. Because the field is final, it refers to the
     * same view for the life of the binding.
     */
    protected ViewItemSubscriberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView imgAvatar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAvatar = imgAvatar;
    }
    @NonNull
    public static ViewItemSubscriberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemSubscriberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root. The result is cast to
        // this binding type for this layout id.
        return (ViewItemSubscriberBinding)inflateInternal(inflater, R.layout.view_item_subscriber, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewItemSubscriberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemSubscriberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent is passed, so the caller must attach the returned root view.
        return (ViewItemSubscriberBinding)inflateInternal(inflater, R.layout.view_item_subscriber, null, false, bindingComponent);
    }
    @NonNull
    public static ViewItemSubscriberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemSubscriberBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must have been inflated from view_item_subscriber for the cast to hold.
        return (ViewItemSubscriberBinding)bind(bindingComponent, view, R.layout.view_item_subscriber);
    }
}
