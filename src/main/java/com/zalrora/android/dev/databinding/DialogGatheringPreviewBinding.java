/*
 * Gives callers typed access to the gathering preview's four views: the root FrameLayout, two
 * CustomFontTextView labels and a ViewPager. inflate creates them from
 * R.layout.dialog_gathering_preview, and bind wraps a tree already inflated from it.
 * ViewDataBinding picks the binding for whichever variant of the layout was inflated. The
 * overloads lacking a component argument pass DataBindingUtil's default component to their
 * deprecated twins.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * Typed holder for the views of R.layout.dialog_gathering_preview, the pager that previews
 * gatherings. The fields are final and set only by the constructor. Both variants (layout and
 * layout-w600dp) hold the same views.
 */
public abstract class DialogGatheringPreviewBinding extends ViewDataBinding {
  /**
   * Root view; both Impl classes take it from slot 0.
   */
  @NonNull
  public final FrameLayout parrentView;

  @NonNull
  public final CustomFontTextView txtTags;

  @NonNull
  public final CustomFontTextView txtTitle;

  @NonNull
  public final ViewPager viewPagerPreview;

  /**
   * The subclass passes 0 for _localFieldCount; this layout has no observed slots.
   */
  protected DialogGatheringPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout parrentView, CustomFontTextView txtTags,
      CustomFontTextView txtTitle, ViewPager viewPagerPreview) {
    // There are no null checks, so each @NonNull field holds only if the inflated variant contains
    // that view.
    super(_bindingComponent, _root, _localFieldCount);
    this.parrentView = parrentView;
    this.txtTags = txtTags;
    this.txtTitle = txtTitle;
    this.viewPagerPreview = viewPagerPreview;
  }

  /**
   * attachToRoot true adds the views to root; false uses root only for layout parameters.
   */
  @NonNull
  public static DialogGatheringPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGatheringPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource system picks the variant by available width, and the returned binding follows
    // whichever variant was inflated.
    return ViewDataBinding.<DialogGatheringPreviewBinding>inflateInternal(inflater, R.layout.dialog_gathering_preview, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGatheringPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGatheringPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller attaches the root, and its XML layout parameters are not
    // resolved.
    return ViewDataBinding.<DialogGatheringPreviewBinding>inflateInternal(inflater, R.layout.dialog_gathering_preview, null, false, component);
  }

  public static DialogGatheringPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGatheringPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from either variant of this layout.
    return (DialogGatheringPreviewBinding)bind(component, view, R.layout.dialog_gathering_preview);
  }
}
