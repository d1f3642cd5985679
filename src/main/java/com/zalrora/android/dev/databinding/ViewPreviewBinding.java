/*
 * Gives typed access to the views of the view_preview layout. These are buttons, icons, text
 * views, seven CircleImageView avatars, a LottieAnimationView and three FrameLayouts, plus seven
 * nested bindings for included layouts. The protected constructor only stores what the concrete
 * subclass found. Callers obtain an instance through the static inflate and bind methods, and the
 * layout id these pass decides which concrete binding ViewDataBinding builds.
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

import com.airbnb.lottie.LottieAnimationView;
import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CircleImageView;
import com.zalrora.android.views.customviews.CustomFontTextView;

public abstract class ViewPreviewBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView btnCreate;

  @NonNull
  public final CustomFontTextView btnJoin;

  @NonNull
  public final LinearLayout btnRemind;

  @NonNull
  public final ImageView btnReport;

  @NonNull
  public final FrameLayout containerCreate;

  /**
   * A nested binding for an included layout rather than a plain view, so its own views are reached
   * through its fields.
   */
  @NonNull
  public final ViewPreviewEmptyBinding containerEmpty;

  @NonNull
  public final FrameLayout containerPopin;

  /**
   * Another nested binding with its own type; like containerEmpty, it has its own lifecycle inside
   * this one.
   */
  @NonNull
  public final ViewPreviewUnstartedBinding containerUnstarted;

  @NonNull
  public final ImageView icGame;

  @NonNull
  public final ImageView icRemind;

  @NonNull
  public final CircleImageView imgAvatar1;

  @NonNull
  public final CircleImageView imgAvatar2;

  @NonNull
  public final CircleImageView imgAvatar3;

  @NonNull
  public final CircleImageView imgAvatar4;

  @NonNull
  public final CircleImageView imgAvatar5;

  @NonNull
  public final CircleImageView imgAvatar6;

  @NonNull
  public final CircleImageView imgAvatar7;

  @NonNull
  public final FrameLayout parrentView;

  @NonNull
  public final CustomFontTextView txtGame;

  @NonNull
  public final CustomFontTextView txtHint;

  @NonNull
  public final CustomFontTextView txtHost;

  @NonNull
  public final CustomFontTextView txtRemind;

  @NonNull
  public final CustomFontTextView txtTitle;

  /**
   * All five video slots share the ViewItemVideoPreviewBinding type, and each is a separate
   * instance.
   */
  @NonNull
  public final ViewItemVideoPreviewBinding viewVideo1;

  @NonNull
  public final ViewItemVideoPreviewBinding viewVideo2;

  @NonNull
  public final ViewItemVideoPreviewBinding viewVideo3;

  @NonNull
  public final ViewItemVideoPreviewBinding viewVideo4;

  @NonNull
  public final ViewItemVideoPreviewBinding viewVideo5;

  protected ViewPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, ImageView btnCreate, CustomFontTextView btnJoin,
      LinearLayout btnRemind, ImageView btnReport, FrameLayout containerCreate,
      ViewPreviewEmptyBinding containerEmpty, FrameLayout containerPopin,
      ViewPreviewUnstartedBinding containerUnstarted, ImageView icGame, ImageView icRemind,
      CircleImageView imgAvatar1, CircleImageView imgAvatar2, CircleImageView imgAvatar3,
      CircleImageView imgAvatar4, CircleImageView imgAvatar5, CircleImageView imgAvatar6,
      CircleImageView imgAvatar7, FrameLayout parrentView, CustomFontTextView txtGame,
      CustomFontTextView txtHint, CustomFontTextView txtHost, CustomFontTextView txtRemind,
      CustomFontTextView txtTitle, ViewItemVideoPreviewBinding viewVideo1,
      ViewItemVideoPreviewBinding viewVideo2, ViewItemVideoPreviewBinding viewVideo3,
      ViewItemVideoPreviewBinding viewVideo4, ViewItemVideoPreviewBinding viewVideo5) {
    // The base class takes the root and the local field count first. The concrete subclass
    // supplies that count, so it is not fixed here.
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.btnCreate = btnCreate;
    this.btnJoin = btnJoin;
    this.btnRemind = btnRemind;
    this.btnReport = btnReport;
    this.containerCreate = containerCreate;
    this.containerEmpty = containerEmpty;
    this.containerPopin = containerPopin;
    this.containerUnstarted = containerUnstarted;
    this.icGame = icGame;
    this.icRemind = icRemind;
    this.imgAvatar1 = imgAvatar1;
    this.imgAvatar2 = imgAvatar2;
    this.imgAvatar3 = imgAvatar3;
    this.imgAvatar4 = imgAvatar4;
    this.imgAvatar5 = imgAvatar5;
    this.imgAvatar6 = imgAvatar6;
    this.imgAvatar7 = imgAvatar7;
    this.parrentView = parrentView;
    this.txtGame = txtGame;
    this.txtHint = txtHint;
    this.txtHost = txtHost;
    this.txtRemind = txtRemind;
    this.txtTitle = txtTitle;
    this.viewVideo1 = viewVideo1;
    this.viewVideo2 = viewVideo2;
    this.viewVideo3 = viewVideo3;
    this.viewVideo4 = viewVideo4;
    this.viewVideo5 = viewVideo5;
  }

  @NonNull
  public static ViewPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and attachToRoot decides whether the inflated view is also
    // added to it. The default binding component is filled in here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_preview through DataBindingUtil and returns the
    // binding created for it.
    return ViewDataBinding.<ViewPreviewBinding>inflateInternal(inflater, R.layout.view_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no attach, so the root gets no layout params derived
    // from a parent.
    return ViewDataBinding.<ViewPreviewBinding>inflateInternal(inflater, R.layout.view_preview, null, false, component);
  }

  public static ViewPreviewBinding bind(@NonNull View view) {
    // Uses the default binding component, which is null unless the app has set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding created for R.layout.view_preview is of this type.
    return (ViewPreviewBinding)bind(component, view, R.layout.view_preview);
  }
}
