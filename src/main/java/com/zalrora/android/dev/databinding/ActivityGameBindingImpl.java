/*
 * Binds the activity_game layout, which nests five included layouts, each with its own binding.
 * Construction maps the tree into 19 slots, stores them through the parent constructor, registers
 * each included binding as contained and tags this binding on the root. Any change reported by an
 * included binding sets its own bit in mDirtyFlags, with bit 0x20 reserved for invalidating the
 * whole binding. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings are
 * forwarded to all five nested bindings, so the nested bindings always move in step with this one.
 * Flag access is guarded by the lock on this binding.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.BR;
import com.zalrora.android.dev.R;

public class ActivityGameBindingImpl extends ActivityGameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Room for 19 slots covers the root, one container, five included bindings and twelve
        // views with ids, slots 0 to 18.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // Inside the view at slot 0, the root, the three included layouts land in slots 2, 3 and
        // 6; for example, component_gallery becomes slot 3, later cast to ComponentGalleryBinding.
        sIncludes.setIncludes(0, 
            new String[] {"component_top_bar", "component_gallery", "component_card_experiment"},
            new int[] {2, 3, 6},
            new int[] {R.layout.component_top_bar, R.layout.component_gallery,
                R.layout.component_card_experiment});
        // Inside the view at slot 1, the bottom bar container, the two included layouts take slots
        // 4 and 5.
        sIncludes.setIncludes(1, 
            new String[] {"component_bottom_bar", "view_new_coming_message"},
            new int[] {4, 5},
            new int[] {R.layout.component_bottom_bar, R.layout.view_new_coming_message});
        // Plain views found by id fill slots 7 to 18, after the root, the container and the
        // includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_webgame, 7);
        sViewsWithIds.put(R.id.video_container, 8);
        sViewsWithIds.put(R.id.container_pregame, 9);
        sViewsWithIds.put(R.id.container_bottom, 10);
        sViewsWithIds.put(R.id.lay_transparent_bottom, 11);
        sViewsWithIds.put(R.id.view_pager, 12);
        sViewsWithIds.put(R.id.icon_chat, 13);
        sViewsWithIds.put(R.id.container_carousel, 14);
        sViewsWithIds.put(R.id.list, 15);
        sViewsWithIds.put(R.id.container_input_message, 16);
        sViewsWithIds.put(R.id.container_leaderboard, 17);
        sViewsWithIds.put(R.id.progress_connecting, 18);
    }

    public ActivityGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all 19 slots in one walk of the tree and creates the included bindings
        // in their slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed local fields, ids 0 to 4, one per included binding, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (com.zalrora.android.dev.databinding.ComponentBottomBarBinding) bindings[4]
            , (com.zalrora.android.dev.databinding.ComponentCardExperimentBinding) bindings[6]
            , (com.zalrora.android.dev.databinding.ComponentGalleryBinding) bindings[3]
            , (com.zalrora.android.dev.databinding.ComponentTopBarBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (com.zalrora.android.dev.databinding.ViewNewComingMessageBinding) bindings[5]
            , (android.view.View) bindings[11]
            , (androidx.viewpager2.widget.ViewPager2) bindings[15]
            , (android.widget.FrameLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            );
        // Registers each included binding as contained in this one, so their rebind requests go
        // through this binding.
        setContainedBinding(this.componentBottomBar);
        setContainedBinding(this.componentCardExperiment);
        setContainedBinding(this.componentGallery);
        setContainedBinding(this.componentTopBar);
        // Clears the container's layout tag after lookup, as for the root below.
        this.containerBottomBar.setTag(null);
        setContainedBinding(this.layNewComingMessage);
        this.parrentView.setTag(null);
        // Stores this binding on the root view so a later bind on that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the self bit; the five child bits stay clear because each child is
                // invalidated directly below.
                mDirtyFlags = 0x20L;
        }
        // Each nested binding is marked fully dirty too, so one rebind refreshes every included
        // layout.
        componentTopBar.invalidateAll();
        componentGallery.invalidateAll();
        componentBottomBar.invalidateAll();
        layNewComingMessage.invalidateAll();
        componentCardExperiment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Beyond its own flags, this binding is pending while any nested binding still has work,
        // checked in a fixed order that stops at the first true.
        if (componentTopBar.hasPendingBindings()) {
            return true;
        }
        if (componentGallery.hasPendingBindings()) {
            return true;
        }
        if (componentBottomBar.hasPendingBindings()) {
            return true;
        }
        if (layNewComingMessage.hasPendingBindings()) {
            return true;
        }
        if (componentCardExperiment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and returns true for any variable id.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to every nested binding, so LiveData they observe follows the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        componentTopBar.setLifecycleOwner(lifecycleOwner);
        componentGallery.setLifecycleOwner(lifecycleOwner);
        componentBottomBar.setLifecycleOwner(lifecycleOwner);
        layNewComingMessage.setLifecycleOwner(lifecycleOwner);
        componentCardExperiment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id maps to one included binding; an unknown id returns false so the
        // change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeComponentGallery((com.zalrora.android.dev.databinding.ComponentGalleryBinding) object, fieldId);
            case 1 :
                return onChangeComponentCardExperiment((com.zalrora.android.dev.databinding.ComponentCardExperimentBinding) object, fieldId);
            case 2 :
                return onChangeComponentBottomBar((com.zalrora.android.dev.databinding.ComponentBottomBarBinding) object, fieldId);
            case 3 :
                return onChangeComponentTopBar((com.zalrora.android.dev.databinding.ComponentTopBarBinding) object, fieldId);
            case 4 :
                return onChangeLayNewComingMessage((com.zalrora.android.dev.databinding.ViewNewComingMessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeComponentTopBar(com.zalrora.android.dev.databinding.ComponentTopBarBinding ComponentTopBar, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change, BR._all, counts; any other field id returns false and
            // sets no bit.
            case BR._all: {
                synchronized(this) {
                        // For example, flags at 0 become 0x8 after a top bar change, and true
                        // tells the library a rebind is needed.
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeComponentBottomBar(com.zalrora.android.dev.databinding.ComponentBottomBarBinding ComponentBottomBar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Sets bit 0x4, kept for the bottom bar.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeComponentCardExperiment(com.zalrora.android.dev.databinding.ComponentCardExperimentBinding ComponentCardExperiment, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Sets bit 0x2, kept for the card experiment layout.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeComponentGallery(com.zalrora.android.dev.databinding.ComponentGalleryBinding ComponentGallery, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Sets bit 0x1, kept for the gallery.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayNewComingMessage(com.zalrora.android.dev.databinding.ViewNewComingMessageBinding LayNewComingMessage, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Sets bit 0x10, kept for the new message view.
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared first, so a change that arrives while the children run sets a
            // fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        // Each included binding runs its own pending bindings in the same order as invalidateAll.
        executeBindingsOn(componentTopBar);
        executeBindingsOn(componentGallery);
        executeBindingsOn(componentBottomBar);
        executeBindingsOn(layNewComingMessage);
        executeBindingsOn(componentCardExperiment);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): componentGallery
        flag 1 (0x2L): componentCardExperiment
        flag 2 (0x4L): componentBottomBar
        flag 3 (0x8L): componentTopBar
        flag 4 (0x10L): layNewComingMessage
        flag 5 (0x20L): null
    flag mapping end*/
}
