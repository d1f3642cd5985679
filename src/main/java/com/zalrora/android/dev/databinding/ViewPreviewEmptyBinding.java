/*
 * Holds the views of the empty-preview layout and offers static ways to create or attach its
 * binding. Five final fields hold views found in that layout; they are set once in the constructor
 * from arguments a subclass supplies. Every inflate and bind helper ends in ViewDataBinding with
 * the view_preview_empty layout id. The overloads without a component fill in DataBindingUtil's
 * default component and delegate to the deprecated overloads that take one explicitly.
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

import com.zalrora.android.views.customviews.CustomFontTextView;

public abstract class ViewPreviewEmptyBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout containerPopin;

    @NonNull
    public final ImageView icGame;

    @NonNull
    public final CustomFontTextView txtGame;

    @NonNull
    public final CustomFontTextView txtHost;

    @NonNull
    public final CustomFontTextView txtTitle;

    /**
     * _localFieldCount is forwarded to the base class as the number of observed fields. The
     * subclass shown passes 0.
     */
    protected ViewPreviewEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout containerPopin
        , ImageView icGame
        , CustomFontTextView txtGame
        , CustomFontTextView txtHost
        , CustomFontTextView txtTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerPopin = containerPopin;
        this.icGame = icGame;
        this.txtGame = txtGame;
        this.txtHost = txtHost;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static ViewPreviewEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static ViewPreviewEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewPreviewEmptyBinding>inflateInternal(inflater, com.zalrora.android.dev.R.layout.view_preview_empty, root, attachToRoot, component);
    }

    @NonNull
    public static ViewPreviewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static ViewPreviewEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewPreviewEmptyBinding>inflateInternal(inflater, com.zalrora.android.dev.R.layout.view_preview_empty, null, false, component);
    }

    /**
     * view must be the root of a view_preview_empty layout; the binding found for it is cast to
     * this type.
     */
    public static ViewPreviewEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPreviewEmptyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewPreviewEmptyBinding)bind(component, view, com.zalrora.android.dev.R.layout.view_preview_empty);
    }
}
