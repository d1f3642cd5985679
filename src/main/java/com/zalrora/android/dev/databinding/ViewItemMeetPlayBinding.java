/*
 * Declares the typed holder for the six id'd views of view_item_meet_play and the static factories
 * that produce it. Inflate overloads without a component use the library's default component and
 * end in inflateInternal. bind wraps a root that is already inflated. Callers code against this
 * abstract type and get the generated subclass the library builds for the inflated root.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CircleImageView;
import com.zalrora.android.views.customviews.CustomFontTextView;

/**
 * Views of R.layout.view_item_meet_play, a gathering card. Both layout variants hold the same ids.
 */
public abstract class ViewItemMeetPlayBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatar1;

    @NonNull
    public final CircleImageView avatar2;

    @NonNull
    public final ImageView imgBackground;

    @NonNull
    public final CustomFontTextView txtGame;

    @NonNull
    public final CustomFontTextView txtHost;

    @NonNull
    public final CustomFontTextView txtMore;

    /**
     * The generated subclass passes views in this order. avatar1 and avatar2 share one type, as do
     * the three text views, so swapped arguments still compile and bind the wrong view.
     */
    protected ViewItemMeetPlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView avatar1
        , CircleImageView avatar2
        , ImageView imgBackground
        , CustomFontTextView txtGame
        , CustomFontTextView txtHost
        , CustomFontTextView txtMore
    ) {
        // Base construction finishes before any field is assigned, so the fields are null until it
        // returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.imgBackground = imgBackground;
        this.txtGame = txtGame;
        this.txtHost = txtHost;
        this.txtMore = txtMore;
    }

    @NonNull
    public static ViewItemMeetPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the caller adds the returned root, and root only lends its
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewItemMeetPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the resource and returns the binding the library builds for the
        // inflated root.
        return ViewDataBinding.<ViewItemMeetPlayBinding>inflateInternal(inflater, R.layout.view_item_meet_play, root, attachToRoot, component);
    }

    @NonNull
    public static ViewItemMeetPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewItemMeetPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and not attached, so the caller adds the returned root itself.
        return ViewDataBinding.<ViewItemMeetPlayBinding>inflateInternal(inflater, R.layout.view_item_meet_play, null, false, component);
    }

    public static ViewItemMeetPlayBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewItemMeetPlayBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated view_item_meet_play.
        return (ViewItemMeetPlayBinding)bind(component, view, R.layout.view_item_meet_play);
    }
}
