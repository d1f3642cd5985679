/*
 * Connects the LinearLayout friend-request row to the five typed view fields of
 * ViewItemFriendRequestBinding, with no data expressions. mapBindings fills a six-slot array from
 * the root, the private constructor casts the slots into the superclass, and invalidateAll then
 * queues a first rebind. After that, executeBindings only clears mDirtyFlags, which
 * hasPendingBindings reads under the same lock.
 */
package com.zalrora.android.dev.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewItemFriendRequestBindingImpl extends ViewItemFriendRequestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The five ids use slots 1 to 5 and the root uses slot 0, which gives the 6 passed to
        // mapBindings.
        sViewsWithIds.put(com.zalrora.android.dev.R.id.avatar, 1);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.txt_name, 2);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.txt_bio, 3);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.btn_accept, 4);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.btn_deny, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ViewItemFriendRequestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewItemFriendRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here is 1, 4, 5, 3, 2 for avatar, btnAccept, btnDeny, txtBio and txtName, the
        // order in which the superclass constructor lists them.
        super(bindingComponent, root, 0
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[1]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[4]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[5]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[3]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the mapping tag on the root, then records this binding on it through setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Turns the all-ones initial flags into 1 and schedules the first pass.
        invalidateAll();
    }

    /**
     * Takes the lock so that a concurrent executeBindings cannot clear the bit between the write
     * and the rebind request.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True whenever the flags are nonzero, that is, between invalidation and the next
     * executeBindings.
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
     * Accepts every variable id without storing anything, since no binding expression reads one.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With zero local fields registered, there is no observable whose changes could mark the
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags to 0, which makes hasPendingBindings return false.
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
