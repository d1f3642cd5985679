/*
 * Gives typed access to the six views with ids in the landing layout: the btnIntercom and
 * btnNotification images, the layNotificationSetting row, btnEnable, and the listGame and
 * listEvent lists. Callers go through a static inflate or bind factory, each resolving
 * R.layout.fragment_landing through ViewDataBinding, and then read the final fields that the
 * protected constructor assigns.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * Typed holder for the views of R.layout.fragment_landing, the home tab. The fields are final
 * and set only by the constructor. Both variants (layout and layout-w600dp) hold the same views.
 */
public abstract class FragmentLandingBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontTextView btnEnable;

  @NonNull
  public final ImageView btnIntercom;

  @NonNull
  public final ImageView btnNotification;

  @NonNull
  public final LinearLayout layNotificationSetting;

  /**
   * Filled from slot 6 in both subclasses, while listGame comes from slot 5, so the slot numbers
   * do not follow the order of these fields.
   */
  @NonNull
  public final RecyclerView listEvent;

  @NonNull
  public final RecyclerView listGame;

  /**
   * The subclass passes 0 for _localFieldCount; this layout has no observed slots.
   */
  protected FragmentLandingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView btnEnable, ImageView btnIntercom, ImageView btnNotification,
      LinearLayout layNotificationSetting, RecyclerView listEvent, RecyclerView listGame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnable = btnEnable;
    this.btnIntercom = btnIntercom;
    this.btnNotification = btnNotification;
    this.layNotificationSetting = layNotificationSetting;
    this.listEvent = listEvent;
    this.listGame = listGame;
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Android picks layout or layout-w600dp by the available width when inflating this id, and the
    // root tag of the inflated tree decides which subclass is constructed.
    return ViewDataBinding.<FragmentLandingBinding>inflateInternal(inflater, R.layout.fragment_landing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout attributes have no parent to apply to and the
    // tree is not attached.
    return ViewDataBinding.<FragmentLandingBinding>inflateInternal(inflater, R.layout.fragment_landing, null, false, component);
  }

  public static FragmentLandingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLandingBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a fragment_landing tree of either variant; the same cast target serves
    // both subclasses.
    return (FragmentLandingBinding)bind(component, view, R.layout.fragment_landing);
  }
}
