/*
 * Declares handles for five views of one item layout, along with static inflate and bind entry
 * points. The views are an avatar, three custom-font text views and an image view. Every overload
 * ends in inflateInternal or the base bind call with the view_item_suggested_horizotal layout id,
 * and the overloads without a component first supply DataBindingUtil's default component.
 * Subclasses look up the views and pass them to the protected constructor.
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
import com.zalrora.android.views.customviews.CircleImageView;
import com.zalrora.android.views.customviews.CustomFontTextView;

public abstract class ViewItemSuggestedHorizotalBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final CustomFontTextView btnAdd;
    @NonNull
    public final ImageView btnRemove;
    @NonNull
    public final CustomFontTextView txtBio;
    @NonNull
    public final CustomFontTextView txtName;

    /**
     * Parameter order is alphabetical by field name; each final field is set once here.
     */
    protected ViewItemSuggestedHorizotalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView avatar
        , CustomFontTextView btnAdd
        , ImageView btnRemove
        , CustomFontTextView txtBio
        , CustomFontTextView txtName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.btnAdd = btnAdd;
        this.btnRemove = btnRemove;
        this.txtBio = txtBio;
        this.txtName = txtName;
    }
    @NonNull
    public static ViewItemSuggestedHorizotalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls through to the component overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemSuggestedHorizotalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root supplies layout params even when attachToRoot is false. The cast expects
        // this layout id to yield this binding type.
        return (ViewItemSuggestedHorizotalBinding)inflateInternal(inflater, R.layout.view_item_suggested_horizotal, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewItemSuggestedHorizotalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemSuggestedHorizotalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With no parent, the returned root view has no parent-derived layout params and must be
        // attached by the caller.
        return (ViewItemSuggestedHorizotalBinding)inflateInternal(inflater, R.layout.view_item_suggested_horizotal, null, false, bindingComponent);
    }
    @NonNull
    public static ViewItemSuggestedHorizotalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemSuggestedHorizotalBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Works only on a view inflated from view_item_suggested_horizotal.
        return (ViewItemSuggestedHorizotalBinding)bind(bindingComponent, view, R.layout.view_item_suggested_horizotal);
    }
}
