/*
 * Gives typed access to the card experiment layout. Three public final fields hold two
 * CircleImageView avatars and the ticket FrameLayout, and the protected constructor sets them
 * once. Static inflate and bind methods create or attach a binding for
 * R.layout.fragment_card_experiment. Each short overload fills in DataBindingUtil's default
 * component and delegates to its deprecated overload, which does the work through ViewDataBinding
 * and casts the result to this type.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CircleImageView;

public abstract class FragmentCardExperimentBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final CircleImageView avatar2;

    @NonNull
    public final FrameLayout imgTicket;

    /**
     * Views arrive already resolved. _localFieldCount goes straight to ViewDataBinding as the
     * number of observed fields, and the shown subclass passes 0.
     */
    protected FragmentCardExperimentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalrora.android.views.customviews.CircleImageView avatar
        , com.zalrora.android.views.customviews.CircleImageView avatar2
        , android.widget.FrameLayout imgTicket
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.avatar2 = avatar2;
        this.imgTicket = imgTicket;
    }

    /**
     * root supplies layout parameters for the inflated root view, and attachToRoot decides whether
     * that view is also added to root as a child.
     */
    @NonNull
    public static FragmentCardExperimentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component argument is handed to inflateInternal together with this layout's id. The
     * returned object is then cast to this binding type.
     */
    @NonNull
    @Deprecated
    public static FragmentCardExperimentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentCardExperimentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_card_experiment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCardExperimentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a hierarchy.
     */
    @NonNull
    @Deprecated
    public static FragmentCardExperimentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentCardExperimentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_card_experiment, null, false, bindingComponent);
    }
    /**
     * Wraps a view tree already inflated from fragment_card_experiment instead of inflating a new
     * one.
     */
    public static FragmentCardExperimentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id is passed along so the binding is looked up or built for this layout in
     * particular.
     */
    @Deprecated
    public static FragmentCardExperimentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentCardExperimentBinding)bind(bindingComponent, view, R.layout.fragment_card_experiment);
    }
}
