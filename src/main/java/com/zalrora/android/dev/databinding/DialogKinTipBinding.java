/*
 * Wraps the sixteen views of the dialog_kin_tip layout, a CircleImageView among them, in final
 * typed fields and supplies the inflate and bind factories for that layout. Two inflate overloads
 * take a parent and an attach flag, and two take only an inflater and inflate unattached; all of
 * them reach ViewDataBinding.inflateInternal with R.layout.dialog_kin_tip. The bind overloads wrap
 * a view that is already inflated. Whichever path is taken, the runtime constructs the concrete
 * subclass, which sets each field once.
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

public abstract class DialogKinTipBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnAmount;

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
  public final CircleImageView imgAvatar;

  @NonNull
  public final FrameLayout parrentView;

  @NonNull
  public final CustomFontTextView txtAmount;

  @NonNull
  public final CustomFontTextView txtBalance;

  @NonNull
  public final CustomFontTextView txtError;

  @NonNull
  public final CustomFontTextView txtFailed;

  @NonNull
  public final CustomFontTextView txtName;

  @NonNull
  public final CustomFontTextView txtTip;

  @NonNull
  public final CustomFontTextView txtUsername;

  /**
   * Its layout id is txt_username_2; the field name drops the underscore before the digit.
   */
  @NonNull
  public final CustomFontTextView txtUsername2;

  /**
   * Sixteen views are passed in alphabetical order of field name, so btnAmount comes first and
   * txtUsername2 last; the subclass must keep the same order.
   */
  protected DialogKinTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnAmount, ImageView btnClose, LinearLayout btnSend, LinearLayout container,
      LinearLayout containerFailed, LinearLayout containerSuccess, CircleImageView imgAvatar,
      FrameLayout parrentView, CustomFontTextView txtAmount, CustomFontTextView txtBalance,
      CustomFontTextView txtError, CustomFontTextView txtFailed, CustomFontTextView txtName,
      CustomFontTextView txtTip, CustomFontTextView txtUsername, CustomFontTextView txtUsername2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAmount = btnAmount;
    this.btnClose = btnClose;
    this.btnSend = btnSend;
    this.container = container;
    this.containerFailed = containerFailed;
    this.containerSuccess = containerSuccess;
    this.imgAvatar = imgAvatar;
    this.parrentView = parrentView;
    this.txtAmount = txtAmount;
    this.txtBalance = txtBalance;
    this.txtError = txtError;
    this.txtFailed = txtFailed;
    this.txtName = txtName;
    this.txtTip = txtTip;
    this.txtUsername = txtUsername;
    this.txtUsername2 = txtUsername2;
  }

  @NonNull
  public static DialogKinTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogKinTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with root null the root element's layout
    // params are not applied.
    return ViewDataBinding.<DialogKinTipBinding>inflateInternal(inflater, R.layout.dialog_kin_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogKinTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogKinTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached with no parent, the same as calling the previous overload with null and
    // false.
    return ViewDataBinding.<DialogKinTipBinding>inflateInternal(inflater, R.layout.dialog_kin_tip, null, false, component);
  }

  public static DialogKinTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogKinTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows what the runtime returns after it picks the class for this layout id.
    return (DialogKinTipBinding)bind(component, view, R.layout.dialog_kin_tip);
  }
}
