/*
 * Connects an inflated item layout with thirteen id'd views to the binding fields declared by its
 * parent. The constructor runs mapBindings once to fill a 14-slot array, casts each slot to its
 * field type and passes them up, then keeps the frame root from slot 0. No variables or observable
 * fields are bound, so invalidateAll, hasPendingBindings and executeBindings only move the dirty
 * flag between 1 and 0.
 */
package com.zalrora.android.dev.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

public class ViewItemStageLobbyBindingImpl extends ViewItemStageLobbyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to a bindings slot in layout order, starting at 1 because slot 0 is the
        // root; 13 ids plus the root give the 14 passed to mapBindings.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.lay_avatar, 2);
        sViewsWithIds.put(R.id.img_avatar, 3);
        sViewsWithIds.put(R.id.lay_inactive, 4);
        sViewsWithIds.put(R.id.img_avatar_inactive, 5);
        sViewsWithIds.put(R.id.video_container, 6);
        sViewsWithIds.put(R.id.txt_name, 7);
        sViewsWithIds.put(R.id.ic_microphone, 8);
        sViewsWithIds.put(R.id.ic_audio, 9);
        sViewsWithIds.put(R.id.ic_network, 10);
        sViewsWithIds.put(R.id.progress, 11);
        sViewsWithIds.put(R.id.img_avatar_progress, 12);
        sViewsWithIds.put(R.id.txt_name_progress, 13);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ViewItemStageLobbyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewItemStageLobbyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so slots are taken out of
        // sequence. For example, icAudio takes slot 9 (ic_audio) and icMicrophone takes slot 8
        // (ic_microphone), as in the table above.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[3]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[5]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[11]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[7]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[13]
            , (android.widget.FrameLayout) bindings[6]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The plain tag used while mapping is cleared, and setRootTag then attaches this binding
        // to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 1 marks one pending pass, and requestRebind schedules
                // executeBindings; until that runs, hasPendingBindings returns true.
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
        // The binding keeps no variables, so any id is accepted and reported as set without being
        // stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable java.lang.Object object, int fieldId) {
        // There are no observed fields, so no change ever triggers a rebind.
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
