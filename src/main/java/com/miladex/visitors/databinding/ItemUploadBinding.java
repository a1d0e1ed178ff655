/*
 * Binds the upload item layout, whose root is a LinearLayout. Two IDs map to slots 1 and 2,
 * mapBindings fills a 3-slot array with the root at slot 0, and the image and name views go to
 * ImageTextBinding's constructor in slot order. A single dirty flag tracks the pending pass; the
 * pass binds nothing.
 */
package com.miladex.visitors.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miladex.visitors.R;

public class ItemUploadBinding extends ImageTextBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imgUpload, 1);
        // imgUpload and tvName are passed in slot order, image first and text second.
        sViewsWithIds.put(R.id.tvName, 2);
    }

    private final android.widget.LinearLayout mRoot;
    /**
     * Starts fully dirty at -1 until executeBindings resets it.
     */
    private long mDirtyFlags = -1L;

    public ItemUploadBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Array size 3 holds the root plus the two mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemUploadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // Unlike the other bindings here, the root is cast to LinearLayout; a different root type
        // throws ClassCastException.
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Requests the initial rebind after setting the flag to 1.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass updates no views and only resets the flag.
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
        // This layout has no variables, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
