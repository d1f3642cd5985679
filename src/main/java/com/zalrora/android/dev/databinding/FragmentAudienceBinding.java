/*
 * Exposes the twelve views of the fragment_audience layout as non-null final fields and offers the
 * static ways to inflate or bind that layout. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.fragment_audience, and bind passes the same id to
 * the base bind. A concrete subclass fills every field once through the protected constructor.
 * Three RecyclerView fields, a NestedScrollView and a SwipeRefreshLayout are handed out as plain
 * references, so adapters, scroll handling and refresh listeners are set by callers.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CustomFontEditText;
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * An abstract type: callers work through it while the base class creates the subclass that matches
 * the layout id.
 */
public abstract class FragmentAudienceBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontTextView btnCancel;

  @NonNull
  public final CustomFontTextView btnShowAction;

  @NonNull
  public final LinearLayout containerAudience;

  @NonNull
  public final CustomFontEditText edtSearch;

  @NonNull
  public final RecyclerView listNotHere;

  @NonNull
  public final RecyclerView listSearch;

  @NonNull
  public final ProgressBar progressBarShowAction;

  @NonNull
  public final ProgressBar progressHere;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final LinearLayout viewSearch;

  /**
   * Takes one view per field, in field order. _localFieldCount sets how many observable fields the
   * base class tracks.
   */
  protected FragmentAudienceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView btnCancel, CustomFontTextView btnShowAction,
      LinearLayout containerAudience, CustomFontEditText edtSearch, RecyclerView listNotHere,
      RecyclerView listSearch, ProgressBar progressBarShowAction, ProgressBar progressHere,
      RecyclerView recyclerView, NestedScrollView scrollView, SwipeRefreshLayout swipeContainer,
      LinearLayout viewSearch) {
    // The base constructor must run before the fields are assigned; each assignment only copies a
    // reference into a final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnShowAction = btnShowAction;
    this.containerAudience = containerAudience;
    this.edtSearch = edtSearch;
    this.listNotHere = listNotHere;
    this.listSearch = listSearch;
    this.progressBarShowAction = progressBarShowAction;
    this.progressHere = progressHere;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.swipeContainer = swipeContainer;
    this.viewSearch = viewSearch;
  }

  /**
   * Fetches the default DataBindingComponent, which may be null, and delegates to the
   * four-argument form.
   */
  @NonNull
  public static FragmentAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false only borrows layout parameters from
    // root. The explicit type argument means no cast is needed here.
    return ViewDataBinding.<FragmentAudienceBinding>inflateInternal(inflater, R.layout.fragment_audience, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view lacks container layout parameters until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentAudienceBinding>inflateInternal(inflater, R.layout.fragment_audience, null, false, component);
  }

  public static FragmentAudienceBinding bind(@NonNull View view) {
    // For a view tree that already exists; uses the default component, as the one-argument inflate
    // does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudienceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding the base bind builds, so the view must come from
    // fragment_audience for this cast to succeed.
    return (FragmentAudienceBinding)bind(component, view, R.layout.fragment_audience);
  }
}
