/*
 * Gives typed access to the views of the view_item_just_chatting layout: twelve public final
 * fields, filled once by the constructor and never reassigned. Callers get an instance from one of
 * the static inflate or bind methods. The overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the deprecated overloads. Those pass the
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, which construct the
 * concrete subclass that locates the views.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CircleImageView;
import com.zalrora.android.views.customviews.CustomFontTextView;

public abstract class ViewItemJustChattingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icAudio;

  @NonNull
  public final ImageView icMicrophone;

  @NonNull
  public final ImageView icNetwork;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final CircleImageView imgAvatarInactive;

  @NonNull
  public final CircleImageView imgAvatarProgress;

  @NonNull
  public final RelativeLayout layAvatar;

  @NonNull
  public final FrameLayout layInactive;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final CustomFontTextView txtName;

  @NonNull
  public final CustomFontTextView txtNameProgress;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * The concrete subclass finds each view in the inflated tree and passes it here in this
   * parameter order, so the fields are final and set exactly once. _localFieldCount goes to
   * ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected ViewItemJustChattingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView icAudio, ImageView icMicrophone, ImageView icNetwork,
      CircleImageView imgAvatar, CircleImageView imgAvatarInactive,
      CircleImageView imgAvatarProgress, RelativeLayout layAvatar, FrameLayout layInactive,
      FrameLayout progress, CustomFontTextView txtName, CustomFontTextView txtNameProgress,
      FrameLayout videoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icAudio = icAudio;
    this.icMicrophone = icMicrophone;
    this.icNetwork = icNetwork;
    this.imgAvatar = imgAvatar;
    this.imgAvatarInactive = imgAvatarInactive;
    this.imgAvatarProgress = imgAvatarProgress;
    this.layAvatar = layAvatar;
    this.layInactive = layInactive;
    this.progress = progress;
    this.txtName = txtName;
    this.txtNameProgress = txtNameProgress;
    this.videoContainer = videoContainer;
  }

  /**
   * Uses the default component. With attachToRoot true the new hierarchy is added to root; with
   * false, root only supplies the layout params for the item's outer view.
   */
  @NonNull
  public static ViewItemJustChattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemJustChattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the same layout id, so the returned binding always matches
    // view_item_just_chatting.
    return ViewDataBinding.<ViewItemJustChattingBinding>inflateInternal(inflater, R.layout.view_item_just_chatting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the outer view's layout_ attributes take effect only once the view
   * is added to a parent.
   */
  @NonNull
  public static ViewItemJustChattingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemJustChattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach mean the caller must add the returned root view to a parent.
    return ViewDataBinding.<ViewItemJustChattingBinding>inflateInternal(inflater, R.layout.view_item_just_chatting, null, false, component);
  }

  /**
   * For a view that has already been inflated from this layout. The default component is used, as
   * in the inflate overloads.
   */
  public static ViewItemJustChattingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemJustChattingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding the library returns for this layout id is of this type.
    return (ViewItemJustChattingBinding)bind(component, view, R.layout.view_item_just_chatting);
  }
}
