/*
 * Concrete binding for fragment_add_friends. The static table maps twelve view ids to slots 1 to
 * 12, and mapBindings fills a thirteen-slot array with slot 0 as the root. The private constructor
 * casts each slot into the parent's fields, and the rest of the class only manages a dirty flag,
 * because it binds no variables and observes no fields.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrora.android.dev.R;

public class FragmentAddFriendsBindingImpl extends FragmentAddFriendsBinding  {

    /**
     * Null, so mapBindings has no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array; index 0 is reserved for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.btn_back maps to slot 1, and bindings[1] is cast to ImageView and
        // becomes btnBack.
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.btn_add_by_name, 2);
        sViewsWithIds.put(R.id.btn_add_by_contact, 3);
        sViewsWithIds.put(R.id.btn_share, 4);
        sViewsWithIds.put(R.id.container_suggested, 5);
        sViewsWithIds.put(R.id.btn_see_all, 6);
        sViewsWithIds.put(R.id.list_suggested, 7);
        sViewsWithIds.put(R.id.container_invite_contacts, 8);
        sViewsWithIds.put(R.id.list_invite_contact, 9);
        sViewsWithIds.put(R.id.btn_show_action, 10);
        sViewsWithIds.put(R.id.btn_connect_contact, 11);
        // Slot 12 is the highest, so the array needs 13 entries, the count used below.
        sViewsWithIds.put(R.id.container, 12);
    }

    public FragmentAddFriendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs first so the parent's final fields can all be set in one super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentAddFriendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: btnAddByContact reads bindings[3], and
        // parrentView reads bindings[0], the root view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[11]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[10]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears the root's plain tag; setRootTag then stores this binding on the root for later
        // lookups.
        this.parrentView.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flag with 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Because the flag is set first, an immediate rebind still finds pending work.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true only while the flag is nonzero, that is, between an invalidation and
            // the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps no value and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false in every case, matching the zero observed fields passed to the base
        // constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, under the same lock that invalidateAll uses, since no view
            // gets a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
