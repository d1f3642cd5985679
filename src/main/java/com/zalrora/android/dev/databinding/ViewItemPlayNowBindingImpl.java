/*
 * Concrete binding for view_item_play_now. The constructor gathers the root and six tagged views
 * into one array, passes them to the parent in field-name order, records itself on the root and
 * marks itself dirty. Because no variable is stored and no field is observed, executing bindings
 * only resets the dirty flag.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrora.android.dev.R;

public class ViewItemPlayNowBindingImpl extends ViewItemPlayNowBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.img_background, 1);
    sViewsWithIds.put(R.id.lay_bottom, 2);
    sViewsWithIds.put(R.id.avatar_1, 3);
    sViewsWithIds.put(R.id.avatar_2, 4);
    sViewsWithIds.put(R.id.txt_more, 5);
    // Slots 1 to 6 follow the id table; slot 0 is kept for the root, which has no entry here.
    sViewsWithIds.put(R.id.txt_join, 6);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewItemPlayNowBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 7 is the root slot plus the six ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ViewItemPlayNowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts read the slots out of order because parameters are sorted by field name: txtJoin
    // takes bindings[6] and txtMore takes bindings[5], matching the ids txt_join at 6 and txt_more
    // at 5.
    super(bindingComponent, root, 0
        , (com.zalrora.android.views.customviews.CircleImageView) bindings[3]
        , (com.zalrora.android.views.customviews.CircleImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[6]
        , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[5]
        );
    // The container field is the root view here, so its tag is cleared once the lookup has used
    // it.
    this.container.setTag(null);
    setRootTag(root);
    // Called after the fields are set, so a rebind never sees an incomplete binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Only bit 1 is ever set after construction, and any nonzero value reads as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, no observed field can report a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears the flags only, since no view receives a bound value.
      mDirtyFlags = 0;
    }
  }
}
