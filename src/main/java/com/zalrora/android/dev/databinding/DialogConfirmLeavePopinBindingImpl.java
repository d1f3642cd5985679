/*
 * Builds the confirm leave popin binding. mapBindings returns three slots, with the root
 * RelativeLayout at 0 and the two buttons at 1 and 2. The private constructor casts these slots
 * into the parent's fields, then tags the root and schedules a first rebind. Rebinding only clears
 * the dirty mask, because there are no variables or observed fields to push into views.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrora.android.dev.R;

public class DialogConfirmLeavePopinBindingImpl extends DialogConfirmLeavePopinBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // button_end_popin takes slot 1 and button_leave_popin takes slot 2, matching the first
        // and second casts in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button_end_popin, 1);
        sViewsWithIds.put(R.id.button_leave_popin, 2);
    }
    private long mDirtyFlags = -1L;

    public DialogConfirmLeavePopinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogConfirmLeavePopinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[1]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.parrentView.setTag(null);
        setRootTag(root);
        // Sets the mask to 1 and calls requestRebind. hasPendingBindings therefore stays true
        // until the scheduled executeBindings clears the mask.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
