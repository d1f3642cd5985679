/*
 * Declares the typed holder for the four id'd views of view_item_match_found, plus the factories
 * that create it. The inflate overloads without a component pass the library's default component
 * to their deprecated twins, which call inflateInternal with R.layout.view_item_match_found. bind
 * wraps a view that is already inflated. The generated subclass hands the views to the protected
 * constructor, which stores them in final fields that callers read directly.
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

/**
 * Views of R.layout.view_item_match_found: the placeholder and the real avatar (the two faces of
 * the flip), the confirmed check and the name. No variables.
 */
public abstract class ViewItemMatchFoundBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icCheck;

    @NonNull
    public final CircleImageView imgAvatar;

    @NonNull
    public final CircleImageView imgAvatarReal;

    @NonNull
    public final CustomFontTextView txtName;

    /**
     * _localFieldCount goes to the base class before any field is set, so the fields are null
     * during the base constructor. Arguments must follow this parameter order. Both avatars share
     * a type, so a swap compiles and binds the wrong view.
     */
    protected ViewItemMatchFoundBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icCheck
        , CircleImageView imgAvatar
        , CircleImageView imgAvatarReal
        , CustomFontTextView txtName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icCheck = icCheck;
        this.imgAvatar = imgAvatar;
        this.imgAvatarReal = imgAvatarReal;
        this.txtName = txtName;
    }

    @NonNull
    public static ViewItemMatchFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated root is added to root. With false, root is used only
        // for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewItemMatchFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component is passed as Object and handed on unchanged; null is accepted.
        return ViewDataBinding.<ViewItemMatchFoundBinding>inflateInternal(inflater, R.layout.view_item_match_found, root, attachToRoot, component);
    }

    @NonNull
    public static ViewItemMatchFoundBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload with the default component, which inflates
        // without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewItemMatchFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and not attached, so the caller adds the returned root itself.
        return ViewDataBinding.<ViewItemMatchFoundBinding>inflateInternal(inflater, R.layout.view_item_match_found, null, false, component);
    }

    public static ViewItemMatchFoundBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewItemMatchFoundBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated view_item_match_found.
        return (ViewItemMatchFoundBinding)bind(component, view, R.layout.view_item_match_found);
    }
}
