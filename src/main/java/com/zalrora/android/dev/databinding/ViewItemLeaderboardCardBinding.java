/*
 * Holds the views of the view_item_leaderboard_card layout: a container LinearLayout, an avatar
 * and three CustomFontTextView fields for rank, name and points. Instances come only from the
 * static inflate and bind methods. The overloads without a component use DataBindingUtil's default
 * one and forward to the deprecated overloads. Those give R.layout.view_item_leaderboard_card to
 * ViewDataBinding, which builds the concrete subclass.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CircleImageView;
import com.zalrora.android.views.customviews.CustomFontTextView;

public abstract class ViewItemLeaderboardCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final CustomFontTextView txtName;

  @NonNull
  public final CustomFontTextView txtPoint;

  @NonNull
  public final CustomFontTextView txtRank;

  /**
   * Each view argument is stored once in a final field, in the parameter order the subclass
   * follows.
   */
  protected ViewItemLeaderboardCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, CircleImageView imgAvatar,
      CustomFontTextView txtName, CustomFontTextView txtPoint, CustomFontTextView txtRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imgAvatar = imgAvatar;
    this.txtName = txtName;
    this.txtPoint = txtPoint;
    this.txtRank = txtRank;
  }

  /**
   * root sets the layout params; attachToRoot decides whether the card is added to root right
   * away.
   */
  @NonNull
  public static ViewItemLeaderboardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemLeaderboardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload arrives here with the card's layout id.
    return ViewDataBinding.<ViewItemLeaderboardCardBinding>inflateInternal(inflater, R.layout.view_item_leaderboard_card, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent. The outer view's layout_ attributes take effect only after the
   * caller adds it to a container.
   */
  @NonNull
  public static ViewItemLeaderboardCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemLeaderboardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemLeaderboardCardBinding>inflateInternal(inflater, R.layout.view_item_leaderboard_card, null, false, component);
  }

  /**
   * Use this for a view already inflated from the card layout.
   */
  public static ViewItemLeaderboardCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemLeaderboardCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library returning this binding type for this layout id.
    return (ViewItemLeaderboardCardBinding)bind(component, view, R.layout.view_item_leaderboard_card);
  }
}
