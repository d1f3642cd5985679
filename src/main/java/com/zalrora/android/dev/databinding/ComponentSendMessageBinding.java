/*
 * Exposes the send ImageView and the chat edit text of the component_send_message layout through a
 * data binding object. Instances are obtained by inflating the layout with an inflate overload or
 * by calling bind on a view inflated from it. Overloads without a component argument pass the
 * default binding component on to the deprecated overloads, which hand the layout id to
 * ViewDataBinding. A concrete subclass locates both views and passes them to the constructor.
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

import com.zalrora.android.views.customviews.CustomFontEditText;

public abstract class ComponentSendMessageBinding extends ViewDataBinding {
  /**
   * Both view fields are final and are assigned only in the constructor.
   */
  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final CustomFontEditText edtChat;

  protected ComponentSendMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnSend, CustomFontEditText edtChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.edtChat = edtChat;
  }

  @NonNull
  public static ComponentSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentSendMessageBinding>inflateInternal(inflater, com.zalrora.android.dev.R.layout.component_send_message, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the view is detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<ComponentSendMessageBinding>inflateInternal(inflater, com.zalrora.android.dev.R.layout.component_send_message, null, false, component);
  }

  public static ComponentSendMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentSendMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever the library builds for the component_send_message layout id back to this
    // type.
    return (ComponentSendMessageBinding)bind(component, view, com.zalrora.android.dev.R.layout.component_send_message);
  }
}
