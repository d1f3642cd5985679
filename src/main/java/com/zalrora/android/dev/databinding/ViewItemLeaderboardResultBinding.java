/*
 * Holds the six views of the view_item_leaderboard_result layout: a container LinearLayout, an
 * avatar, a plain View named masked and three CustomFontTextView fields for name, points and rank.
 * The public static inflate and bind methods return instances. The overloads without a component
 * use DataBindingUtil's default one and forward to the deprecated overloads. Those pass
 * R.layout.view_item_leaderboard_result to ViewDataBinding.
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

public abstract class ViewItemLeaderboardResultBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final View masked;

  @NonNull
  public final CustomFontTextView txtName;

  @NonNull
  public final CustomFontTextView txtPoint;

  @NonNull
  public final CustomFontTextView txtRank;

  /**
   * Stores the views it is given, each once, in final fields. masked is typed as a plain View, so
   * callers get only View methods on it without a cast.
   */
  protected ViewItemLeaderboardResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, CircleImageView imgAvatar, View masked,
      CustomFontTextView txtName, CustomFontTextView txtPoint, CustomFontTextView txtRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imgAvatar = imgAvatar;
    this.masked = masked;
    this.txtName = txtName;
    this.txtPoint = txtPoint;
    this.txtRank = txtRank;
  }

  /**
   * attachToRoot true adds the result row to root; false uses root only for layout params.
   */
  @NonNull
  public static ViewItemLeaderboardResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemLeaderboardResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths share this layout id.
    return ViewDataBinding.<ViewItemLeaderboardResultBinding>inflateInternal(inflater, R.layout.view_item_leaderboard_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root must be added to a container by the caller.
   */
  @NonNull
  public static ViewItemLeaderboardResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemLeaderboardResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemLeaderboardResultBinding>inflateInternal(inflater, R.layout.view_item_leaderboard_result, null, false, component);
  }

  /**
   * For a view already inflated from the result layout, using the default component.
   */
  public static ViewItemLeaderboardResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemLeaderboardResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library building this binding type for this layout id.
    return (ViewItemLeaderboardResultBinding)bind(component, view, R.layout.view_item_leaderboard_result);
  }
}
