/*
 * Concrete binding for the countdown layout. Seven view ids take slots 1 to 7, mapBindings fills
 * an eight-slot array with the root FrameLayout in slot 0, and the views are handed to
 * FragmentCountdownBinding in its parameter order. No variables or expressions exist, so rebinding
 * only clears a dirty flag kept under the instance lock.
 */
package com.zalrora.android.dev.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

public class FragmentCountdownBindingImpl extends FragmentCountdownBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The order of the puts sets slot numbers only. gradient gets slot 1 even though
        // background is passed first below.
        sViewsWithIds.put(R.id.gradient, 1);
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.ic_game, 3);
        sViewsWithIds.put(R.id.txt_game, 4);
        sViewsWithIds.put(R.id.lay_time, 5);
        sViewsWithIds.put(R.id.txt_title, 6);
        sViewsWithIds.put(R.id.txt_time, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentCountdownBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the seven mapped ids plus the root's slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCountdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reads slots 2, 1, 3, 5, 4, 7, 6 to match the parent's order. For example, txt_time in
        // slot 7 is passed before txt_title in slot 6.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[4]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[7]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so the requested rebind starts from a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true from construction until executeBindings runs, since the flag starts at all ones
     * and invalidateAll sets it to 1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared for this layout, so any id is accepted without storing anything.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag, because there are no bound expressions to evaluate.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
