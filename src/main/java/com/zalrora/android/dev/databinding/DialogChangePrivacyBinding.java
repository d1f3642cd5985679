/*
 * Gives typed access to the change privacy dialog's views. These are an ImageView, two
 * LinearLayouts, a root FrameLayout and four custom font text views. The static inflate and bind
 * overloads resolve R.layout.dialog_change_privacy through ViewDataBinding.inflateInternal or
 * bind. They fill in DataBindingUtil's default component when none is given, and they inflate
 * detached when no parent is passed. The protected constructor assigns each final field once, from
 * arguments a subclass has already cast.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

public abstract class DialogChangePrivacyBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView btn;
    @NonNull
    public final android.widget.LinearLayout btnFriendOnly;
    @NonNull
    public final android.widget.LinearLayout btnMixer;
    /**
     * The implementation in this document fills this field from slot 0, which is the root view of
     * the inflated layout.
     */
    @NonNull
    public final android.widget.FrameLayout parrentView;
    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView txtFriendOnly;
    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView txtFriendOnly2;
    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView txtMixer;
    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView txtMixer2;

    /**
     * Parameters are ordered by field name, not by position in the layout, and a subclass must
     * pass each view in exactly this order. Adjacent arguments share types, so a swap, such as
     * txtMixer with txtMixer2, would still compile but would wire the wrong view.
     */
    protected DialogChangePrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btn
        , android.widget.LinearLayout btnFriendOnly
        , android.widget.LinearLayout btnMixer
        , android.widget.FrameLayout parrentView
        , com.zalrora.android.views.customviews.CustomFontTextView txtFriendOnly
        , com.zalrora.android.views.customviews.CustomFontTextView txtFriendOnly2
        , com.zalrora.android.views.customviews.CustomFontTextView txtMixer
        , com.zalrora.android.views.customviews.CustomFontTextView txtMixer2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn = btn;
        this.btnFriendOnly = btnFriendOnly;
        this.btnMixer = btnMixer;
        this.parrentView = parrentView;
        this.txtFriendOnly = txtFriendOnly;
        this.txtFriendOnly2 = txtFriendOnly2;
        this.txtMixer = txtMixer;
        this.txtMixer2 = txtMixer2;
    }

    @NonNull
    public static DialogChangePrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogChangePrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            // Every inflate overload ends here or in the sibling below, always with
            // R.layout.dialog_change_privacy, so the returned object matches this class's fields.
            return ViewDataBinding.<DialogChangePrivacyBinding>inflateInternal(inflater, R.layout.dialog_change_privacy, root, attachToRoot, component);
    }

    @NonNull
    public static DialogChangePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogChangePrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
            return ViewDataBinding.<DialogChangePrivacyBinding>inflateInternal(inflater, R.layout.dialog_change_privacy, null, false, component);
    }

    public static DialogChangePrivacyBinding bind(@NonNull View view) {
            return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogChangePrivacyBinding bind(@NonNull View view, @Nullable Object component) {
            // Narrows the generic binding returned for this layout id to this class.
            return (DialogChangePrivacyBinding)bind(component, view, R.layout.dialog_change_privacy);
    }
}
