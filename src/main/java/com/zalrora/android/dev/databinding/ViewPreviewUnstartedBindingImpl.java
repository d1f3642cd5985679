/*
 * Finds the views of view_preview_unstarted in an inflated tree and hands them to
 * ViewPreviewUnstartedBinding. The private constructor casts each slot that mapBindings filled
 * into the base constructor. The layout binds no expressions, so the single dirty bit in
 * mDirtyFlags only records whether a rebind is pending. invalidateAll sets that bit and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reads it under the same lock.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrora.android.dev.R;

/**
 * Binds view_preview_unstarted. No variables, so one dirty bit covers everything.
 */
public class ViewPreviewUnstartedBindingImpl extends ViewPreviewUnstartedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag; the views below are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ic_game, 1);
        sViewsWithIds.put(R.id.txt_game, 2);
        sViewsWithIds.put(R.id.txt_host, 3);
        sViewsWithIds.put(R.id.txt_title, 4);
        sViewsWithIds.put(R.id.txt_time, 5);
        sViewsWithIds.put(R.id.img_avatar1, 6);
        sViewsWithIds.put(R.id.img_avatar2, 7);
        sViewsWithIds.put(R.id.img_avatar3, 8);
        sViewsWithIds.put(R.id.img_avatar4, 9);
        sViewsWithIds.put(R.id.img_avatar5, 10);
        sViewsWithIds.put(R.id.img_avatar6, 11);
        sViewsWithIds.put(R.id.img_avatar7, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ViewPreviewUnstartedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length: the root in slot 0 plus the twelve ids mapped to slots 1 to 12.
        // A new view therefore needs both a new sViewsWithIds entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewPreviewUnstartedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor (fields by name), each cast from its slot.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[6]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[7]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[8]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[9]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[10]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[11]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[12]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[2]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[3]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[5]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[4]
            );
        // The root is kept here because the base class has no field for it. Its tag is cleared
        // once mapBindings has used it to recognise the layout, and setRootTag then marks the root
        // as belonging to this binding.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit, so a first rebind is scheduled straight after construction.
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
        // The layout declares no variables, so every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any field, since the constructor registers no observable fields (a
        // local field count of 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions: clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
