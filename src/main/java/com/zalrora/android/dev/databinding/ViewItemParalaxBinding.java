/*
 * Gives typed access to the one ImageView of view_item_paralax, with two ways to get it: inflate
 * builds the views from the layout, and bind wraps a tree already inflated from it. Each overload
 * without a component fills in DataBindingUtil's default component and defers to a deprecated
 * overload, which hands the work to ViewDataBinding.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

/**
 * The one image of R.layout.view_item_paralax.
 */
public abstract class ViewItemParalaxBinding extends ViewDataBinding {
    @NonNull
    public final ImageView img;

    /**
     * The class is abstract and this constructor is protected, so a subclass looks up the
     * ImageView and passes it in. _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ViewItemParalaxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView img
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.img = img;
    }

    @NonNull
    public static ViewItemParalaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewItemParalaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component is passed on as given, so a null here means no component, not the default.
        return ViewDataBinding.<ViewItemParalaxBinding>inflateInternal(inflater, R.layout.view_item_paralax, root, attachToRoot, component);
    }

    @NonNull
    public static ViewItemParalaxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewItemParalaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and not attached, so the caller adds the returned root itself.
        return ViewDataBinding.<ViewItemParalaxBinding>inflateInternal(inflater, R.layout.view_item_paralax, null, false, component);
    }

    /**
     * Wraps views that already exist instead of creating new ones, and uses the default component.
     */
    public static ViewItemParalaxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewItemParalaxBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated view_item_paralax.
        return (ViewItemParalaxBinding)bind(component, view, R.layout.view_item_paralax);
    }
}
