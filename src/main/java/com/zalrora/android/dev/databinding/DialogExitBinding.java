/*
 * Gives callers typed access to the exit menu's views: nine CustomFontTextView buttons, six
 * divider Views and the root FrameLayout. A caller gets an instance from inflate, which inflates
 * the layout, or from bind, which wraps a view tree already inflated from it. Each overload
 * without a component argument passes DataBindingUtil's default component to its deprecated twin.
 * ViewDataBinding then builds the binding that fills these fields.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * Typed holder for the views of R.layout.dialog_exit, the in-game exit menu. The fields are
 * final and set only by the constructor.
 */
public abstract class DialogExitBinding extends ViewDataBinding {
  /**
   * Fields and constructor parameters run in alphabetical order. The subclass casts each view out
   * of its binding array by slot number, so the two orders must be kept matched when views are
   * added or renamed.
   */
  @NonNull
  public final CustomFontTextView btnAdvanceResult;

  @NonNull
  public final CustomFontTextView btnDebugUrl;

  @NonNull
  public final CustomFontTextView btnEndGathering;

  @NonNull
  public final CustomFontTextView btnHangUp;

  @NonNull
  public final CustomFontTextView btnLeave;

  @NonNull
  public final CustomFontTextView btnPickANewGame;

  @NonNull
  public final CustomFontTextView btnReportGathering;

  @NonNull
  public final CustomFontTextView btnScore;

  @NonNull
  public final CustomFontTextView btnStepDown;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerAdvanceResult;

  @NonNull
  public final View dividerDebug;

  @NonNull
  public final View dividerEndGathering;

  @NonNull
  public final View dividerReportGathering;

  @NonNull
  public final View dividerScore;

  /**
   * Root of the layout; DialogExitBindingImpl fills it from slot 0 of its binding array.
   */
  @NonNull
  public final FrameLayout parrentView;

  /**
   * The subclass passes 0 for _localFieldCount; this layout has no observed slots.
   */
  protected DialogExitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView btnAdvanceResult, CustomFontTextView btnDebugUrl,
      CustomFontTextView btnEndGathering, CustomFontTextView btnHangUp, CustomFontTextView btnLeave,
      CustomFontTextView btnPickANewGame, CustomFontTextView btnReportGathering,
      CustomFontTextView btnScore, CustomFontTextView btnStepDown, View divider,
      View dividerAdvanceResult, View dividerDebug, View dividerEndGathering,
      View dividerReportGathering, View dividerScore, FrameLayout parrentView) {
    super(_bindingComponent, _root, _localFieldCount);
    // There are no null checks, so the @NonNull fields hold only if the layout contains every view
    // they name.
    this.btnAdvanceResult = btnAdvanceResult;
    this.btnDebugUrl = btnDebugUrl;
    this.btnEndGathering = btnEndGathering;
    this.btnHangUp = btnHangUp;
    this.btnLeave = btnLeave;
    this.btnPickANewGame = btnPickANewGame;
    this.btnReportGathering = btnReportGathering;
    this.btnScore = btnScore;
    this.btnStepDown = btnStepDown;
    this.divider = divider;
    this.dividerAdvanceResult = dividerAdvanceResult;
    this.dividerDebug = dividerDebug;
    this.dividerEndGathering = dividerEndGathering;
    this.dividerReportGathering = dividerReportGathering;
    this.dividerScore = dividerScore;
    this.parrentView = parrentView;
  }

  /**
   * With attachToRoot true the new views are added to root; with false, root only supplies layout
   * parameters and the caller must attach the returned root itself.
   */
  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_exit under the given component and returns the
    // binding it creates for the new root.
    return ViewDataBinding.<DialogExitBinding>inflateInternal(inflater, R.layout.dialog_exit, root, attachToRoot, component);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the XML root's layout parameters are not resolved against any
    // container.
    return ViewDataBinding.<DialogExitBinding>inflateInternal(inflater, R.layout.dialog_exit, null, false, component);
  }

  public static DialogExitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogExitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from R.layout.dialog_exit, since the binding
    // is chosen by that layout id and the view's root tag.
    return (DialogExitBinding)bind(component, view, R.layout.dialog_exit);
  }
}
