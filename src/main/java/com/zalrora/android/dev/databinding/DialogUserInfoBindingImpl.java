/*
 * Concrete binding for dialog_user_info: it finds the layout's views once, hands them to the
 * abstract parent and then keeps only a dirty flag. A static table maps each view id to a slot,
 * and mapBindings walks the root view to fill a 25-slot array. The private constructor then casts
 * each slot into the parent's fields. With no variables and no observed fields, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear mDirtyFlags under the instance
 * lock.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrora.android.dev.R;

public class DialogUserInfoBindingImpl extends DialogUserInfoBinding  {

    /**
     * Null: mapBindings is told there are no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its index in the bindings array. Slot 0 is reserved for the root view,
     * which is why numbering starts at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot must be unique and below the 25 given to mapBindings. For example,
        // R.id.img_avatar maps to slot 2, and bindings[2] is then cast to CircleImageView and
        // stored as imgAvatar.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.img_avatar, 2);
        sViewsWithIds.put(R.id.txt_name, 3);
        sViewsWithIds.put(R.id.txt_bio, 4);
        sViewsWithIds.put(R.id.btn_friend_action, 5);
        sViewsWithIds.put(R.id.ic_friend_action, 6);
        sViewsWithIds.put(R.id.txt_friend_action, 7);
        sViewsWithIds.put(R.id.progress_friend, 8);
        sViewsWithIds.put(R.id.btn_kin, 9);
        sViewsWithIds.put(R.id.btn_wave, 10);
        sViewsWithIds.put(R.id.progress, 11);
        sViewsWithIds.put(R.id.container_bottom_action, 12);
        sViewsWithIds.put(R.id.btn_audio, 13);
        sViewsWithIds.put(R.id.txt_audio, 14);
        sViewsWithIds.put(R.id.ic_audio, 15);
        sViewsWithIds.put(R.id.progress_audio, 16);
        sViewsWithIds.put(R.id.divider1, 17);
        sViewsWithIds.put(R.id.btn_invite_stage, 18);
        sViewsWithIds.put(R.id.divider2, 19);
        sViewsWithIds.put(R.id.btn_remove_stage, 20);
        sViewsWithIds.put(R.id.lay_join, 21);
        sViewsWithIds.put(R.id.btn_join, 22);
        sViewsWithIds.put(R.id.progress_join, 23);
        // The highest slot is 24, so with the root at 0 the array needs 25 entries, the count used
        // in the public constructor.
        sViewsWithIds.put(R.id.btn_more, 24);
    }

    /**
     * mapBindings runs as an argument to this(...), so the array exists before the parent's final
     * fields are filled in one super call.
     */
    public DialogUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private DialogUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. Arguments follow the
        // parent's parameter order, not slot order: btnAudio comes first but reads bindings[13],
        // and parrentView reads bindings[0], the root.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[22]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ProgressBar) bindings[23]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[14]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[4]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[7]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[3]
            );
        // Clears the root view's plain tag. setRootTag then records this binding on the root, so a
        // later lookup on the same view finds this object.
        this.parrentView.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, replaces that value
        // with 1 and requests the first rebind.
        invalidateAll();
    }

    /**
     * Sets the flag before calling requestRebind, so a rebind that runs at once already sees
     * pending work.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings clears the flag; there are no child
     * bindings to check.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every variableId and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false in every case, which agrees with the zero field count given to the base
     * constructor.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag, since no view receives a bound value; the lock stops this write from
     * interleaving with invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
