/*
 * Concrete binding for dialog_kin_purchase: it finds the layout's views once and keeps a dirty
 * flag, with no variables or observable fields to bind. mapBindings fills a twelve-slot array from
 * the inflated tree using the ids in sViewsWithIds. The private constructor then casts each slot
 * into the field the parent declares. mDirtyFlags is the only mutable state: invalidateAll raises
 * it and schedules a rebind, executeBindings lowers it, and hasPendingBindings reports whether it
 * is non-zero.
 */
package com.zalrora.android.dev.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

public class DialogKinPurchaseBindingImpl extends DialogKinPurchaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 is reserved for the root, which is located by its
        // tag rather than by id.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.txt_name, 2);
        sViewsWithIds.put(R.id.txt_description, 3);
        sViewsWithIds.put(R.id.txt_error, 4);
        sViewsWithIds.put(R.id.btn_send, 5);
        sViewsWithIds.put(R.id.txt_cost, 6);
        sViewsWithIds.put(R.id.container_success, 7);
        sViewsWithIds.put(R.id.container_failed, 8);
        sViewsWithIds.put(R.id.txt_balance, 9);
        sViewsWithIds.put(R.id.btn_close, 10);
        // This id is read from com.zalrora.android.R rather than the dev package's R. It must
        // equal the id on the inflated KonfettiView, or slot 11 stays unfilled.
        sViewsWithIds.put(com.zalrora.android.R.id.viewKonfetti, 11);
    }

    public DialogKinPurchaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus eleven ids. A view whose id is not found leaves its slot null,
        // and casting null passes it through as null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogKinPurchaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads back the slot given above; txt_cost was put at 6, so bindings[6]
        // becomes txtCost, the eighth argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[9]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[6]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[3]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[4]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[2]
            , (nl.dionsegijn.konfetti.KonfettiView) bindings[11]
            );
        this.parrentView.setTag(null);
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
            // Reads the flag under the same lock that invalidateAll and executeBindings write it
            // under, so the check sees their latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
