/*
 * Concrete binding for view_item_room_event. The constructor locates the root FrameLayout and
 * twenty tagged views in one pass, hands the views to the parent in field-name order, keeps the
 * root, records this binding on it and marks itself dirty. No variable or observed field exists,
 * so a rebind only clears the dirty flag.
 */
package com.zalrora.android.dev.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrora.android.dev.R;

public class ViewItemRoomEventBindingImpl extends ViewItemRoomEventBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Each id gets a fixed slot from 1 to 20 in the array that mapBindings returns, and slot 0 is
    // reserved for the root.
    sViewsWithIds.put(R.id.img_background, 1);
    sViewsWithIds.put(R.id.txt_title, 2);
    sViewsWithIds.put(R.id.ic_game, 3);
    sViewsWithIds.put(R.id.txt_game, 4);
    sViewsWithIds.put(R.id.ic_tags, 5);
    sViewsWithIds.put(R.id.txt_tags, 6);
    sViewsWithIds.put(R.id.btn_status, 7);
    sViewsWithIds.put(R.id.btn_remind, 8);
    sViewsWithIds.put(R.id.ic_remind, 9);
    sViewsWithIds.put(R.id.txt_remind, 10);
    sViewsWithIds.put(R.id.txt_title_time, 11);
    sViewsWithIds.put(R.id.txt_time, 12);
    sViewsWithIds.put(R.id.txt_users, 13);
    sViewsWithIds.put(R.id.lay_bottom, 14);
    sViewsWithIds.put(R.id.avatar_1, 15);
    sViewsWithIds.put(R.id.avatar_2, 16);
    sViewsWithIds.put(R.id.avatar_3, 17);
    sViewsWithIds.put(R.id.avatar_4, 18);
    sViewsWithIds.put(R.id.txt_more, 19);
    sViewsWithIds.put(R.id.btn_report, 20);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout rootLayout;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewItemRoomEventBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 21 is the root slot plus the twenty ids in the table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private ViewItemRoomEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are picked by id, not by position. For example, avatar1 is cast from bindings[15]
    // because avatar_1 maps to 15, and btnReport from bindings[20] because btn_report maps to 20.
    super(bindingComponent, root, 0
        , (com.zalrora.android.views.customviews.CircleImageView) bindings[15]
        , (com.zalrora.android.views.customviews.CircleImageView) bindings[16]
        , (com.zalrora.android.views.customviews.CircleImageView) bindings[17]
        , (com.zalrora.android.views.customviews.CircleImageView) bindings[18]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.ImageView) bindings[20]
        , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.FrameLayout) bindings[14]
        , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[4]
        , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[19]
        , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[10]
        , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[6]
        , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[12]
        , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[2]
        , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[11]
        , (com.zalrora.android.views.customviews.CustomFontTextView) bindings[13]
        );
    // The root is kept locally because the parent class declares no field for it.
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag after lookup; setRootTag then stores this binding on the root so
    // bind() finds it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Invoked last, once every view field is assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 is the only flag this binding uses.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reports pending work from construction or invalidateAll until executeBindings clears the
        // flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and reports true for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable field is registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole rebind, since no view gets a bound value.
      mDirtyFlags = 0;
    }
  }
}
