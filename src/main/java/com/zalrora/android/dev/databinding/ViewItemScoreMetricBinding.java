/*
 * Holds typed references to the title and value labels of the view_item_score_metric layout, both
 * custom-font text views, with static factories to inflate the layout or wrap an inflated view. It
 * has the same field names as the score item binding but is keyed by
 * R.layout.view_item_score_metric, so the two are not interchangeable. The inflate overloads reach
 * ViewDataBinding.inflateInternal and the bind overloads ViewDataBinding.bind, and overloads
 * without a component use DataBindingUtil's default one.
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
import com.zalrora.android.views.customviews.CustomFontTextView;

public abstract class ViewItemScoreMetricBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontTextView txtTitle;

  @NonNull
  public final CustomFontTextView txtValue;

  /**
   * Stores the two labels as given, with the title first, and forwards the rest to the parent
   * class.
   */
  protected ViewItemScoreMetricBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView txtTitle, CustomFontTextView txtValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtTitle = txtTitle;
    this.txtValue = txtValue;
  }

  /**
   * Attaches the layout to root only if attachToRoot is true; otherwise root, if given, only
   * supplies layout parameters.
   */
  @NonNull
  public static ViewItemScoreMetricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemScoreMetricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemScoreMetricBinding>inflateInternal(inflater, R.layout.view_item_score_metric, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the new view detached.
   */
  @NonNull
  public static ViewItemScoreMetricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemScoreMetricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemScoreMetricBinding>inflateInternal(inflater, R.layout.view_item_score_metric, null, false, component);
  }

  /**
   * Wraps an already inflated view with the default component.
   */
  public static ViewItemScoreMetricBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemScoreMetricBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's binding coming from view_item_score_metric; the layout id
    // keeps it apart from the score item.
    return (ViewItemScoreMetricBinding)bind(component, view, R.layout.view_item_score_metric);
  }
}
