/*
 * Exposes the two views of the game picker dialog, a RecyclerView and its FrameLayout root, as
 * typed fields, and offers static factories that either inflate R.layout.dialog_pick_game or wrap
 * a view already inflated from it. Each factory ends in ViewDataBinding.inflateInternal or bind
 * with this layout id, and the object returned is the binding made for that layout, cast to this
 * type. Overloads without a component argument pass whatever DataBindingUtil.getDefaultComponent
 * returns, so any default component must be set before inflating.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.dev.R;

/**
 * Typed holder for the views of R.layout.dialog_pick_game, the game picker. The fields are final
 * and set only by the constructor.
 */
public abstract class DialogPickGameBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout parrentView;

  /**
   * The subclass passes 0 for _localFieldCount; this layout has no observed slots.
   */
  protected DialogPickGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, FrameLayout parrentView) {
    // The base class is set up first; both views then come from the slot array the subclass built.
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.parrentView = parrentView;
  }

  @NonNull
  public static DialogPickGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPickGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the new tree; with attachToRoot true the tree is also added
    // to root.
    return ViewDataBinding.<DialogPickGameBinding>inflateInternal(inflater, R.layout.dialog_pick_game, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPickGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPickGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPickGameBinding>inflateInternal(inflater, R.layout.dialog_pick_game, null, false, component);
  }

  public static DialogPickGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPickGameBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPickGameBinding)bind(component, view, R.layout.dialog_pick_game);
  }
}
