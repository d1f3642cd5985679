/*
 * Holds the seven views of the view_item_friend_suggest layout: an avatar, accept, add and
 * requested controls, and bio, friend and name texts. It also gives the static entry points that
 * inflate the layout or wrap an existing view of it. Overloads without a component delegate to the
 * deprecated ones using DataBindingUtil's default component. Only those deprecated ones reach
 * ViewDataBinding, passing the fixed layout id and casting the returned binding to this class. The
 * fields are final and are set once by the subclass constructor.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewItemFriendSuggestBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.zalrora.android.views.customviews.CircleImageView avatar;
    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView btnAccept;
    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView btnAdd;
    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView btnRequested;
    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView txtBio;
    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView txtFriend;
    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView txtName;

    /**
     * The views arrive in alphabetical field order, already cast by the subclass, and the
     * superclass receives only the component, root and local field count.
     */
    protected ViewItemFriendSuggestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalrora.android.views.customviews.CircleImageView avatar
        , com.zalrora.android.views.customviews.CustomFontTextView btnAccept
        , com.zalrora.android.views.customviews.CustomFontTextView btnAdd
        , com.zalrora.android.views.customviews.CustomFontTextView btnRequested
        , com.zalrora.android.views.customviews.CustomFontTextView txtBio
        , com.zalrora.android.views.customviews.CustomFontTextView txtFriend
        , com.zalrora.android.views.customviews.CustomFontTextView txtName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.btnAccept = btnAccept;
        this.btnAdd = btnAdd;
        this.btnRequested = btnRequested;
        this.txtBio = txtBio;
        this.txtFriend = txtFriend;
        this.txtName = txtName;
    }

    /**
     * Uses the parent's layout params for the inflated row, and attaches the row to the parent
     * only when attachToRoot is true.
     */
    @NonNull
    public static ViewItemFriendSuggestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewItemFriendSuggestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The binding comes back typed as ViewDataBinding, and ViewItemFriendSuggestBindingImpl
        // passes this cast because it extends this class.
        return (ViewItemFriendSuggestBinding) ViewDataBinding.inflateInternal(inflater, com.zalrora.android.dev.R.layout.view_item_friend_suggest, root, attachToRoot, bindingComponent);
    }
    /**
     * A form with no parent, for rows a caller adds to a container later.
     */
    @NonNull
    public static ViewItemFriendSuggestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewItemFriendSuggestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the row has no container layout params and is not
        // attached anywhere.
        return (ViewItemFriendSuggestBinding) ViewDataBinding.inflateInternal(inflater, com.zalrora.android.dev.R.layout.view_item_friend_suggest, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from this layout rather than inflating a new one.
     */
    @NonNull
    public static ViewItemFriendSuggestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewItemFriendSuggestBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Supplies the layout id so that ViewDataBinding builds the binding that belongs to this
        // layout, then narrows it to this class.
        return (ViewItemFriendSuggestBinding)bind(bindingComponent, view, com.zalrora.android.dev.R.layout.view_item_friend_suggest);
    }

}
