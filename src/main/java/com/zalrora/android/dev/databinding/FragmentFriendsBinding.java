/*
 * Gathers the friends screen's twenty-one views into typed fields: a SwipeRefreshLayout, a
 * NestedScrollView, two RecyclerViews, a CustomFontEditText, a ProgressBar, a CircleImageView,
 * eight CustomFontTextViews, an ImageView, two FrameLayouts and three LinearLayouts. Static
 * inflate methods build the tree from R.layout.fragment_friends, with or without a parent, and
 * bind wraps a tree inflated before; all reach ViewDataBinding helpers keyed by that layout id.
 * Overloads without a component use DataBindingUtil.getDefaultComponent.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CircleImageView;
import com.zalrora.android.views.customviews.CustomFontEditText;
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * Typed holder for the views of R.layout.fragment_friends, the friends tab. The fields are final
 * and set only by the constructor.
 */
public abstract class FragmentFriendsBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final CustomFontTextView btnAccept;

  @NonNull
  public final ImageView btnAddFriend;

  /**
   * A CustomFontTextView, unlike btnAddFriend, which is an ImageView; the two are separate views
   * in the tree.
   */
  @NonNull
  public final CustomFontTextView btnAddFriend2;

  @NonNull
  public final CustomFontTextView btnCancel;

  @NonNull
  public final CustomFontTextView btnIgnore;

  @NonNull
  public final CustomFontTextView btnSeeAll;

  @NonNull
  public final CustomFontTextView btnShowAction;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerFriendRequest;

  @NonNull
  public final LinearLayout containerFriends;

  @NonNull
  public final CustomFontEditText edtSearch;

  @NonNull
  public final RecyclerView listFriend;

  @NonNull
  public final RecyclerView listSearch;

  @NonNull
  public final FrameLayout parrentView;

  @NonNull
  public final ProgressBar progressBarShowAction;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final CustomFontTextView txtBio;

  @NonNull
  public final CustomFontTextView txtName;

  @NonNull
  public final LinearLayout viewSearch;

  /**
   * The subclass passes 0 for _localFieldCount; this layout has no observed slots.
   */
  protected FragmentFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, CustomFontTextView btnAccept, ImageView btnAddFriend,
      CustomFontTextView btnAddFriend2, CustomFontTextView btnCancel, CustomFontTextView btnIgnore,
      CustomFontTextView btnSeeAll, CustomFontTextView btnShowAction, FrameLayout container,
      LinearLayout containerFriendRequest, LinearLayout containerFriends,
      CustomFontEditText edtSearch, RecyclerView listFriend, RecyclerView listSearch,
      FrameLayout parrentView, ProgressBar progressBarShowAction, NestedScrollView scrollView,
      SwipeRefreshLayout swipeContainer, CustomFontTextView txtBio, CustomFontTextView txtName,
      LinearLayout viewSearch) {
    // The twenty-one view arguments are in alphabetical field order, from avatar to viewSearch. A
    // subclass must pass its slots in that exact order, since views of the same class, such as the
    // eight CustomFontTextViews, would otherwise be swapped without any cast failing.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.btnAccept = btnAccept;
    this.btnAddFriend = btnAddFriend;
    this.btnAddFriend2 = btnAddFriend2;
    this.btnCancel = btnCancel;
    this.btnIgnore = btnIgnore;
    this.btnSeeAll = btnSeeAll;
    this.btnShowAction = btnShowAction;
    this.container = container;
    this.containerFriendRequest = containerFriendRequest;
    this.containerFriends = containerFriends;
    this.edtSearch = edtSearch;
    this.listFriend = listFriend;
    this.listSearch = listSearch;
    this.parrentView = parrentView;
    this.progressBarShowAction = progressBarShowAction;
    this.scrollView = scrollView;
    this.swipeContainer = swipeContainer;
    this.txtBio = txtBio;
    this.txtName = txtName;
    this.viewSearch = viewSearch;
  }

  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the concrete binding; a root with attachToRoot false only lends layout
    // params.
    return ViewDataBinding.<FragmentFriendsBinding>inflateInternal(inflater, R.layout.fragment_friends, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned tree stands alone until a caller
    // adds its root to a container.
    return ViewDataBinding.<FragmentFriendsBinding>inflateInternal(inflater, R.layout.fragment_friends, null, false, component);
  }

  public static FragmentFriendsBinding bind(@NonNull View view) {
    // Fills the component from DataBindingUtil's default, which stays null unless one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from fragment_friends; the cast relies on that
    // layout's binding extending this class.
    return (FragmentFriendsBinding)bind(component, view, R.layout.fragment_friends);
  }
}
