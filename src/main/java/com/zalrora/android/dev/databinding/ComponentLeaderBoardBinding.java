/*
 * Declares typed references to eight views of the component_leader_board layout, along with the
 * static factories that produce them. Instances come from inflate, which passes the layout id and
 * the parent choice to ViewDataBinding.inflateInternal, or from bind, which wraps a tree that is
 * already inflated. The concrete subclass casts each view and hands it to the constructor, which
 * stores it in a final field. The views include two RecyclerView lists and the layout's top
 * FrameLayout.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CircleImageView;
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * Typed holder for R.layout.component_leader_board: the signed-in user's rank and score, the
 * scoring metrics and the ranking list.
 */
public abstract class ComponentLeaderBoardBinding extends ViewDataBinding {
  /**
   * The layout's top view, the same object that getRoot() returns, because the subclass fills it
   * from slot 0.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerNavTop;

  @NonNull
  public final CircleImageView imgAvatar;

  /**
   * list and listMetric are separate RecyclerViews, and nothing here sets an adapter on either.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView listMetric;

  @NonNull
  public final CustomFontTextView txtName;

  @NonNull
  public final CustomFontTextView txtRank;

  @NonNull
  public final CustomFontTextView txtScore;

  /**
   * Views are stored in parameter order, which differs from their slot order in the subclass. For
   * example, list is slot 7 but comes before listMetric, which is slot 6.
   */
  protected ComponentLeaderBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, LinearLayout containerNavTop, CircleImageView imgAvatar,
      RecyclerView list, RecyclerView listMetric, CustomFontTextView txtName,
      CustomFontTextView txtRank, CustomFontTextView txtScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.containerNavTop = containerNavTop;
    this.imgAvatar = imgAvatar;
    this.list = list;
    this.listMetric = listMetric;
    this.txtName = txtName;
    this.txtRank = txtRank;
    this.txtScore = txtScore;
  }

  @NonNull
  public static ComponentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component together with the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentLeaderBoardBinding>inflateInternal(inflater, R.layout.component_leader_board, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent, so the caller must add getRoot() to its container.
    return ViewDataBinding.<ComponentLeaderBoardBinding>inflateInternal(inflater, R.layout.component_leader_board, null, false, component);
  }

  public static ComponentLeaderBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentLeaderBoardBinding bind(@NonNull View view, @Nullable Object component) {
    // bind needs the layout's top view, whose tag identifies the layout to the mapper.
    return (ComponentLeaderBoardBinding)bind(component, view, R.layout.component_leader_board);
  }
}
