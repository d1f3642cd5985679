/*
 * Exposes the twelve views of the dialog_kin_purchase layout as final typed fields, among them a
 * KonfettiView from the konfetti library, and provides the inflate and bind factories for that
 * layout. The four inflate overloads reduce to two ViewDataBinding.inflateInternal calls, and the
 * two bind overloads reduce to one ViewDataBinding.bind call. Each is keyed on
 * R.layout.dialog_kin_purchase so the runtime can pick the concrete subclass. Fields are assigned
 * only in the constructor, so a binding keeps the same view objects for its whole life.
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
import com.zalrora.android.views.customviews.CustomFontTextView;

import nl.dionsegijn.konfetti.KonfettiView;

public abstract class DialogKinPurchaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnSend;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout containerFailed;

  @NonNull
  public final LinearLayout containerSuccess;

  @NonNull
  public final FrameLayout parrentView;

  @NonNull
  public final CustomFontTextView txtBalance;

  @NonNull
  public final CustomFontTextView txtCost;

  @NonNull
  public final CustomFontTextView txtDescription;

  @NonNull
  public final CustomFontTextView txtError;

  @NonNull
  public final CustomFontTextView txtName;

  @NonNull
  public final KonfettiView viewKonfetti;

  /**
   * Parameters follow the field names in alphabetical order, and the subclass supplies its slots
   * in exactly that order; the base constructor runs first, so the ViewDataBinding state exists
   * before any field is set.
   */
  protected DialogKinPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, LinearLayout btnSend, LinearLayout container,
      LinearLayout containerFailed, LinearLayout containerSuccess, FrameLayout parrentView,
      CustomFontTextView txtBalance, CustomFontTextView txtCost, CustomFontTextView txtDescription,
      CustomFontTextView txtError, CustomFontTextView txtName, KonfettiView viewKonfetti) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnSend = btnSend;
    this.container = container;
    this.containerFailed = containerFailed;
    this.containerSuccess = containerSuccess;
    this.parrentView = parrentView;
    this.txtBalance = txtBalance;
    this.txtCost = txtCost;
    this.txtDescription = txtDescription;
    this.txtError = txtError;
    this.txtName = txtName;
    this.viewKonfetti = viewKonfetti;
  }

  @NonNull
  public static DialogKinPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogKinPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogKinPurchaseBinding>inflateInternal(inflater, R.layout.dialog_kin_purchase, root, attachToRoot, component);
  }

  @NonNull
  public static DialogKinPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogKinPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is unattached and the root element's layout params are not
    // applied.
    return ViewDataBinding.<DialogKinPurchaseBinding>inflateInternal(inflater, R.layout.dialog_kin_purchase, null, false, component);
  }

  public static DialogKinPurchaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogKinPurchaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime selects the concrete class by layout id; the cast only narrows the returned
    // type.
    return (DialogKinPurchaseBinding)bind(component, view, R.layout.dialog_kin_purchase);
  }
}
