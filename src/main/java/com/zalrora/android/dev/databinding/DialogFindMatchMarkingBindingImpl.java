/*
 * Builds the match-making sheet's binding from an inflated tree whose root is a CoordinatorLayout.
 * mapBindings fills an array with the root and the thirteen views listed in sViewsWithIds. The
 * private constructor passes the views with ids to the parent and keeps the root in its own field.
 * One dirty flag governs the pass: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reads it.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

/**
 * Binding of layout/dialog_find_match_marking.xml (root tag
 * "layout/dialog_find_match_marking_0"), with no variables or observed fields. Its pass only
 * resets the dirty flag.
 */
public class DialogFindMatchMarkingBindingImpl extends DialogFindMatchMarkingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so there are no nested bindings.
        sIncludes = null;
        // Id-to-slot map in document order. Slot 0 is the root CoordinatorLayout, kept in mboundView0.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots must match the bindings[] indexes below. container is slot 1 and is cast to
        // FrameLayout as the parent's fifth view argument.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.ic_game, 3);
        sViewsWithIds.put(R.id.lay_result, 4);
        sViewsWithIds.put(R.id.txt_result, 5);
        sViewsWithIds.put(R.id.progress_result, 6);
        sViewsWithIds.put(R.id.list_result, 7);
        sViewsWithIds.put(R.id.lay_failed, 8);
        sViewsWithIds.put(R.id.progress_retry, 9);
        sViewsWithIds.put(R.id.btn_action, 10);
        sViewsWithIds.put(R.id.animation_view, 11);
        sViewsWithIds.put(R.id.txt_ready, 12);
        sViewsWithIds.put(R.id.btn_cancel, 13);
    }
    /**
     * The root is held here because the parent exposes no field for it; it is slot 0 of the array.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public DialogFindMatchMarkingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus 13 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogFindMatchMarkingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the parent's alphabetical parameter order, so the indexes jump around:
        // animationView is slot 11 and background is slot 2.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[10]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[13]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ProgressBar) bindings[9]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[12]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[5]
            );
        // Slot 0 must be the CoordinatorLayout root; any other root type makes this cast throw
        // ClassCastException.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the layout tag the root carried for matching, now that the views are mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that later lookups from that view find it.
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
            // Returns true from construction until the first executeBindings, since invalidateAll
            // leaves bit 0x1 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is answered true without anything being stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes never request a rebind.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
