/*
 * Gives typed access to the views of the view_pregame_half_full layout: one FrameLayout,
 * videoContainer, and six nested bindings of the included pregame video item. Callers get an
 * instance through the static inflate and bind methods. Each of these names the layout id and lets
 * ViewDataBinding build the concrete subclass, which then passes the views it found into the
 * protected constructor.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

public abstract class ViewPregameHalfFullBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final ViewItemVideoPregameBinding viewVideo1;

  @NonNull
  public final ViewItemVideoPregameBinding viewVideo2;

  @NonNull
  public final ViewItemVideoPregameBinding viewVideo3;

  @NonNull
  public final ViewItemVideoPregameBinding viewVideo4;

  @NonNull
  public final ViewItemVideoPregameBinding viewVideo5;

  @NonNull
  public final ViewItemVideoPregameBinding viewVideo6;

  protected ViewPregameHalfFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout videoContainer, ViewItemVideoPregameBinding viewVideo1,
      ViewItemVideoPregameBinding viewVideo2, ViewItemVideoPregameBinding viewVideo3,
      ViewItemVideoPregameBinding viewVideo4, ViewItemVideoPregameBinding viewVideo5,
      ViewItemVideoPregameBinding viewVideo6) {
    // The base constructor records the binding component, the root view and how many observed
    // local fields the subclass tracks, before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.videoContainer = videoContainer;
    this.viewVideo1 = viewVideo1;
    this.viewVideo2 = viewVideo2;
    this.viewVideo3 = viewVideo3;
    this.viewVideo4 = viewVideo4;
    this.viewVideo5 = viewVideo5;
    this.viewVideo6 = viewVideo6;
  }

  @NonNull
  public static ViewPregameHalfFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but uses the app-wide default binding component, which is
    // null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPregameHalfFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_pregame_half_full through DataBindingUtil and returns
    // the binding created for it.
    return ViewDataBinding.<ViewPregameHalfFullBinding>inflateInternal(inflater, R.layout.view_pregame_half_full, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPregameHalfFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPregameHalfFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the inflated root is not attached to anything and gets no
    // layout params from a parent.
    return ViewDataBinding.<ViewPregameHalfFullBinding>inflateInternal(inflater, R.layout.view_pregame_half_full, null, false, component);
  }

  public static ViewPregameHalfFullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPregameHalfFullBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding created for R.layout.view_pregame_half_full is of this
    // type.
    return (ViewPregameHalfFullBinding)bind(component, view, R.layout.view_pregame_half_full);
  }
}
