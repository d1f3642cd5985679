/*
 * Gives callers typed access to the live games sheet's four views: a background ImageView, a
 * FrameLayout container, a RecyclerView list and a not-found label. inflate creates them from
 * R.layout.dialog_live_games, and bind wraps a tree already inflated from it. ViewDataBinding then
 * builds the binding that fills these final fields. Overloads without a component argument pass
 * DataBindingUtil's default component to their deprecated twins.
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
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * Typed holder for the views of R.layout.dialog_live_games, the live games sheet of the lobby.
 * The fields are final and set only by the constructor.
 */
public abstract class DialogLiveGamesBinding extends ViewDataBinding {
  /**
   * The root CoordinatorLayout has no field here; DialogLiveGamesBindingImpl keeps it privately.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CustomFontTextView txtNotFound;

  /**
   * The subclass passes 0 for _localFieldCount; this layout has no observed slots.
   */
  protected DialogLiveGamesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView background, FrameLayout container, RecyclerView list, CustomFontTextView txtNotFound) {
    // There are no null checks, so each @NonNull field holds only if the layout has that view.
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.container = container;
    this.list = list;
    this.txtNotFound = txtNotFound;
  }

  /**
   * attachToRoot true adds the views to root; false uses root only for layout parameters.
   */
  @NonNull
  public static DialogLiveGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLiveGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLiveGamesBinding>inflateInternal(inflater, R.layout.dialog_live_games, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLiveGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLiveGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller attaches the root, and its XML layout parameters are not
    // resolved.
    return ViewDataBinding.<DialogLiveGamesBinding>inflateInternal(inflater, R.layout.dialog_live_games, null, false, component);
  }

  public static DialogLiveGamesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLiveGamesBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from R.layout.dialog_live_games.
    return (DialogLiveGamesBinding)bind(component, view, R.layout.dialog_live_games);
  }
}
