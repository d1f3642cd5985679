/*
 * Holds the twelve views of view_preview_unstarted as public final fields and offers the same
 * inflate and bind entry points as the other bindings here. Overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads. Those overloads leave
 * inflating or binding to ViewDataBinding, with R.layout.view_preview_unstarted fixed. The fields
 * are set once in the protected constructor, so a subclass must find every view before calling it.
 * The class declares no data variables, so callers set the texts and images on the fields
 * themselves.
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
 * Views of R.layout.view_preview_unstarted, the card shown before a gathering starts: game, host,
 * title, start time and up to seven avatars. Included by view_preview as containerUnstarted.
 */
public abstract class ViewPreviewUnstartedBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icGame;

    /**
     * The avatars are seven separate fields rather than an array, so code that fills them by index
     * must map each index to its field itself.
     */
    @NonNull
    public final CircleImageView imgAvatar1;

    @NonNull
    public final CircleImageView imgAvatar2;

    @NonNull
    public final CircleImageView imgAvatar3;

    @NonNull
    public final CircleImageView imgAvatar4;

    @NonNull
    public final CircleImageView imgAvatar5;

    @NonNull
    public final CircleImageView imgAvatar6;

    @NonNull
    public final CircleImageView imgAvatar7;

    @NonNull
    public final CustomFontTextView txtGame;

    @NonNull
    public final CustomFontTextView txtHost;

    @NonNull
    public final CustomFontTextView txtTime;

    @NonNull
    public final CustomFontTextView txtTitle;

    /**
     * Parameters run in field-name order: icGame, the seven avatars, then the four texts. This is
     * not the order in which the subclass numbers the views; for example, txtTime comes from slot
     * 5 but precedes txtTitle from slot 4. Each view must therefore be matched to its parameter by
     * name.
     */
    protected ViewPreviewUnstartedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icGame
        , CircleImageView imgAvatar1
        , CircleImageView imgAvatar2
        , CircleImageView imgAvatar3
        , CircleImageView imgAvatar4
        , CircleImageView imgAvatar5
        , CircleImageView imgAvatar6
        , CircleImageView imgAvatar7
        , CustomFontTextView txtGame
        , CustomFontTextView txtHost
        , CustomFontTextView txtTime
        , CustomFontTextView txtTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icGame = icGame;
        this.imgAvatar1 = imgAvatar1;
        this.imgAvatar2 = imgAvatar2;
        this.imgAvatar3 = imgAvatar3;
        this.imgAvatar4 = imgAvatar4;
        this.imgAvatar5 = imgAvatar5;
        this.imgAvatar6 = imgAvatar6;
        this.imgAvatar7 = imgAvatar7;
        this.txtGame = txtGame;
        this.txtHost = txtHost;
        this.txtTime = txtTime;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static ViewPreviewUnstartedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPreviewUnstartedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component is forwarded unchanged, so null here gives no component rather than the
        // default one.
        return ViewDataBinding.<ViewPreviewUnstartedBinding>inflateInternal(inflater, R.layout.view_preview_unstarted, root, attachToRoot, component);
    }

    @NonNull
    public static ViewPreviewUnstartedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPreviewUnstartedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and not attached, so the caller adds the returned root itself.
        return ViewDataBinding.<ViewPreviewUnstartedBinding>inflateInternal(inflater, R.layout.view_preview_unstarted, null, false, component);
    }

    /**
     * Takes a view tree already inflated from this layout and returns its binding without
     * inflating again, using the default component.
     */
    public static ViewPreviewUnstartedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPreviewUnstartedBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated view_preview_unstarted.
        return (ViewPreviewUnstartedBinding)bind(component, view, R.layout.view_preview_unstarted);
    }
}
