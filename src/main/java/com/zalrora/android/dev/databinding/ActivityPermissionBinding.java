/*
 * Holds typed references to the five views of the activity_permission layout: two LinearLayouts,
 * two ImageViews and a CustomFontTextView. inflate builds a new tree for
 * R.layout.activity_permission, and bind attaches to a tree already inflated. Each overload
 * without a component passes DataBindingUtil.getDefaultComponent() to its counterpart. Callers
 * reach the views only through these fields once the binding exists.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * Typed holder for the views of R.layout.activity_permission, the camera and microphone screen.
 * The fields are final and set only by the constructor.
 */
public abstract class ActivityPermissionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnEnableCamera;

  @NonNull
  public final LinearLayout btnEnableMicrophone;

  @NonNull
  public final CustomFontTextView btnSkip;

  @NonNull
  public final ImageView swEnableCamera;

  @NonNull
  public final ImageView swEnableMicrophone;

  /**
   * The subclass passes 0 for _localFieldCount; this layout has no observed slots.
   */
  protected ActivityPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnEnableCamera, LinearLayout btnEnableMicrophone, CustomFontTextView btnSkip,
      ImageView swEnableCamera, ImageView swEnableMicrophone) {
    // The base constructor runs first with the root and component, then each view is stored once
    // in its final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnableCamera = btnEnableCamera;
    this.btnEnableMicrophone = btnEnableMicrophone;
    this.btnSkip = btnSkip;
    this.swEnableCamera = swEnableCamera;
    this.swEnableMicrophone = swEnableMicrophone;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the result matches the four-argument call with that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding subclass for it, cast to this
    // type; with attachToRoot true the new tree is added to root.
    return ViewDataBinding.<ActivityPermissionBinding>inflateInternal(inflater, R.layout.activity_permission, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the tree unattached and without parent layout params.
    return ViewDataBinding.<ActivityPermissionBinding>inflateInternal(inflater, R.layout.activity_permission, null, false, component);
  }

  public static ActivityPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_permission tree for the layout-id lookup and this cast
    // to hold.
    return (ActivityPermissionBinding)bind(component, view, R.layout.activity_permission);
  }
}
