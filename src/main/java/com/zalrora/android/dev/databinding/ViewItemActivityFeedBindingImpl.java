/*
 * Concrete binding for view_item_activity_feed that resolves the LinearLayout root and three
 * identified children into one array, then passes the children to the parent constructor.
 * sViewsWithIds assigns slots 1 to 3, and slot 0 holds the root. Rebinding is tracked by one
 * dirty-flag word. invalidateAll sets it and requests a pass, executeBindings clears it, and
 * hasPendingBindings reports it. No field is observed, so onFieldChange always returns false.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

public class ViewItemActivityFeedBindingImpl extends ViewItemActivityFeedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slots are the indexes the private constructor casts from. For example,
        // R.id.txt_time at 3 becomes txtTime.
        sViewsWithIds.put(R.id.img_avatar, 1);
        sViewsWithIds.put(R.id.txt_message, 2);
        sViewsWithIds.put(R.id.txt_time, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewItemActivityFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 entries: the root at index 0 plus the three ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewItemActivityFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[1]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[2]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[3]
            );
        // The root stays private to this class. Its tag is cleared before setRootTag stores this
        // binding on root for later lookup.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks bindings as pending right away, so the first pass runs without any variable being
        // set.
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
        // Stores nothing and returns true for every variableId.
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
            // Clearing the flags completes the rebind. The pending state returns only through
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
