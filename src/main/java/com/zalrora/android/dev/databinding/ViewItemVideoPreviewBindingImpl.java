/*
 * Holds typed references to the sixteen id-mapped views of the video preview item layout, with no
 * variables and no observed fields, so a binding pass here only clears its dirty bit. The public
 * constructor has mapBindings collect the root and those views into a seventeen-slot array. The
 * private constructor then hands the slots to the superclass in the superclass's own parameter
 * order. invalidateAll, hasPendingBindings and executeBindings share the single mDirtyFlags word
 * and touch it only while holding this object's lock.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrora.android.dev.R;

public class ViewItemVideoPreviewBindingImpl extends ViewItemVideoPreviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put gives a view id its slot in the array that mapBindings fills; slot 0 is always
        // the root, so the sixteen ids take slots 1 to 16 and the size passed below must be 17.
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
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ViewItemVideoPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ViewItemVideoPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the first is slot 3
        // (ic_add) and the second is slot 13 (ic_audio), so renumbering a slot in the table above
        // means changing the matching cast here too.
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
        // The root FrameLayout in slot 0 has no public field and is kept only so its tag can be
        // cleared.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view;
        // invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used, and setting it marks the whole layout for one more
                // pass.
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
        // The binding has no variable fields, so any id is accepted, nothing is stored and the
        // result is always true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only zeroes the word, and
        // hasPendingBindings reports false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
