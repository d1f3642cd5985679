/*
 * Concrete binding for view_item_pick_game. The constructor finds the root FrameLayout and the two
 * tagged child views in one pass, passes the children to the parent class, keeps the root and
 * marks the binding dirty. No variable is stored and no field is observed, so a rebind only clears
 * the dirty flag and the binding serves as a holder of view references.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrora.android.dev.R;

public class ViewItemPickGameBindingImpl extends ViewItemPickGameBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot numbers index the array built by mapBindings, where slot 0 is the root: img_background
    // lands in bindings[1] and txt_name in bindings[2], matching the casts in the constructor.
    sViewsWithIds.put(R.id.img_background, 1);
    sViewsWithIds.put(R.id.txt_name, 2);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout rootLayout;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewItemPickGameBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 3 is one slot for the root plus the two ids in the table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ViewItemPickGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[2]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag after the lookup has used it; setRootTag then records this binding on
    // the root so a later bind() on that view finds it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, so every view field is set before a rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending, and only bit 1 is ever set.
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so executing just clears the flags and hasPendingBindings reports false
      // until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
