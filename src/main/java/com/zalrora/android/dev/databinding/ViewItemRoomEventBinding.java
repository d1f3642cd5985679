/*
 * Exposes typed references to twenty views of the view_item_room_event layout and static factories
 * that inflate that layout or wrap a view already inflated from it. The views are four circular
 * avatars, a LinearLayout remind button, report and game, remind and tag icons, a background
 * image, a bottom FrameLayout and custom-font labels for status, game, more, remind, tags, time,
 * title, title time and users. The inflate overloads reach ViewDataBinding.inflateInternal and the
 * bind overloads ViewDataBinding.bind, each with R.layout.view_item_room_event. Overloads without
 * a component use DataBindingUtil's default one. The concrete subclass passes all twenty views to
 * the constructor.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CircleImageView;
import com.zalrora.android.views.customviews.CustomFontTextView;

public abstract class ViewItemRoomEventBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar1;

  @NonNull
  public final CircleImageView avatar2;

  @NonNull
  public final CircleImageView avatar3;

  @NonNull
  public final CircleImageView avatar4;

  /**
   * A LinearLayout, not a Button, so it can hold the remind icon and text together.
   */
  @NonNull
  public final LinearLayout btnRemind;

  @NonNull
  public final ImageView btnReport;

  /**
   * A text view, so the status label is set through its text.
   */
  @NonNull
  public final CustomFontTextView btnStatus;

  @NonNull
  public final ImageView icGame;

  @NonNull
  public final ImageView icRemind;

  @NonNull
  public final ImageView icTags;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final FrameLayout layBottom;

  @NonNull
  public final CustomFontTextView txtGame;

  @NonNull
  public final CustomFontTextView txtMore;

  @NonNull
  public final CustomFontTextView txtRemind;

  @NonNull
  public final CustomFontTextView txtTags;

  @NonNull
  public final CustomFontTextView txtTime;

  @NonNull
  public final CustomFontTextView txtTitle;

  @NonNull
  public final CustomFontTextView txtTitleTime;

  @NonNull
  public final CustomFontTextView txtUsers;

  /**
   * All twenty view parameters follow the field names alphabetically; the subclass must keep that
   * order, because same-typed neighbours such as avatar1 to avatar4 or the text views would be
   * mixed up without any error.
   */
  protected ViewItemRoomEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar1, CircleImageView avatar2, CircleImageView avatar3,
      CircleImageView avatar4, LinearLayout btnRemind, ImageView btnReport,
      CustomFontTextView btnStatus, ImageView icGame, ImageView icRemind, ImageView icTags,
      ImageView imgBackground, FrameLayout layBottom, CustomFontTextView txtGame,
      CustomFontTextView txtMore, CustomFontTextView txtRemind, CustomFontTextView txtTags,
      CustomFontTextView txtTime, CustomFontTextView txtTitle, CustomFontTextView txtTitleTime,
      CustomFontTextView txtUsers) {
    // Forwards the component, root and local field count; the fields are assigned only after this
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.btnRemind = btnRemind;
    this.btnReport = btnReport;
    this.btnStatus = btnStatus;
    this.icGame = icGame;
    this.icRemind = icRemind;
    this.icTags = icTags;
    this.imgBackground = imgBackground;
    this.layBottom = layBottom;
    this.txtGame = txtGame;
    this.txtMore = txtMore;
    this.txtRemind = txtRemind;
    this.txtTags = txtTags;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
    this.txtTitleTime = txtTitleTime;
    this.txtUsers = txtUsers;
  }

  @NonNull
  public static ViewItemRoomEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the layout to root when attachToRoot is true; otherwise root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemRoomEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses which layout is inflated, so the result matches this class's fields.
    return ViewDataBinding.<ViewItemRoomEventBinding>inflateInternal(inflater, R.layout.view_item_room_event, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemRoomEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller places the returned view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemRoomEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag make this the detached form of the four-argument overload.
    return ViewDataBinding.<ViewItemRoomEventBinding>inflateInternal(inflater, R.layout.view_item_room_event, null, false, component);
  }

  public static ViewItemRoomEventBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemRoomEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding for the view belonging to view_item_room_event.
    return (ViewItemRoomEventBinding)bind(component, view, R.layout.view_item_room_event);
  }
}
