/*
 * Binds the preview layout and the seven child layouts it includes. Two static tables tell the
 * library's view walk which layouts are included under which view and which views to find by id.
 * The constructor turns the resulting 29-slot array into typed fields and links the children to
 * this parent. This binding has no expressions of its own, so its dirty flags only record that it
 * or a child needs another pass. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each fan out to all seven children, and onFieldChange turns a child's
 * whole-binding change into one dirty bit.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrora.android.dev.BR;

public class ViewPreviewBindingImpl extends ViewPreviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 29 is the total slot count: slots 0 to 8 come from layout tags and inclusions, and slots
        // 9 to 28 come from the id table below. The same number must be passed to mapBindings in
        // the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        // Under the view in slot 0, the two included layouts land in slots 7 and 8. The name, slot
        // and layout-id arrays are parallel, so their entries must stay in the same order.
        sIncludes.setIncludes(0, 
            new String[] {"view_preview_unstarted", "view_preview_empty"},
            new int[] {7, 8},
            new int[] {com.zalrora.android.dev.R.layout.view_preview_unstarted,
                com.zalrora.android.dev.R.layout.view_preview_empty});
        // The view in slot 1 hosts five inclusions of one item layout, placed in slots 2 to 6 in
        // that order. The constructor reads them back as five separate child bindings.
        sIncludes.setIncludes(1, 
            new String[] {"view_item_video_preview", "view_item_video_preview", "view_item_video_preview", "view_item_video_preview", "view_item_video_preview"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {com.zalrora.android.dev.R.layout.view_item_video_preview,
                com.zalrora.android.dev.R.layout.view_item_video_preview,
                com.zalrora.android.dev.R.layout.view_item_video_preview,
                com.zalrora.android.dev.R.layout.view_item_video_preview,
                com.zalrora.android.dev.R.layout.view_item_video_preview});
        // Views that carry an id but no binding tag are located by id. Each put maps a resource id
        // to the slot where mapBindings stores that view. Reusing a slot would make two casts in
        // the constructor read the same object.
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

    /**
     * mapBindings walks the root view once, fills a 29-entry array from the two static tables, and
     * hands it to the private constructor below.
     */
    public ViewPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * 7 is the number of observed local fields, one per included child binding, matching ids 0 to
     * 6 in onFieldChange. Each cast assumes the view in that slot has that class, so a layout edit
     * that changes a view's type fails here with a ClassCastException.
     */
    private ViewPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Registering each included binding as contained ties it to this parent, so its changes
        // are reported back through onFieldChange.
        setContainedBinding(this.containerEmpty);
        // Slots 0 and 1 were found by their layout tags rather than by id, so those tags are
        // cleared once the views are mapped.
        this.containerPopin.setTag(null);
        setContainedBinding(this.containerUnstarted);
        this.parrentView.setTag(null);
        setContainedBinding(this.viewVideo1);
        setContainedBinding(this.viewVideo2);
        setContainedBinding(this.viewVideo3);
        setContainedBinding(this.viewVideo4);
        setContainedBinding(this.viewVideo5);
        // Storing this binding on the root view lets a later lookup on that view return this
        // object instead of mapping the tree again.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass. This overwrites the all-ones
        // starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x80 is flag 7, the only bit not tied to a child, and it marks this binding for a full
        // pass. Plain assignment drops any child bits, because every child is invalidated right
        // after.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        viewVideo1.invalidateAll();
        viewVideo2.invalidateAll();
        viewVideo3.invalidateAll();
        viewVideo4.invalidateAll();
        viewVideo5.invalidateAll();
        containerUnstarted.invalidateAll();
        containerEmpty.invalidateAll();
        // requestRebind schedules executeBindings instead of running it immediately, so several
        // invalidations in a row lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock covers only the read of mDirtyFlags; the children are queried outside it. The
        // first child reporting pending work ends the scan, so later children are not asked.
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
        // No variable is stored: any variableId is reported as handled.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Every child receives the same owner, so observers inside the children follow the
        // parent's lifecycle.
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
        // localFieldId is the index a child was registered under, from 0 to 6. The indices do not
        // follow field order: id 0 is viewVideo4 and id 6 is viewVideo1. They must match the bit
        // table at the end of the class. Any other id returns false and marks nothing.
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
        // Only a whole-binding change of the child, BR._all, sets a bit; other field ids from the
        // child return false. Returning true tells the base class the change was consumed, so it
        // requests a rebind.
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
     * Worked case: invalidating viewVideo3 arrives as local id 5 and ORs in 0x20. If the flags
     * were 0, they become 0x20, and hasPendingBindings returns true until the next executeBindings
     * clears them.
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
            // The flags are cleared before the children run. A child change arriving during the
            // pass then sets its bit again and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings now, in a fixed order from
        // viewVideo1 to containerEmpty. The parent has nothing of its own to evaluate.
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
