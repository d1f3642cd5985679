/*
 * Holds the background image and the name text of the view_item_game layout as final fields, and
 * provides static inflate and bind entry points for that layout. Overloads without a component
 * fetch DataBindingUtil's default component and forward to the deprecated overloads. Those
 * overloads pass the layout id to ViewDataBinding and cast the result to this class.
 * ViewItemGameBindingImpl and ViewItemGameBindingW600dpImpl both extend this class and fill the
 * two fields the same way.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewItemGameBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView imgBackground;
    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView txtName;

    /**
     * Both subclasses pass slot 1 as imgBackground and slot 2 as txtName, with 0 local fields.
     */
    protected ViewItemGameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgBackground
        , com.zalrora.android.views.customviews.CustomFontTextView txtName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBackground = imgBackground;
        this.txtName = txtName;
    }

    /**
     * With attachToRoot true, the item is added to the parent as well as taking its layout params.
     */
    @NonNull
    public static ViewItemGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewItemGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds for both subclasses, so callers only need the two fields declared here.
        return (ViewItemGameBinding) ViewDataBinding.inflateInternal(inflater, com.zalrora.android.dev.R.layout.view_item_game, root, attachToRoot, bindingComponent);
    }
    /**
     * Builds the item with no parent, so it is not attached and gets no container layout params.
     */
    @NonNull
    public static ViewItemGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewItemGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ViewItemGameBinding) ViewDataBinding.inflateInternal(inflater, com.zalrora.android.dev.R.layout.view_item_game, null, false, bindingComponent);
    }

    /**
     * Wraps an existing view inflated from this layout instead of inflating a new one.
     */
    @NonNull
    public static ViewItemGameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewItemGameBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Uses the layout id so that ViewDataBinding builds the binding for this layout, then
        // narrows the result to this class.
        return (ViewItemGameBinding)bind(bindingComponent, view, com.zalrora.android.dev.R.layout.view_item_game);
    }

}
