/*
 * Connects the LinearLayout invite row to the four view fields of ViewItemInviteContactBinding and
 * binds no data. mapBindings gathers the root and four id-tagged views into five slots, and the
 * private constructor casts them into the superclass and calls invalidateAll. The queued pass runs
 * executeBindings, which only clears mDirtyFlags, the lock-guarded flag that hasPendingBindings
 * checks.
 */
package com.zalrora.android.dev.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewItemInviteContactBindingImpl extends ViewItemInviteContactBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids use slots 1 to 4 and the root uses slot 0, giving the 5 passed to mapBindings.
        sViewsWithIds.put(com.zalrora.android.dev.R.id.avatar, 1);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.txt_name, 2);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.txt_status, 3);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.btn_invite, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ViewItemInviteContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewItemInviteContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is 1, 4, 2, 3 for avatar, btnInvite, txtName and txtStatus, as the superclass
        // constructor lists them.
        super(bindingComponent, root, 0
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[1]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[4]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[2]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's mapping tag, then setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 1 and schedules the first pass.
        invalidateAll();
    }

    /**
     * Sets the lone dirty bit under the lock, then requests a pass that ends in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from invalidation until executeBindings sets the flags back to 0.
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
     * Reports success for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No local fields are observed, so this never marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags, and the views are left untouched.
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
