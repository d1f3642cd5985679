/*
 * Gives typed access to the create-table layout's five views: two ImageViews, a LinearLayout and
 * two CustomFontTextView labels, one of them the create button. The protected constructor sets
 * them once. Static inflate overloads create a tree from R.layout.fragment_create_table, and bind
 * overloads wrap one that already exists. The non-deprecated forms add DataBindingUtil's default
 * component and pass through to the deprecated forms, which call ViewDataBinding and cast the
 * result to this type.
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

public abstract class FragmentCreateTableBinding extends ViewDataBinding {

    @NonNull
    public final ImageView background;

    @NonNull
    public final CustomFontTextView btnCreate;

    @NonNull
    public final ImageView icGame;

    @NonNull
    public final LinearLayout layDefault;

    @NonNull
    public final CustomFontTextView txtGame;

    /**
     * Stores the views the subclass resolved, after handing the component, root and observed-field
     * count to ViewDataBinding.
     */
    protected FragmentCreateTableBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView background
        , com.zalrora.android.views.customviews.CustomFontTextView btnCreate
        , android.widget.ImageView icGame
        , android.widget.LinearLayout layDefault
        , com.zalrora.android.views.customviews.CustomFontTextView txtGame
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.btnCreate = btnCreate;
        this.icGame = icGame;
        this.layDefault = layDefault;
        this.txtGame = txtGame;
    }

    /**
     * root gives the inflated root its layout parameters, and attachToRoot set to true also adds
     * it to root.
     */
    @NonNull
    public static FragmentCreateTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes this layout's id and the explicit component to inflateInternal, then casts the
     * returned binding.
     */
    @NonNull
    @Deprecated
    public static FragmentCreateTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentCreateTableBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_table, root, attachToRoot, bindingComponent);
    }
    /**
     * Same as inflating with a null root and false, so the caller must attach the returned root
     * itself.
     */
    @NonNull
    public static FragmentCreateTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCreateTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentCreateTableBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_table, null, false, bindingComponent);
    }
    /**
     * Binds a view tree that was already inflated from fragment_create_table.
     */
    public static FragmentCreateTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks up or builds the binding for this layout on view with the given component and casts
     * it.
     */
    @Deprecated
    public static FragmentCreateTableBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentCreateTableBinding)bind(bindingComponent, view, R.layout.fragment_create_table);
    }
}
