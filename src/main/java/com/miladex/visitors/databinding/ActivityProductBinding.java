/*
 * Binds the product list screen. The static table maps four view IDs to slots 1–4. mapBindings
 * fills a 5-slot array with the root at slot 0, and the private constructor passes the slots to
 * ProductBaseBinding in its parameter order. mDirtyFlags alone tracks whether the pass requested
 * by invalidateAll is still outstanding; the pass itself binds nothing.
 */
package com.miladex.visitors.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miladex.visitors.R;

public class ActivityProductBinding extends ProductBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.imgback, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        // ProductData sits in slot 4, which the constructor casts to RecyclerView and passes
        // first, as the superclass's productData parameter.
        sViewsWithIds.put(R.id.ProductData, 4);
    }

    private final android.widget.RelativeLayout mRoot;
    /**
     * -1 means every bit is dirty until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityProductBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Array size 5 is the root plus the four mapped IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityProductBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        // The root is expected to be a RelativeLayout; a different root type throws on this cast.
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Schedules the initial binding pass by dirtying the flag and calling requestRebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No bound expressions exist, so clearing the flag completes the pass.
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
        // No layout variables exist; every set attempt reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
