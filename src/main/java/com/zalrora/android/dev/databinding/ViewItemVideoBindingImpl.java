/*
 * Builds the concrete view_item_video binding. A static table maps each view id to a slot, and
 * mapBindings fills a 13-slot array from the root: slot 0 is the root FrameLayout and slots 1 to
 * 12 come from the table. The private constructor casts those slots into the superclass fields.
 * The layout declares no variables or expressions, so rebinding only tracks one dirty flag:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

public class ViewItemVideoBindingImpl extends ViewItemVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the indices read in the private constructor. For example,
        // ic_audio is slot 8, so icAudio, the first ImageView parameter, receives bindings[8].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lay_avatar, 1);
        sViewsWithIds.put(R.id.img_avatar, 2);
        sViewsWithIds.put(R.id.lay_inactive, 3);
        sViewsWithIds.put(R.id.img_avatar_inactive, 4);
        sViewsWithIds.put(R.id.video_container, 5);
        sViewsWithIds.put(R.id.txt_name, 6);
        sViewsWithIds.put(R.id.ic_microphone, 7);
        sViewsWithIds.put(R.id.ic_audio, 8);
        sViewsWithIds.put(R.id.ic_network, 9);
        sViewsWithIds.put(R.id.progress, 10);
        sViewsWithIds.put(R.id.img_avatar_progress, 11);
        sViewsWithIds.put(R.id.txt_name_progress, 12);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ViewItemVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: one root slot plus the twelve ids in sViewsWithIds. Adding an id
        // to the table needs this count raised as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewItemVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[2]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[4]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[10]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[6]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[12]
            , (android.widget.FrameLayout) bindings[5]
            );
        // Slot 0 is the root view; the cast throws if the layout's root is not a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Resets the root's tag to null before setRootTag stores this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so a first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because there are no variables or observed fields to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables exist, so any id is reported as set and the value is discarded.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate; clearing the flag is what marks the pending
            // rebind as done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
