/*
 * Declares typed references to the seventeen views of the profile layout, among them text,
 * edit-text, image, list and progress views, plus static factories that inflate or bind
 * R.layout.fragment_my_profile and cast the result to this type. Overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent(); the deprecated ones take it as a plain
 * Object.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CircleImageView;
import com.zalrora.android.views.customviews.CustomFontEditText;
import com.zalrora.android.views.customviews.CustomFontTextView;
import com.zalrora.android.views.customviews.HashTagEditText;

/**
 * Typed holder for the views of R.layout.fragment_my_profile, the profile tab. The fields are
 * final and set only by the constructor.
 */
public abstract class FragmentMyProfileBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final CustomFontTextView btnChangePhoto;

  @NonNull
  public final ImageView btnIntercom;

  @NonNull
  public final ImageView btnKin;

  @NonNull
  public final CustomFontTextView btnSetting;

  /**
   * Typed as LinearLayout, so only ViewGroup and View methods are available on it, not text ones.
   */
  @NonNull
  public final LinearLayout btnTicket;

  @NonNull
  public final LinearLayout containerProgress;

  @NonNull
  public final CustomFontEditText edtBio;

  @NonNull
  public final RecyclerView listProgress;

  /**
   * A ProgressBar, unrelated in type to listProgress, which is a RecyclerView.
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * Typed as HashTagEditText, separate from the CustomFontEditText in edtBio; both are held at
   * once.
   */
  @NonNull
  public final HashTagEditText txtBio;

  @NonNull
  public final CustomFontTextView txtDisplayName;

  @NonNull
  public final CustomFontTextView txtKin;

  @NonNull
  public final CustomFontTextView txtTicket;

  @NonNull
  public final CustomFontTextView txtTicketMax;

  @NonNull
  public final CustomFontTextView txtUsername;

  @NonNull
  public final CustomFontTextView txtVersion;

  /**
   * The subclass passes 0 for _localFieldCount; this layout has no observed slots.
   */
  protected FragmentMyProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, CustomFontTextView btnChangePhoto, ImageView btnIntercom,
      ImageView btnKin, CustomFontTextView btnSetting, LinearLayout btnTicket,
      LinearLayout containerProgress, CustomFontEditText edtBio, RecyclerView listProgress,
      ProgressBar progress, HashTagEditText txtBio, CustomFontTextView txtDisplayName,
      CustomFontTextView txtKin, CustomFontTextView txtTicket, CustomFontTextView txtTicketMax,
      CustomFontTextView txtUsername, CustomFontTextView txtVersion) {
    // super must come first; every field is then stored as passed, in the same order as the
    // parameters, with no null check.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.btnChangePhoto = btnChangePhoto;
    this.btnIntercom = btnIntercom;
    this.btnKin = btnKin;
    this.btnSetting = btnSetting;
    this.btnTicket = btnTicket;
    this.containerProgress = containerProgress;
    this.edtBio = edtBio;
    this.listProgress = listProgress;
    this.progress = progress;
    this.txtBio = txtBio;
    this.txtDisplayName = txtDisplayName;
    this.txtKin = txtKin;
    this.txtTicket = txtTicket;
    this.txtTicketMax = txtTicketMax;
    this.txtUsername = txtUsername;
    this.txtVersion = txtVersion;
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true with a non-null root adds the inflated view to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentMyProfileBinding>inflateInternal(inflater, R.layout.fragment_my_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the result is detached and its root's layout_ attributes go
    // unresolved.
    return ViewDataBinding.<FragmentMyProfileBinding>inflateInternal(inflater, R.layout.fragment_my_profile, null, false, component);
  }

  public static FragmentMyProfileBinding bind(@NonNull View view) {
    // Delegates with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this type.
    return (FragmentMyProfileBinding)bind(component, view, R.layout.fragment_my_profile);
  }
}
