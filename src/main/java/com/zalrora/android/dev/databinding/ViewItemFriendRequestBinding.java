/*
 * Holds the avatar, accept, deny, bio and name views of the view_item_friend_request layout as
 * final fields and offers static ways to get a binding for that layout. Each inflate or bind
 * overload without a component argument fetches DataBindingUtil's default component and forwards
 * to the deprecated overload. That overload passes the fixed layout id to ViewDataBinding and
 * narrows the result to this type. A subclass fills the fields once, from its constructor, and
 * they never change afterward.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewItemFriendRequestBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.zalrora.android.views.customviews.CircleImageView avatar;
    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView btnAccept;
    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView btnDeny;
    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView txtBio;
    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView txtName;

    /**
     * Subclasses pass views already cast from their mapped array, and _localFieldCount sizes the
     * superclass's table of observed fields, which ViewItemFriendRequestBindingImpl sets to 0.
     */
    protected ViewItemFriendRequestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalrora.android.views.customviews.CircleImageView avatar
        , com.zalrora.android.views.customviews.CustomFontTextView btnAccept
        , com.zalrora.android.views.customviews.CustomFontTextView btnDeny
        , com.zalrora.android.views.customviews.CustomFontTextView txtBio
        , com.zalrora.android.views.customviews.CustomFontTextView txtName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.btnAccept = btnAccept;
        this.btnDeny = btnDeny;
        this.txtBio = txtBio;
        this.txtName = txtName;
    }

    /**
     * The parent supplies layout params for the row, and with attachToRoot true the row is also
     * added to it as a child.
     */
    @NonNull
    public static ViewItemFriendRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewItemFriendRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast succeeds for ViewItemFriendRequestBindingImpl, since it extends this class.
        return (ViewItemFriendRequestBinding) ViewDataBinding.inflateInternal(inflater, com.zalrora.android.dev.R.layout.view_item_friend_request, root, attachToRoot, bindingComponent);
    }
    /**
     * The overload takes no parent, for callers that add the row to a container themselves.
     */
    @NonNull
    public static ViewItemFriendRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewItemFriendRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false means the row is built standalone, without layout
        // params taken from a container and without being attached.
        return (ViewItemFriendRequestBinding) ViewDataBinding.inflateInternal(inflater, com.zalrora.android.dev.R.layout.view_item_friend_request, null, false, bindingComponent);
    }

    /**
     * Wraps a view that is already inflated from this layout rather than creating a new one.
     */
    @NonNull
    public static ViewItemFriendRequestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewItemFriendRequestBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding to build for the view, and the result
        // is narrowed to this type.
        return (ViewItemFriendRequestBinding)bind(bindingComponent, view, com.zalrora.android.dev.R.layout.view_item_friend_request);
    }

}
