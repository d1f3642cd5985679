/*
 * Fills the lobby binding from the inflated tree and forwards dirty state, lifecycle and rebinds
 * to the two included layouts. It keeps three flag bits: bit 0 and bit 1 are set when an included
 * binding reports a whole change, and bit 2 is the binding's own invalidation. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding first and
 * then on componentBottomBar and layNewComingMessage, so a pending include counts as pending here.
 * With no variables, executeBindings only clears the bits and runs the children.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.BR;
import com.zalrora.android.dev.R;

/**
 * Binding of layout/activity_lobby.xml (root tag "layout/activity_lobby_0"), with no variables.
 * Its only work is passing rebinds to its 2 included layouts.
 */
public class ActivityLobbyBindingImpl extends ActivityLobbyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table covers all 24 slots: the root FrameLayout at 0, the bottom-bar container at 1,
        // the two includes at 2 and 3, and 20 views with ids at 4 to 23.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // Both includes sit inside slot 1. component_bottom_bar_lobby lands in slot 2 and
        // view_new_coming_message in slot 3, and each is stored as a binding, not a view.
        sIncludes.setIncludes(1, 
            new String[] {"component_bottom_bar_lobby", "view_new_coming_message"},
            new int[] {2, 3},
            new int[] {R.layout.component_bottom_bar_lobby, R.layout.view_new_coming_message});
        // Ids start at slot 4 because slots 0 to 3 are taken by the root, the container and the
        // two includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_exit, 4);
        sViewsWithIds.put(R.id.lay_title, 5);
        sViewsWithIds.put(R.id.txt_title, 6);
        sViewsWithIds.put(R.id.txt_subtitle_time, 7);
        sViewsWithIds.put(R.id.txt_subtitle, 8);
        sViewsWithIds.put(R.id.scroll_view, 9);
        sViewsWithIds.put(R.id.container_stage, 10);
        sViewsWithIds.put(R.id.lay_group_video, 11);
        sViewsWithIds.put(R.id.lay_start_stage, 12);
        sViewsWithIds.put(R.id.ic_users, 13);
        sViewsWithIds.put(R.id.list, 14);
        sViewsWithIds.put(R.id.list_subscriber, 15);
        sViewsWithIds.put(R.id.lay_transparent_bottom, 16);
        sViewsWithIds.put(R.id.container_bottom, 17);
        sViewsWithIds.put(R.id.view_pager, 18);
        sViewsWithIds.put(R.id.icon_chat, 19);
        sViewsWithIds.put(R.id.container_input_message, 20);
        sViewsWithIds.put(R.id.container_result, 21);
        sViewsWithIds.put(R.id.container_leaderboard, 22);
        sViewsWithIds.put(R.id.progress_connecting, 23);
    }

    public ActivityLobbyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 24 must match the include table size passed to IncludedLayouts above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityLobbyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves ids 0 and 1, which onFieldChange maps to the two
        // includes. Slots are passed in parameter order: containerBottomBar is slot 1, and
        // parrentView, the root, is slot 0.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[4]
            , (com.zalrora.android.dev.databinding.ComponentBottomBarLobbyBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.FrameLayout) bindings[11]
            , (com.zalrora.android.dev.databinding.ViewNewComingMessageBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[16]
            , (androidx.viewpager2.widget.ViewPager2) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.FrameLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[23]
            , (android.widget.ScrollView) bindings[9]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[8]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[7]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[18]
            );
        // Slots 0 and 1 have no entry in sViewsWithIds, so they are tag-bound views, and their
        // binding tags are cleared once they are mapped.
        this.parrentView.setTag(null);
        this.containerBottomBar.setTag(null);
        // Each include is linked to this binding as its container, so a rebind that an include
        // requests goes through this binding.
        setContainedBinding(this.componentBottomBar);
        setContainedBinding(this.layNewComingMessage);
        setRootTag(root);
        // Runs after the includes are registered, because invalidateAll touches both child
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2. Bits 0 and 1 are left for change reports from the includes,
                // which are invalidated separately below.
                mDirtyFlags = 0x4L;
        }
        componentBottomBar.invalidateAll();
        layNewComingMessage.invalidateAll();
        // The rebind request comes last, after both children are already marked dirty, so the next
        // pass finds work in all three.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The own flags are checked first, then each include. For example, with mDirtyFlags at 0
        // but layNewComingMessage still pending, the method returns true.
        if (componentBottomBar.hasPendingBindings()) {
            return true;
        }
        if (layNewComingMessage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set and nothing is stored, because the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The includes get the same owner as this binding, so any lifecycle-aware observing inside
        // them follows the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        componentBottomBar.setLifecycleOwner(lifecycleOwner);
        layNewComingMessage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 and 1 match the count of 2 passed to the parent; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeComponentBottomBar((com.zalrora.android.dev.databinding.ComponentBottomBarLobbyBinding) object, fieldId);
            case 1 :
                return onChangeLayNewComingMessage((com.zalrora.android.dev.databinding.ViewNewComingMessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeComponentBottomBar(com.zalrora.android.dev.databinding.ComponentBottomBarLobbyBinding ComponentBottomBar, int fieldId) {
        switch (fieldId) {
            // Only a whole-binding change (BR._all) sets bit 0. A change reported for any single
            // field id returns false and leaves the flags as they are.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayNewComingMessage(com.zalrora.android.dev.databinding.ViewNewComingMessageBinding LayNewComingMessage, int fieldId) {
        switch (fieldId) {
            // Same rule as for the bottom bar, but a whole change of the message include sets bit
            // 1.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the includes run. A change they report during their own
            // pass therefore sets a bit again and leaves a pass pending.
            mDirtyFlags = 0;
        }
        // Each include's pending bindings run within this pass, bottom bar first, then the message
        // include.
        executeBindingsOn(componentBottomBar);
        executeBindingsOn(layNewComingMessage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): componentBottomBar
        flag 1 (0x2L): layNewComingMessage
        flag 2 (0x4L): null
    flag mapping end*/
}
