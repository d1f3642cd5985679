/*
 * Connects the LinearLayout suggestion row to the seven view fields of
 * ViewItemFriendSuggestBinding and applies no data to them. The public constructor maps the root
 * and seven id-tagged views into an eight-slot array, and the private one casts each slot into the
 * matching superclass parameter. It then calls invalidateAll to queue a first rebind. mDirtyFlags,
 * guarded by this object's lock, is the only state that invalidateAll, hasPendingBindings and
 * executeBindings share.
 */
package com.zalrora.android.dev.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewItemFriendSuggestBindingImpl extends ViewItemFriendSuggestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The seven ids use slots 1 to 7 and the root uses slot 0, so mapBindings is asked for 8
        // slots.
        sViewsWithIds.put(com.zalrora.android.dev.R.id.avatar, 1);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.txt_name, 2);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.txt_bio, 3);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.txt_friend, 4);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.btn_accept, 5);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.btn_add, 6);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.btn_requested, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ViewItemFriendSuggestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewItemFriendSuggestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go in as 1, 5, 6, 7, 3, 4, 2 for avatar, btnAccept, btnAdd, btnRequested,
        // txtBio, txtFriend and txtName, following the superclass's parameter order.
        super(bindingComponent, root, 0
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[1]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[5]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[6]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[7]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[3]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[4]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's mapping tag, after which setRootTag stores this binding on the root
        // for later view-to-binding lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 1 so that exactly one bit marks the first
        // pending pass.
        invalidateAll();
    }

    /**
     * Marks the binding dirty, then asks the superclass to schedule a pass that calls
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any flag bit is set, from invalidation until executeBindings runs.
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
     * Reports success for any variable id and stores nothing, since there are no expressions to
     * feed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No local fields were registered, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flags is the whole pass, and the view contents are left as callers set them.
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
