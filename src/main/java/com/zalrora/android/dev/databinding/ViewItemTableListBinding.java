/*
 * Declares handles for eleven views of one item layout, plus static inflate and bind entry points.
 * The views are a linear container, an image view, six avatar images and three custom-font text
 * views. Each inflate overload ends in inflateInternal with the view_item_table_list layout id,
 * and each bind overload ends in the base bind call. DataBindingUtil's default component is filled
 * in when none is given. A subclass resolves the views and hands them to the protected
 * constructor.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CircleImageView;
import com.zalrora.android.views.customviews.CustomFontTextView;

public abstract class ViewItemTableListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView icGame;
    @NonNull
    public final CircleImageView imgAvatar1;
    @NonNull
    public final CircleImageView imgAvatar2;
    @NonNull
    public final CircleImageView imgAvatar3;
    @NonNull
    public final CircleImageView imgAvatar4;
    @NonNull
    public final CircleImageView imgAvatar5;
    @NonNull
    public final CircleImageView imgAvatar6;
    @NonNull
    public final CustomFontTextView txtAction;
    @NonNull
    public final CustomFontTextView txtMore;
    @NonNull
    public final CustomFontTextView txtUsers;

    /**
     * Parameters are in alphabetical order of field name, so imgAvatar1 to imgAvatar6 arrive
     * together and the three text views come last. A subclass must match views to parameters by
     * name.
     */
    protected ViewItemTableListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , ImageView icGame
        , CircleImageView imgAvatar1
        , CircleImageView imgAvatar2
        , CircleImageView imgAvatar3
        , CircleImageView imgAvatar4
        , CircleImageView imgAvatar5
        , CircleImageView imgAvatar6
        , CustomFontTextView txtAction
        , CustomFontTextView txtMore
        , CustomFontTextView txtUsers
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.icGame = icGame;
        this.imgAvatar1 = imgAvatar1;
        this.imgAvatar2 = imgAvatar2;
        this.imgAvatar3 = imgAvatar3;
        this.imgAvatar4 = imgAvatar4;
        this.imgAvatar5 = imgAvatar5;
        this.imgAvatar6 = imgAvatar6;
        this.txtAction = txtAction;
        this.txtMore = txtMore;
        this.txtUsers = txtUsers;
    }
    @NonNull
    public static ViewItemTableListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and defers to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemTableListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the view is added to root, and a non-null root supplies its
        // layout params either way.
        return (ViewItemTableListBinding)inflateInternal(inflater, R.layout.view_item_table_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewItemTableListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemTableListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates without a parent, so the caller attaches the returned view.
        return (ViewItemTableListBinding)inflateInternal(inflater, R.layout.view_item_table_list, null, false, bindingComponent);
    }
    @NonNull
    public static ViewItemTableListBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemTableListBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must come from view_item_table_list for the cast to this binding type to hold.
        return (ViewItemTableListBinding)bind(bindingComponent, view, R.layout.view_item_table_list);
    }
}
