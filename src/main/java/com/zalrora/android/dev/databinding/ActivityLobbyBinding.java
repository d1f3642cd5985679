/*
 * Declares typed access to every view with an id in the lobby layout, plus the two included-layout
 * bindings, and the static factories that inflate or bind that layout. All inflate and bind
 * overloads funnel into ViewDataBinding calls keyed on R.layout.activity_lobby, and those without
 * a component supply DataBindingUtil.getDefaultComponent(). Every field is final and set once in
 * the protected constructor. A subclass calls that constructor with views and child bindings it
 * has already found in the inflated tree.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * Typed holder for R.layout.activity_lobby, the event lobby. componentBottomBar (the
 * component_bottom_bar_lobby layout) and layNewComingMessage are bindings of included layouts, not
 * views.
 */
public abstract class ActivityLobbyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnExit;

  /**
   * This is a child binding, not a View. Its own views are reached through its fields, and the
   * concrete lobby binding forwards invalidation, lifecycle and rebinds to it.
   */
  @NonNull
  public final ComponentBottomBarLobbyBinding componentBottomBar;

  @NonNull
  public final RelativeLayout containerBottom;

  @NonNull
  public final FrameLayout containerBottomBar;

  @NonNull
  public final FrameLayout containerInputMessage;

  @NonNull
  public final FrameLayout containerLeaderboard;

  @NonNull
  public final FrameLayout containerResult;

  @NonNull
  public final FrameLayout containerStage;

  @NonNull
  public final ImageView icUsers;

  @NonNull
  public final ImageView iconChat;

  /**
   * The code calls setPublishers on this view, whose class (a stage view group) is not in the tree;
   * a plain FrameLayout holds its place.
   */
  @NonNull
  public final FrameLayout layGroupVideo;

  /**
   * Also a child binding. The view it wraps is reached through this binding, not directly.
   */
  @NonNull
  public final ViewNewComingMessageBinding layNewComingMessage;

  @NonNull
  public final LinearLayout layStartStage;

  @NonNull
  public final LinearLayout layTitle;

  @NonNull
  public final View layTransparentBottom;

  /**
   * A ViewPager2 named list. It is a different view from listSubscriber (a RecyclerView) and from
   * viewPager (the older ViewPager class).
   */
  @NonNull
  public final ViewPager2 list;

  @NonNull
  public final RecyclerView listSubscriber;

  /**
   * Under this name, the field holds the layout's root FrameLayout.
   */
  @NonNull
  public final FrameLayout parrentView;

  @NonNull
  public final LottieAnimationView progressConnecting;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomFontTextView txtSubtitle;

  @NonNull
  public final CustomFontTextView txtSubtitleTime;

  @NonNull
  public final CustomFontTextView txtTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The order of these parameters sets the order in which a subclass must pass its slots. Two
   * arguments are bindings (componentBottomBar and layNewComingMessage), and the rest are views.
   */
  protected ActivityLobbyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnExit, ComponentBottomBarLobbyBinding componentBottomBar,
      RelativeLayout containerBottom, FrameLayout containerBottomBar,
      FrameLayout containerInputMessage, FrameLayout containerLeaderboard,
      FrameLayout containerResult, FrameLayout containerStage, ImageView icUsers,
      ImageView iconChat, FrameLayout layGroupVideo,
      ViewNewComingMessageBinding layNewComingMessage, LinearLayout layStartStage,
      LinearLayout layTitle, View layTransparentBottom, ViewPager2 list,
      RecyclerView listSubscriber, FrameLayout parrentView, LottieAnimationView progressConnecting,
      ScrollView scrollView, CustomFontTextView txtSubtitle, CustomFontTextView txtSubtitleTime,
      CustomFontTextView txtTitle, ViewPager viewPager) {
    // The base class gets the local field count before any field is set. The concrete lobby
    // binding passes 2, one for each include.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.componentBottomBar = componentBottomBar;
    this.containerBottom = containerBottom;
    this.containerBottomBar = containerBottomBar;
    this.containerInputMessage = containerInputMessage;
    this.containerLeaderboard = containerLeaderboard;
    this.containerResult = containerResult;
    this.containerStage = containerStage;
    this.icUsers = icUsers;
    this.iconChat = iconChat;
    this.layGroupVideo = layGroupVideo;
    this.layNewComingMessage = layNewComingMessage;
    this.layStartStage = layStartStage;
    this.layTitle = layTitle;
    this.layTransparentBottom = layTransparentBottom;
    this.list = list;
    this.listSubscriber = listSubscriber;
    this.parrentView = parrentView;
    this.progressConnecting = progressConnecting;
    this.scrollView = scrollView;
    this.txtSubtitle = txtSubtitle;
    this.txtSubtitleTime = txtSubtitleTime;
    this.txtTitle = txtTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component and the same root and
    // attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the inflated lobby
    // root is not added to it.
    return ViewDataBinding.<ActivityLobbyBinding>inflateInternal(inflater, R.layout.activity_lobby, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLobbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false: the inflated root stays unattached and gets no parent
    // layout parameters.
    return ViewDataBinding.<ActivityLobbyBinding>inflateInternal(inflater, R.layout.activity_lobby, null, false, component);
  }

  public static ActivityLobbyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLobbyBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_lobby layout, and the cast relies on the
    // binding found for that layout id being this type.
    return (ActivityLobbyBinding)bind(component, view, R.layout.activity_lobby);
  }
}
