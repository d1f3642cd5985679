/*
 * Exposes the frame that holds the video tiles and six nested bindings, one for each included
 * pregame video item. It also provides static factories that inflate view_pregame_full or bind to
 * an existing view of it. Callers reach each tile's own views through viewVideo1 to viewVideo6
 * rather than through fields on this class. The short overloads supply the default component and
 * delegate to the versions that call inflateInternal or bind on the superclass.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ViewPregameFullBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout videoContainer;
    /**
     * Each of the six fields holds the binding of one included view_item_video_pregame layout; the
     * concrete subclass registers all of them as contained bindings so they rebind together with
     * this one.
     */
    @NonNull
    public final ViewItemVideoPregameBinding viewVideo1;
    @NonNull
    public final ViewItemVideoPregameBinding viewVideo2;
    @NonNull
    public final ViewItemVideoPregameBinding viewVideo3;
    @NonNull
    public final ViewItemVideoPregameBinding viewVideo4;
    @NonNull
    public final ViewItemVideoPregameBinding viewVideo5;
    @NonNull
    public final ViewItemVideoPregameBinding viewVideo6;
    protected ViewPregameFullBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull android.widget.FrameLayout videoContainer
        , @NonNull ViewItemVideoPregameBinding viewVideo1
        , @NonNull ViewItemVideoPregameBinding viewVideo2
        , @NonNull ViewItemVideoPregameBinding viewVideo3
        , @NonNull ViewItemVideoPregameBinding viewVideo4
        , @NonNull ViewItemVideoPregameBinding viewVideo5
        , @NonNull ViewItemVideoPregameBinding viewVideo6
    ) {
        // The concrete subclass passes 6 here, one observed slot for each nested binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.videoContainer = videoContainer;
        this.viewVideo1 = viewVideo1;
        this.viewVideo2 = viewVideo2;
        this.viewVideo3 = viewVideo3;
        this.viewVideo4 = viewVideo4;
        this.viewVideo5 = viewVideo5;
        this.viewVideo6 = viewVideo6;
    }
    @NonNull
    public static ViewPregameFullBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPregameFullBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflating this layout also inflates the six included tiles, and their bindings arrive
        // already filled in the fields above.
        return (ViewPregameFullBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.zalrora.android.dev.R.layout.view_pregame_full, root, attachToRoot, component);
    }
    @NonNull
    public static ViewPregameFullBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPregameFullBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // The result is detached; the caller must add getRoot() to a parent itself.
        return (ViewPregameFullBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.zalrora.android.dev.R.layout.view_pregame_full, null, false, component);
    }
    /**
     * Wraps an existing view inflated from view_pregame_full, and does not inflate anything new.
     */
    public static ViewPregameFullBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPregameFullBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ViewPregameFullBinding)bind(component, view, com.zalrora.android.dev.R.layout.view_pregame_full);
    }
}
