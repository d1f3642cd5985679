/*
 * Concrete binding for dialog_kin_tip that locates the layout's views and tracks a dirty flag
 * without binding any data. The public constructor has mapBindings collect views into a
 * sixteen-slot array, using sViewsWithIds to map each id to its slot. It passes the array to the
 * private constructor, which casts each slot into a parent field. After that, invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock, and
 * setVariable and onFieldChange have nothing to act on.
 */
package com.zalrora.android.dev.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

public class DialogKinTipBindingImpl extends DialogKinTipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 15 in the order put here; those numbers are the indexes the private
        // constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.img_avatar, 2);
        sViewsWithIds.put(R.id.txt_name, 3);
        sViewsWithIds.put(R.id.btn_amount, 4);
        sViewsWithIds.put(R.id.txt_amount, 5);
        sViewsWithIds.put(R.id.txt_error, 6);
        sViewsWithIds.put(R.id.btn_send, 7);
        sViewsWithIds.put(R.id.txt_tip, 8);
        sViewsWithIds.put(R.id.txt_username, 9);
        sViewsWithIds.put(R.id.container_success, 10);
        sViewsWithIds.put(R.id.txt_username_2, 11);
        sViewsWithIds.put(R.id.container_failed, 12);
        sViewsWithIds.put(R.id.txt_failed, 13);
        sViewsWithIds.put(R.id.txt_balance, 14);
        sViewsWithIds.put(R.id.btn_close, 15);
    }

    public DialogKinTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root at 0 plus fifteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogKinTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, btn_close was put at 15, so bindings[15] becomes btnClose, the second view
        // argument; the 0 before the views is the count of observable fields, none here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[5]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[14]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[6]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[13]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[3]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[8]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[9]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[11]
            );
        // Clears the root tag used during mapping, then setRootTag stores this binding on the
        // root; invalidateAll marks it dirty and requests the first rebind.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; true is returned for any variable id.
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
            // Only the flag is reset, as there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
