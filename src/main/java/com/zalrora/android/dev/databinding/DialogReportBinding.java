/*
 * Holds typed references to the report dialog's FrameLayout root and its three LinearLayout rows,
 * and supplies inflate and bind factories tied to R.layout.dialog_report. The inflate overloads
 * create a new tree, with or without a parent ViewGroup, and the bind overloads wrap an existing
 * root. The versions without a component pass DataBindingUtil's default component to the others,
 * which call the ViewDataBinding helpers.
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

/**
 * Typed holder for the views of R.layout.dialog_report, the report menu of a user. The fields
 * are final and set only by the constructor.
 */
public abstract class DialogReportBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearBlock;

  @NonNull
  public final LinearLayout linearKickout;

  @NonNull
  public final LinearLayout linearReport;

  @NonNull
  public final FrameLayout parrentView;

  /**
   * The subclass passes 0 for _localFieldCount; this layout has no observed slots.
   */
  protected DialogReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearBlock, LinearLayout linearKickout, LinearLayout linearReport,
      FrameLayout parrentView) {
    // The three row fields come in alphabetical order in the parameter list; the subclass maps its
    // slots onto that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearBlock = linearBlock;
    this.linearKickout = linearKickout;
    this.linearReport = linearReport;
    this.parrentView = parrentView;
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only takes effect with a non-null root; with root null the tree is returned
    // unattached.
    return ViewDataBinding.<DialogReportBinding>inflateInternal(inflater, R.layout.dialog_report, root, attachToRoot, component);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogReportBinding>inflateInternal(inflater, R.layout.dialog_report, null, false, component);
  }

  public static DialogReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReportBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated from dialog_report without inflating again; the bind overload above
    // supplies the default component.
    return (DialogReportBinding)bind(component, view, R.layout.dialog_report);
  }
}
