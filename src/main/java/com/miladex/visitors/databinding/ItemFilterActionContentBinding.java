/*
 * Concrete binding for the filter action row. Two IDs map to slots 1 and 2, and mapBindings fills
 * a 3-slot array with the root at slot 0. The constructor hands the checkbox and label to
 * ItemFilterActionBinding, which keeps them as fields. Only a dirty flag is kept; invalidateAll
 * sets it, executeBindings clears it, and no views are written.
 */
package com.miladex.visitors.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miladex.visitors.R;

public class ItemFilterActionContentBinding extends ItemFilterActionBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvAction, 1);
        // The checkbox takes slot 2 but is passed first, matching the chAction parameter that
        // precedes tvAction.
        sViewsWithIds.put(R.id.chAction, 2);
    }

    private final android.widget.RelativeLayout mRoot;
    /**
     * -1 keeps hasPendingBindings true until the initial pass.
     */
    private long mDirtyFlags = -1L;

    public ItemFilterActionContentBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The count 3 is the root plus the two mapped IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemFilterActionContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // The root must be a RelativeLayout for this cast to succeed.
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind so one pass is pending after construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The row has no bound expressions; clearing the flag is all the pass does.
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
        // No variables are declared for this row, so all ids are rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
