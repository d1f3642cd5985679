/*
 * Connects the LinearLayout row of the friend item to the typed view fields of
 * ViewItemFriendBinding and binds no data to them. The public constructor has mapBindings gather
 * the root and six id-tagged views into a seven-slot array. The private constructor casts those
 * slots into the superclass fields and ends with invalidateAll, which schedules one rebind.
 * mDirtyFlags is the only state the binding methods share, and it is read and written under this
 * object's monitor.
 */
package com.zalrora.android.dev.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewItemFriendBindingImpl extends ViewItemFriendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is kept for the root and the ids take slots 1 to 6, which is why mapBindings is
        // asked for 7 slots.
        sViewsWithIds.put(com.zalrora.android.dev.R.id.avatar, 1);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.txt_name, 2);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.txt_status, 3);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.btn_join, 4);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.btn_wave, 5);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.progress, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ViewItemFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewItemFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass's argument order, 1, 4, 5, 6, 2, 3, not in numeric order, so
        // moving an id to another slot above also means moving its cast here.
        super(bindingComponent, root, 0
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[1]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[2]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then records this binding on the
        // root so later lookups of that view return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones, and this call replaces that
        // with 1 and queues the first rebind.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and asks the superclass to schedule a pass that ends in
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
     * Returns true from construction or invalidateAll until executeBindings resets the flags to 0.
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
     * Reports any id as set and keeps nothing, because executeBindings has no expressions a value
     * could feed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Zero local fields were passed to the superclass, so there are no observed fields whose
     * change could need a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty state, and the views keep whatever callers set on them directly.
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
