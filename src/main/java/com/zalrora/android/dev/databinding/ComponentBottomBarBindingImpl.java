/*
 * Connects the fifteen identified views of the default bottom-bar layout to the
 * ComponentBottomBarBinding fields and keeps one dirty bit. The public constructor has mapBindings
 * walk the tree into a sixteen-slot array guided by sViewsWithIds. The private constructor casts
 * each slot into its field, clears the root's layout tag and marks the binding dirty. Nothing is
 * observed and no view property is set, so executeBindings only resets mDirtyFlags, and every
 * access to that flag holds the instance lock.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

/**
 * Binding of layout/component_bottom_bar.xml (root tag "layout/component_bottom_bar_0"), with no
 * variables or observed fields. Its pass only resets the dirty flag.
 */
public class ComponentBottomBarBindingImpl extends ComponentBottomBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 15 in the order the views appear in the layout; slot 0 is left for
        // the root FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_people_card, 1);
        sViewsWithIds.put(R.id.container_nav_bottom, 2);
        sViewsWithIds.put(R.id.btn_audience, 3);
        sViewsWithIds.put(R.id.indicator_audience, 4);
        sViewsWithIds.put(R.id.btn_chat, 5);
        sViewsWithIds.put(R.id.btn_card, 6);
        sViewsWithIds.put(R.id.btn_event, 7);
        sViewsWithIds.put(R.id.ic_settings, 8);
        sViewsWithIds.put(R.id.lay_control, 9);
        sViewsWithIds.put(R.id.btn_ar, 10);
        sViewsWithIds.put(R.id.btn_cam, 11);
        sViewsWithIds.put(R.id.btn_mic, 12);
        sViewsWithIds.put(R.id.btn_join_audio, 13);
        sViewsWithIds.put(R.id.btn_leave, 14);
        sViewsWithIds.put(R.id.txt_version, 15);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ComponentBottomBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one more than the highest slot in sViewsWithIds (15), leaving room for the root in
        // slot 0; a smaller count would leave no index for the later ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ComponentBottomBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: the second argument, btnAr, is slot 10 (R.id.btn_ar), and the third,
        // btnAudience, is slot 3. The arguments follow the parent's field-name order, while the
        // slots follow the layout.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[15]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0x1, the only flag this layout has,
                // and then asks for a rebind.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
