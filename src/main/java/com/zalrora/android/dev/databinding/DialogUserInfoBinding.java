/*
 * Gives typed, non-null access to the views of the dialog_user_info layout, plus static ways to
 * get such an object. The inflate overloads build the view tree from the layout, and bind attaches
 * to a tree that already exists. All of them pass R.layout.dialog_user_info to ViewDataBinding, so
 * the layout is fixed by this class. The concrete subclass finds the views and hands them to the
 * protected constructor in a single call. Callers then read the public final fields directly, and
 * those references never change.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CircleImageView;
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * Abstract so that the base class, given the layout id, can return the subclass that locates each
 * view; callers depend only on this type.
 */
public abstract class DialogUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout btnAudio;

  @NonNull
  public final LinearLayout btnFriendAction;

  @NonNull
  public final LinearLayout btnInviteStage;

  @NonNull
  public final CustomFontTextView btnJoin;

  @NonNull
  public final ImageView btnKin;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final LinearLayout btnRemoveStage;

  @NonNull
  public final ImageView btnWave;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout containerBottomAction;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView icAudio;

  @NonNull
  public final ImageView icFriendAction;

  /**
   * Receives a CircleImageView, so callers can use its own methods without casting.
   */
  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final RelativeLayout layJoin;

  /**
   * Holds the layout's root view; the subclass fills it from slot 0 of its bindings array.
   */
  @NonNull
  public final FrameLayout parrentView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressAudio;

  @NonNull
  public final ProgressBar progressFriend;

  @NonNull
  public final ProgressBar progressJoin;

  @NonNull
  public final CustomFontTextView txtAudio;

  @NonNull
  public final CustomFontTextView txtBio;

  @NonNull
  public final CustomFontTextView txtFriendAction;

  @NonNull
  public final CustomFontTextView txtName;

  /**
   * Takes one view reference per field, in field order. _localFieldCount goes to the base class,
   * which sizes its observer table for that many observable fields.
   */
  protected DialogUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout btnAudio, LinearLayout btnFriendAction, LinearLayout btnInviteStage,
      CustomFontTextView btnJoin, ImageView btnKin, ImageView btnMore,
      LinearLayout btnRemoveStage, ImageView btnWave, LinearLayout container,
      LinearLayout containerBottomAction, View divider1, View divider2, ImageView icAudio,
      ImageView icFriendAction, CircleImageView imgAvatar, RelativeLayout layJoin,
      FrameLayout parrentView, ProgressBar progress, ProgressBar progressAudio,
      ProgressBar progressFriend, ProgressBar progressJoin, CustomFontTextView txtAudio,
      CustomFontTextView txtBio, CustomFontTextView txtFriendAction, CustomFontTextView txtName) {
    // The base constructor must run before the fields are set. Each assignment below only copies a
    // reference, and since every field is final, none can be swapped later.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAudio = btnAudio;
    this.btnFriendAction = btnFriendAction;
    this.btnInviteStage = btnInviteStage;
    this.btnJoin = btnJoin;
    this.btnKin = btnKin;
    this.btnMore = btnMore;
    this.btnRemoveStage = btnRemoveStage;
    this.btnWave = btnWave;
    this.container = container;
    this.containerBottomAction = containerBottomAction;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.icAudio = icAudio;
    this.icFriendAction = icFriendAction;
    this.imgAvatar = imgAvatar;
    this.layJoin = layJoin;
    this.parrentView = parrentView;
    this.progress = progress;
    this.progressAudio = progressAudio;
    this.progressFriend = progressFriend;
    this.progressJoin = progressJoin;
    this.txtAudio = txtAudio;
    this.txtBio = txtBio;
    this.txtFriendAction = txtFriendAction;
    this.txtName = txtName;
  }

  /**
   * The usual entry point: it fetches the default DataBindingComponent from DataBindingUtil, which
   * may be null as the parameter annotation allows, and then delegates.
   */
  @NonNull
  public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters for the new root view.
   */
  @Deprecated
  @NonNull
  public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates dialog_user_info and returns the binding made for that layout; the
    // explicit type argument fixes the return type, so no cast is needed.
    return ViewDataBinding.<DialogUserInfoBinding>inflateInternal(inflater, R.layout.dialog_user_info, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form called with a null root and attachToRoot false.
    return ViewDataBinding.<DialogUserInfoBinding>inflateInternal(inflater, R.layout.dialog_user_info, null, false, component);
  }

  /**
   * For a view tree that already exists; it uses the default component, as the one-argument
   * inflate does.
   */
  public static DialogUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding chosen by the layout id, so the cast narrows
    // it. The view must come from dialog_user_info for that choice to match this type.
    return (DialogUserInfoBinding)bind(component, view, R.layout.dialog_user_info);
  }
}
