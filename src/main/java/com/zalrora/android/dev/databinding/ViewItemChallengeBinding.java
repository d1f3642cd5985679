/*
 * Gives typed access to nine views of the view_item_challenge layout and provides factories that
 * either inflate that layout or attach to an existing view. The non-deprecated inflate and bind
 * overloads fill in DataBindingUtil's default component and forward to the deprecated overloads.
 * Those overloads call inflateInternal or the base bind with R.layout.view_item_challenge. The
 * protected constructor assigns every final field once, from views a concrete subclass has already
 * resolved.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CustomFontTextView;

public abstract class ViewItemChallengeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icDollar;

  @NonNull
  public final ImageView icKin;

  @NonNull
  public final ImageView icTicket;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CustomFontTextView txtDescription;

  @NonNull
  public final CustomFontTextView txtName;

  @NonNull
  public final CustomFontTextView txtPrize;

  @NonNull
  public final CustomFontTextView txtProgress;

  /**
   * The concrete subclass fills this field from the root slot, so view refers to the layout's
   * outer LinearLayout rather than a child.
   */
  @NonNull
  public final LinearLayout view;

  /**
   * The concrete subclass must pass views in exactly this parameter order, and it chooses the
   * lookup slot for each.
   */
  protected ViewItemChallengeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView icDollar, @NonNull ImageView icKin, @NonNull ImageView icTicket,
      @NonNull ProgressBar progress, @NonNull CustomFontTextView txtDescription,
      @NonNull CustomFontTextView txtName, @NonNull CustomFontTextView txtPrize,
      @NonNull CustomFontTextView txtProgress, @NonNull LinearLayout view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icDollar = icDollar;
    this.icKin = icKin;
    this.icTicket = icTicket;
    this.progress = progress;
    this.txtDescription = txtDescription;
    this.txtName = txtName;
    this.txtPrize = txtPrize;
    this.txtProgress = txtProgress;
    this.view = view;
  }

  @NonNull
  public static ViewItemChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component makes this identical to the four-argument overload when no custom
    // component has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean,
   * DataBindingComponent) instead.
   */
  @Deprecated
  @NonNull
  public static ViewItemChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, the inflated view gets that parent's layout params. It is attached
    // only if attachToRoot is true.
    return ViewDataBinding.<ViewItemChallengeBinding>inflateInternal(inflater, R.layout.view_item_challenge, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean,
   * DataBindingComponent) instead.
   */
  @Deprecated
  @NonNull
  public static ViewItemChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and no attachment, so the returned view has no parent.
    return ViewDataBinding.<ViewItemChallengeBinding>inflateInternal(inflater, R.layout.view_item_challenge, null, false, component);
  }

  public static ViewItemChallengeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent) instead.
   */
  @Deprecated
  public static ViewItemChallengeBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding the base class resolves for view under this layout id. The cast requires
    // view to be that layout's root.
    return (ViewItemChallengeBinding)bind(component, view, R.layout.view_item_challenge);
  }
}
