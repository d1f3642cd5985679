/*
 * Declares typed references to three views of the component_gallery layout, along with the static
 * inflate and bind factories that return them. The inflate overloads differ only in the parent and
 * component they pass to ViewDataBinding.inflateInternal. bind wraps a tree that is already
 * inflated. A concrete subclass assigns the final fields in its constructor.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * Typed holder for R.layout.component_gallery: the video gallery slot and the audience count.
 */
public abstract class ComponentGalleryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerVideoGallery;

  @NonNull
  public final LinearLayout layNumber;

  @NonNull
  public final CustomFontTextView txtNumber;

  /**
   * Fields are stored in parameter order. The layout's top view is not one of them and is held by
   * the subclass instead.
   */
  protected ComponentGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerVideoGallery, LinearLayout layNumber, CustomFontTextView txtNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerVideoGallery = containerVideoGallery;
    this.layNumber = layNumber;
    this.txtNumber = txtNumber;
  }

  @NonNull
  public static ComponentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the component from DataBindingUtil so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the tree is added to root, yet the binding still reaches the
    // layout's own top view through getRoot().
    return ViewDataBinding.<ComponentGalleryBinding>inflateInternal(inflater, R.layout.component_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, leaving the caller to attach getRoot().
    return ViewDataBinding.<ComponentGalleryBinding>inflateInternal(inflater, R.layout.component_gallery, null, false, component);
  }

  public static ComponentGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must carry this layout's root tag for the mapper to choose this binding type, and
    // the cast relies on that choice.
    return (ComponentGalleryBinding)bind(component, view, R.layout.component_gallery);
  }
}
