/*
 * Declares typed references to the match-making layout's views and static factories that build or
 * attach a binding for it. Every factory ends in the base class's inflateInternal or bind with
 * R.layout.fragment_match_making and casts the result to this type; callers then reach views
 * through the public final fields. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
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

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * Typed holder for the views of R.layout.fragment_match_making, the match-making card of the
 * lobby carousel. The fields are final and set only by the constructor.
 */
public abstract class FragmentMatchMakingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView background;

  @NonNull
  public final CustomFontTextView btnCancel;

  @NonNull
  public final CustomFontTextView btnMatch;

  /**
   * Typed only as View, so just the View API is available on it without a cast.
   */
  @NonNull
  public final View gradient;

  @NonNull
  public final ImageView icGame;

  @NonNull
  public final ImageView icGame2;

  @NonNull
  public final LinearLayout layDefault;

  @NonNull
  public final LinearLayout layFinding;

  @NonNull
  public final CustomFontTextView txtGame;

  @NonNull
  public final CustomFontTextView txtSearch;

  @NonNull
  public final CustomFontTextView txtStatus;

  /**
   * The subclass passes 0 for _localFieldCount; this layout has no observed slots.
   */
  protected FragmentMatchMakingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView background, CustomFontTextView btnCancel, CustomFontTextView btnMatch,
      View gradient, ImageView icGame, ImageView icGame2, LinearLayout layDefault,
      LinearLayout layFinding, CustomFontTextView txtGame, CustomFontTextView txtSearch,
      CustomFontTextView txtStatus) {
    // super must run first; the fields below are then stored exactly as the subclass passes them,
    // with no null check.
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.btnCancel = btnCancel;
    this.btnMatch = btnMatch;
    this.gradient = gradient;
    this.icGame = icGame;
    this.icGame2 = icGame2;
    this.layDefault = layDefault;
    this.layFinding = layFinding;
    this.txtGame = txtGame;
    this.txtSearch = txtSearch;
    this.txtStatus = txtStatus;
  }

  @NonNull
  public static FragmentMatchMakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set app-wide through DataBindingUtil and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMatchMakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root; with false,
    // root only supplies layout parameters.
    return ViewDataBinding.<FragmentMatchMakingBinding>inflateInternal(inflater, R.layout.fragment_match_making, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMatchMakingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMatchMakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the view is returned detached, and its root's layout_ attributes have
    // no parent to be resolved against.
    return ViewDataBinding.<FragmentMatchMakingBinding>inflateInternal(inflater, R.layout.fragment_match_making, null, false, component);
  }

  public static FragmentMatchMakingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMatchMakingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this layout's
    // type.
    return (FragmentMatchMakingBinding)bind(component, view, R.layout.fragment_match_making);
  }
}
