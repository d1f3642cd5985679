/*
 * Holds typed references to the three named views of the view_item_activity_feed layout. It offers
 * factories that obtain them either by inflating that layout or by attaching to a view that
 * already exists. The non-deprecated inflate and bind overloads add the default component and
 * forward to deprecated ones, which call ViewDataBinding with R.layout.view_item_activity_feed.
 * Fields are assigned once, in the protected constructor that a concrete subclass calls with views
 * it has already looked up.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CircleImageView;
import com.zalrora.android.views.customviews.CustomFontTextView;

public abstract class ViewItemActivityFeedBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final CustomFontTextView txtMessage;

  @NonNull
  public final CustomFontTextView txtTime;

  /**
   * Views must arrive in this parameter order. The concrete subclass decides which lookup slot
   * fills each one.
   */
  protected ViewItemActivityFeedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull CircleImageView imgAvatar, @NonNull CustomFontTextView txtMessage,
      @NonNull CustomFontTextView txtTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAvatar = imgAvatar;
    this.txtMessage = txtMessage;
    this.txtTime = txtTime;
  }

  @NonNull
  public static ViewItemActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so the result matches the four-argument overload
    // when no component is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean,
   * DataBindingComponent) instead.
   */
  @Deprecated
  @NonNull
  public static ViewItemActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the inflated view its layout params even when attachToRoot is false.
    // It becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<ViewItemActivityFeedBinding>inflateInternal(inflater, R.layout.view_item_activity_feed, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemActivityFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean,
   * DataBindingComponent) instead.
   */
  @Deprecated
  @NonNull
  public static ViewItemActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the inflated view is returned detached and
    // without parent layout params.
    return ViewDataBinding.<ViewItemActivityFeedBinding>inflateInternal(inflater, R.layout.view_item_activity_feed, null, false, component);
  }

  public static ViewItemActivityFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent) instead.
   */
  @Deprecated
  public static ViewItemActivityFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding the base class finds for view under this layout id. view is expected to
    // be the root of that layout.
    return (ViewItemActivityFeedBinding)bind(component, view, R.layout.view_item_activity_feed);
  }
}
