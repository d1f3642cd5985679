/*
 * Gives callers typed access to the match-making sheet's thirteen views, among them a Lottie
 * animation, two progress bars, a result RecyclerView and two LinearLayouts for result and
 * failure. inflate creates the views from R.layout.dialog_find_match_marking, and bind wraps a
 * tree already inflated from it. Both reach ViewDataBinding, whose binding fills these final
 * fields. The overloads without a component argument pass DataBindingUtil's default component to
 * their deprecated twins. The root CoordinatorLayout has no field here.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * Typed holder for the views of R.layout.dialog_find_match_marking, the match-making sheet of
 * the lobby. The fields are final and set only by the constructor.
 */
public abstract class DialogFindMatchMarkingBinding extends ViewDataBinding {
  /**
   * Fields and parameters run in alphabetical order, while DialogFindMatchMarkingBindingImpl casts
   * each view from its slot; animationView, for example, comes from slot 11.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final CustomFontTextView btnAction;

  @NonNull
  public final CustomFontTextView btnCancel;

  /**
   * container is slot 1, the first view with an id under the root; the root itself has no field in
   * this class.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icGame;

  @NonNull
  public final LinearLayout layFailed;

  @NonNull
  public final LinearLayout layResult;

  @NonNull
  public final RecyclerView listResult;

  @NonNull
  public final ProgressBar progressResult;

  @NonNull
  public final ProgressBar progressRetry;

  @NonNull
  public final CustomFontTextView txtReady;

  @NonNull
  public final CustomFontTextView txtResult;

  /**
   * The subclass passes 0 for _localFieldCount; this layout has no observed slots.
   */
  protected DialogFindMatchMarkingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView animationView, ImageView background,
      CustomFontTextView btnAction, CustomFontTextView btnCancel, FrameLayout container,
      ImageView icGame, LinearLayout layFailed, LinearLayout layResult, RecyclerView listResult,
      ProgressBar progressResult, ProgressBar progressRetry, CustomFontTextView txtReady,
      CustomFontTextView txtResult) {
    super(_bindingComponent, _root, _localFieldCount);
    // These are plain assignments with no null checks, so each @NonNull field holds only if the
    // layout has that view.
    this.animationView = animationView;
    this.background = background;
    this.btnAction = btnAction;
    this.btnCancel = btnCancel;
    this.container = container;
    this.icGame = icGame;
    this.layFailed = layFailed;
    this.layResult = layResult;
    this.listResult = listResult;
    this.progressResult = progressResult;
    this.progressRetry = progressRetry;
    this.txtReady = txtReady;
    this.txtResult = txtResult;
  }

  /**
   * attachToRoot true adds the views to root; false uses root only for layout parameters.
   */
  @NonNull
  public static DialogFindMatchMarkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFindMatchMarkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_find_match_marking under the given component and returns the
    // binding created for its root.
    return ViewDataBinding.<DialogFindMatchMarkingBinding>inflateInternal(inflater, R.layout.dialog_find_match_marking, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFindMatchMarkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFindMatchMarkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller attaches the root, and the XML layout parameters
    // are not resolved against a container.
    return ViewDataBinding.<DialogFindMatchMarkingBinding>inflateInternal(inflater, R.layout.dialog_find_match_marking, null, false, component);
  }

  public static DialogFindMatchMarkingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFindMatchMarkingBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from this layout, since the binding is looked up by this
    // layout id.
    return (DialogFindMatchMarkingBinding)bind(component, view, R.layout.dialog_find_match_marking);
  }
}
