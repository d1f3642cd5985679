/*
 * Exposes the RecyclerView of the component_lobby_stage layout as a typed field on a data binding
 * object. Callers get an instance in one of two ways: they inflate the layout with an inflate
 * overload, or they wrap an existing view with bind. The overloads without a component argument
 * fetch the library's default binding component and hand it to the deprecated overloads, which
 * pass the layout id to ViewDataBinding. The library builds a concrete subclass, and that subclass
 * supplies the view for the field.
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

public abstract class ComponentLobbyStageBinding extends ViewDataBinding {
  /**
   * Final and set only by the constructor, so it refers to the same view for the whole life of the
   * binding.
   */
  @NonNull
  public final RecyclerView listVideo;

  protected ComponentLobbyStageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listVideo = listVideo;
  }

  @NonNull
  public static ComponentLobbyStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentLobbyStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters, and the new view is not
    // added to it.
    return ViewDataBinding.<ComponentLobbyStageBinding>inflateInternal(inflater, com.zalrora.android.dev.R.layout.component_lobby_stage, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentLobbyStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentLobbyStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComponentLobbyStageBinding>inflateInternal(inflater, com.zalrora.android.dev.R.layout.component_lobby_stage, null, false, component);
  }

  public static ComponentLobbyStageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentLobbyStageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view, and the result is cast back
    // to this type.
    return (ComponentLobbyStageBinding)bind(component, view, com.zalrora.android.dev.R.layout.component_lobby_stage);
  }
}
