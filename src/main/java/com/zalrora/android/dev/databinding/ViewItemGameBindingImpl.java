/*
 * Connects the FrameLayout game item to ViewItemGameBinding's two view fields and binds no data.
 * mapBindings fills three slots, with the root in slot 0 and the image and name in slots 1 and 2.
 * The private constructor casts those slots into the superclass and calls invalidateAll, which
 * queues one rebind. That rebind's executeBindings only clears mDirtyFlags, the flag that
 * hasPendingBindings reads under the lock.
 */
package com.zalrora.android.dev.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewItemGameBindingImpl extends ViewItemGameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Two ids plus the root slot give the 3 passed to mapBindings.
        sViewsWithIds.put(com.zalrora.android.dev.R.id.img_background, 1);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.txt_name, 2);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ViewItemGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewItemGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 are passed in the same order as the superclass fields imgBackground and
        // txtName.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the root's mapping tag, then setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Changes the all-ones initial flags to 1 and schedules the first pass.
        invalidateAll();
    }

    /**
     * The flag is set under the lock before the rebind request, so the scheduled pass sees it as
     * dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or invalidation until executeBindings resets the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id without keeping the value, since no expression reads variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With zero local fields, nothing observed can request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is written to the views, and the pass only marks the binding clean.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
