/*
 * Holds typed references to the views of the dialog_invite layout and offers static factories that
 * create them. Every inflate overload ends in ViewDataBinding.inflateInternal and every bind
 * overload ends in ViewDataBinding.bind, both keyed on R.layout.dialog_invite. The data binding
 * runtime therefore builds the concrete subclass, which fills the eight final fields once in the
 * constructor. Callers obtain an instance through one factory and then read the view fields; no
 * data variables are declared.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CustomFontTextView;

public abstract class DialogInviteBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontTextView btnCancel;

  @NonNull
  public final LinearLayout btnVideo;

  @NonNull
  public final LinearLayout btnWithoutVideo;

  @NonNull
  public final RelativeLayout parrentView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CustomFontTextView txtTitle;

  @NonNull
  public final CustomFontTextView txtVideo;

  @NonNull
  public final CustomFontTextView txtWithoutVideo;

  /**
   * The subclass passes its already cast views in this parameter order, which follows the field
   * names alphabetically; reordering here without matching the subclass would put views in the
   * wrong fields.
   */
  protected DialogInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView btnCancel, LinearLayout btnVideo, LinearLayout btnWithoutVideo,
      RelativeLayout parrentView, ProgressBar progress, CustomFontTextView txtTitle,
      CustomFontTextView txtVideo, CustomFontTextView txtWithoutVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnVideo = btnVideo;
    this.btnWithoutVideo = btnWithoutVideo;
    this.parrentView = parrentView;
    this.progress = progress;
    this.txtTitle = txtTitle;
    this.txtVideo = txtVideo;
    this.txtWithoutVideo = txtWithoutVideo;
  }

  @NonNull
  public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last stored, or null
    // if nothing was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogInviteBinding>inflateInternal(inflater, R.layout.dialog_invite, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent leaves the view unattached, and the inflater ignores the layout
    // params on the root element.
    return ViewDataBinding.<DialogInviteBinding>inflateInternal(inflater, R.layout.dialog_invite, null, false, component);
  }

  public static DialogInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInviteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the runtime returns for this layout id.
    return (DialogInviteBinding)bind(component, view, R.layout.dialog_invite);
  }
}
