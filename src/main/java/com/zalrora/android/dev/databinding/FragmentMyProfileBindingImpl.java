/*
 * Fills the profile parent's seventeen view fields from the slot array built by mapBindings, keeps
 * the root FrameLayout privately, and runs a one-flag dirty cycle with no bound values. Slot
 * numbers in sViewsWithIds index the array the private constructor unpacks, so the two must stay
 * in step. mDirtyFlags is set by invalidateAll, tested by hasPendingBindings and cleared by
 * executeBindings, each under this object's lock.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

/**
 * Binding of layout/fragment_my_profile.xml (root tag "layout/fragment_my_profile_0"), with no
 * variables or observed fields. Its pass only resets the dirty flag.
 */
public class FragmentMyProfileBindingImpl extends FragmentMyProfileBinding {

    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot map in document order. Slot 0 is the root FrameLayout, kept in mboundView0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_intercom, 1);
        sViewsWithIds.put(R.id.btn_setting, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.btn_change_photo, 4);
        sViewsWithIds.put(R.id.txt_display_name, 5);
        sViewsWithIds.put(R.id.txt_username, 6);
        sViewsWithIds.put(R.id.txt_bio, 7);
        sViewsWithIds.put(R.id.edt_bio, 8);
        sViewsWithIds.put(R.id.btn_kin, 9);
        sViewsWithIds.put(R.id.txt_kin, 10);
        sViewsWithIds.put(R.id.btn_ticket, 11);
        sViewsWithIds.put(R.id.txt_ticket, 12);
        sViewsWithIds.put(R.id.txt_ticket_max, 13);
        sViewsWithIds.put(R.id.progress, 14);
        sViewsWithIds.put(R.id.container_progress, 15);
        sViewsWithIds.put(R.id.list_progress, 16);
        sViewsWithIds.put(R.id.txt_version, 17);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMyProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root plus 17 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentMyProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is the parent's parameter list, not slot order: avatar is slot 3, btnChangePhoto
        // 4, btnIntercom 1, and txtVersion, slot 17, comes last. A slot passed to the wrong
        // parameter would fail its cast or fill the wrong field.
        super(bindingComponent, root, 0
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[3]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (com.zalrora.android.views.customviews.CustomFontEditText) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.ProgressBar) bindings[14]
            , (com.zalrora.android.views.customviews.HashTagEditText) bindings[7]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[5]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[10]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[12]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[13]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[6]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[17]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag that mapBindings read from the root FrameLayout; setRootTag then
        // records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all fields are set, replacing the all-ones initial flags with 0x1 and
        // requesting the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule a pass, which calls executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Right after construction the flags are 0x1, so this returns true; after
            // executeBindings they are 0, so false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id and stores nothing; the layout declares no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing is the whole pass; no view properties are written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
