/*
 * Exposes the views of the component_result layout as typed fields: a nested binding for an
 * included fragment_result layout, a header LinearLayout, a title text view and a ViewPager.
 * Instances come from the inflate overloads or from bind on an already inflated view. The
 * overloads without a component argument take the library's default binding component and forward
 * to the deprecated overloads, which give ViewDataBinding the layout id. The concrete subclass
 * supplies all four fields in its constructor.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zalrora.android.views.customviews.CustomFontTextView;

public abstract class ComponentResultBinding extends ViewDataBinding {
  /**
   * Holds a binding object rather than a view. It owns the views of the included layout, and
   * callers reach them through its own fields.
   */
  @NonNull
  public final FragmentResultBinding containerResult;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final CustomFontTextView txtTitle;

  @NonNull
  public final ViewPager viewPager;

  protected ComponentResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentResultBinding containerResult, LinearLayout header, CustomFontTextView txtTitle,
      ViewPager viewPager) {
    // The parent uses the local field count passed by the subclass to size its table of observed
    // objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerResult = containerResult;
    this.header = header;
    this.txtTitle = txtTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ComponentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the view is not added to root; root only supplies layout
    // parameters.
    return ViewDataBinding.<ComponentResultBinding>inflateInternal(inflater, com.zalrora.android.dev.R.layout.component_result, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComponentResultBinding>inflateInternal(inflater, com.zalrora.android.dev.R.layout.component_result, null, false, component);
  }

  public static ComponentResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ComponentResultBinding)bind(component, view, com.zalrora.android.dev.R.layout.component_result);
  }
}
