/*
 * Concrete binding for fragment_table that gathers the thirteen identified child views and the
 * FrameLayout root into one array and hands them to the parent constructor. Afterwards it only
 * tracks whether a rebind is pending. sViewsWithIds maps each view id to its slot in that array,
 * and slot 0 is kept for the root. A single dirty-flag word drives rebinding: invalidateAll sets
 * it and asks the library to schedule a pass, executeBindings clears it, and hasPendingBindings
 * reports whether it is non-zero.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

public class FragmentTableBindingImpl extends FragmentTableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the bindings[] indexes the private constructor reads. For
        // example, R.id.background is put at 2, so background is cast from bindings[2], and
        // R.id.img_avatar_6 at 7 feeds imgAvatar6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gradient, 1);
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.txt_table, 3);
        sViewsWithIds.put(R.id.lay_avatar, 4);
        sViewsWithIds.put(R.id.img_avatar_1, 5);
        sViewsWithIds.put(R.id.img_avatar_2, 6);
        sViewsWithIds.put(R.id.img_avatar_6, 7);
        sViewsWithIds.put(R.id.ic_game, 8);
        sViewsWithIds.put(R.id.img_avatar_3, 9);
        sViewsWithIds.put(R.id.img_avatar_5, 10);
        sViewsWithIds.put(R.id.img_avatar_4, 11);
        sViewsWithIds.put(R.id.txt_users, 12);
        sViewsWithIds.put(R.id.txt_action, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentTableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length: the root at index 0 plus the 13 ids above, whose slots run from
        // 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentTableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[5]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[6]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[9]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[11]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[10]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[13]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[3]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[12]
            );
        // The root is kept only here. Its tag is cleared first, and then setRootTag records this
        // binding on root so the view can later be mapped back to it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts in a pending state so the first rebind pass runs even though no variable has been
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use, so a plain write of 1 loses nothing.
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
        boolean variableSet = true;
            // Stores nothing and returns true for every variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire rebind here. hasPendingBindings then stays false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
