/*
 * Gives typed access to the eight views of the main screen layout, which are seven ImageView
 * buttons and the CustomViewPager. The inflate overloads build a new tree from
 * R.layout.activity_main, and bind wraps a tree that already exists. Both return the binding
 * subclass for the inflated layout variant, cast to this type. Each overload without a component
 * passes DataBindingUtil.getDefaultComponent() to the matching overload that takes one, so every
 * path ends in inflateInternal or bind with the same layout id.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CustomViewPager;

/**
 * Typed holder for R.layout.activity_main: the tab pager and the bottom navigation (a side rail in
 * layout-w600dp). Both variants hold the same views.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnFriends;

  @NonNull
  public final ImageView btnGame;

  @NonNull
  public final ImageView btnGoBack;

  @NonNull
  public final ImageView btnLanding;

  @NonNull
  public final ImageView btnMyProfile;

  @NonNull
  public final ImageView btnResume;

  @NonNull
  public final ImageView btnRoom;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Each view argument is stored once in a final field, so the fields stay fixed for the life of
   * the binding; both subclasses pass 0 for _localFieldCount.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnFriends, ImageView btnGame, ImageView btnGoBack, ImageView btnLanding,
      ImageView btnMyProfile, ImageView btnResume, ImageView btnRoom, CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFriends = btnFriends;
    this.btnGame = btnGame;
    this.btnGoBack = btnGoBack;
    this.btnLanding = btnLanding;
    this.btnMyProfile = btnMyProfile;
    this.btnResume = btnResume;
    this.btnRoom = btnRoom;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the returned tree is not added
    // to it.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree is inflated detached and without parent layout
    // params.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_main tree, since the lookup goes by
    // that layout id.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
