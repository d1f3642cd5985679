/*
 * Concrete binding for component_result that also drives the nested binding of the included
 * fragment_result layout. The constructor maps five views, registers the nested binding as
 * observed local field 0 and then invalidates. From then on, invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding and then on the nested one. The
 * dirty mask uses bit 0x1 for a change reported by the nested binding and bit 0x2 for a full
 * invalidation.
 */
package com.zalrora.android.dev.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

public class ComponentResultBindingImpl extends ComponentResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits in the view at index 0, which is the root, and its binding fills slot 1
        // of the mapped array.
        sIncludes.setIncludes(0, 
            new String[] {"fragment_result"},
            new int[] {1},
            new int[] {com.zalrora.android.dev.R.layout.fragment_result});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.txt_title, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ComponentResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ComponentResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the nested binding, which is tracked once setContainedBinding registers
        // it.
        super(bindingComponent, root, 1
            , (com.zalrora.android.dev.databinding.FragmentResultBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers containerResult as local field 0, so its change reports reach onFieldChange
        // with localFieldId 0.
        setContainedBinding(this.containerResult);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Cascades so that the nested binding also rebinds all its views, not only this one.
        containerResult.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change pending only inside the nested binding still counts, so callers waiting on this
        // binding also wait for that change.
        if (containerResult.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        containerResult.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContainerResult((com.zalrora.android.dev.databinding.FragmentResultBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContainerResult(FragmentResultBinding ContainerResult, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the library's id for a change to all properties. Only that case sets
            // bit 0x1 and returns true.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work after this binding's own, which sets no views.
        executeBindingsOn(containerResult);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): containerResult
        flag 1 (0x2L): null
    flag mapping end*/
}
