/*
 * Connects an inflated layout to its eleven binding fields, one of which is the root itself.
 * mapBindings fills an 11-slot array, and slot 0, the root, becomes the parent's container field
 * instead of a private root field, so the root tag is cleared through container. The dirty flag is
 * the only state, and it moves between 1 and 0 because nothing is bound.
 */
package com.zalrora.android.dev.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

public class ViewItemTableListBindingImpl extends ViewItemTableListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ten ids fill slots 1 to 10 and the root takes slot 0, giving the 11 passed to
        // mapBindings. The root needs no entry here because mapBindings finds it by its layout
        // tag.
        sViewsWithIds.put(R.id.ic_game, 1);
        sViewsWithIds.put(R.id.img_avatar_1, 2);
        sViewsWithIds.put(R.id.img_avatar_2, 3);
        sViewsWithIds.put(R.id.img_avatar_3, 4);
        sViewsWithIds.put(R.id.img_avatar_4, 5);
        sViewsWithIds.put(R.id.img_avatar_5, 6);
        sViewsWithIds.put(R.id.img_avatar_6, 7);
        sViewsWithIds.put(R.id.txt_more, 8);
        sViewsWithIds.put(R.id.txt_users, 9);
        sViewsWithIds.put(R.id.txt_action, 10);
    }

    public ViewItemTableListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewItemTableListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // txtAction takes slot 10 while txtMore and txtUsers take slots 8 and 9. The parent orders
        // its parameters alphabetically, whereas the table above follows layout order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[2]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[3]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[4]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[5]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[6]
            , (com.zalrora.android.views.customviews.CircleImageView) bindings[7]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[10]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[8]
            , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[9]
            );
        // container is the root view, so clearing its plain tag after mapping and then calling
        // setRootTag both act on the same view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks one pending pass; requestRebind schedules executeBindings, which resets
                // the flag to 0.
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
        // The binding keeps no variables, so any id is accepted without being stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable java.lang.Object object, int fieldId) {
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
}
