/*
 * Exposes typed references to seven views of view_item_play_now: two circular avatars, a
 * RelativeLayout container, a background image, a bottom FrameLayout and two custom-font labels.
 * It also provides static factories that inflate the layout or attach to a view already inflated
 * from it. The inflate overloads route to ViewDataBinding.inflateInternal and the bind overloads
 * to ViewDataBinding.bind, each keyed by R.layout.view_item_play_now. Overloads without a
 * component use DataBindingUtil's default one, and the concrete subclass fills the fields through
 * the constructor.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CircleImageView;
import com.zalrora.android.views.customviews.CustomFontTextView;

public abstract class ViewItemPlayNowBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar1;

  @NonNull
  public final CircleImageView avatar2;

  /**
   * Receives slot 0 of the subclass's lookup array, the root of the layout, so no separate root
   * field is needed.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final FrameLayout layBottom;

  @NonNull
  public final CustomFontTextView txtJoin;

  @NonNull
  public final CustomFontTextView txtMore;

  /**
   * Parameters follow the field names in alphabetical order, not the order of views in the layout,
   * so a caller must pass the views in exactly this order.
   */
  protected ViewItemPlayNowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar1, CircleImageView avatar2, RelativeLayout container,
      ImageView imgBackground, FrameLayout layBottom, CustomFontTextView txtJoin,
      CustomFontTextView txtMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.container = container;
    this.imgBackground = imgBackground;
    this.layBottom = layBottom;
    this.txtJoin = txtJoin;
    this.txtMore = txtMore;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; otherwise root, if given, only
   * supplies layout parameters.
   */
  @NonNull
  public static ViewItemPlayNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemPlayNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemPlayNowBinding>inflateInternal(inflater, R.layout.view_item_play_now, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the returned view detached.
   */
  @NonNull
  public static ViewItemPlayNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemPlayNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemPlayNowBinding>inflateInternal(inflater, R.layout.view_item_play_now, null, false, component);
  }

  /**
   * Binds to an existing view rather than inflating.
   */
  public static ViewItemPlayNowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemPlayNowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding for the view belonging to view_item_play_now.
    return (ViewItemPlayNowBinding)bind(component, view, R.layout.view_item_play_now);
  }
}
