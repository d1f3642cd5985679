/*
 * Holds typed references to the title and value labels of the view_item_score layout, both
 * custom-font text views, and provides static factories to inflate that layout or wrap an inflated
 * view. The inflate overloads reach ViewDataBinding.inflateInternal and the bind overloads
 * ViewDataBinding.bind, keyed by R.layout.view_item_score. Overloads without a component pass
 * DataBindingUtil's default component. The concrete subclass supplies both labels to the
 * constructor.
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

public abstract class ViewItemScoreBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontTextView txtTitle;

  @NonNull
  public final CustomFontTextView txtValue;

  /**
   * The title comes before the value, which is alphabetical order; the subclass passes them in
   * this order.
   */
  protected ViewItemScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView txtTitle, CustomFontTextView txtValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtTitle = txtTitle;
    this.txtValue = txtValue;
  }

  /**
   * Attaches the inflated layout to root only when attachToRoot is true.
   */
  @NonNull
  public static ViewItemScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemScoreBinding>inflateInternal(inflater, R.layout.view_item_score, root, attachToRoot, component);
  }

  /**
   * Uses no parent, so the returned view is not attached anywhere.
   */
  @NonNull
  public static ViewItemScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemScoreBinding>inflateInternal(inflater, R.layout.view_item_score, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating one.
   */
  public static ViewItemScoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemScoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's binding belonging to view_item_score.
    return (ViewItemScoreBinding)bind(component, view, R.layout.view_item_score);
  }
}
