/*
 * Declares the typed view fields for the wallet manager layout and the static entry points that
 * create them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_kin_wallet_manager, and each bind overload ends in the bind call keyed on the
 * same layout. That layout id, not the caller, decides which concrete subclass fills the fields.
 * The overloads that take no component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that take one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * Typed holder for the views of R.layout.activity_kin_wallet_manager, the Kin wallet screen:
 * backup and restore buttons, the backup warning and the transaction list.
 */
public abstract class ActivityKinWalletManagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CustomFontTextView btnBackup;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final CustomFontTextView btnRestore;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layWarning;

  @NonNull
  public final RecyclerView listTransactions;

  /**
   * The fields are final and set only here. The subclass passes views it has already found in the
   * inflated tree, and _localFieldCount tells the base class how many observed fields that
   * subclass tracks.
   */
  protected ActivityKinWalletManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, CustomFontTextView btnBackup, ImageView btnHelp,
      CustomFontTextView btnRestore, View divider, LinearLayout layWarning,
      RecyclerView listTransactions) {
    // The base class must receive the root and field count before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnBackup = btnBackup;
    this.btnHelp = btnHelp;
    this.btnRestore = btnRestore;
    this.divider = divider;
    this.layWarning = layWarning;
    this.listTransactions = listTransactions;
  }

  @NonNull
  public static ActivityKinWalletManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, keeping root and
    // attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKinWalletManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return ViewDataBinding.<ActivityKinWalletManagerBinding>inflateInternal(inflater, R.layout.activity_kin_wallet_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityKinWalletManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same path as the overload with a parent, but with no parent given.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKinWalletManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false: the inflated root is left unattached and gets no
    // parent layout parameters.
    return ViewDataBinding.<ActivityKinWalletManagerBinding>inflateInternal(inflater, R.layout.activity_kin_wallet_manager, null, false, component);
  }

  public static ActivityKinWalletManagerBinding bind(@NonNull View view) {
    // view must be the root of an already inflated activity_kin_wallet_manager layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKinWalletManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for this layout id being this type.
    return (ActivityKinWalletManagerBinding)bind(component, view, R.layout.activity_kin_wallet_manager);
  }
}
