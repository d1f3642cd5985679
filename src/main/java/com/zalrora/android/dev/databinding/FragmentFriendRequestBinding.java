/*
 * Gives typed access to the friend-request layout's three views: a back ImageView, a RecyclerView
 * list and a LinearLayout named parrentView. The protected constructor stores them once. Static
 * inflate overloads create a tree from R.layout.fragment_friend_request, while bind overloads wrap
 * an existing one. The short forms pass DataBindingUtil's default component to the deprecated
 * forms, which call ViewDataBinding and cast the returned binding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.dev.R;

public abstract class FragmentFriendRequestBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearLayout parrentView;

    /**
     * The subclass resolves the views. This constructor forwards the component, root and
     * observed-field count to ViewDataBinding, then assigns each view.
     */
    protected FragmentFriendRequestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnBack
        , androidx.recyclerview.widget.RecyclerView list
        , android.widget.LinearLayout parrentView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.list = list;
        this.parrentView = parrentView;
    }

    /**
     * root provides layout parameters for the inflated root, which is added to root only when
     * attachToRoot is true.
     */
    @NonNull
    public static FragmentFriendRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Hands the friend-request layout id and the component to inflateInternal, then casts the
     * result to this type.
     */
    @NonNull
    @Deprecated
    public static FragmentFriendRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentFriendRequestBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_friend_request, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and no attachment, leaving the caller to place the returned root
     * view.
     */
    @NonNull
    public static FragmentFriendRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFriendRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentFriendRequestBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_friend_request, null, false, bindingComponent);
    }
    /**
     * Binds an existing tree inflated from fragment_friend_request, using the default component.
     */
    public static FragmentFriendRequestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Finds or makes the binding for this layout on view with the given component, then casts it.
     */
    @Deprecated
    public static FragmentFriendRequestBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentFriendRequestBinding)bind(bindingComponent, view, R.layout.fragment_friend_request);
    }
}
