/*
 * Gives typed access to the views of the activity_input_phone layout: back and help icons, a send
 * button, code and phone edit fields, a flag image inside a linear layout, another image view, and
 * error and version texts. Most text views are custom font classes from the app's view package.
 * Static factories inflate the layout or wrap an existing root through ViewDataBinding with
 * R.layout.activity_input_phone; the overloads without a component argument use DataBindingUtil's
 * default component. The protected constructor only stores the ten views, so each final field is
 * set once and never changes.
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
import com.zalrora.android.views.customviews.CustomFontEditText;
import com.zalrora.android.views.customviews.CustomFontTextView;

public abstract class ActivityInputPhoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final CustomFontTextView buttonSend;

  /**
   * Separate edit fields hold the two parts of the number, so reading a full number needs text
   * from both edtNationCode and edtPhone.
   */
  @NonNull
  public final CustomFontEditText edtNationCode;

  @NonNull
  public final CustomFontEditText edtPhone;

  /**
   * The image sits inside layFlag, so hiding layFlag hides the image too.
   */
  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final LinearLayout layFlag;

  /**
   * Typed as an ImageView; it has no checked state of its own, so any on or off state must be kept
   * by the caller.
   */
  @NonNull
  public final ImageView swAge;

  @NonNull
  public final CustomFontTextView txtError;

  @NonNull
  public final CustomFontTextView txtVersion;

  /**
   * Every view must be supplied at once because all fields are final; _localFieldCount goes to the
   * base class unchanged.
   */
  protected ActivityInputPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, ImageView btnHelp, CustomFontTextView buttonSend,
      CustomFontEditText edtNationCode, CustomFontEditText edtPhone, ImageView imgFlag,
      LinearLayout layFlag, ImageView swAge, CustomFontTextView txtError,
      CustomFontTextView txtVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnHelp = btnHelp;
    this.buttonSend = buttonSend;
    this.edtNationCode = edtNationCode;
    this.edtPhone = edtPhone;
    this.imgFlag = imgFlag;
    this.layFlag = layFlag;
    this.swAge = swAge;
    this.txtError = txtError;
    this.txtVersion = txtVersion;
  }

  @NonNull
  public static ActivityInputPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInputPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and wraps in one step; attachToRoot decides whether the new tree joins root, which
    // gives layout parameters either way.
    return ViewDataBinding.<ActivityInputPhoneBinding>inflateInternal(inflater, R.layout.activity_input_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInputPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInputPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the caller to place the root view.
    return ViewDataBinding.<ActivityInputPhoneBinding>inflateInternal(inflater, R.layout.activity_input_phone, null, false, component);
  }

  public static ActivityInputPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInputPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an activity_input_phone tree; the lookup is keyed on that layout id
    // before the cast.
    return (ActivityInputPhoneBinding)bind(component, view, R.layout.activity_input_phone);
  }
}
