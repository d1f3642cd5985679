/*
 * Exposes the views of the view_item_kin_history layout through six public final fields: a divider
 * View, the image imgKinType and four CustomFontTextView fields. Static inflate and bind methods
 * create the instance. The plain overloads supply DataBindingUtil's default component and forward
 * to the deprecated ones. Those hand R.layout.view_item_kin_history to ViewDataBinding, which
 * builds the concrete subclass.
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
import com.zalrora.android.views.customviews.CustomFontTextView;

public abstract class ViewItemKinHistoryBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgKinType;

  @NonNull
  public final CustomFontTextView txtAmount;

  @NonNull
  public final CustomFontTextView txtDes;

  @NonNull
  public final CustomFontTextView txtTitle;

  @NonNull
  public final CustomFontTextView txtTransaction;

  /**
   * Receives views the subclass has already located, in this fixed parameter order. Only these
   * references are stored; this class reads no data itself.
   */
  protected ViewItemKinHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView imgKinType, CustomFontTextView txtAmount, CustomFontTextView txtDes,
      CustomFontTextView txtTitle, CustomFontTextView txtTransaction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.imgKinType = imgKinType;
    this.txtAmount = txtAmount;
    this.txtDes = txtDes;
    this.txtTitle = txtTitle;
    this.txtTransaction = txtTransaction;
  }

  /**
   * With attachToRoot false, root supplies layout params only; with true, the item is added to
   * root right away.
   */
  @NonNull
  public static ViewItemKinHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemKinHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All four inflate overloads end here with the same layout id.
    return ViewDataBinding.<ViewItemKinHistoryBinding>inflateInternal(inflater, R.layout.view_item_kin_history, root, attachToRoot, component);
  }

  /**
   * With no parent, the outer view's layout_ attributes take effect only after it is placed in a
   * container.
   */
  @NonNull
  public static ViewItemKinHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemKinHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemKinHistoryBinding>inflateInternal(inflater, R.layout.view_item_kin_history, null, false, component);
  }

  /**
   * Wraps a view already inflated from view_item_kin_history instead of inflating a new one.
   */
  public static ViewItemKinHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemKinHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning this binding type for this layout id.
    return (ViewItemKinHistoryBinding)bind(component, view, R.layout.view_item_kin_history);
  }
}
