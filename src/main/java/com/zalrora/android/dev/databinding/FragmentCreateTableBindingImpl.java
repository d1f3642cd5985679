/*
 * Concrete binding for the create-table layout. Five view ids map to slots 1 to 5, and mapBindings
 * collects them into a six-slot array whose slot 0 holds the root FrameLayout. The views then go
 * to FragmentCreateTableBinding in its parameter order. No variables or expressions are bound, so
 * a rebind only clears a dirty flag kept under the instance lock.
 */
package com.zalrora.android.dev.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

public class FragmentCreateTableBindingImpl extends FragmentCreateTableBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of the puts. btn_create gets slot 5 even though it is the
        // parent's second parameter.
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.lay_default, 2);
        sViewsWithIds.put(R.id.ic_game, 3);
        sViewsWithIds.put(R.id.txt_game, 4);
        sViewsWithIds.put(R.id.btn_create, 5);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentCreateTableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the five mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCreateTableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reads slots 1, 5, 3, 2, 4 to match the parent's order. For example, btn_create from slot
        // 5 becomes the second argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed last so every field is assigned before a rebind is requested.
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
        // Reports pending work from construction until executeBindings resets the flag, because
        // the start value and invalidateAll both leave it nonzero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With 0 observed fields registered, no change notification applies, so false is returned.
     */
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
