/*
 * Holds non-null references to the thirteen views of the fragment_add_friends layout and provides
 * the static inflate and bind routes to them. Every route passes R.layout.fragment_add_friends to
 * ViewDataBinding, so the layout cannot vary. The concrete subclass supplies every view once
 * through the protected constructor, and callers then use the final fields. Two RecyclerView
 * fields and several button views are exposed as plain references; any adapters or listeners must
 * be set by the caller.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * An abstract type, so the base class can return the subclass that matches the layout id while
 * callers see only these fields.
 */
public abstract class FragmentAddFriendsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnAddByContact;

  @NonNull
  public final LinearLayout btnAddByName;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CustomFontTextView btnConnectContact;

  @NonNull
  public final CustomFontTextView btnSeeAll;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final CustomFontTextView btnShowAction;

  /**
   * A FrameLayout distinct from parrentView; the subclass fills it from slot 12 rather than from
   * the root slot.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerInviteContacts;

  @NonNull
  public final LinearLayout containerSuggested;

  @NonNull
  public final RecyclerView listInviteContact;

  @NonNull
  public final RecyclerView listSuggested;

  /**
   * The layout's root view, filled from slot 0 of the subclass's bindings array.
   */
  @NonNull
  public final FrameLayout parrentView;

  /**
   * Parameters follow field order. _localFieldCount tells the base class how many observable
   * fields to track.
   */
  protected FragmentAddFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnAddByContact, LinearLayout btnAddByName, ImageView btnBack,
      CustomFontTextView btnConnectContact, CustomFontTextView btnSeeAll, LinearLayout btnShare,
      CustomFontTextView btnShowAction, FrameLayout container,
      LinearLayout containerInviteContacts, LinearLayout containerSuggested,
      RecyclerView listInviteContact, RecyclerView listSuggested, FrameLayout parrentView) {
    // The base constructor runs first; each line below only stores a reference into a final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddByContact = btnAddByContact;
    this.btnAddByName = btnAddByName;
    this.btnBack = btnBack;
    this.btnConnectContact = btnConnectContact;
    this.btnSeeAll = btnSeeAll;
    this.btnShare = btnShare;
    this.btnShowAction = btnShowAction;
    this.container = container;
    this.containerInviteContacts = containerInviteContacts;
    this.containerSuggested = containerSuggested;
    this.listInviteContact = listInviteContact;
    this.listSuggested = listSuggested;
    this.parrentView = parrentView;
  }

  /**
   * The usual entry point: it fetches the default DataBindingComponent, which may be null, and
   * delegates.
   */
  @NonNull
  public static FragmentAddFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false only takes layout parameters from root.
    return ViewDataBinding.<FragmentAddFriendsBinding>inflateInternal(inflater, R.layout.fragment_add_friends, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and no attaching.
    return ViewDataBinding.<FragmentAddFriendsBinding>inflateInternal(inflater, R.layout.fragment_add_friends, null, false, component);
  }

  public static FragmentAddFriendsBinding bind(@NonNull View view) {
    // For a tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind builds the binding chosen by the layout id, and the cast narrows it to this
    // type; the view must come from fragment_add_friends.
    return (FragmentAddFriendsBinding)bind(component, view, R.layout.fragment_add_friends);
  }
}
