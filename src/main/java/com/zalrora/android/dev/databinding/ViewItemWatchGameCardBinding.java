/*
 * Exposes the nine views of the watch-game card layout as final fields and provides static
 * factories that either inflate that layout or wrap a view already inflated from it. Every factory
 * ends in one of two superclass paths: inflateInternal for new views, or bind for existing ones.
 * The overloads without a component fill in DataBindingUtil's default component before delegating.
 * The protected constructor only stores views that a subclass has already located, so the fields
 * are set once and never change afterwards.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ViewItemWatchGameCardBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icGame;
    @NonNull
    public final com.zalrora.android.views.customviews.CircleImageView imgAvatar1;
    @NonNull
    public final com.zalrora.android.views.customviews.CircleImageView imgAvatar2;
    @NonNull
    public final com.zalrora.android.views.customviews.CircleImageView imgAvatar3;
    @NonNull
    public final com.zalrora.android.views.customviews.CircleImageView imgAvatar4;
    @NonNull
    public final com.zalrora.android.views.customviews.CircleImageView imgAvatar5;
    @NonNull
    public final com.zalrora.android.views.customviews.CircleImageView imgAvatar6;
    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView txtMore;
    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView txtUsers;
    protected ViewItemWatchGameCardBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull android.widget.ImageView icGame
        , @NonNull com.zalrora.android.views.customviews.CircleImageView imgAvatar1
        , @NonNull com.zalrora.android.views.customviews.CircleImageView imgAvatar2
        , @NonNull com.zalrora.android.views.customviews.CircleImageView imgAvatar3
        , @NonNull com.zalrora.android.views.customviews.CircleImageView imgAvatar4
        , @NonNull com.zalrora.android.views.customviews.CircleImageView imgAvatar5
        , @NonNull com.zalrora.android.views.customviews.CircleImageView imgAvatar6
        , @NonNull com.zalrora.android.views.customviews.CustomFontTextView txtMore
        , @NonNull com.zalrora.android.views.customviews.CustomFontTextView txtUsers
    ) {
        // _localFieldCount tells the superclass how many observable fields to track; the concrete
        // subclass in this package passes 0 because the card observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.icGame = icGame;
        this.imgAvatar1 = imgAvatar1;
        this.imgAvatar2 = imgAvatar2;
        this.imgAvatar3 = imgAvatar3;
        this.imgAvatar4 = imgAvatar4;
        this.imgAvatar5 = imgAvatar5;
        this.imgAvatar6 = imgAvatar6;
        this.txtMore = txtMore;
        this.txtUsers = txtUsers;
    }
    @NonNull
    public static ViewItemWatchGameCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // This overload and the other two short ones differ from their deprecated partners only in
        // taking the default component instead of one passed in.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemWatchGameCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates view_item_watch_game_card and adds it to root only when
        // attachToRoot is true; when attachToRoot is false and root is given, root only supplies
        // layout parameters and the new view stays detached.
        return (ViewItemWatchGameCardBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.zalrora.android.dev.R.layout.view_item_watch_game_card, root, attachToRoot, component);
    }
    @NonNull
    public static ViewItemWatchGameCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemWatchGameCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With no parent at all, the root of the layout is inflated detached and has no parent to
        // resolve its layout parameters against.
        return (ViewItemWatchGameCardBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.zalrora.android.dev.R.layout.view_item_watch_game_card, null, false, component);
    }
    /**
     * Wraps a view that already holds this layout instead of inflating; the layout id passed along
     * tells the superclass which binding to build for it.
     */
    public static ViewItemWatchGameCardBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewItemWatchGameCardBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ViewItemWatchGameCardBinding)bind(component, view, com.zalrora.android.dev.R.layout.view_item_watch_game_card);
    }
}
