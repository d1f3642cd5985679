/*
 * Exposes six views of the view_item_friend layout as typed fields and provides factories that
 * inflate the layout or bind to an existing view. The overloads without a component add
 * DataBindingUtil's default one and forward to deprecated versions. Those versions call
 * inflateInternal or the base bind with R.layout.view_item_friend. Each final field is assigned
 * once, in the protected constructor, from views a concrete subclass resolves and passes in order.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CircleImageView;
import com.zalrora.android.views.customviews.CustomFontTextView;

public abstract class ViewItemFriendBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final CustomFontTextView btnJoin;

  @NonNull
  public final ImageView btnWave;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CustomFontTextView txtName;

  @NonNull
  public final CustomFontTextView txtStatus;

  /**
   * Views must follow the field order. _localFieldCount passes straight to the base class, which
   * uses it for observable-field tracking.
   */
  protected ViewItemFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull CircleImageView avatar, @NonNull CustomFontTextView btnJoin,
      @NonNull ImageView btnWave, @NonNull ProgressBar progress, @NonNull CustomFontTextView txtName,
      @NonNull CustomFontTextView txtStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.btnJoin = btnJoin;
    this.btnWave = btnWave;
    this.progress = progress;
    this.txtName = txtName;
    this.txtStatus = txtStatus;
  }

  @NonNull
  public static ViewItemFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adding the default component makes this match the four-argument overload when no custom
    // component has been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean,
   * DataBindingComponent) instead.
   */
  @Deprecated
  @NonNull
  public static ViewItemFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params for the inflated tree and becomes its parent only if
    // attachToRoot is true.
    return ViewDataBinding.<ViewItemFriendBinding>inflateInternal(inflater, R.layout.view_item_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean,
   * DataBindingComponent) instead.
   */
  @Deprecated
  @NonNull
  public static ViewItemFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the result is detached and the caller must
    // add it to a container.
    return ViewDataBinding.<ViewItemFriendBinding>inflateInternal(inflater, R.layout.view_item_friend, null, false, component);
  }

  public static ViewItemFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent) instead.
   */
  @Deprecated
  public static ViewItemFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for view by this layout id. The cast assumes view is the
    // root of a view_item_friend layout.
    return (ViewItemFriendBinding)bind(component, view, R.layout.view_item_friend);
  }
}
