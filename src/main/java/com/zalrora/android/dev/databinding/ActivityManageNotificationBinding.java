/*
 * Exposes the back button of the activity_manage_notification layout as a typed field. The inflate
 * overloads build a new tree from that layout, and bind wraps a tree that already exists. Each
 * overload without a component fills in DataBindingUtil.getDefaultComponent() and delegates to the
 * overload that takes one.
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

import com.zalrora.android.dev.R;

/**
 * Typed holder for the views of R.layout.activity_manage_notification.
 */
public abstract class ActivityManageNotificationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  /**
   * btnBack is final and set only here, and the subclass passes 0 for _localFieldCount because
   * nothing is observed.
   */
  protected ActivityManageNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
  }

  @NonNull
  public static ActivityManageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityManageNotificationBinding>inflateInternal(inflater, R.layout.activity_manage_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: a null parent and false give a root without parent layout params.
    return ViewDataBinding.<ActivityManageNotificationBinding>inflateInternal(inflater, R.layout.activity_manage_notification, null, false, component);
  }

  public static ActivityManageNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManageNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_manage_notification tree for this lookup and cast to
    // succeed.
    return (ActivityManageNotificationBinding)bind(component, view, R.layout.activity_manage_notification);
  }
}
