/*
 * Gives typed access to the ten views of the dialog_leader_board layout, whose root is a
 * CoordinatorLayout and which includes a RecyclerView. The static inflate overloads delegate to
 * ViewDataBinding.inflateInternal and the bind overloads delegate to ViewDataBinding.bind, all
 * with R.layout.dialog_leader_board. In each case the runtime returns the concrete subclass.
 * Fields are final and set once by the constructor, so callers read the same view objects for the
 * life of the binding.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CircleImageView;
import com.zalrora.android.views.customviews.CustomFontTextView;

public abstract class DialogLeaderBoardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView background;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final FrameLayout layUser;

  /**
   * The RecyclerView is exposed as found; no adapter or layout manager is set in this binding.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CoordinatorLayout parrentView;

  @NonNull
  public final CustomFontTextView txtName;

  @NonNull
  public final CustomFontTextView txtNotFound;

  @NonNull
  public final CustomFontTextView txtPoint;

  @NonNull
  public final CustomFontTextView txtRank;

  /**
   * The subclass passes views in this alphabetical parameter order; parrentView, the sixth,
   * receives the layout root.
   */
  protected DialogLeaderBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView background, FrameLayout container, CircleImageView imgAvatar, FrameLayout layUser,
      RecyclerView list, CoordinatorLayout parrentView, CustomFontTextView txtName,
      CustomFontTextView txtNotFound, CustomFontTextView txtPoint, CustomFontTextView txtRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.container = container;
    this.imgAvatar = imgAvatar;
    this.layUser = layUser;
    this.list = list;
    this.parrentView = parrentView;
    this.txtName = txtName;
    this.txtNotFound = txtNotFound;
    this.txtPoint = txtPoint;
    this.txtRank = txtRank;
  }

  @NonNull
  public static DialogLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless
    // DataBindingUtil.setDefaultComponent stored one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLeaderBoardBinding>inflateInternal(inflater, R.layout.dialog_leader_board, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates without a parent, so the result is unattached and the root
    // element's layout params are ignored.
    return ViewDataBinding.<DialogLeaderBoardBinding>inflateInternal(inflater, R.layout.dialog_leader_board, null, false, component);
  }

  public static DialogLeaderBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLeaderBoardBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime creates the binding for this layout id; the cast narrows its type.
    return (DialogLeaderBoardBinding)bind(component, view, R.layout.dialog_leader_board);
  }
}
