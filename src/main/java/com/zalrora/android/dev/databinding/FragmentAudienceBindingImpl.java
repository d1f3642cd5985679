/*
 * Connects the views of the audience fragment layout to their binding. A static table assigns
 * twelve view ids to slots. The constructor has the layout tree walked into a 13-slot array,
 * passes those views to the parent type, and then marks itself dirty. No variables or expressions
 * are bound, so a rebind only clears a dirty flag. That flag is a long that starts with all bits
 * set, and invalidateAll, hasPendingBindings and executeBindings read or write it under the
 * instance lock.
 */
package com.zalrora.android.dev.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

public class FragmentAudienceBindingImpl extends FragmentAudienceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because mapBindings keeps slot 0 for the layout's root
        // FrameLayout. The highest slot, 12, gives the array length of 13 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeContainer, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.view_search, 3);
        sViewsWithIds.put(R.id.edt_search, 4);
        sViewsWithIds.put(R.id.btn_cancel, 5);
        sViewsWithIds.put(R.id.container_audience, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.progress_here, 8);
        sViewsWithIds.put(R.id.list_not_here, 9);
        sViewsWithIds.put(R.id.btn_show_action, 10);
        sViewsWithIds.put(R.id.progressBar_show_action, 11);
        sViewsWithIds.put(R.id.list_search, 12);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentAudienceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The view tree has to be mapped before the private constructor runs, because the parent
        // constructor needs the views straight away.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentAudienceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the parent in its parameter order, not in slot order. Slot 5, the btn_cancel
        // view, comes first, and slot 1, swipeContainer, comes eleventh.
        super(bindingComponent, root, 0
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[5]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (com.zalrora.android.views.customviews.CustomFontEditText) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the layout gave the root view, which was read while mapping and is not
        // needed afterwards.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Comes last so every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit in use and asks the library to schedule executeBindings. Since
     * nothing is bound, the only visible effect is that hasPendingBindings reports true until that
     * pass runs.
     */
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

    /**
     * The layout declares no variables, so nothing is stored and true is returned for any id.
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
     * Only clears the dirty flag, which makes hasPendingBindings false until the next
     * invalidateAll.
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
