/*
 * Gives typed access to the eight views of the preview dialog: the FrameLayout root, an inner
 * LinearLayout and a second FrameLayout, a CircleImageView, two ImageViews and two
 * CustomFontTextViews. Static inflate methods build a fresh tree from R.layout.dialog_preview,
 * while bind wraps a tree inflated earlier; all of them end in ViewDataBinding helpers keyed by
 * the layout id. Overloads lacking a component delegate to the ones taking one, filling it from
 * DataBindingUtil.getDefaultComponent.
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

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CircleImageView;
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * Typed holder for the views of R.layout.dialog_preview, the camera and microphone preview. The
 * fields are final and set only by the constructor.
 */
public abstract class DialogPreviewBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontTextView btnAr;

  @NonNull
  public final ImageView btnCam;

  @NonNull
  public final CustomFontTextView btnCamSwap;

  @NonNull
  public final ImageView btnMic;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final FrameLayout parrentView;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * The subclass passes 0 for _localFieldCount; this layout has no observed slots.
   */
  protected DialogPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView btnAr, ImageView btnCam, CustomFontTextView btnCamSwap, ImageView btnMic,
      LinearLayout container, CircleImageView imgAvatar, FrameLayout parrentView,
      FrameLayout videoContainer) {
    // Parameters arrive in alphabetical field order, not layout order, so the subclass reorders
    // its slot array to match; two views of the same class in swapped positions would not fail any
    // cast.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAr = btnAr;
    this.btnCam = btnCam;
    this.btnCamSwap = btnCamSwap;
    this.btnMic = btnMic;
    this.container = container;
    this.imgAvatar = imgAvatar;
    this.parrentView = parrentView;
    this.videoContainer = videoContainer;
  }

  @NonNull
  public static DialogPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPreviewBinding>inflateInternal(inflater, R.layout.dialog_preview, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned tree stands alone until a
    // caller adds its root to a container.
    return ViewDataBinding.<DialogPreviewBinding>inflateInternal(inflater, R.layout.dialog_preview, null, false, component);
  }

  public static DialogPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_preview tree; the cast holds because the binding made
    // for this layout id extends this class.
    return (DialogPreviewBinding)bind(component, view, R.layout.dialog_preview);
  }
}
