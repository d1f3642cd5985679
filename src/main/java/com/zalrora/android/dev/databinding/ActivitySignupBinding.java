/*
 * Holds typed references to the two text buttons of the activity_signup layout and offers static
 * ways to inflate that layout or to bind a view tree already inflated from it. The inflate and
 * bind overloads without a component fill in DataBindingUtil's default component and forward to
 * the deprecated overloads that take one. Those pass R.layout.activity_signup to ViewDataBinding,
 * which returns an instance of a concrete subclass chosen for that layout id.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * Typed holder for the views of R.layout.activity_signup, the first screen of a signed-out user.
 * The fields are final and set only by the constructor.
 */
public abstract class ActivitySignupBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontTextView btnSignIn;

  @NonNull
  public final CustomFontTextView btnSignUp;

  /**
   * The base class receives the binding component, the root view and the count of observed local
   * fields; the two buttons are found by the caller and handed in.
   */
  protected ActivitySignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView btnSignIn, CustomFontTextView btnSignUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignIn = btnSignIn;
    this.btnSignUp = btnSignUp;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; root may be null, and then
    // nothing can be attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySignupBinding>inflateInternal(inflater, R.layout.activity_signup, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches, so the caller must add the root view itself.
   */
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySignupBinding>inflateInternal(inflater, R.layout.activity_signup, null, false, component);
  }

  /**
   * Looks up the binding for an existing view using the default component.
   */
  public static ActivitySignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignupBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_signup tree for the layout-id lookup and this cast
    // to hold.
    return (ActivitySignupBinding)bind(component, view, R.layout.activity_signup);
  }
}
