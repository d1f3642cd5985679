/*
 * Exposes the views of the fragment_table layout as typed, non-null fields and provides static
 * factories that either inflate that layout or attach to an existing view. Each non-deprecated
 * factory adds the default component from DataBindingUtil and forwards to its deprecated
 * counterpart. Those counterparts call inflateInternal with R.layout.fragment_table, or the base
 * class's bind with the same layout id. The constructor is protected, so instances come from a
 * concrete subclass that resolves every view and passes it in. Each field is final and set only
 * once, in that constructor.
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
import com.zalrora.android.views.customviews.CircleImageView;
import com.zalrora.android.views.customviews.CustomFontTextView;

public abstract class FragmentTableBinding extends ViewDataBinding {
  @NonNull
  public final ImageView background;

  @NonNull
  public final View gradient;

  @NonNull
  public final ImageView icGame;

  /**
   * The six CircleImageView fields are separate view instances. Their numbering follows the field
   * names, not the order in which the concrete subclass reads them from its lookup array.
   */
  @NonNull
  public final CircleImageView imgAvatar1;

  @NonNull
  public final CircleImageView imgAvatar2;

  @NonNull
  public final CircleImageView imgAvatar3;

  @NonNull
  public final CircleImageView imgAvatar4;

  @NonNull
  public final CircleImageView imgAvatar5;

  @NonNull
  public final CircleImageView imgAvatar6;

  @NonNull
  public final LinearLayout layAvatar;

  @NonNull
  public final CustomFontTextView txtAction;

  @NonNull
  public final CustomFontTextView txtTable;

  @NonNull
  public final CustomFontTextView txtUsers;

  /**
   * Expects already resolved views in the declared field order. _localFieldCount goes up unchanged
   * and tells the base class how many observable fields it tracks.
   */
  protected FragmentTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView background, @NonNull View gradient, @NonNull ImageView icGame,
      @NonNull CircleImageView imgAvatar1, @NonNull CircleImageView imgAvatar2,
      @NonNull CircleImageView imgAvatar3, @NonNull CircleImageView imgAvatar4,
      @NonNull CircleImageView imgAvatar5, @NonNull CircleImageView imgAvatar6,
      @NonNull LinearLayout layAvatar, @NonNull CustomFontTextView txtAction,
      @NonNull CustomFontTextView txtTable, @NonNull CustomFontTextView txtUsers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.gradient = gradient;
    this.icGame = icGame;
    this.imgAvatar1 = imgAvatar1;
    this.imgAvatar2 = imgAvatar2;
    this.imgAvatar3 = imgAvatar3;
    this.imgAvatar4 = imgAvatar4;
    this.imgAvatar5 = imgAvatar5;
    this.imgAvatar6 = imgAvatar6;
    this.layAvatar = layAvatar;
    this.txtAction = txtAction;
    this.txtTable = txtTable;
    this.txtUsers = txtUsers;
  }

  @NonNull
  public static FragmentTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying DataBindingUtil's default component makes this call behave exactly like the
    // four-argument overload when no custom component has been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean,
   * DataBindingComponent) instead.
   */
  @Deprecated
  @NonNull
  public static FragmentTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the inflated tree its layout params. When attachToRoot is true, root also becomes
    // its parent. The returned binding is cast to this type through the generic argument.
    return ViewDataBinding.<FragmentTableBinding>inflateInternal(inflater, R.layout.fragment_table, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean,
   * DataBindingComponent) instead.
   */
  @Deprecated
  @NonNull
  public static FragmentTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view has no container layout params
    // until the caller adds it somewhere.
    return ViewDataBinding.<FragmentTableBinding>inflateInternal(inflater, R.layout.fragment_table, null, false, component);
  }

  public static FragmentTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent) instead.
   */
  @Deprecated
  public static FragmentTableBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the base class for the binding of view under this layout id. The cast assumes view is
    // the root of a fragment_table layout.
    return (FragmentTableBinding)bind(component, view, R.layout.fragment_table);
  }
}
