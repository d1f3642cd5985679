/*
 * Holds the avatar, invite control, name and status views of the view_item_invite_contact layout
 * as final fields and gives static ways to get a binding for that layout. Each overload without a
 * component uses DataBindingUtil's default component and calls the deprecated overload. That
 * overload hands the fixed layout id to ViewDataBinding and casts the returned binding to this
 * class. ViewItemInviteContactBindingImpl is the subclass shown, and it sets the four fields once
 * in its constructor.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewItemInviteContactBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.zalrora.android.views.customviews.CircleImageView avatar;
    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView btnInvite;
    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView txtName;
    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView txtStatus;

    /**
     * The four views arrive already cast by the subclass, in alphabetical field order, and the
     * superclass gets only the component, root and local field count.
     */
    protected ViewItemInviteContactBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalrora.android.views.customviews.CircleImageView avatar
        , com.zalrora.android.views.customviews.CustomFontTextView btnInvite
        , com.zalrora.android.views.customviews.CustomFontTextView txtName
        , com.zalrora.android.views.customviews.CustomFontTextView txtStatus
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.btnInvite = btnInvite;
        this.txtName = txtName;
        this.txtStatus = txtStatus;
    }

    /**
     * The parent provides layout params for the row, and the row is attached to it only when
     * attachToRoot is true.
     */
    @NonNull
    public static ViewItemInviteContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewItemInviteContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // ViewItemInviteContactBindingImpl extends this class, so a binding of that type passes
        // the cast.
        return (ViewItemInviteContactBinding) ViewDataBinding.inflateInternal(inflater, com.zalrora.android.dev.R.layout.view_item_invite_contact, root, attachToRoot, bindingComponent);
    }
    /**
     * A parentless form for callers that add the row to a container themselves.
     */
    @NonNull
    public static ViewItemInviteContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewItemInviteContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and false, the row is neither attached nor given a container's layout
        // params.
        return (ViewItemInviteContactBinding) ViewDataBinding.inflateInternal(inflater, com.zalrora.android.dev.R.layout.view_item_invite_contact, null, false, bindingComponent);
    }

    /**
     * Builds a binding over a view already inflated from this layout.
     */
    @NonNull
    public static ViewItemInviteContactBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewItemInviteContactBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding to build for the view, and the result
        // is narrowed to this class.
        return (ViewItemInviteContactBinding)bind(bindingComponent, view, com.zalrora.android.dev.R.layout.view_item_invite_contact);
    }

}
