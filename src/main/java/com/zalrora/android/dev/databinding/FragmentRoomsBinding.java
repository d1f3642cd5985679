/*
 * Declares typed references to the four views of the rooms layout, two edit texts, a LinearLayout
 * and a text view, and static factories that inflate or bind R.layout.fragment_rooms and cast the
 * result to this type. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CustomFontEditText;
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * Typed holder for the views of R.layout.fragment_rooms, the start-a-room screen. The fields are
 * final and set only by the constructor.
 */
public abstract class FragmentRoomsBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontEditText gameUrl;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final CustomFontTextView startBroadcastButton;

  @NonNull
  public final CustomFontEditText topicEdit;

  /**
   * The subclass passes 0 for _localFieldCount; this layout has no observed slots.
   */
  protected FragmentRoomsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontEditText gameUrl, LinearLayout middleLayout,
      CustomFontTextView startBroadcastButton, CustomFontEditText topicEdit) {
    // super runs first; the four fields are then stored as passed, in parameter order, with no
    // null check.
    super(_bindingComponent, _root, _localFieldCount);
    this.gameUrl = gameUrl;
    this.middleLayout = middleLayout;
    this.startBroadcastButton = startBroadcastButton;
    this.topicEdit = topicEdit;
  }

  @NonNull
  public static FragmentRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true with a non-null root adds the inflated view to root; false uses root only
    // for layout parameters.
    return ViewDataBinding.<FragmentRoomsBinding>inflateInternal(inflater, R.layout.fragment_rooms, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the view comes back detached, with its root's layout_ attributes
    // unresolved.
    return ViewDataBinding.<FragmentRoomsBinding>inflateInternal(inflater, R.layout.fragment_rooms, null, false, component);
  }

  public static FragmentRoomsBinding bind(@NonNull View view) {
    // Delegates with the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoomsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding.
    return (FragmentRoomsBinding)bind(component, view, R.layout.fragment_rooms);
  }
}
