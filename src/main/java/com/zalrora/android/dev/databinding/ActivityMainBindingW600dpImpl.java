/*
 * Binds the wide-screen variant of activity_main into the same parent fields as the default
 * variant. Views are collected into nine slots once. Eight go to the parent constructor and the
 * root FrameLayout stays here. A single flag bit records that a binding pass is due, and the pass
 * itself only clears that bit.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

/**
 * Binding of layout-w600dp/activity_main.xml (root tag "layout-w600dp/activity_main_0"), with no
 * variables or observed fields. Its pass only resets the dirty flag.
 */
public class ActivityMainBindingW600dpImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Uses the same id-to-slot numbers as the default variant, so both constructors can pass
        // identical indices to the parent.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.btn_landing, 2);
        sViewsWithIds.put(R.id.btn_game, 3);
        sViewsWithIds.put(R.id.btn_room, 4);
        sViewsWithIds.put(R.id.btn_friends, 5);
        sViewsWithIds.put(R.id.btn_my_profile, 6);
        sViewsWithIds.put(R.id.btn_resume, 7);
        sViewsWithIds.put(R.id.btn_go_back, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityMainBindingW600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingW600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnGoBack takes bindings[8] because R.id.btn_go_back maps to 8; a change to the map
        // above needs the matching index here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (com.zalrora.android.views.customviews.CustomViewPager) bindings[1]
            );
        // The cast requires the root of this variant to be a FrameLayout; any other root type
        // throws ClassCastException here.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change notice never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass: no view is changed, and hasPendingBindings
            // then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
