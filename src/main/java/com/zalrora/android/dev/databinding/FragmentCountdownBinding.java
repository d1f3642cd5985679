/*
 * Gives typed access to the countdown layout's seven views: two ImageViews, a plain View, a
 * LinearLayout and three CustomFontTextView labels. The protected constructor fills them once and
 * they never change afterwards. Static inflate methods build a new tree from
 * R.layout.fragment_countdown, and the bind methods attach to an existing tree. Every short
 * overload supplies DataBindingUtil's default component and defers to the deprecated overload,
 * which calls ViewDataBinding and casts the returned binding.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CustomFontTextView;

public abstract class FragmentCountdownBinding extends ViewDataBinding {

    @NonNull
    public final ImageView background;

    /**
     * Typed only as View because the layout declares it as a plain view.
     */
    @NonNull
    public final View gradient;

    @NonNull
    public final ImageView icGame;

    @NonNull
    public final LinearLayout layTime;

    @NonNull
    public final CustomFontTextView txtGame;

    @NonNull
    public final CustomFontTextView txtTime;

    @NonNull
    public final CustomFontTextView txtTitle;

    /**
     * The subclass resolves each view, and this constructor stores it after passing the component,
     * root and observed-field count on to ViewDataBinding.
     */
    protected FragmentCountdownBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView background
        , android.view.View gradient
        , android.widget.ImageView icGame
        , android.widget.LinearLayout layTime
        , com.zalrora.android.views.customviews.CustomFontTextView txtGame
        , com.zalrora.android.views.customviews.CustomFontTextView txtTime
        , com.zalrora.android.views.customviews.CustomFontTextView txtTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.gradient = gradient;
        this.icGame = icGame;
        this.layTime = layTime;
        this.txtGame = txtGame;
        this.txtTime = txtTime;
        this.txtTitle = txtTitle;
    }

    /**
     * The new root view takes layout parameters from root, and is attached to it only when
     * attachToRoot is true.
     */
    @NonNull
    public static FragmentCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The given component and the countdown layout id go to inflateInternal, and the result is
     * cast to this type.
     */
    @NonNull
    @Deprecated
    public static FragmentCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentCountdownBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_countdown, root, attachToRoot, bindingComponent);
    }
    /**
     * Shorthand for inflating without a parent, so the returned tree is not attached anywhere.
     */
    @NonNull
    public static FragmentCountdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentCountdownBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_countdown, null, false, bindingComponent);
    }
    /**
     * Used when the view already exists, for example after another inflater built it from
     * fragment_countdown.
     */
    public static FragmentCountdownBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Finds or makes the binding for the countdown layout on this view with the given component,
     * then casts it.
     */
    @Deprecated
    public static FragmentCountdownBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentCountdownBinding)bind(bindingComponent, view, R.layout.fragment_countdown);
    }
}
