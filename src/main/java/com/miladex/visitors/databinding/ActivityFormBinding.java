/*
 * Binds the form screen's layout to typed view references. The static table assigns 18 view IDs to
 * slots 1–18. The public constructor has ViewDataBinding.mapBindings walk the inflated tree into a
 * 19-slot array, with the root at slot 0. The private constructor then casts each slot into the
 * argument order FormBaseBinding expects. The layout has no variables or observables, so the only
 * state is mDirtyFlags: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is nonzero.
 */
package com.miladex.visitors.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miladex.visitors.R;

public class ActivityFormBinding extends FormBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must agree with the indexes the private constructor reads; for example
     * R.id.btnSubmit maps to 17, and bindings[17] is cast to Button as the first view argument.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.imgback, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.switchWhatsapp, 4);
        sViewsWithIds.put(R.id.ll2, 5);
        sViewsWithIds.put(R.id.etDes, 6);
        sViewsWithIds.put(R.id.tv_capture, 7);
        sViewsWithIds.put(R.id.imgPreview, 8);
        sViewsWithIds.put(R.id.llStoleImage, 9);
        sViewsWithIds.put(R.id.llStole, 10);
        sViewsWithIds.put(R.id.imgStoleImage, 11);
        sViewsWithIds.put(R.id.imgRemoveImage, 12);
        sViewsWithIds.put(R.id.switchStallImage, 13);
        sViewsWithIds.put(R.id.llScanCard, 14);
        sViewsWithIds.put(R.id.img_sc, 15);
        sViewsWithIds.put(R.id.tvsc, 16);
        sViewsWithIds.put(R.id.btnSubmit, 17);
        sViewsWithIds.put(R.id.pb, 18);
    }

    private final android.widget.RelativeLayout mRoot;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings is already true before the
     * constructor's invalidateAll replaces the value with 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityFormBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array size of 19 is one more than the highest slot, 18, because slot 0 holds the
        // root; a slot above 18 in the table would not fit the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[17]
                , (android.widget.EditText) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.FrameLayout) bindings[10]
                , (androidx.cardview.widget.CardView) bindings[9]
                , (android.widget.ProgressBar) bindings[18]
                , (com.github.angads25.toggle.widget.LabeledSwitch) bindings[13]
                , (com.github.angads25.toggle.widget.LabeledSwitch) bindings[4]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[16]
        );
        // Slot 0 is the layout root; the cast throws ClassCastException if the layout's root is
        // not a RelativeLayout.
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag; the binding is attached to the root separately by
        // setRootTag on the next line.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first executeBindings pass is
        // scheduled right after construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so resetting the flags is the entire pass and no view is
            // written.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
