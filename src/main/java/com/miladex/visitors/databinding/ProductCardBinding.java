/*
 * Binds a product card layout to ProgressCardBaseBinding, whose fields give callers the progress
 * view and the product and visitor texts. The public constructor gathers the views into a
 * five-slot array, and the private one casts slots 1 to 4 and keeps slot 0, the RelativeLayout
 * root. One dirty flag stands in for binding state because the layout has no variables.
 */
package com.miladex.visitors.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miladex.visitors.R;
import com.skydoves.progressview.ProgressView;

public class ProductCardBinding extends ProgressCardBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 4 hold card, tvProduct, progressView1 and tvVistior. With the root at 0, the array
   * needs 5 entries.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card, 1);
    sViewsWithIds.put(R.id.tvProduct, 2);
    sViewsWithIds.put(R.id.progressView1, 3);
    sViewsWithIds.put(R.id.tvVistior, 4);
  }
  // dirty flag
  private long mDirtyFlags = -1L;
  // views
  private final RelativeLayout rootLayout;

  public ProductCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ProductCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes card, progress view, product text, then visitor text, so the
    // slots are passed as 1, 3, 2, 4 rather than in id order.
    super(bindingComponent, root, 0
        , (CardView) bindings[1]
        , (ProgressView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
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
