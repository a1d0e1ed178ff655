/*
 * Binds the item-details row layout. Six view IDs map to slots 1–6, and mapBindings collects them,
 * with the root at slot 0, into a 7-slot array. The constructor passes the slots to
 * ItemDetailsBaseBinding in that class's parameter order. The binding has no variables, so its
 * state is only the dirty flag, which invalidateAll sets and executeBindings clears.
 */
package com.miladex.visitors.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miladex.visitors.R;

public class ItemDetailsBinding extends ItemDetailsBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.llTop, 1);
        sViewsWithIds.put(R.id.tvDate, 2);
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.llDetails, 4);
        sViewsWithIds.put(R.id.tvProjectNumber, 5);
        // The slot order here differs from the argument order: tvProductPrice is slot 6 but is
        // passed fourth, after tvDate (slot 2).
        sViewsWithIds.put(R.id.tvProductPrice, 6);
    }

    private final android.widget.RelativeLayout mRoot;
    /**
     * Starts at -1, so the row reports pending bindings until the first pass runs.
     */
    private long mDirtyFlags = -1L;

    public ItemDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Array size 7 covers the root plus six mapped IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is llDetails(4), llTop(1), tvDate(2), tvProductPrice(6),
        // tvProjectNumber(5), then view(3), cast to a plain View.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[3]
        );
        // The row root is expected to be a RelativeLayout; this cast throws otherwise.
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Queues the first pass by setting the flag and calling requestRebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass only marks the binding clean.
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
        // No variables exist in this layout; every id yields false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
