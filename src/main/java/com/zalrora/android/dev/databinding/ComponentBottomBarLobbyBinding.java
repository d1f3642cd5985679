/*
 * Declares typed view references for the component_bottom_bar_lobby layout, along with the static
 * factories that produce them. A caller gets an instance in one of two ways. The inflate methods
 * hand the layout id to ViewDataBinding.inflateInternal, and the bind methods wrap a tree that is
 * already inflated. Either way, a concrete subclass fills the final fields once in its
 * constructor. Since the fields are never reassigned, a holder stays tied to the one view tree it
 * was built from.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * Typed holder for R.layout.component_bottom_bar_lobby, the lobby's bottom bar: the in-game bar
 * without the card and event buttons.
 */
public abstract class ComponentBottomBarLobbyBinding extends ViewDataBinding {
  /**
   * Each field is a reference to a live view, not a copy, so changing a view through it changes
   * what is on screen.
   */
  @NonNull
  public final View bgPeopleCard;

  @NonNull
  public final ImageView btnAr;

  @NonNull
  public final ImageView btnAudience;

  @NonNull
  public final ImageView btnCam;

  @NonNull
  public final ImageView btnChat;

  @NonNull
  public final ImageView btnJoinAudio;

  @NonNull
  public final CustomFontTextView btnLeave;

  @NonNull
  public final ImageView btnMic;

  @NonNull
  public final LinearLayout containerNavBottom;

  @NonNull
  public final ImageView icSettings;

  @NonNull
  public final View indicatorAudience;

  @NonNull
  public final LinearLayout layControl;

  @NonNull
  public final CustomFontTextView txtVersion;

  /**
   * _localFieldCount is the number of observed objects the base class tracks, and the subclass
   * passes 0. Each argument is stored as given, so this parameter order must match the order in
   * which the subclass casts its bindings slots.
   */
  protected ComponentBottomBarLobbyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bgPeopleCard, ImageView btnAr, ImageView btnAudience,
      ImageView btnCam, ImageView btnChat, ImageView btnJoinAudio, CustomFontTextView btnLeave,
      ImageView btnMic, LinearLayout containerNavBottom, ImageView icSettings,
      View indicatorAudience, LinearLayout layControl, CustomFontTextView txtVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgPeopleCard = bgPeopleCard;
    this.btnAr = btnAr;
    this.btnAudience = btnAudience;
    this.btnCam = btnCam;
    this.btnChat = btnChat;
    this.btnJoinAudio = btnJoinAudio;
    this.btnLeave = btnLeave;
    this.btnMic = btnMic;
    this.containerNavBottom = containerNavBottom;
    this.icSettings = icSettings;
    this.indicatorAudience = indicatorAudience;
    this.layControl = layControl;
    this.txtVersion = txtVersion;
  }

  @NonNull
  public static ComponentBottomBarLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component held by DataBindingUtil, which stays null until
    // something sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentBottomBarLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root but the binding is still returned. When
    // root is null, LayoutInflater ignores the layout_ attributes on the layout's top view.
    return ViewDataBinding.<ComponentBottomBarLobbyBinding>inflateInternal(inflater, R.layout.component_bottom_bar_lobby, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentBottomBarLobbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentBottomBarLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent and without attaching. The caller must add getRoot() to a
    // container, and the top view's layout_ attributes have no parent to resolve against.
    return ViewDataBinding.<ComponentBottomBarLobbyBinding>inflateInternal(inflater, R.layout.component_bottom_bar_lobby, null, false, component);
  }

  public static ComponentBottomBarLobbyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentBottomBarLobbyBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind on ViewDataBinding chooses the binding class from the view's tag, so view
    // must be this layout's top view as inflated. The cast assumes the mapper returned this type
    // for this layout id.
    return (ComponentBottomBarLobbyBinding)bind(component, view, R.layout.component_bottom_bar_lobby);
  }
}
