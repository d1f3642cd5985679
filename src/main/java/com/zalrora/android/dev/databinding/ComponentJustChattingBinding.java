/*
 * Declares the single typed view reference of the component_just_chatting layout, along with the
 * static factories that produce it. The inflate overloads pass the layout id and the chosen parent
 * to ViewDataBinding.inflateInternal, and bind wraps an existing tree. The concrete subclass sets
 * the final field once.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.dev.R;

/**
 * Typed holder for the views of R.layout.component_just_chatting.
 */
public abstract class ComponentJustChattingBinding extends ViewDataBinding {
  /**
   * Nothing here sets this list's adapter or layout manager.
   */
  @NonNull
  public final RecyclerView listVideo;

  /**
   * _localFieldCount is passed through to the base class, and the subclass passes 0.
   */
  protected ComponentJustChattingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listVideo = listVideo;
  }

  @NonNull
  public static ComponentJustChattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentJustChattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentJustChattingBinding>inflateInternal(inflater, R.layout.component_just_chatting, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentJustChattingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the detached overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentJustChattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the tree is returned unattached.
    return ViewDataBinding.<ComponentJustChattingBinding>inflateInternal(inflater, R.layout.component_just_chatting, null, false, component);
  }

  public static ComponentJustChattingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentJustChattingBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the top view of this layout, since its tag is what identifies the layout.
    return (ComponentJustChattingBinding)bind(component, view, R.layout.component_just_chatting);
  }
}
