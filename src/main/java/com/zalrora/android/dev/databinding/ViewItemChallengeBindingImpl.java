/*
 * Concrete binding for view_item_challenge that resolves eight identified children plus the root
 * into one array and passes them to the parent constructor, using the root for the view field.
 * sViewsWithIds assigns slots 1 to 8, and slot 0 is the root. One dirty-flag word tracks pending
 * work: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings tests it.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

public class ViewItemChallengeBindingImpl extends ViewItemChallengeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the constructor's casts. For example, R.id.ic_kin at 3
        // becomes icKin and R.id.ic_dollar at 4 becomes icDollar, which reverses their order in
        // the parameter list.
        sViewsWithIds.put(R.id.txt_name, 1);
        sViewsWithIds.put(R.id.txt_description, 2);
        sViewsWithIds.put(R.id.ic_kin, 3);
        sViewsWithIds.put(R.id.ic_dollar, 4);
        sViewsWithIds.put(R.id.ic_ticket, 5);
        sViewsWithIds.put(R.id.txt_prize, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.txt_progress, 8);
    }

    public ViewItemChallengeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 entries: the root at index 0 plus eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewItemChallengeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[7]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[2]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[1]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[6]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            );
        // view is the root from bindings[0]. Its tag is cleared, and then setRootTag stores this
        // binding on root for later lookup.
        this.view.setTag(null);
        setRootTag(root);
        // Starts pending so the first rebind pass runs without any variable being set.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Keeps no state and reports success for any variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pending state, which nothing renews except
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
