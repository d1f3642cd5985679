/*
 * Concrete binding for view_pregame_half_full. It has no variables or expressions of its own and
 * only manages six included video item bindings. The static tables tell mapBindings where the
 * includes sit, and the constructor unpacks the resulting array into fields. Each overridden
 * lifecycle method passes the call on to all six children. One long of dirty flags, guarded by
 * synchronized(this), records which child reported a full change. The constructor ends with
 * invalidateAll, and executeBindings clears the flags and then runs every child's bindings.
 */
package com.zalrora.android.dev.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.BR;
import com.zalrora.android.dev.R;

public class ViewPregameHalfFullBindingImpl extends ViewPregameHalfFullBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: index 0 is the root LinearLayout, 1 to 6 are the FrameLayouts that host
        // includes, and 7 to 12 receive the included bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The view in slot 1, which becomes videoContainer, hosts one view_item_video_pregame
        // whose binding lands in slot 7 and becomes viewVideo1. Each following call shifts both
        // indexes by one, so the host in slot 6 maps to slot 12 and viewVideo6.
        sIncludes.setIncludes(1, 
            new String[] {"view_item_video_pregame"},
            new int[] {7},
            new int[] {R.layout.view_item_video_pregame});
        sIncludes.setIncludes(2, 
            new String[] {"view_item_video_pregame"},
            new int[] {8},
            new int[] {R.layout.view_item_video_pregame});
        sIncludes.setIncludes(3, 
            new String[] {"view_item_video_pregame"},
            new int[] {9},
            new int[] {R.layout.view_item_video_pregame});
        sIncludes.setIncludes(4, 
            new String[] {"view_item_video_pregame"},
            new int[] {10},
            new int[] {R.layout.view_item_video_pregame});
        sIncludes.setIncludes(5, 
            new String[] {"view_item_video_pregame"},
            new int[] {11},
            new int[] {R.layout.view_item_video_pregame});
        sIncludes.setIncludes(6, 
            new String[] {"view_item_video_pregame"},
            new int[] {12},
            new int[] {R.layout.view_item_video_pregame});
        // Null means mapBindings has no id-only views to look up, so every slot is filled from
        // tags and the include table above.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @NonNull
    private final android.widget.FrameLayout mboundView6;

    public ViewPregameHalfFullBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the 13-element array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewPregameHalfFullBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six is the number of observed local fields, one per included binding, matching cases 0
        // to 5 in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[1]
            , (com.zalrora.android.dev.databinding.ViewItemVideoPregameBinding) bindings[7]
            , (com.zalrora.android.dev.databinding.ViewItemVideoPregameBinding) bindings[8]
            , (com.zalrora.android.dev.databinding.ViewItemVideoPregameBinding) bindings[9]
            , (com.zalrora.android.dev.databinding.ViewItemVideoPregameBinding) bindings[10]
            , (com.zalrora.android.dev.databinding.ViewItemVideoPregameBinding) bindings[11]
            , (com.zalrora.android.dev.databinding.ViewItemVideoPregameBinding) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that mapping used to find this view. The same is done below for
        // each bound view and for videoContainer.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.videoContainer.setTag(null);
        // Marks each child as contained in this binding. In ViewDataBinding, a contained binding
        // hands its rebind requests up to its container instead of scheduling its own.
        setContainedBinding(this.viewVideo1);
        setContainedBinding(this.viewVideo2);
        setContainedBinding(this.viewVideo3);
        setContainedBinding(this.viewVideo4);
        setContainedBinding(this.viewVideo5);
        setContainedBinding(this.viewVideo6);
        // Tags the root with this binding so that ViewDataBinding can find the binding again from
        // the view.
        setRootTag(root);
        // Runs last, after every field is set, because invalidateAll touches all six children and
        // schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x40 is flag 6, which the mapping ties to no
                // child, so it serves only as a full-refresh marker and any child bits set earlier
                // are dropped.
                mDirtyFlags = 0x40L;
        }
        // Each child is invalidated as well, because this binding's executeBindings does nothing
        // except run the children.
        viewVideo1.invalidateAll();
        viewVideo2.invalidateAll();
        viewVideo3.invalidateAll();
        viewVideo4.invalidateAll();
        viewVideo5.invalidateAll();
        viewVideo6.invalidateAll();
        // When a containing binding exists, ViewDataBinding passes the request upward; otherwise
        // it schedules executeBindings for a later frame.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the flag read is locked; the children are queried after the lock is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work makes the whole tree pending, and the first true ends the
        // scan. For example, a pending viewVideo3 returns before viewVideo4 to viewVideo6 are
        // asked.
        if (viewVideo1.hasPendingBindings()) {
            return true;
        }
        if (viewVideo2.hasPendingBindings()) {
            return true;
        }
        if (viewVideo3.hasPendingBindings()) {
            return true;
        }
        if (viewVideo4.hasPendingBindings()) {
            return true;
        }
        if (viewVideo5.hasPendingBindings()) {
            return true;
        }
        if (viewVideo6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id and value is accepted without being
        // stored, and every call returns true.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to each child, so the children observe with the same owner as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        viewVideo1.setLifecycleOwner(lifecycleOwner);
        viewVideo2.setLifecycleOwner(lifecycleOwner);
        viewVideo3.setLifecycleOwner(lifecycleOwner);
        viewVideo4.setLifecycleOwner(lifecycleOwner);
        viewVideo5.setLifecycleOwner(lifecycleOwner);
        viewVideo6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids do not follow viewVideo order; they match the flag mapping, where id 0
        // is viewVideo5 and id 5 is viewVideo1. Any id outside 0 to 5 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewVideo5((com.zalrora.android.dev.databinding.ViewItemVideoPregameBinding) object, fieldId);
            case 1 :
                return onChangeViewVideo4((com.zalrora.android.dev.databinding.ViewItemVideoPregameBinding) object, fieldId);
            case 2 :
                return onChangeViewVideo3((com.zalrora.android.dev.databinding.ViewItemVideoPregameBinding) object, fieldId);
            case 3 :
                return onChangeViewVideo2((com.zalrora.android.dev.databinding.ViewItemVideoPregameBinding) object, fieldId);
            case 4 :
                return onChangeViewVideo6((com.zalrora.android.dev.databinding.ViewItemVideoPregameBinding) object, fieldId);
            case 5 :
                return onChangeViewVideo1((com.zalrora.android.dev.databinding.ViewItemVideoPregameBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewVideo5(com.zalrora.android.dev.databinding.ViewItemVideoPregameBinding ViewVideo5, int fieldId) {
        // Only a whole-object change (BR._all) counts; any other field id returns false and leaves
        // the flags alone. Example: a BR._all change from viewVideo5 ORs in 0x1, so flags of 0x40
        // become 0x41.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewVideo4(com.zalrora.android.dev.databinding.ViewItemVideoPregameBinding ViewVideo4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewVideo3(com.zalrora.android.dev.databinding.ViewItemVideoPregameBinding ViewVideo3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewVideo2(com.zalrora.android.dev.databinding.ViewItemVideoPregameBinding ViewVideo2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // viewVideo2 owns bit 3. If flags already hold 0x1, the result is 0x9.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewVideo6(com.zalrora.android.dev.databinding.ViewItemVideoPregameBinding ViewVideo6, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewVideo1(com.zalrora.android.dev.databinding.ViewItemVideoPregameBinding ViewVideo1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // viewVideo1 owns bit 5, the highest child bit, sitting just below the 0x40
                    // refresh marker.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change reported during this pass
            // sets a fresh bit that hasPendingBindings will see.
            mDirtyFlags = 0;
        }
        // With no expressions of its own, binding consists only of running each child's bindings,
        // from viewVideo1 through viewVideo6 in order.
        executeBindingsOn(viewVideo1);
        executeBindingsOn(viewVideo2);
        executeBindingsOn(viewVideo3);
        executeBindingsOn(viewVideo4);
        executeBindingsOn(viewVideo5);
        executeBindingsOn(viewVideo6);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewVideo5
        flag 1 (0x2L): viewVideo4
        flag 2 (0x4L): viewVideo3
        flag 3 (0x8L): viewVideo2
        flag 4 (0x10L): viewVideo6
        flag 5 (0x20L): viewVideo1
        flag 6 (0x40L): null
    flag mapping end*/
}
