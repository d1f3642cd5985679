/*
 * Declares typed references to the three views of the component_card_experiment layout, along with
 * the static ways to obtain them. inflate creates the view tree through
 * ViewDataBinding.inflateInternal, and bind wraps a tree that already exists. Either way, a
 * concrete subclass assigns the final fields once, so each holder is bound to a single tree.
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

/**
 * Typed holder for R.layout.component_card_experiment: the drop target and the layer the falling
 * avatars are added to.
 */
public abstract class ComponentCardExperimentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout viewAnimation;

  @NonNull
  public final View viewDrap;

  /**
   * The arguments are stored as given, so the subclass must pass them in this order. The subclass
   * fills container from slot 0, which makes it the layout's top view.
   */
  protected ComponentCardExperimentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, FrameLayout viewAnimation, View viewDrap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.viewAnimation = viewAnimation;
    this.viewDrap = viewDrap;
  }

  @NonNull
  public static ComponentCardExperimentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component from DataBindingUtil, then inflates with the caller's parent and
    // attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentCardExperimentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentCardExperimentBinding>inflateInternal(inflater, R.layout.component_card_experiment, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentCardExperimentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentCardExperimentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned getRoot()
    // to a container.
    return ViewDataBinding.<ComponentCardExperimentBinding>inflateInternal(inflater, R.layout.component_card_experiment, null, false, component);
  }

  public static ComponentCardExperimentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentCardExperimentBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup keys on the view's tag, so view must be this layout's top view as inflated.
    // Otherwise the mapper cannot return this type.
    return (ComponentCardExperimentBinding)bind(component, view, R.layout.component_card_experiment);
  }
}
