/*
 * Gives typed access to the views of the activity_game layout, including five nested bindings for
 * included layouts, two pager widgets and a Lottie animation view. Static factories inflate the
 * layout or wrap an existing root, and every path reaches ViewDataBinding with
 * R.layout.activity_game. The overloads without a component argument use DataBindingUtil's default
 * component. The protected constructor only stores the nineteen references a subclass finds, so
 * fields stay final and never change after construction.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.zalrora.android.dev.R;

public abstract class ActivityGameBinding extends ViewDataBinding {
  /**
   * Included layouts are exposed as their own binding objects rather than views; their inner views
   * are reached through these objects, and a subclass must keep them updated together with this
   * binding.
   */
  @NonNull
  public final ComponentBottomBarBinding componentBottomBar;

  @NonNull
  public final ComponentCardExperimentBinding componentCardExperiment;

  @NonNull
  public final ComponentGalleryBinding componentGallery;

  @NonNull
  public final ComponentTopBarBinding componentTopBar;

  @NonNull
  public final RelativeLayout containerBottom;

  @NonNull
  public final FrameLayout containerBottomBar;

  @NonNull
  public final FrameLayout containerCarousel;

  @NonNull
  public final FrameLayout containerInputMessage;

  @NonNull
  public final FrameLayout containerLeaderboard;

  @NonNull
  public final FrameLayout containerPregame;

  @NonNull
  public final ScrollView containerWebgame;

  @NonNull
  public final ImageView iconChat;

  @NonNull
  public final ViewNewComingMessageBinding layNewComingMessage;

  /**
   * Typed as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View layTransparentBottom;

  /**
   * A ViewPager2, while viewPager below is the older ViewPager class; the two need different
   * adapter types.
   */
  @NonNull
  public final ViewPager2 list;

  @NonNull
  public final FrameLayout parrentView;

  /**
   * A Lottie animation view, driven through that library's own API.
   */
  @NonNull
  public final LottieAnimationView progressConnecting;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The order of parameters matches the field order, not the slot order of the layout lookup, so a
   * subclass must cast each slot to the right position; _localFieldCount counts the observed
   * nested bindings.
   */
  protected ActivityGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentBottomBarBinding componentBottomBar,
      ComponentCardExperimentBinding componentCardExperiment,
      ComponentGalleryBinding componentGallery, ComponentTopBarBinding componentTopBar,
      RelativeLayout containerBottom, FrameLayout containerBottomBar, FrameLayout containerCarousel,
      FrameLayout containerInputMessage, FrameLayout containerLeaderboard,
      FrameLayout containerPregame, ScrollView containerWebgame, ImageView iconChat,
      ViewNewComingMessageBinding layNewComingMessage, View layTransparentBottom,
      ViewPager2 list, FrameLayout parrentView, LottieAnimationView progressConnecting,
      FrameLayout videoContainer, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.componentBottomBar = componentBottomBar;
    this.componentCardExperiment = componentCardExperiment;
    this.componentGallery = componentGallery;
    this.componentTopBar = componentTopBar;
    this.containerBottom = containerBottom;
    this.containerBottomBar = containerBottomBar;
    this.containerCarousel = containerCarousel;
    this.containerInputMessage = containerInputMessage;
    this.containerLeaderboard = containerLeaderboard;
    this.containerPregame = containerPregame;
    this.containerWebgame = containerWebgame;
    this.iconChat = iconChat;
    this.layNewComingMessage = layNewComingMessage;
    this.layTransparentBottom = layTransparentBottom;
    this.list = list;
    this.parrentView = parrentView;
    this.progressConnecting = progressConnecting;
    this.videoContainer = videoContainer;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is created and wrapped in one step; root supplies layout parameters and is the
    // parent only when attachToRoot is true.
    return ViewDataBinding.<ActivityGameBinding>inflateInternal(inflater, R.layout.activity_game, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller attaches the root later.
    return ViewDataBinding.<ActivityGameBinding>inflateInternal(inflater, R.layout.activity_game, null, false, component);
  }

  public static ActivityGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of an activity_game tree for the cast to hold.
    return (ActivityGameBinding)bind(component, view, R.layout.activity_game);
  }
}
