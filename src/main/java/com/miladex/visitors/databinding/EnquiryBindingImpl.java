/*
 * Builds an EnquiryBinding by mapping the root and four ID'd views in one walk of the layout, then
 * passing slots 2, 4, 1 and 3 to the parent in its parameter order. The root RelativeLayout from
 * slot 0 is held here. Rebinding does no view work: it only toggles mDirtyFlags, which
 * invalidateAll sets and executeBindings clears.
 */
package com.miladex.visitors.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miladex.visitors.R;

public class EnquiryBindingImpl extends EnquiryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.imgBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        // Four child IDs in slots 1 to 4, plus the root, give the count of 5.
        sViewsWithIds.put(R.id.rcvEnquiry, 4);
    }

    private final RelativeLayout rootLayout;
    /**
     * Starts as all ones. Every access below happens under synchronized (this), so a flag set by
     * invalidateAll on one thread is seen by hasPendingBindings on another.
     */
    private long mDirtyFlags = -1L;

    public EnquiryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EnquiryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.RelativeLayout) bindings[1]
                , (TextView) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // No variables exist in this layout, so every ID is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
