/*
 * Provides typed access to the six views of the settings dialog: the FrameLayout root, two
 * LinearLayouts, an ImageView and two CustomFontTextViews. The static inflate methods create the
 * tree from R.layout.dialog_setting, optionally under a parent, and bind wraps a tree inflated
 * earlier; every path ends in a ViewDataBinding helper keyed by that layout id. Overloads without
 * a component fill it from DataBindingUtil.getDefaultComponent.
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
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * Typed holder for the views of R.layout.dialog_setting, the in-game settings menu. The fields
 * are final and set only by the constructor.
 */
public abstract class DialogSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btn;

  @NonNull
  public final LinearLayout btnEndGame;

  @NonNull
  public final CustomFontTextView btnPickANewGame;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout parrentView;

  @NonNull
  public final CustomFontTextView txtEndGame;

  /**
   * The subclass passes 0 for _localFieldCount; this layout has no observed slots.
   */
  protected DialogSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btn, LinearLayout btnEndGame, CustomFontTextView btnPickANewGame,
      LinearLayout container, FrameLayout parrentView, CustomFontTextView txtEndGame) {
    // Arguments follow alphabetical field order (btn, btnEndGame, btnPickANewGame, container,
    // parrentView, txtEndGame), which the subclass must match when it hands over its slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.btnEndGame = btnEndGame;
    this.btnPickANewGame = btnPickANewGame;
    this.container = container;
    this.parrentView = parrentView;
    this.txtEndGame = txtEndGame;
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params for the new
    // tree.
    return ViewDataBinding.<DialogSettingBinding>inflateInternal(inflater, R.layout.dialog_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSettingBinding>inflateInternal(inflater, R.layout.dialog_setting, null, false, component);
  }

  public static DialogSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_setting tree; the cast holds because that layout's
    // binding extends this class.
    return (DialogSettingBinding)bind(component, view, R.layout.dialog_setting);
  }
}
