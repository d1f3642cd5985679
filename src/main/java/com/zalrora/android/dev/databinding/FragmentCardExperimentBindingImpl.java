/*
 * Concrete binding for the card experiment layout. It maps three view ids to slots 1 to 3 and lets
 * mapBindings fill a four-slot array, with slot 0 holding the root FrameLayout. It then passes the
 * slotted views up to FragmentCardExperimentBinding. With no variables or expressions, a rebind
 * only clears a dirty flag guarded by the instance lock.
 */
package com.zalrora.android.dev.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

public class FragmentCardExperimentBindingImpl extends FragmentCardExperimentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The order of the puts sets slot numbers only. R.id.avatar gets slot 3 even though it is
        // passed first below.
        sViewsWithIds.put(R.id.avatar2, 1);
        sViewsWithIds.put(R.id.img_ticket, 2);
        sViewsWithIds.put(R.id.avatar, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentCardExperimentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 covers slots 0 to 3: the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCardExperimentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes avatar, avatar2, imgTicket in that order, so slots 3, 1 and 2 are read
        // in that sequence.
        super(bindingComponent, root, 0
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[3]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the first scheduled rebind sees a complete object.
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
        // Reports true from construction until executeBindings clears the flag. Both the field's
        // starting value of all ones and invalidateAll leave it nonzero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and value, stores nothing and reports true.
     */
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
