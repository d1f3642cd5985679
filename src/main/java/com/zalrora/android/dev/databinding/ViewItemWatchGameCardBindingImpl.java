/*
 * Finds the nine id-mapped views of the watch-game card in one pass and passes them up to the
 * abstract binding. It has no variables or observed fields, so its rebind cycle only sets and
 * clears one dirty bit.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrora.android.dev.R;

public class ViewItemWatchGameCardBindingImpl extends ViewItemWatchGameCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root LinearLayout, so the nine ids take slots 1 to 9 and
        // mapBindings below is given an array size of 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ic_game, 1);
        sViewsWithIds.put(R.id.img_avatar_1, 2);
        sViewsWithIds.put(R.id.img_avatar_2, 3);
        sViewsWithIds.put(R.id.img_avatar_3, 4);
        sViewsWithIds.put(R.id.img_avatar_4, 5);
        sViewsWithIds.put(R.id.img_avatar_5, 6);
        sViewsWithIds.put(R.id.img_avatar_6, 7);
        sViewsWithIds.put(R.id.txt_more, 8);
        sViewsWithIds.put(R.id.txt_users, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewItemWatchGameCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewItemWatchGameCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order and superclass parameter order happen to match, slot 1 (ic_game) through
        // slot 9 (txt_users).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[2]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[3]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[4]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[5]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[6]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[7]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[8]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[9]
            );
        // The root has no public field; it is kept only so its tag can be cleared once mapBindings
        // has read the layout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned and the root tag is set, so the first scheduled pass
        // sees a fully built binding.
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
            // Any set bit counts as pending, including the all-ones starting value of the flag
            // word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist, so any id is reported as set without anything being stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to evaluate, so a pass only zeroes the word; the next invalidateAll sets bit 0
        // again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
