/*
 * Gives typed access to the views of the component_top_bar layout: an exit ImageView, a
 * FrameLayout container, a title LinearLayout and three text views for title, subtitle and
 * subtitle time. Instances come from the inflate overloads or from bind on an already inflated
 * view. The plain overloads supply the library's default binding component to the deprecated
 * overloads, which give ViewDataBinding the layout id. A subclass that the library creates locates
 * all six views and hands them to the constructor.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.views.customviews.CustomFontTextView;

public abstract class ComponentTopBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnExit;

  @NonNull
  public final FrameLayout containerTopbar;

  @NonNull
  public final LinearLayout layTitle;

  @NonNull
  public final CustomFontTextView txtSubtitle;

  @NonNull
  public final CustomFontTextView txtSubtitleTime;

  @NonNull
  public final CustomFontTextView txtTitle;

  /**
   * Takes the views in the order of the parameter list, and a subclass must follow it. Three
   * parameters share the CustomFontTextView type, so swapping any two of them would still compile.
   */
  protected ComponentTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnExit, FrameLayout containerTopbar, LinearLayout layTitle,
      CustomFontTextView txtSubtitle, CustomFontTextView txtSubtitleTime,
      CustomFontTextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.containerTopbar = containerTopbar;
    this.layTitle = layTitle;
    this.txtSubtitle = txtSubtitle;
    this.txtSubtitleTime = txtSubtitleTime;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ComponentTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentTopBarBinding>inflateInternal(inflater, com.zalrora.android.dev.R.layout.component_top_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the inflated view stands alone without a container's layout parameters.
    return ViewDataBinding.<ComponentTopBarBinding>inflateInternal(inflater, com.zalrora.android.dev.R.layout.component_top_bar, null, false, component);
  }

  public static ComponentTopBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentTopBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast returns this type for whatever the library binds to component_top_bar.
    return (ComponentTopBarBinding)bind(component, view, com.zalrora.android.dev.R.layout.component_top_bar);
  }
}
