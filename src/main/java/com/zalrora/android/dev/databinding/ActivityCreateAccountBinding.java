/*
 * Gives typed access to the views of the activity_create_account layout, which include custom font
 * text and edit views from the app's own view package. The static inflate overloads create the
 * layout, with or without a parent, while bind wraps a root view that was already inflated. The
 * overloads without a component argument pass DataBindingUtil's default component. Every path goes
 * through ViewDataBinding with R.layout.activity_create_account, and a subclass supplies the views
 * to the constructor.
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

public abstract class ActivityCreateAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final CustomFontTextView buttonContinue;

  @NonNull
  public final CustomFontEditText edtInput;

  @NonNull
  public final ImageView linerError;

  @NonNull
  public final CustomFontTextView txtError;

  /**
   * Each view is stored once in a final field, so all five must be known before construction; the
   * base class receives the root and the observed field count.
   */
  protected ActivityCreateAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnHelp, CustomFontTextView buttonContinue, CustomFontEditText edtInput,
      ImageView linerError, CustomFontTextView txtError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHelp = btnHelp;
    this.buttonContinue = buttonContinue;
    this.edtInput = edtInput;
    this.linerError = linerError;
    this.txtError = txtError;
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is created and then wrapped in a single step; whether it joins root depends on
    // attachToRoot, while root still lends its layout parameters.
    return ViewDataBinding.<ActivityCreateAccountBinding>inflateInternal(inflater, R.layout.activity_create_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root to a window or container
    // itself.
    return ViewDataBinding.<ActivityCreateAccountBinding>inflateInternal(inflater, R.layout.activity_create_account, null, false, component);
  }

  public static ActivityCreateAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view that must be the root of an activity_create_account tree,
    // then casts it to this type.
    return (ActivityCreateAccountBinding)bind(component, view, R.layout.activity_create_account);
  }
}
