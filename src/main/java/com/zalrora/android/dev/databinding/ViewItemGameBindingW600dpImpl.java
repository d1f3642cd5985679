/*
 * Connects a FrameLayout game item to ViewItemGameBinding's image and name fields, using the same
 * slot layout as ViewItemGameBindingImpl. The public constructor maps the root and two ids into
 * three slots, the private constructor casts the slots into the superclass, and invalidateAll
 * queues one rebind. The code paths are identical, so callers see the same fields whichever of the
 * two subclasses they receive.
 */
package com.zalrora.android.dev.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewItemGameBindingW600dpImpl extends ViewItemGameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids and slots match ViewItemGameBindingImpl, so the two ids and the root fill the
        // 3 slots requested below.
        sViewsWithIds.put(com.zalrora.android.dev.R.id.img_background, 1);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.txt_name, 2);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ViewItemGameBindingW600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewItemGameBindingW600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes imgBackground and slot 2 becomes txtName, the superclass's parameter
        // order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the mapping tag on the root before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Resets the all-ones initial flags to 1 and requests the first pass.
        invalidateAll();
    }

    /**
     * The dirty bit stays set until executeBindings clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while mDirtyFlags is nonzero.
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
     * Returns true for any variable id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Zero local fields were registered, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only marks the binding clean, leaving the views as callers set them.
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
