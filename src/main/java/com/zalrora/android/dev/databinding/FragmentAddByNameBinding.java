/*
 * Exposes the views of the fragment_add_by_name layout as non-null final fields and offers the
 * static ways to get them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_add_by_name, and bind goes through the base bind with the same id. The
 * concrete subclass fills all eight fields once through the protected constructor.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CustomFontEditText;
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * Callers hold this abstract type; the base class builds the concrete subclass that matches the
 * layout id.
 */
public abstract class FragmentAddByNameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CustomFontTextView btnCancel;

  @NonNull
  public final CustomFontEditText edtSearch;

  @NonNull
  public final LinearLayout laySearch;

  /**
   * A RecyclerView reference; it holds no adapter until a caller sets one.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * The layout's root view, filled from slot 0 of the subclass's bindings array.
   */
  @NonNull
  public final LinearLayout parrentView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout viewSearch;

  /**
   * Parameters follow field order. _localFieldCount goes to the base class, which sizes its table
   * of observed fields with it.
   */
  protected FragmentAddByNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, CustomFontTextView btnCancel, CustomFontEditText edtSearch,
      LinearLayout laySearch, RecyclerView list, LinearLayout parrentView, ProgressBar progressBar,
      LinearLayout viewSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.edtSearch = edtSearch;
    this.laySearch = laySearch;
    this.list = list;
    this.parrentView = parrentView;
    this.progressBar = progressBar;
    this.viewSearch = viewSearch;
  }

  @NonNull
  public static FragmentAddByNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component, which may be null, and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddByNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the tree stays
    // detached.
    return ViewDataBinding.<FragmentAddByNameBinding>inflateInternal(inflater, R.layout.fragment_add_by_name, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddByNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddByNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentAddByNameBinding>inflateInternal(inflater, R.layout.fragment_add_by_name, null, false, component);
  }

  public static FragmentAddByNameBinding bind(@NonNull View view) {
    // Wraps an already inflated tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddByNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding the base bind builds, so the view must come from
    // fragment_add_by_name for this cast to hold.
    return (FragmentAddByNameBinding)bind(component, view, R.layout.fragment_add_by_name);
  }
}
