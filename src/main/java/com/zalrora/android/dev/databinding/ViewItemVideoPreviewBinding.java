/*
 * Typed handles for the sixteen named views of R.layout.view_item_video_preview, held in public
 * final fields that the protected constructor sets once. Callers get an instance from an inflate
 * overload, which builds the view tree, or from bind, which wraps a view already inflated from
 * this layout. The short overloads add DataBindingUtil.getDefaultComponent() and forward to
 * deprecated ones that pass R.layout.view_item_video_preview. The fields match
 * ViewItemVideoPregameBinding name for name and type for type, yet the classes are unrelated
 * types, so shared code must handle each one separately.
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

/**
 * Abstract: instances come from inflate or bind, which return the concrete class the data binding
 * library registers for this layout id.
 */
public abstract class ViewItemVideoPreviewBinding extends ViewDataBinding {
  /**
   * Neither ViewItemVideoBinding nor ViewItemVideoGalleryBinding has icAdd, layAdd or txtJoin;
   * only this class and ViewItemVideoPregameBinding declare them.
   */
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

  @NonNull
  public final FrameLayout layAvatar;

  @NonNull
  public final FrameLayout layEmpty;

  @NonNull
  public final FrameLayout layInactive;

  @NonNull
  public final FrameLayout layVideo;

  /**
   * progress is a LinearLayout, not the FrameLayout that ViewItemVideoBinding uses for the same
   * name.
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
   * Parameter order decides which view each field gets. Sixteen parameters with repeated types
   * mean a reordered call compiles but mislabels views.
   */
  protected ViewItemVideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icAdd, ImageView icAudio, ImageView icMicrophone, ImageView icNetwork,
      CircleImageView imgAvatar, CircleImageView imgAvatarInactive, FrameLayout layAdd,
      FrameLayout layAvatar, FrameLayout layEmpty, FrameLayout layInactive, FrameLayout layVideo,
      LinearLayout progress, CustomFontTextView txtJoin, CustomFontTextView txtName,
      CustomFontTextView txtNameProgress, FrameLayout videoContainer) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track.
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
  public static ViewItemVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default DataBindingComponent, which is null when none has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewItemVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument on inflateInternal fixes the return type, so no cast is needed.
    return ViewDataBinding.<ViewItemVideoPreviewBinding>inflateInternal(inflater, R.layout.view_item_video_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches binding.getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewItemVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false: the returned tree has no parent.
    return ViewDataBinding.<ViewItemVideoPreviewBinding>inflateInternal(inflater, R.layout.view_item_video_preview, null, false, component);
  }

  public static ViewItemVideoPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewItemVideoPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base-typed result of ViewDataBinding.bind to this class.
    return (ViewItemVideoPreviewBinding)bind(component, view, R.layout.view_item_video_preview);
  }
}
