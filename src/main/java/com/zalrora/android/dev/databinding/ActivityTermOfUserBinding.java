/*
 * Declares the typed view holder for the terms layout and the static ways to obtain one. Each
 * inflate overload ends in inflateInternal with R.layout.activity_term_of_user, and each bind
 * overload ends in the library lookup by that layout id. The overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the three
 * views through the protected constructor.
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
 * Typed holder for the views of R.layout.activity_term_of_user, the terms screen. The fields are
 * final and set only by the constructor.
 */
public abstract class ActivityTermOfUserBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontTextView btnPolicy;

  @NonNull
  public final CustomFontTextView btnTerm;

  @NonNull
  public final CustomFontTextView buttonAccept;

  /**
   * The subclass passes 0 for _localFieldCount; this layout has no observed slots.
   */
  protected ActivityTermOfUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView btnPolicy, CustomFontTextView btnTerm, CustomFontTextView buttonAccept) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPolicy = btnPolicy;
    this.btnTerm = btnTerm;
    this.buttonAccept = buttonAccept;
  }

  @NonNull
  public static ActivityTermOfUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned view has no
    // parent; with true it is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTermOfUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTermOfUserBinding>inflateInternal(inflater, R.layout.activity_term_of_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTermOfUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTermOfUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null parent and false, so the root view gets no
    // layout parameters from a container.
    return ViewDataBinding.<ActivityTermOfUserBinding>inflateInternal(inflater, R.layout.activity_term_of_user, null, false, component);
  }

  public static ActivityTermOfUserBinding bind(@NonNull View view) {
    // Works only on a view already inflated from this layout; it uses the same default component
    // as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTermOfUserBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_term_of_user tree for the layout-id lookup and this cast
    // to hold.
    return (ActivityTermOfUserBinding)bind(component, view, R.layout.activity_term_of_user);
  }
}
