/*
 * Gives typed access to the challenge layout's six views: a header LinearLayout, a RecyclerView
 * list and four CustomFontTextView labels, each assigned once in the protected constructor. The
 * static inflate overloads build a new view tree from R.layout.fragment_challenge, while the bind
 * overloads wrap an existing tree. The short forms pass DataBindingUtil's default component to the
 * deprecated forms, which call ViewDataBinding and cast the result to this type.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CustomFontTextView;

public abstract class FragmentChallengeBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final CustomFontTextView txtHeader;

    @NonNull
    public final CustomFontTextView txtPoint;

    @NonNull
    public final CustomFontTextView txtTime;

    @NonNull
    public final CustomFontTextView txtTitle;

    /**
     * This constructor only forwards the component, the root and the observed-field count to
     * ViewDataBinding, then stores each view it was given. The subclass resolves the views
     * beforehand.
     */
    protected FragmentChallengeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout header
        , androidx.recyclerview.widget.RecyclerView list
        , com.zalrora.android.views.customviews.CustomFontTextView txtHeader
        , com.zalrora.android.views.customviews.CustomFontTextView txtPoint
        , com.zalrora.android.views.customviews.CustomFontTextView txtTime
        , com.zalrora.android.views.customviews.CustomFontTextView txtTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.list = list;
        this.txtHeader = txtHeader;
        this.txtPoint = txtPoint;
        this.txtTime = txtTime;
        this.txtTitle = txtTitle;
    }

    /**
     * If attachToRoot is true the new tree is added to root. Otherwise root only supplies layout
     * parameters for the new root view.
     */
    @NonNull
    public static FragmentChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The explicit component travels with the layout id into inflateInternal, which returns the
     * matching binding.
     */
    @NonNull
    @Deprecated
    public static FragmentChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentChallengeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_challenge, root, attachToRoot, bindingComponent);
    }
    /**
     * Behaves like passing a null root and false, so the caller receives a detached tree.
     */
    @NonNull
    public static FragmentChallengeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentChallengeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_challenge, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from fragment_challenge, using the default component.
     */
    public static FragmentChallengeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks up or creates the binding for this layout on view with the given component, then casts
     * it to this type.
     */
    @Deprecated
    public static FragmentChallengeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentChallengeBinding)bind(bindingComponent, view, R.layout.fragment_challenge);
    }
}
