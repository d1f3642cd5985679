/*
 * Exposes the views of the activity_activity_feed layout as final fields and offers static
 * factories that either inflate that layout or wrap an already inflated root view. Every factory
 * ends in a ViewDataBinding helper called with R.layout.activity_activity_feed. The overloads
 * without a component argument fill in DataBindingUtil's default component. A subclass finds the
 * views and passes them to the protected constructor, which only stores them.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalrora.android.dev.R;

public abstract class ActivityActivityFeedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout parrentView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * The fields are final, so a subclass must hand every view over here in one call;
   * _localFieldCount tells the base class how many observed local fields to track.
   */
  protected ActivityActivityFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, ImageView btnSetting, RecyclerView list, FrameLayout parrentView,
      SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSetting = btnSetting;
    this.list = list;
    this.parrentView = parrentView;
    this.swipeContainer = swipeContainer;
  }

  @NonNull
  public static ActivityActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the new tree is not added to root, and root only supplies layout
    // parameters; with true it is added and the binding still describes the inflated layout.
    return ViewDataBinding.<ActivityActivityFeedBinding>inflateInternal(inflater, R.layout.activity_activity_feed, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityActivityFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the tree is inflated detached and without parent layout parameters,
    // ready to be set as content or added later.
    return ViewDataBinding.<ActivityActivityFeedBinding>inflateInternal(inflater, R.layout.activity_activity_feed, null, false, component);
  }

  public static ActivityActivityFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityActivityFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a tree inflated from activity_activity_feed, since
    // that layout id is what the lookup is keyed on before the cast.
    return (ActivityActivityFeedBinding)bind(component, view, R.layout.activity_activity_feed);
  }
}
