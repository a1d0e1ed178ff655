/*
 * Wires the item_slider layout to ShareCardBinding. mapBindings walks the inflated tree once and
 * fills a three-slot array: slot 0 is the root, and slots 1 and 2 hold the views that
 * sViewsWithIds lists. The layout declares no variables, so the dirty flag only records whether
 * the first rebind is still owed. executeBindings clears that flag without touching any view.
 */
package com.miladex.visitors.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.miladex.visitors.R;

/**
 * Binds item_slider; slot 0 is the root CardView.
 */
public class ShareCardBindingImpl extends ShareCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indices the private constructor reads: bindings[1] is
        // cast to imgCard and bindings[2] to imgShare.
        sViewsWithIds.put(R.id.imgCard, 1);
        sViewsWithIds.put(R.id.imgShare, 2);
    }

    private final CardView rootView;
    /**
     * The flag starts at -1, so hasPendingBindings reports true before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ShareCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ShareCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
        );
        this.rootView = (CardView) bindings[0];
        // Clears the tag that data binding left on the root, then setRootTag attaches this binding
        // to the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag because there is nothing else to track. Any nonzero value
            // counts as a pending rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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
