/*
 * Builds the pregame layout from six included video-item layouts, each sitting in its own frame,
 * and keeps this binding and the six child bindings in step. mapBindings fills a thirteen-slot
 * array: slots 0 to 6 hold the root and the six frames, and slots 7 to 12 hold the child bindings.
 * The constructor then registers each child as a contained binding. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each handle this binding's own state
 * and then fan out to every child. onFieldChange turns a whole-child change into that child's bit
 * in mDirtyFlags, so callers only need to drive this binding.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewPregameFullBindingImpl extends ViewPregameFullBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: the root at 0, videoContainer at 1, five plain frames at 2 to 6 and the
        // six child bindings at 7 to 12.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // Each call records that the view in the first slot holds one include of
        // view_item_video_pregame whose binding goes in the listed slot; for example, slot 1
        // (videoContainer) holds the child stored at slot 7, which becomes viewVideo1.
        sIncludes.setIncludes(1, 
            new String[] {"view_item_video_pregame"},
            new int[] {7},
            new int[] {com.zalrora.android.dev.R.layout.view_item_video_pregame});
        sIncludes.setIncludes(2, 
            new String[] {"view_item_video_pregame"},
            new int[] {8},
            new int[] {com.zalrora.android.dev.R.layout.view_item_video_pregame});
        sIncludes.setIncludes(3, 
            new String[] {"view_item_video_pregame"},
            new int[] {9},
            new int[] {com.zalrora.android.dev.R.layout.view_item_video_pregame});
        sIncludes.setIncludes(4, 
            new String[] {"view_item_video_pregame"},
            new int[] {10},
            new int[] {com.zalrora.android.dev.R.layout.view_item_video_pregame});
        sIncludes.setIncludes(5, 
            new String[] {"view_item_video_pregame"},
            new int[] {11},
            new int[] {com.zalrora.android.dev.R.layout.view_item_video_pregame});
        sIncludes.setIncludes(6, 
            new String[] {"view_item_video_pregame"},
            new int[] {12},
            new int[] {com.zalrora.android.dev.R.layout.view_item_video_pregame});
        // No view is mapped by id, so every slot is filled from the include data above during the
        // mapBindings pass.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView2 to mboundView6 are the frames holding tiles 2 to 6; they are private and kept
     * only so their tags can be cleared.
     */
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

    public ViewPregameFullBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewPregameFullBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the local field count, one per child binding, and it matches the six cases handled
        // in onFieldChange.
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
        // Links each child to this parent, so a rebind a child requests is routed through this
        // binding rather than scheduled on its own.
        setContainedBinding(this.viewVideo1);
        setContainedBinding(this.viewVideo2);
        setContainedBinding(this.viewVideo3);
        setContainedBinding(this.viewVideo4);
        setContainedBinding(this.viewVideo5);
        setContainedBinding(this.viewVideo6);
        setRootTag(root);
        // Runs only after every child is registered, so the children's invalidations below go
        // through this parent.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is bit 6, one above the six child bits in the flag mapping at the end, so
                // it marks this binding dirty without claiming that any child changed; the
                // children are invalidated directly on the next lines.
                mDirtyFlags = 0x40L;
        }
        viewVideo1.invalidateAll();
        viewVideo2.invalidateAll();
        viewVideo3.invalidateAll();
        viewVideo4.invalidateAll();
        viewVideo5.invalidateAll();
        viewVideo6.invalidateAll();
        // A single rebind request for the parent, made after all six children are marked, covers
        // the whole tree.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first, then the children in field order, and the
        // first pending one returns true; false therefore means all seven flag words are clear.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        // Accepts any id and stores nothing, because this binding has no variable fields.
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so any lifecycle-aware observation in a child follows
        // this binding's lifecycle.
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
        // Local ids do not follow field numbers: id 0 is viewVideo5 and id 5 is viewVideo1, which
        // matches the flag mapping at the end, so reassigning an id means changing both the case
        // and the bit. An id outside 0 to 5 returns false.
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
    // field id 0 stands for a change of the whole included binding
    private boolean onChangeViewVideo5(com.zalrora.android.dev.databinding.ViewItemVideoPregameBinding ViewVideo5, int fieldId) {
        // Any other fieldId is a finer change inside the child; it returns false and leaves this
        // binding's flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    // viewVideo5 owns bit 0, the value 0x1.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewVideo6(com.zalrora.android.dev.databinding.ViewItemVideoPregameBinding ViewVideo6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // viewVideo6 owns bit 4, the value 0x10, even though it is the sixth field.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewVideo4(com.zalrora.android.dev.databinding.ViewItemVideoPregameBinding ViewVideo4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // viewVideo4 owns bit 1, the value 0x2.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewVideo2(com.zalrora.android.dev.databinding.ViewItemVideoPregameBinding ViewVideo2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // viewVideo2 owns bit 3, the value 0x8.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewVideo1(com.zalrora.android.dev.databinding.ViewItemVideoPregameBinding ViewVideo1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // viewVideo1 owns bit 5, the value 0x20, the highest of the child bits.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewVideo3(com.zalrora.android.dev.databinding.ViewItemVideoPregameBinding ViewVideo3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // viewVideo3 owns bit 2, the value 0x4.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are zeroed under the lock before the children run, so a change reported during the
        // pass sets its bit again and is handled by a later pass instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs a child's pending bindings inside this same pass, in field order
        // from viewVideo1 to viewVideo6.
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
    flag mapping end*/
}
