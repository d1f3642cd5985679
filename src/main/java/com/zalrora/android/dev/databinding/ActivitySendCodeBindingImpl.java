/*
 * Binds the activity_send_code layout. mapBindings collects the root and eight views with ids into
 * nine slots, the eight views go to the parent constructor, and the root LinearLayout is kept in
 * mboundView0. With no variables or observed fields, mDirtyFlags alone tracks whether a pass is
 * due. invalidateAll sets it and schedules a pass, executeBindings clears it, and
 * hasPendingBindings reads it, each under the instance lock.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

/**
 * Binding of layout/activity_send_code.xml (root tag "layout/activity_send_code_0"), with no
 * variables or observed fields. Its pass only resets the dirty flag.
 */
public class ActivitySendCodeBindingImpl extends ActivitySendCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot map in document order. Slot 0 is the root LinearLayout, kept in mboundView0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.btn_help, 2);
        sViewsWithIds.put(R.id.txt_phone_mes, 3);
        sViewsWithIds.put(R.id.edt_input, 4);
        sViewsWithIds.put(R.id.linerError, 5);
        sViewsWithIds.put(R.id.txt_error, 6);
        sViewsWithIds.put(R.id.button_resend, 7);
        sViewsWithIds.put(R.id.txt_privacy, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySendCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus 8 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySendCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent field order: buttonResend is bindings[7] and txtPhoneMes is
        // bindings[3], because R.id.button_resend maps to 7 and R.id.txt_phone_mes maps to 3
        // above.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[7]
            , (com.zalrora.android.views.customviews.CustomFontEditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[6]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[3]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout marker tag from the root after the views are mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 and schedules the first pass; until it runs, hasPendingBindings returns true.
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
            // Any nonzero value means a pass is due, including the all-ones value the field starts
            // with.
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
        // Returns false because no field is observed, so no change notice leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire pass; no view property is set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
