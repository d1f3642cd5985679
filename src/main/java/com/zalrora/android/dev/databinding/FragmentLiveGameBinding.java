/*
 * Holds five views of the live-game layout as final fields: a background image, a gradient view,
 * the list, a touch view and a not-found text. Static inflate factories build the tree from
 * R.layout.fragment_live_game, and bind factories wrap an existing one. Each path ends in
 * ViewDataBinding, which constructs the matching subclass and passes these views to the protected
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * Typed holder for the views of R.layout.fragment_live_game, the live games card of the lobby
 * carousel. The fields are final and set only by the constructor.
 */
public abstract class FragmentLiveGameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView background;

  /**
   * Plain View type, as with touchView, so only View methods apply without a cast.
   */
  @NonNull
  public final View gradient;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View touchView;

  @NonNull
  public final CustomFontTextView txtNotFound;

  /**
   * The subclass passes 0 for _localFieldCount; this layout has no observed slots.
   */
  protected FragmentLiveGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView background, View gradient, RecyclerView list, View touchView,
      CustomFontTextView txtNotFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.gradient = gradient;
    this.list = list;
    this.touchView = touchView;
    this.txtNotFound = txtNotFound;
  }

  @NonNull
  public static FragmentLiveGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null unless a default component was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<FragmentLiveGameBinding>inflateInternal(inflater, R.layout.fragment_live_game, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and the tree is not attached; the caller must add getRoot() to a view
    // tree.
    return ViewDataBinding.<FragmentLiveGameBinding>inflateInternal(inflater, R.layout.fragment_live_game, null, false, component);
  }

  public static FragmentLiveGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveGameBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_live_game tree for the cast to hold.
    return (FragmentLiveGameBinding)bind(component, view, R.layout.fragment_live_game);
  }
}
