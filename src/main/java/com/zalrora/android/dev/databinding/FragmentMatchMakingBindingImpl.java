/*
 * Fills the match-making parent's eleven view fields from the slots mapBindings finds, then runs a
 * dirty-flag cycle with only one flag and no bound values. Slot numbers in sViewsWithIds are
 * indexes into the array the private constructor unpacks, so a slot changed in one place must be
 * changed in the other. invalidateAll, hasPendingBindings and executeBindings read and write
 * mDirtyFlags under this object's lock.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

/**
 * Binding of layout/fragment_match_making.xml (root tag "layout/fragment_match_making_0"), with
 * no variables or observed fields. Its pass only resets the dirty flag.
 */
public class FragmentMatchMakingBindingImpl extends FragmentMatchMakingBinding {

    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot map in document order. Slot 0 is the root FrameLayout, kept in mboundView0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gradient, 1);
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.lay_default, 3);
        sViewsWithIds.put(R.id.ic_game, 4);
        sViewsWithIds.put(R.id.txt_game, 5);
        sViewsWithIds.put(R.id.lay_finding, 6);
        sViewsWithIds.put(R.id.ic_game2, 7);
        sViewsWithIds.put(R.id.txt_search, 8);
        sViewsWithIds.put(R.id.txt_status, 9);
        sViewsWithIds.put(R.id.btn_match, 10);
        sViewsWithIds.put(R.id.btn_cancel, 11);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMatchMakingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus 11 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMatchMakingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: slot 2 becomes background, slot 11
        // btnCancel and slot 10 btnMatch, so the buttons and text views are not passed in slot
        // order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[11]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[10]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[5]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[8]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[9]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the layout tag from the root FrameLayout after mapping; setRootTag then records
        // this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Last, so the first pass is requested only after every field and tag is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones value from the field initializer; bit 0 is the only flag
                // defined.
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
            // Returns true for any id and stores nothing, as the layout has no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change notification triggers a rebind.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
