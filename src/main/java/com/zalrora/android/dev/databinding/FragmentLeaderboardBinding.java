/*
 * Exposes ten views of the leaderboard layout as final fields: a background image, a gradient
 * view, the list, a layUser frame, rank, avatar, name and point views, a not-found text and a
 * touch view. The static inflate factories build the tree from R.layout.fragment_leaderboard, and
 * the bind factories wrap one that is already inflated. Both go through ViewDataBinding, which
 * constructs the matching subclass and hands these views to the protected constructor.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CircleImageView;
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * Typed holder for the views of R.layout.fragment_leaderboard, the leaderboard card of the lobby
 * carousel. The fields are final and set only by the constructor.
 */
public abstract class FragmentLeaderboardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView background;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View gradient;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final FrameLayout layUser;

  /**
   * Filled from slot 3; the binding sets neither its adapter nor its layout manager.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Also typed as a plain View.
   */
  @NonNull
  public final View touchView;

  @NonNull
  public final CustomFontTextView txtName;

  @NonNull
  public final CustomFontTextView txtNotFound;

  @NonNull
  public final CustomFontTextView txtPoint;

  @NonNull
  public final CustomFontTextView txtRank;

  /**
   * The subclass passes 0 for _localFieldCount; this layout has no observed slots.
   */
  protected FragmentLeaderboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView background, View gradient, CircleImageView imgAvatar, FrameLayout layUser,
      RecyclerView list, View touchView, CustomFontTextView txtName, CustomFontTextView txtNotFound,
      CustomFontTextView txtPoint, CustomFontTextView txtRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.gradient = gradient;
    this.imgAvatar = imgAvatar;
    this.layUser = layUser;
    this.list = list;
    this.touchView = touchView;
    this.txtName = txtName;
    this.txtNotFound = txtNotFound;
    this.txtPoint = txtPoint;
    this.txtRank = txtRank;
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns null unless a default component was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLeaderboardBinding>inflateInternal(inflater, R.layout.fragment_leaderboard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the tree without a parent, so it is not attached and the caller adds getRoot()
    // itself.
    return ViewDataBinding.<FragmentLeaderboardBinding>inflateInternal(inflater, R.layout.fragment_leaderboard, null, false, component);
  }

  public static FragmentLeaderboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLeaderboardBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the layout lookup, so view must be the root of a fragment_leaderboard
    // tree.
    return (FragmentLeaderboardBinding)bind(component, view, R.layout.fragment_leaderboard);
  }
}
