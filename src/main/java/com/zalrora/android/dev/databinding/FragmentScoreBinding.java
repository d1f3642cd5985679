/*
 * Declares the typed holder for the score layout's three id'd views and the static entry points
 * that produce it. Each inflate overload without a component forwards the library's default
 * component to its deprecated twin, which has inflateInternal inflate R.layout.fragment_score and
 * return the generated binding. bind does the same for a root that is already inflated. Callers
 * then reach the views through the public final fields.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.dev.R;

/**
 * Typed holder for the views of R.layout.fragment_score, the score card of the lobby carousel.
 * The fields are final and set only by the constructor.
 */
public abstract class FragmentScoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView background;

  @NonNull
  public final View gradient;

  @NonNull
  public final RecyclerView list;

  /**
   * The subclass passes 0 for _localFieldCount; this layout has no observed slots.
   */
  protected FragmentScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView background, View gradient, RecyclerView list) {
    // The base constructor runs first, so the fields below are still null while it executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.gradient = gradient;
    this.list = list;
  }

  @NonNull
  public static FragmentScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot go straight to the inflater. With attachToRoot false, root only
    // supplies layout parameters and the caller adds the returned view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScoreBinding>inflateInternal(inflater, R.layout.fragment_score, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent there is no container to build the root's layout parameters against until
    // the caller attaches it.
    return ViewDataBinding.<FragmentScoreBinding>inflateInternal(inflater, R.layout.fragment_score, null, false, component);
  }

  public static FragmentScoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the generated subclass. The cast holds only when view is the root of an
    // inflated fragment_score.
    return (FragmentScoreBinding)bind(component, view, R.layout.fragment_score);
  }
}
