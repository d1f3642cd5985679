/*
 * Gives typed access to the component_search_bar layout: a cancel text view, a search edit text
 * and two LinearLayouts, one of which is the layout's root. Instances come from the inflate
 * overloads or from bind on a view already inflated from the layout. The plain overloads supply
 * the default binding component to the deprecated overloads, which pass the layout id to
 * ViewDataBinding. The concrete subclass fills every field from the mapped view tree.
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

import com.zalrora.android.views.customviews.CustomFontEditText;
import com.zalrora.android.views.customviews.CustomFontTextView;

public abstract class ComponentSearchBarBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontTextView btnCancel;

  @NonNull
  public final CustomFontEditText edtSearch;

  /**
   * The layout's root view, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout laySearch;

  @NonNull
  public final LinearLayout viewSearch;

  protected ComponentSearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView btnCancel, CustomFontEditText edtSearch, LinearLayout laySearch,
      LinearLayout viewSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.edtSearch = edtSearch;
    this.laySearch = laySearch;
    this.viewSearch = viewSearch;
  }

  @NonNull
  public static ComponentSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the new view is not added to root, which only provides layout
    // parameters.
    return ViewDataBinding.<ComponentSearchBarBinding>inflateInternal(inflater, com.zalrora.android.dev.R.layout.component_search_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComponentSearchBarBinding>inflateInternal(inflater, com.zalrora.android.dev.R.layout.component_search_bar, null, false, component);
  }

  public static ComponentSearchBarBinding bind(@NonNull View view) {
    // Uses the default binding component, which is null unless one was installed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentSearchBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ComponentSearchBarBinding)bind(component, view, com.zalrora.android.dev.R.layout.component_search_bar);
  }
}
