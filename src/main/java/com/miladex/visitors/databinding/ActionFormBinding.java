/*
 * Binds an inflated action form layout to ActionFormBaseBinding. The public constructor has the
 * data binding library collect the views into an array, and the private one casts each slot to its
 * widget type and hands it up to the base. The layout declares no variables, so the binding cycle
 * only tracks one dirty flag: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package com.miladex.visitors.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miladex.visitors.R;

public class ActionFormBinding extends ActionFormBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the highest
   * slot, 9, makes the array size 10.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolBar, 1);
    sViewsWithIds.put(R.id.imgback, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.ll2, 4);
    sViewsWithIds.put(R.id.etAction, 5);
    sViewsWithIds.put(R.id.etDes, 6);
    sViewsWithIds.put(R.id.tv_capture, 7);
    sViewsWithIds.put(R.id.imgPreview, 8);
    sViewsWithIds.put(R.id.btnSubmit, 9);
  }
  // dirty flag
  private long mDirtyFlags = -1L;
  // views
  private final RelativeLayout rootLayout;

  public ActionFormBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActionFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[9]
        , (EditText) bindings[5]
        , (EditText) bindings[6]
        , (RecyclerView) bindings[8]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[4]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[7]
        , (TextView) bindings[3]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the lookup tag on the root layout once it has been found; setRootTag then records
    // this binding on the view passed in.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and requests a rebind, so a first executeBindings pass is scheduled as
    // soon as the binding is built.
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
