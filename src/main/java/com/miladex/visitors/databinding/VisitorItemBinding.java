/*
 * Binds one visitor entry layout, whose root is a CardView, to VisitorItemBaseBinding. The public
 * constructor lets mapBindings collect the views into a 16-slot array, and the private one casts
 * every slot to the type the base constructor declares and keeps slot 0 as cardRoot. Without
 * layout variables, binding state is one dirty flag, raised by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings, each under the instance lock.
 */
package com.miladex.visitors.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miladex.visitors.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

public class VisitorItemBinding extends VisitorItemBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Fifteen ids sit in slots 1 to 15, with slot 0 for the root, so mapBindings is asked for 16
   * slots.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llLeft, 1);
    sViewsWithIds.put(R.id.ivVoice, 2);
    sViewsWithIds.put(R.id.sh_visitor, 3);
    sViewsWithIds.put(R.id.imgPriority, 4);
    sViewsWithIds.put(R.id.ll, 5);
    sViewsWithIds.put(R.id.tvVisitorNm, 6);
    sViewsWithIds.put(R.id.tvcompany, 7);
    sViewsWithIds.put(R.id.tvVisitorCity, 8);
    sViewsWithIds.put(R.id.sendMail, 9);
    sViewsWithIds.put(R.id.ivShare, 10);
    sViewsWithIds.put(R.id.ivWhatsapp, 11);
    sViewsWithIds.put(R.id.ivCall, 12);
    sViewsWithIds.put(R.id.imageSaveContactDetails, 13);
    sViewsWithIds.put(R.id.tvdetails, 14);
    sViewsWithIds.put(R.id.imgRight, 15);
  }
  // dirty flag
  private long mDirtyFlags = -1L;
  // views
  private final CardView cardRoot;

  public VisitorItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private VisitorItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the base parameters: imageSaveContactDetails from slot 13, then
    // imgPriority from 4, imgRight from 15, ivCall from 12, ivShare from 10, ivVoice from 2 and
    // ivWhatsapp from 11, before the layouts, button, rounded image and texts.
    super(bindingComponent, root, 0
        , (ImageView) bindings[13]
        , (ImageView) bindings[4]
        , (ImageView) bindings[15]
        , (ImageView) bindings[12]
        , (ImageView) bindings[10]
        , (ImageView) bindings[2]
        , (ImageView) bindings[11]
        , (LinearLayout) bindings[5]
        , (RelativeLayout) bindings[1]
        , (Button) bindings[9]
        , (RoundedImageView) bindings[3]
        , (TextView) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[14]
        );
    this.cardRoot = (CardView) bindings[0];
    this.cardRoot.setTag(null);
    setRootTag(root);
    // Sets the dirty flag to 1 and requests a rebind, so a first executeBindings pass runs and
    // clears it.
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
