/*
 * Holds the four views of the view_item_leaderboard row: an avatar CircleImageView and three
 * CustomFontTextView fields for name, points and rank. Instances come only from the static inflate
 * and bind methods. These either supply DataBindingUtil's default component or take one, and in
 * the end pass R.layout.view_item_leaderboard to ViewDataBinding.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CircleImageView;
import com.zalrora.android.views.customviews.CustomFontTextView;

public abstract class ViewItemLeaderboardBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final CustomFontTextView txtName;

  @NonNull
  public final CustomFontTextView txtPoint;

  @NonNull
  public final CustomFontTextView txtRank;

  /**
   * The view arguments arrive already found in the inflated tree. _localFieldCount goes straight
   * to ViewDataBinding.
   */
  protected ViewItemLeaderboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView imgAvatar, CustomFontTextView txtName, CustomFontTextView txtPoint,
      CustomFontTextView txtRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAvatar = imgAvatar;
    this.txtName = txtName;
    this.txtPoint = txtPoint;
    this.txtRank = txtRank;
  }

  /**
   * attachToRoot true adds the row to root immediately. A RecyclerView-style caller passes false
   * and lets the container attach it.
   */
  @NonNull
  public static ViewItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same layout id on every path, so the binding and the inflated views always correspond.
    return ViewDataBinding.<ViewItemLeaderboardBinding>inflateInternal(inflater, R.layout.view_item_leaderboard, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static ViewItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemLeaderboardBinding>inflateInternal(inflater, R.layout.view_item_leaderboard, null, false, component);
  }

  /**
   * For a view already inflated from this layout; it uses the default component.
   */
  public static ViewItemLeaderboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemLeaderboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library maps this layout id to this binding type.
    return (ViewItemLeaderboardBinding)bind(component, view, R.layout.view_item_leaderboard);
  }
}
