/*
 * Typed handles for the sixteen named views of R.layout.view_item_video_pregame, each a public
 * final field set once through the protected constructor. The static inflate overloads create the
 * view tree, and the bind overloads wrap an existing one. The non-deprecated forms supply
 * DataBindingUtil.getDefaultComponent() and delegate to deprecated overloads, which pass this
 * layout's id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The field set and types
 * match ViewItemVideoPreviewBinding, but the two classes share no type, so code written against
 * one cannot accept the other.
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

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CircleImageView;
import com.zalrora.android.views.customviews.CustomFontTextView;

public abstract class ViewItemVideoPregameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icAdd;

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
  public final FrameLayout layAdd;

  /**
   * layAvatar is a FrameLayout here, unlike the RelativeLayout declared in ViewItemVideoBinding.
   */
  @NonNull
  public final FrameLayout layAvatar;

  @NonNull
  public final FrameLayout layEmpty;

  @NonNull
  public final FrameLayout layInactive;

  @NonNull
  public final FrameLayout layVideo;

  /**
   * progress is a LinearLayout in this layout, while ViewItemVideoBinding types its progress as a
   * FrameLayout.
   */
  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final CustomFontTextView txtJoin;

  @NonNull
  public final CustomFontTextView txtName;

  @NonNull
  public final CustomFontTextView txtNameProgress;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Sixteen views arrive in declaration order. With five FrameLayouts and four ImageViews among
   * them, an order slip still compiles, so the subclass call must be checked position by position.
   */
  protected ViewItemVideoPregameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icAdd, ImageView icAudio, ImageView icMicrophone, ImageView icNetwork,
      CircleImageView imgAvatar, CircleImageView imgAvatarInactive, FrameLayout layAdd,
      FrameLayout layAvatar, FrameLayout layEmpty, FrameLayout layInactive, FrameLayout layVideo,
      LinearLayout progress, CustomFontTextView txtJoin, CustomFontTextView txtName,
      CustomFontTextView txtNameProgress, FrameLayout videoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icAdd = icAdd;
    this.icAudio = icAudio;
    this.icMicrophone = icMicrophone;
    this.icNetwork = icNetwork;
    this.imgAvatar = imgAvatar;
    this.imgAvatarInactive = imgAvatarInactive;
    this.layAdd = layAdd;
    this.layAvatar = layAvatar;
    this.layEmpty = layEmpty;
    this.layInactive = layInactive;
    this.layVideo = layVideo;
    this.progress = progress;
    this.txtJoin = txtJoin;
    this.txtName = txtName;
    this.txtNameProgress = txtNameProgress;
    this.videoContainer = videoContainer;
  }

  @NonNull
  public static ViewItemVideoPregameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, LayoutInflater ignores attachToRoot and returns the view unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewItemVideoPregameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal gets this layout id; the type argument fixes the return type, so no cast is
    // needed.
    return ViewDataBinding.<ViewItemVideoPregameBinding>inflateInternal(inflater, R.layout.view_item_video_pregame, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemVideoPregameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewItemVideoPregameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller must place binding.getRoot() itself.
    return ViewDataBinding.<ViewItemVideoPregameBinding>inflateInternal(inflater, R.layout.view_item_video_pregame, null, false, component);
  }

  public static ViewItemVideoPregameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewItemVideoPregameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding.
    return (ViewItemVideoPregameBinding)bind(component, view, R.layout.view_item_video_pregame);
  }
}
