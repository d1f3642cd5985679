/*
 * Exposes six views of the view_item_audience layout as typed, non-null fields and offers
 * factories to inflate the layout or bind to an existing view. The plain inflate and bind
 * overloads add DataBindingUtil's default component and forward to the deprecated versions. Those
 * versions call inflateInternal or the base bind with R.layout.view_item_audience. All fields are
 * final and set once by the protected constructor, which a concrete subclass calls with views
 * already resolved.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CircleImageView;
import com.zalrora.android.views.customviews.CustomFontTextView;

public abstract class ViewItemAudienceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icAudio;

  @NonNull
  public final ImageView icVideo;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final ProgressBar progress;

  /**
   * The concrete subclass fills this from the root slot, so it is the outermost view of the layout
   * rather than a child.
   */
  @NonNull
  public final RelativeLayout relativeAudience;

  @NonNull
  public final CustomFontTextView txtName;

  /**
   * Arguments must follow the field order. _localFieldCount passes straight to the base class.
   */
  protected ViewItemAudienceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView icAudio, @NonNull ImageView icVideo, @NonNull CircleImageView imgAvatar,
      @NonNull ProgressBar progress, @NonNull RelativeLayout relativeAudience,
      @NonNull CustomFontTextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icAudio = icAudio;
    this.icVideo = icVideo;
    this.imgAvatar = imgAvatar;
    this.progress = progress;
    this.relativeAudience = relativeAudience;
    this.txtName = txtName;
  }

  @NonNull
  public static ViewItemAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component so the result matches the four-argument overload when no custom
    // component is installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean,
   * DataBindingComponent) instead.
   */
  @Deprecated
  @NonNull
  public static ViewItemAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params to the inflated tree and becomes its parent only when
    // attachToRoot is true.
    return ViewDataBinding.<ViewItemAudienceBinding>inflateInternal(inflater, R.layout.view_item_audience, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean,
   * DataBindingComponent) instead.
   */
  @Deprecated
  @NonNull
  public static ViewItemAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must add the returned root to a container.
    return ViewDataBinding.<ViewItemAudienceBinding>inflateInternal(inflater, R.layout.view_item_audience, null, false, component);
  }

  public static ViewItemAudienceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent) instead.
   */
  @Deprecated
  public static ViewItemAudienceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a view_item_audience layout, since the base bind looks
    // the binding up by that layout id.
    return (ViewItemAudienceBinding)bind(component, view, R.layout.view_item_audience);
  }
}
