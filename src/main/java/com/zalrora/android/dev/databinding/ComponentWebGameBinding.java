/*
 * Holds typed references to the web game layout's Lottie animation, its retry text view, its
 * warning layout and its WebView. Every static factory ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.component_web_game. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and those without a parent inflate unattached. The fields
 * are final and are set once in the protected constructor, which a subclass calls after locating
 * each view.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

public abstract class ComponentWebGameBinding extends ViewDataBinding {

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;
    @NonNull
    public final com.zalrora.android.views.customviews.CustomFontTextView btnRetry;
    @NonNull
    public final android.widget.LinearLayout layWarning;
    @NonNull
    public final android.webkit.WebView webview;

    /**
     * The argument order must match the order in which the subclass casts its slots. For example,
     * webview comes from slot 1 yet is the last parameter.
     */
    protected ComponentWebGameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.airbnb.lottie.LottieAnimationView animationView
        , com.zalrora.android.views.customviews.CustomFontTextView btnRetry
        , android.widget.LinearLayout layWarning
        , android.webkit.WebView webview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.btnRetry = btnRetry;
        this.layWarning = layWarning;
        this.webview = webview;
    }

    @NonNull
    public static ComponentWebGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // With attachToRoot false, root only supplies layout params, and the inflated view is
            // not added to it.
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ComponentWebGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            return ViewDataBinding.<ComponentWebGameBinding>inflateInternal(inflater, R.layout.component_web_game, root, attachToRoot, component);
    }

    @NonNull
    public static ComponentWebGameBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ComponentWebGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
            return ViewDataBinding.<ComponentWebGameBinding>inflateInternal(inflater, R.layout.component_web_game, null, false, component);
    }

    public static ComponentWebGameBinding bind(@NonNull View view) {
            return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ComponentWebGameBinding bind(@NonNull View view, @Nullable Object component) {
            // Looks up or creates the binding for an already inflated view of this layout and
            // narrows it to this type.
            return (ComponentWebGameBinding)bind(component, view, R.layout.component_web_game);
    }
}
