/*
 * Implements the change privacy binding. mapBindings walks the view tree into an eight-slot array,
 * and the private constructor casts slot 0 (the root) and slots 1 to 7 into the parent's fields in
 * parameter order. The root is then tagged with this binding. With no variables or observed
 * fields, the dirty mask only records whether executeBindings has run since the last
 * invalidateAll.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrora.android.dev.R;

public class DialogChangePrivacyBindingImpl extends DialogChangePrivacyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow the order listed here, not the parameter order. For example, btn is slot 7
        // but is the first view argument to super, while btn_friend_only is slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_friend_only, 1);
        sViewsWithIds.put(R.id.txt_friend_only, 2);
        sViewsWithIds.put(R.id.txt_friend_only_2, 3);
        sViewsWithIds.put(R.id.btn_mixer, 4);
        sViewsWithIds.put(R.id.txt_mixer, 5);
        sViewsWithIds.put(R.id.txt_mixer_2, 6);
        sViewsWithIds.put(R.id.btn, 7);
    }
    private long mDirtyFlags = -1L;

    public DialogChangePrivacyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must stay one more than the highest slot number in sViewsWithIds. With a count
        // of 7, index 7, the btn view, would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogChangePrivacyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[2]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[3]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[5]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[6]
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
            // Any set bit counts as pending. After executeBindings stores 0, this returns false
            // until the next invalidateAll.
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
}
