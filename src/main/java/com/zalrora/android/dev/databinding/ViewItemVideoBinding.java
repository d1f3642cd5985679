/*
 * Gives typed access to the views of the R.layout.view_item_video layout. Each public final field
 * holds one view, handed in by a subclass constructor. The static inflate and bind methods are the
 * entry points that create a binding or wrap an existing view. The short overloads pass
 * DataBindingUtil.getDefaultComponent() to deprecated overloads, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. The class is
 * abstract, so callers receive whichever concrete subclass the data binding library maps to that
 * layout id.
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

/**
 * Fields are final and set once in the constructor, so a binding keeps the views it was built
 * with; a new layout instance needs a new binding.
 */
public abstract class ViewItemVideoBinding extends ViewDataBinding {
  /**
   * Taken from the view with id ic_audio; icMicrophone and icNetwork below follow the same
   * id-to-field naming.
   */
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
   * Argument order decides which view lands in which field. Neighbouring parameters share a type
   * (three ImageViews, three CircleImageViews, three FrameLayouts), so a swapped call still
   * compiles.
   */
  protected ViewItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icAudio, ImageView icMicrophone, ImageView icNetwork, CircleImageView imgAvatar,
      CircleImageView imgAvatarInactive, CircleImageView imgAvatarProgress,
      RelativeLayout layAvatar, FrameLayout layInactive, FrameLayout progress,
      CustomFontTextView txtName, CustomFontTextView txtNameProgress, FrameLayout videoContainer) {
    // _localFieldCount tells ViewDataBinding how many observable fields this binding tracks; the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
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

  @NonNull
  public static ViewItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, LayoutInflater adds the inflated layout to root; with false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument makes inflateInternal return this binding type directly, so no cast is
    // needed here, unlike in bind below.
    return ViewDataBinding.<ViewItemVideoBinding>inflateInternal(inflater, R.layout.view_item_video, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add binding.getRoot() to
    // a view hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemVideoBinding>inflateInternal(inflater, R.layout.view_item_video, null, false, component);
  }

  public static ViewItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding; the layout id tells the
    // library which binding class to use for the view.
    return (ViewItemVideoBinding)bind(component, view, R.layout.view_item_video);
  }
}
