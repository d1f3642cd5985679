/*
 * Exposes the suggested-friends screen's ImageView, RecyclerView and LinearLayout root as typed
 * fields, plus factories tied to R.layout.fragment_friend_suggested. The inflate overloads make a
 * new tree, with or without a parent, and bind wraps a tree inflated before. Each path finishes in
 * a ViewDataBinding helper with that layout id, and overloads without a component pass
 * DataBindingUtil's default one.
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

/**
 * Typed holder for the views of R.layout.fragment_friend_suggested, the suggested friends list.
 * The fields are final and set only by the constructor.
 */
public abstract class FragmentFriendSuggestedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout parrentView;

  /**
   * The subclass passes 0 for _localFieldCount; this layout has no observed slots.
   */
  protected FragmentFriendSuggestedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, RecyclerView list, LinearLayout parrentView) {
    // The base constructor runs first; the three views are then assigned from the arguments the
    // subclass supplies in field order.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.list = list;
    this.parrentView = parrentView;
  }

  @NonNull
  public static FragmentFriendSuggestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent lets the root's layout params come from it; attachToRoot decides whether
    // the tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendSuggestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFriendSuggestedBinding>inflateInternal(inflater, R.layout.fragment_friend_suggested, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFriendSuggestedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendSuggestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFriendSuggestedBinding>inflateInternal(inflater, R.layout.fragment_friend_suggested, null, false, component);
  }

  public static FragmentFriendSuggestedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFriendSuggestedBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id; the view must be the root of a
    // fragment_friend_suggested tree.
    return (FragmentFriendSuggestedBinding)bind(component, view, R.layout.fragment_friend_suggested);
  }
}
