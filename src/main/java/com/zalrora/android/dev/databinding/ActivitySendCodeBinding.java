/*
 * Exposes the eight views of the activity_send_code layout as final typed fields. These are three
 * ImageViews, one CustomFontEditText and four CustomFontTextViews. New trees come from the inflate
 * overloads for R.layout.activity_send_code, and existing ones come from bind. Each overload
 * without a component passes DataBindingUtil.getDefaultComponent() to the variant that takes one.
 * The subclass supplies each view from its slot in the mapped array.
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

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CustomFontEditText;
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * Typed holder for the views of R.layout.activity_send_code, the verification code screen. The
 * fields are final and set only by the constructor.
 */
public abstract class ActivitySendCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final CustomFontTextView buttonResend;

  @NonNull
  public final CustomFontEditText edtInput;

  @NonNull
  public final ImageView linerError;

  @NonNull
  public final CustomFontTextView txtError;

  @NonNull
  public final CustomFontTextView txtPhoneMes;

  @NonNull
  public final CustomFontTextView txtPrivacy;

  /**
   * The subclass passes 0 for _localFieldCount; this layout has no observed slots.
   */
  protected ActivitySendCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, ImageView btnHelp, CustomFontTextView buttonResend,
      CustomFontEditText edtInput, ImageView linerError, CustomFontTextView txtError,
      CustomFontTextView txtPhoneMes, CustomFontTextView txtPrivacy) {
    // Calls the base constructor before storing the views, so the root and component are set
    // first.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnHelp = btnHelp;
    this.buttonResend = buttonResend;
    this.edtInput = edtInput;
    this.linerError = linerError;
    this.txtError = txtError;
    this.txtPhoneMes = txtPhoneMes;
    this.txtPrivacy = txtPrivacy;
  }

  @NonNull
  public static ActivitySendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_send_code and returns the binding subclass for
    // it; with attachToRoot true the new tree is added to root.
    return ViewDataBinding.<ActivitySendCodeBinding>inflateInternal(inflater, R.layout.activity_send_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view has no parent layout
    // params.
    return ViewDataBinding.<ActivitySendCodeBinding>inflateInternal(inflater, R.layout.activity_send_code, null, false, component);
  }

  public static ActivitySendCodeBinding bind(@NonNull View view) {
    // Uses the default component and the same layout-id check as the two-argument form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySendCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_send_code tree for the layout-id lookup and this cast
    // to hold.
    return (ActivitySendCodeBinding)bind(component, view, R.layout.activity_send_code);
  }
}
