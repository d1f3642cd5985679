/*
 * Gives typed access to the six named views of the R.layout.view_item_video_gallery layout. Each
 * view is held in a public final field set once by a subclass constructor. Callers create a
 * binding with an inflate overload or wrap an existing view with bind. The short forms add
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CircleImageView;

public abstract class ViewItemVideoGalleryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icMicrophone;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final CircleImageView imgAvatarInvite;

  /**
   * layAvatar is a FrameLayout here, whereas ViewItemVideoBinding declares its layAvatar as a
   * RelativeLayout, so code handling both cannot treat the field as one type.
   */
  @NonNull
  public final FrameLayout layAvatar;

  @NonNull
  public final FrameLayout layInvite;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Parameter order must match the subclass's super call. The three FrameLayouts can be swapped
   * unnoticed because the compiler accepts any order among them.
   */
  protected ViewItemVideoGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icMicrophone, CircleImageView imgAvatar, CircleImageView imgAvatarInvite,
      FrameLayout layAvatar, FrameLayout layInvite, FrameLayout videoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icMicrophone = icMicrophone;
    this.imgAvatar = imgAvatar;
    this.imgAvatarInvite = imgAvatarInvite;
    this.layAvatar = layAvatar;
    this.layInvite = layInvite;
    this.videoContainer = videoContainer;
  }

  @NonNull
  public static ViewItemVideoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether LayoutInflater adds the new views to root; with a null root the
    // result is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewItemVideoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects view_item_video_gallery, so the returned binding covers that layout
    // only.
    return ViewDataBinding.<ViewItemVideoGalleryBinding>inflateInternal(inflater, R.layout.view_item_video_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemVideoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewItemVideoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back without a parent and the caller must
    // add it.
    return ViewDataBinding.<ViewItemVideoGalleryBinding>inflateInternal(inflater, R.layout.view_item_video_gallery, null, false, component);
  }

  public static ViewItemVideoGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewItemVideoGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base-typed result of ViewDataBinding.bind to this layout's binding.
    return (ViewItemVideoGalleryBinding)bind(component, view, R.layout.view_item_video_gallery);
  }
}
