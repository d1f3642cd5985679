/*
 * Builds the exit menu's binding from an inflated view tree and runs its binding pass. The public
 * constructor has mapBindings collect the root and each view whose id appears in sViewsWithIds
 * into an array, and the private constructor casts those slots into the parent's fields. A single
 * dirty flag tracks whether a pass is pending: invalidateAll raises it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

/**
 * Binding of layout/dialog_exit.xml (root tag "layout/dialog_exit_0"), with no variables or
 * observed fields. Its pass only resets the dirty flag.
 */
public class DialogExitBindingImpl extends DialogExitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so there are no nested bindings to map.
        sIncludes = null;
        // Id-to-slot map in document order. Slot 0 is the root FrameLayout, parrentView.
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the bindings[] indexes read in the private constructor.
        // For example, R.id.btn_advance_result goes to slot 7, which becomes the first view
        // argument, btnAdvanceResult.
        sViewsWithIds.put(R.id.btn_step_down, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.btn_pick_a_new_game, 3);
        sViewsWithIds.put(R.id.divider_end_gathering, 4);
        sViewsWithIds.put(R.id.btn_end_gathering, 5);
        sViewsWithIds.put(R.id.divider_advance_result, 6);
        sViewsWithIds.put(R.id.btn_advance_result, 7);
        sViewsWithIds.put(R.id.divider_score, 8);
        sViewsWithIds.put(R.id.btn_score, 9);
        sViewsWithIds.put(R.id.divider_report_gathering, 10);
        sViewsWithIds.put(R.id.btn_report_gathering, 11);
        sViewsWithIds.put(R.id.divider_debug, 12);
        sViewsWithIds.put(R.id.btn_debug_url, 13);
        sViewsWithIds.put(R.id.btn_leave, 14);
        sViewsWithIds.put(R.id.btn_hang_up, 15);
    }

    public DialogExitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root plus 15 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogExitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, then the views in the parent's alphabetical parameter order,
        // each cast from its document-order slot.
        super(bindingComponent, root, 0
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[7]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[13]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[5]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[15]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[14]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[3]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[11]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[9]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[8]
            , (android.widget.FrameLayout) bindings[0]
            );
        // The root's layout tag was only needed to match the layout and map its views, so it is
        // cleared here.
        this.parrentView.setTag(null);
        // Records this binding on the root view so that lookups from that view return it.
        setRootTag(root);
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
            // Returns true from construction until executeBindings has run, because the field
            // starts with all bits set and invalidateAll leaves bit 0x1 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so no id is matched, yet any id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written, and once the flag is cleared hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
