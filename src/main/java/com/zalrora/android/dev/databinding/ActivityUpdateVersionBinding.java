/*
 * Creates ActivityUpdateVersionBinding objects, either by inflating the activity_update_version
 * layout or by wrapping a view tree already built from it. Overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent() and forward to the deprecated variants, which call
 * into ViewDataBinding with the layout id. Two subclasses fill the single buttonUpdate field, one
 * for the default layout and one for layout-w600dp.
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
 * Typed holder for the views of R.layout.activity_update_version, the update-needed screen. The
 * fields are final and set only by the constructor.
 */
public abstract class ActivityUpdateVersionBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontTextView buttonUpdate;

  /**
   * Both ActivityUpdateVersionBindingImpl and ActivityUpdateVersionBindingW600dpImpl call this
   * with 0 observed fields and the CustomFontTextView from slot 1, the R.id.button_update view.
   */
  protected ActivityUpdateVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView buttonUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonUpdate = buttonUpdate;
  }

  @NonNull
  public static ActivityUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent root gives the inflated tree its layout params, and with attachToRoot true the
    // tree is also added to root.
    return ViewDataBinding.<ActivityUpdateVersionBinding>inflateInternal(inflater, R.layout.activity_update_version, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root returned is detached.
    return ViewDataBinding.<ActivityUpdateVersionBinding>inflateInternal(inflater, R.layout.activity_update_version, null, false, component);
  }

  public static ActivityUpdateVersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_update_version tree for the layout-id lookup and this cast
    // to hold.
    return (ActivityUpdateVersionBinding)bind(component, view, R.layout.activity_update_version);
  }
}
