/*
 * Gives typed access to the RecyclerView of view_video_gallery, the only view this class exposes,
 * along with the inflate and bind entry points for that layout. Overloads without a component fill
 * in DataBindingUtil's default one and defer to the deprecated overloads, which leave inflating or
 * binding to ViewDataBinding. Setting up the list, such as its adapter, is left to callers through
 * the list field.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.dev.R;

/**
 * The list of R.layout.view_video_gallery.
 */
public abstract class ViewVideoGalleryBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;

    /**
     * list is final and set only here, so a subclass must have found the RecyclerView before
     * calling. _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ViewVideoGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView list
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    @NonNull
    public static ViewVideoGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewVideoGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewVideoGalleryBinding>inflateInternal(inflater, R.layout.view_video_gallery, root, attachToRoot, component);
    }

    @NonNull
    public static ViewVideoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewVideoGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and not attached, so the caller adds the returned root itself.
        return ViewDataBinding.<ViewVideoGalleryBinding>inflateInternal(inflater, R.layout.view_video_gallery, null, false, component);
    }

    /**
     * For a view tree already inflated from this layout: returns its binding without inflating,
     * using the default component.
     */
    public static ViewVideoGalleryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewVideoGalleryBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated view_video_gallery.
        return (ViewVideoGalleryBinding)bind(component, view, R.layout.view_video_gallery);
    }
}
