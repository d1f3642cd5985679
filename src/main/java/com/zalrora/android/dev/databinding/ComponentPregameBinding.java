/*
 * Gives typed access to the FrameLayout that the component_pregame layout holds under the
 * container_video_streaming id, wrapped in a data binding object. An instance comes either from
 * inflating the layout with an inflate overload or from calling bind on a view already inflated
 * from it. The shorter forms look up the default binding component and forward to the deprecated
 * overloads that take the component explicitly. The library creates a concrete subclass, which
 * finds the view and passes it to the constructor.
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

public abstract class ComponentPregameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerVideoStreaming;

  protected ComponentPregameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerVideoStreaming) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerVideoStreaming = containerVideoStreaming;
  }

  @NonNull
  public static ComponentPregameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was installed, and that null is passed on as is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentPregameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentPregameBinding>inflateInternal(inflater, com.zalrora.android.dev.R.layout.component_pregame, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentPregameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentPregameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached view with no parent layout
    // parameters applied.
    return ViewDataBinding.<ComponentPregameBinding>inflateInternal(inflater, com.zalrora.android.dev.R.layout.component_pregame, null, false, component);
  }

  public static ComponentPregameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentPregameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ComponentPregameBinding)bind(component, view, com.zalrora.android.dev.R.layout.component_pregame);
  }
}
