/*
 * Binds the leaderboard layout. mapBindings fills an eleven-entry array from the root and the ten
 * ids in sViewsWithIds, and the private constructor casts those slots into the superclass fields
 * and keeps the root FrameLayout in mboundView0. It then registers the binding on the root and
 * schedules a pass. The binding has no variables or observed fields, so that pass only clears
 * mDirtyFlags.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

/**
 * Binding of layout/fragment_leaderboard.xml (root tag "layout/fragment_leaderboard_0"), with no
 * variables or observed fields. Its pass only resets the dirty flag.
 */
public class FragmentLeaderboardBindingImpl extends FragmentLeaderboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * gradient has slot 1 and background slot 2, yet the superclass receives bindings[2] first;
     * all slots must stay below the 11 passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot map in document order. Slot 0 is the root FrameLayout, kept in mboundView0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gradient, 1);
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.lay_user, 4);
        sViewsWithIds.put(R.id.txt_rank, 5);
        sViewsWithIds.put(R.id.img_avatar, 6);
        sViewsWithIds.put(R.id.txt_name, 7);
        sViewsWithIds.put(R.id.txt_point, 8);
        sViewsWithIds.put(R.id.txt_not_found, 9);
        sViewsWithIds.put(R.id.touch_view, 10);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentLeaderboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus 10 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentLeaderboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order differs from slot order: bindings[2] (background) leads, bindings[1]
        // (gradient) is second, and touch_view's slot 10 comes sixth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[10]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[7]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[9]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[8]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[5]
            );
        // Slot 0 is the root, which is not listed in sViewsWithIds; only this field keeps it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets a lookup from the root view return this binding.
        setRootTag(root);
        // Overwrites the all-ones starting flags with 0x1 and schedules the first pass.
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
            // True from construction until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id although nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass writes to no view; it only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
