/*
 * Builds the typed view holder for the friends layout. The public constructor has mapBindings walk
 * the inflated tree once, placing each view whose id appears in sViewsWithIds into its slot of a
 * 21-entry array, and the private constructor casts those slots into the superclass fields. It
 * then clears the root's tag, registers the binding on the root and marks it dirty so that a pass
 * is scheduled. With no variables or observed fields, that pass only clears mDirtyFlags and writes
 * nothing to the views.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

/**
 * Binding of layout/fragment_friends.xml (root tag "layout/fragment_friends_0"), with no
 * variables or observed fields. Its pass only resets the dirty flag.
 */
public class FragmentFriendsBindingImpl extends FragmentFriendsBinding {

    /**
     * Null tells mapBindings that there are no included layouts to bind as child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * A view whose id is missing here is not captured, and every slot number must stay below the
     * size passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot map in document order. Slot 0 is the root FrameLayout, parrentView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_add_friend, 1);
        sViewsWithIds.put(R.id.view_search, 2);
        sViewsWithIds.put(R.id.edt_search, 3);
        sViewsWithIds.put(R.id.btn_cancel, 4);
        sViewsWithIds.put(R.id.swipeContainer, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.container_friend_request, 7);
        sViewsWithIds.put(R.id.btn_see_all, 8);
        sViewsWithIds.put(R.id.avatar, 9);
        sViewsWithIds.put(R.id.txt_name, 10);
        sViewsWithIds.put(R.id.txt_bio, 11);
        sViewsWithIds.put(R.id.btn_accept, 12);
        sViewsWithIds.put(R.id.btn_ignore, 13);
        sViewsWithIds.put(R.id.container_friends, 14);
        sViewsWithIds.put(R.id.list_friend, 15);
        sViewsWithIds.put(R.id.btn_show_action, 16);
        sViewsWithIds.put(R.id.progressBar_show_action, 17);
        sViewsWithIds.put(R.id.btn_add_friend2, 18);
        sViewsWithIds.put(R.id.list_search, 19);
        sViewsWithIds.put(R.id.container, 20);
    }

    /**
     * mapBindings must run inside the this(...) arguments, since nothing may come before that
     * call; its array then feeds the private constructor.
     */
    public FragmentFriendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root plus 20 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentFriendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: bindings[9], the avatar
        // view, comes first and bindings[0], the root, is fifteenth. A cast fails with
        // ClassCastException if a view's type in the layout changes.
        super(bindingComponent, root, 0
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[9]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[18]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[4]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[13]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[8]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[16]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (com.zalrora.android.views.customviews.CustomFontEditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[11]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Clears the root's plain tag, which held the layout tag seen at inflation.
        this.parrentView.setTag(null);
        // Stores this binding on the root so that a later DataBindingUtil.getBinding on that view
        // returns it.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x1 and schedules a pass, so
        // hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; requestRebind schedules executeBindings instead of running it
        // here.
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
        // No variables exist, so nothing is stored, yet true comes back for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
