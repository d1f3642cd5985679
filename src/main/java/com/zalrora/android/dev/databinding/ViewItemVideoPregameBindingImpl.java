/*
 * Concrete binding for view_item_video_pregame. A static table maps sixteen view ids to slots 1 to
 * 16, and mapBindings fills a 17-slot array from the root, with slot 0 as the root FrameLayout.
 * The private constructor casts each slot into its superclass field, then tags the root and
 * schedules a first rebind. No variables or observed fields exist, so rebinding only sets and
 * clears one dirty flag under the object's lock.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

public class ViewItemVideoPregameBindingImpl extends ViewItemVideoPregameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot order follows this id listing, not the field order, so the constructor indexes out
        // of sequence. For example, icAdd is the first parameter but reads bindings[3] because
        // ic_add is slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lay_empty, 1);
        sViewsWithIds.put(R.id.lay_add, 2);
        sViewsWithIds.put(R.id.ic_add, 3);
        sViewsWithIds.put(R.id.txt_join, 4);
        sViewsWithIds.put(R.id.lay_video, 5);
        sViewsWithIds.put(R.id.lay_avatar, 6);
        sViewsWithIds.put(R.id.img_avatar, 7);
        sViewsWithIds.put(R.id.lay_inactive, 8);
        sViewsWithIds.put(R.id.img_avatar_inactive, 9);
        sViewsWithIds.put(R.id.video_container, 10);
        sViewsWithIds.put(R.id.txt_name, 11);
        sViewsWithIds.put(R.id.ic_microphone, 12);
        sViewsWithIds.put(R.id.ic_audio, 13);
        sViewsWithIds.put(R.id.ic_network, 14);
        sViewsWithIds.put(R.id.progress, 15);
        sViewsWithIds.put(R.id.txt_name_progress, 16);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ViewItemVideoPregameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is root slot 0 plus the sixteen ids above; this count must stay in step with the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ViewItemVideoPregameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing is observed, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[7]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[4]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[11]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[16]
            , (android.widget.FrameLayout) bindings[10]
            );
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so later lookups of that view return it.
        setRootTag(root);
        // Sets the flag to 0x1L and requests a rebind for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind was requested but executeBindings has not cleared it yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables are declared for this layout, so every id returns true and the value is
        // dropped.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so resetting the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
