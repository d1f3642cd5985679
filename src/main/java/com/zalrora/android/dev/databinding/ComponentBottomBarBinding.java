/*
 * Declares the typed holder for the bottom-bar layout: fifteen final view references plus static
 * inflate and bind entry points. Every inflate overload ends in inflateInternal with
 * R.layout.component_bottom_bar, and every bind overload ends in the library lookup by that id.
 * The overloads without a component fill in DataBindingUtil.getDefaultComponent(). A subclass such
 * as ComponentBottomBarBindingImpl supplies the views through the protected constructor, after
 * which the fields never change.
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

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * Typed holder for R.layout.component_bottom_bar, the in-game bottom bar: the tab buttons on the
 * left and the call controls (layControl) on the right.
 */
public abstract class ComponentBottomBarBinding extends ViewDataBinding {
  /**
   * bgPeopleCard and indicatorAudience are typed as plain View, so only View methods are available
   * on them without a cast.
   */
  @NonNull
  public final View bgPeopleCard;

  @NonNull
  public final ImageView btnAr;

  @NonNull
  public final ImageView btnAudience;

  @NonNull
  public final ImageView btnCam;

  @NonNull
  public final ImageView btnCard;

  @NonNull
  public final ImageView btnChat;

  @NonNull
  public final ImageView btnEvent;

  @NonNull
  public final ImageView btnJoinAudio;

  @NonNull
  public final CustomFontTextView btnLeave;

  @NonNull
  public final ImageView btnMic;

  @NonNull
  public final LinearLayout containerNavBottom;

  @NonNull
  public final ImageView icSettings;

  @NonNull
  public final View indicatorAudience;

  @NonNull
  public final LinearLayout layControl;

  @NonNull
  public final CustomFontTextView txtVersion;

  /**
   * The fifteen view parameters come in field-name order, not layout order. A subclass must pass
   * its slots in this same order, because a mismatch either silently swaps views of one type or
   * fails a cast.
   */
  protected ComponentBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgPeopleCard, ImageView btnAr, ImageView btnAudience, ImageView btnCam,
      ImageView btnCard, ImageView btnChat, ImageView btnEvent, ImageView btnJoinAudio,
      CustomFontTextView btnLeave, ImageView btnMic, LinearLayout containerNavBottom,
      ImageView icSettings, View indicatorAudience, LinearLayout layControl,
      CustomFontTextView txtVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgPeopleCard = bgPeopleCard;
    this.btnAr = btnAr;
    this.btnAudience = btnAudience;
    this.btnCam = btnCam;
    this.btnCard = btnCard;
    this.btnChat = btnChat;
    this.btnEvent = btnEvent;
    this.btnJoinAudio = btnJoinAudio;
    this.btnLeave = btnLeave;
    this.btnMic = btnMic;
    this.containerNavBottom = containerNavBottom;
    this.icSettings = icSettings;
    this.indicatorAudience = indicatorAudience;
    this.layControl = layControl;
    this.txtVersion = txtVersion;
  }

  @NonNull
  public static ComponentBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the returned view is not
    // added; with true it becomes a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentBottomBarBinding>inflateInternal(inflater, R.layout.component_bottom_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the bar's root gets no layout parameters from a container
    // until it is added somewhere.
    return ViewDataBinding.<ComponentBottomBarBinding>inflateInternal(inflater, R.layout.component_bottom_bar, null, false, component);
  }

  public static ComponentBottomBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentBottomBarBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a component_bottom_bar tree; the object the lookup returns is cast
    // down to this type.
    return (ComponentBottomBarBinding)bind(component, view, R.layout.component_bottom_bar);
  }
}
