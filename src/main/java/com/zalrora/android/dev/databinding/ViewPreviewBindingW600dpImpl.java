/*
 * Binds the preview layout and its seven included child layouts, with the same slot tables and
 * child wiring in every method. The static tables drive a single walk of the view tree into 29
 * slots, and the constructor casts them into typed fields and attaches the child bindings. Its own
 * dirty flags carry no expressions; they only show that it or a child needs a pass. Invalidation,
 * pending checks, lifecycle owner and binding execution are each forwarded to all seven children,
 * and a child's whole-binding change becomes one bit through onFieldChange.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrora.android.dev.BR;

public class ViewPreviewBindingW600dpImpl extends ViewPreviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // mapBindings fills an array of 29 slots: 0 to 8 from tags and inclusions, 9 to 28 from
        // the id table. The constructor passes the same count.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        // Inclusions under the slot-0 view: the unstarted layout goes to slot 7 and the empty
        // layout to slot 8. The three arrays are read index by index, so they must stay aligned.
        sIncludes.setIncludes(0, 
            new String[] {"view_preview_unstarted", "view_preview_empty"},
            new int[] {7, 8},
            new int[] {com.zalrora.android.dev.R.layout.view_preview_unstarted,
                com.zalrora.android.dev.R.layout.view_preview_empty});
        // Five copies of the item layout sit under the slot-1 view and take slots 2, 3, 4, 5 and 6
        // in order. Each becomes its own child binding.
        sIncludes.setIncludes(1, 
            new String[] {"view_item_video_preview", "view_item_video_preview", "view_item_video_preview", "view_item_video_preview", "view_item_video_preview"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {com.zalrora.android.dev.R.layout.view_item_video_preview,
                com.zalrora.android.dev.R.layout.view_item_video_preview,
                com.zalrora.android.dev.R.layout.view_item_video_preview,
                com.zalrora.android.dev.R.layout.view_item_video_preview,
                com.zalrora.android.dev.R.layout.view_item_video_preview});
        // Id-to-slot map for views found by resource id. A duplicate slot number would make two
        // constructor arguments refer to the same view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalrora.android.dev.R.id.ic_game, 9);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.txt_game, 10);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.txt_host, 11);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.img_avatar1, 12);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.img_avatar2, 13);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.img_avatar3, 14);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.img_avatar4, 15);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.img_avatar5, 16);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.img_avatar6, 17);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.img_avatar7, 18);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.txt_title, 19);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.btn_report, 20);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.container_create, 21);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.btn_create, 22);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.animation_view, 23);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.btn_remind, 24);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.ic_remind, 25);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.txt_remind, 26);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.btn_join, 27);
        sViewsWithIds.put(com.zalrora.android.dev.R.id.txt_hint, 28);
    }

    public ViewPreviewBindingW600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One walk of root fills every slot described by the two tables. The array is consumed
        // only by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ViewPreviewBindingW600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class is told there are 7 observed fields, one per child binding registered
        // under ids 0 to 6. Each cast relies on the view type at that slot, so changing a view's
        // class in the layout breaks construction here with a ClassCastException.
        super(bindingComponent, root, 7
            , (com.airbnb.lottie.LottieAnimationView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[27]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.FrameLayout) bindings[21]
            , (com.zalrora.android.dev.databinding.ViewPreviewEmptyBinding) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (com.zalrora.android.dev.databinding.ViewPreviewUnstartedBinding) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[25]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[12]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[13]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[14]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[15]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[16]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[17]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[0]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[10]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[28]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[11]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[26]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[19]
            , (com.zalrora.android.dev.databinding.ViewItemVideoPreviewBinding) bindings[2]
            , (com.zalrora.android.dev.databinding.ViewItemVideoPreviewBinding) bindings[3]
            , (com.zalrora.android.dev.databinding.ViewItemVideoPreviewBinding) bindings[4]
            , (com.zalrora.android.dev.databinding.ViewItemVideoPreviewBinding) bindings[5]
            , (com.zalrora.android.dev.databinding.ViewItemVideoPreviewBinding) bindings[6]
            );
        // setContainedBinding links each included binding to this one, which is how the children's
        // change notifications reach onFieldChange.
        setContainedBinding(this.containerEmpty);
        // The views in slots 0 and 1 were matched through layout tags, which are reset to null
        // after mapping.
        this.containerPopin.setTag(null);
        setContainedBinding(this.containerUnstarted);
        this.parrentView.setTag(null);
        setContainedBinding(this.viewVideo1);
        setContainedBinding(this.viewVideo2);
        setContainedBinding(this.viewVideo3);
        setContainedBinding(this.viewVideo4);
        setContainedBinding(this.viewVideo5);
        // The binding is stored on the root, so looking up a binding for that view later finds
        // this instance.
        setRootTag(root);
        // Replaces the all-ones initial flags with a full-invalidate state and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 7, 0x80, stands for the whole binding. Assigning it clears any child bits,
                // since each child is invalidated on the following lines.
                mDirtyFlags = 0x80L;
        }
        viewVideo1.invalidateAll();
        viewVideo2.invalidateAll();
        viewVideo3.invalidateAll();
        viewVideo4.invalidateAll();
        viewVideo5.invalidateAll();
        containerUnstarted.invalidateAll();
        containerEmpty.invalidateAll();
        // Scheduling rather than binding at once lets repeated invalidations fold into one
        // executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the flag read is synchronized. The first child with pending work returns true
        // immediately, leaving later children unchecked.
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
        if (containerUnstarted.hasPendingBindings()) {
            return true;
        }
        if (containerEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is kept: every variableId returns true.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing one owner to all children keeps their observers on the parent's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        viewVideo1.setLifecycleOwner(lifecycleOwner);
        viewVideo2.setLifecycleOwner(lifecycleOwner);
        viewVideo3.setLifecycleOwner(lifecycleOwner);
        viewVideo4.setLifecycleOwner(lifecycleOwner);
        viewVideo5.setLifecycleOwner(lifecycleOwner);
        containerUnstarted.setLifecycleOwner(lifecycleOwner);
        containerEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Registration ids are not in field order: 0 is viewVideo4, 2 is viewVideo2, 6 is
        // viewVideo1. This must agree with the bit table at the end. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewVideo4((com.zalrora.android.dev.databinding.ViewItemVideoPreviewBinding) object, fieldId);
            case 1 :
                return onChangeContainerEmpty((com.zalrora.android.dev.databinding.ViewPreviewEmptyBinding) object, fieldId);
            case 2 :
                return onChangeViewVideo2((com.zalrora.android.dev.databinding.ViewItemVideoPreviewBinding) object, fieldId);
            case 3 :
                return onChangeViewVideo5((com.zalrora.android.dev.databinding.ViewItemVideoPreviewBinding) object, fieldId);
            case 4 :
                return onChangeContainerUnstarted((com.zalrora.android.dev.databinding.ViewPreviewUnstartedBinding) object, fieldId);
            case 5 :
                return onChangeViewVideo3((com.zalrora.android.dev.databinding.ViewItemVideoPreviewBinding) object, fieldId);
            case 6 :
                return onChangeViewVideo1((com.zalrora.android.dev.databinding.ViewItemVideoPreviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewVideo4(com.zalrora.android.dev.databinding.ViewItemVideoPreviewBinding ViewVideo4, int fieldId) {
        // A child notifies with BR._all when its whole binding is invalidated. Only that case sets
        // a bit and returns true, which makes the base class request a rebind. Any other fieldId
        // is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContainerEmpty(com.zalrora.android.dev.databinding.ViewPreviewEmptyBinding ContainerEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewVideo2(com.zalrora.android.dev.databinding.ViewItemVideoPreviewBinding ViewVideo2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewVideo5(com.zalrora.android.dev.databinding.ViewItemVideoPreviewBinding ViewVideo5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContainerUnstarted(com.zalrora.android.dev.databinding.ViewPreviewUnstartedBinding ContainerUnstarted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: viewVideo3 reports id 5, so 0x20 is ORed in. From a clean state mDirtyFlags is
     * 0x20, and hasPendingBindings stays true until executeBindings resets it.
     */
    private boolean onChangeViewVideo3(com.zalrora.android.dev.databinding.ViewItemVideoPreviewBinding ViewVideo3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewVideo1(com.zalrora.android.dev.databinding.ViewItemVideoPreviewBinding ViewVideo1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags before running the children means a change arriving mid-pass sets
            // a fresh bit and triggers another pass.
            mDirtyFlags = 0;
        }
        // Runs the pending bindings of each child right away, from viewVideo1 through
        // containerEmpty. There are no expressions at this level.
        executeBindingsOn(viewVideo1);
        executeBindingsOn(viewVideo2);
        executeBindingsOn(viewVideo3);
        executeBindingsOn(viewVideo4);
        executeBindingsOn(viewVideo5);
        executeBindingsOn(containerUnstarted);
        executeBindingsOn(containerEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewVideo4
        flag 1 (0x2L): containerEmpty
        flag 2 (0x4L): viewVideo2
        flag 3 (0x8L): viewVideo5
        flag 4 (0x10L): containerUnstarted
        flag 5 (0x20L): viewVideo3
        flag 6 (0x40L): viewVideo1
        flag 7 (0x80L): null
    flag mapping end*/
}
