/*
 * Wires an inflated layout made of a frame root and two custom-font text views to its binding. The
 * constructor walks the view tree once through mapBindings, passes the two id'd views up to the
 * parent binding and keeps the root itself. Nothing is bound to variables or observable fields, so
 * the dirty flag only marks the binding stale on creation and is cleared when executeBindings
 * runs.
 */
package com.zalrora.android.dev.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

public class ViewItemScoreMetricBindingImpl extends ViewItemScoreMetricBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each entry maps a resource id to a bindings-array slot. Slot 0 holds the root, so two
        // ids give the array size of 3 used below.
        sViewsWithIds.put(R.id.txt_title, 1);
        sViewsWithIds.put(R.id.txt_value, 2);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ViewItemScoreMetricBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewItemScoreMetricBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[1]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // After mapping, the root's plain tag is cleared, and setRootTag then stores this binding
        // on the root so it can be found again from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with all bits set and is reset to 1 here, so hasPendingBindings
                // reports true until executeBindings sets it to 0.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable java.lang.Object object, int fieldId) {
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
