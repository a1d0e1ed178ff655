/*
 * Wires an inflated action list layout into ActionListBaseBinding by collecting its views into a
 * six-slot array and casting each slot to the widget the base constructor expects. No variables
 * are declared, so binding work reduces to a dirty flag: invalidateAll raises it and requests a
 * rebind, executeBindings lowers it, and hasPendingBindings reports it.
 */
package com.miladex.visitors.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miladex.visitors.R;

public class ActionListBinding extends ActionListBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers for the views looked up by id. Slot 0 holds the root, so the top slot, 5, gives
   * the array size 6 used in mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolBar, 1);
    sViewsWithIds.put(R.id.imgback, 2);
    sViewsWithIds.put(R.id.tvEmpty, 3);
    sViewsWithIds.put(R.id.rvAction, 4);
    sViewsWithIds.put(R.id.imgAdd, 5);
  }
  // dirty flag
  private long mDirtyFlags = -1L;
  // views
  private final RelativeLayout rootLayout;

  public ActionListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  /**
   * Each cast must match the widget in the layout, or construction fails with a
   * ClassCastException. Slots 5, 2, 4, 1 and 3 line up with addImage, backImage, actionList,
   * rootLayout and emptyText.
   */
  private ActionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (ImageView) bindings[2]
        , (RecyclerView) bindings[4]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[3]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
