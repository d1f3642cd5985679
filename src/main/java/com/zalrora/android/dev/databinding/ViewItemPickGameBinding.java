/*
 * Holds typed references to the two views of the view_item_pick_game layout, a background image
 * and a custom-font name label, and offers static factories that either inflate that layout or
 * attach to a view already inflated from it. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind, each keyed by
 * R.layout.view_item_pick_game. Overloads without a component argument pass DataBindingUtil's
 * default component. The concrete subclass finds the views and hands them to the constructor.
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

public abstract class ViewItemPickGameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final CustomFontTextView txtName;

  /**
   * Stores the views it is given without looking anything up or checking them, and forwards the
   * local field count to the parent class.
   */
  protected ViewItemPickGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBackground, CustomFontTextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBackground = imgBackground;
    this.txtName = txtName;
  }

  /**
   * With attachToRoot true the new layout is added to root; with false, root only lends its layout
   * parameters.
   */
  @NonNull
  public static ViewItemPickGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemPickGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemPickGameBinding>inflateInternal(inflater, R.layout.view_item_pick_game, root, attachToRoot, component);
  }

  /**
   * Passes no parent and no attaching, so the caller must add the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  public static ViewItemPickGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemPickGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemPickGameBinding>inflateInternal(inflater, R.layout.view_item_pick_game, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating a new one.
   */
  public static ViewItemPickGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemPickGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found or made for the view being the one for this layout id.
    return (ViewItemPickGameBinding)bind(component, view, R.layout.view_item_pick_game);
  }
}
