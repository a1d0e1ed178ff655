/*
 * Builds a ProductListBinding2 from an inflated list screen whose root is a LinearLayout. One
 * mapBindings call collects eleven slots, ten ID'd views plus the root. The constructor passes
 * them to the parent in its own parameter order, which differs from the slot order, and keeps the
 * root in rootLayout. Since nothing is bound by expression, invalidateAll, hasPendingBindings and
 * executeBindings only manage a single dirty bit.
 */
package com.miladex.visitors.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miladex.visitors.R;

public class ProductListBindingImpl2 extends ProductListBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rr, 1);
        // The back button's ID is imgback; its slot, 2, feeds the imgBackButton field.
        sViewsWithIds.put(R.id.imgback, 2);
        sViewsWithIds.put(R.id.tvProductName, 3);
        sViewsWithIds.put(R.id.fbExport, 4);
        sViewsWithIds.put(R.id.imgFilter, 5);
        sViewsWithIds.put(R.id.rcvFilterAction, 6);
        sViewsWithIds.put(R.id.etSearch, 7);
        sViewsWithIds.put(R.id.rr3, 8);
        sViewsWithIds.put(R.id.rcv, 9);
        sViewsWithIds.put(R.id.pb, 10);
    }

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ProductListBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ProductListBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // As an example of the reordering, etSearch, the first parameter, comes from slot 7, and
        // tvProductName, the last, comes from slot 3. rr and rr3 (slots 1 and 8) go in near the
        // end.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[7]
                , (LinearLayout) bindings[4]
                , (ImageView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ProgressBar) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[8]
                , (TextView) bindings[3]
        );
        // The root here is a LinearLayout, unlike the RelativeLayout roots of the other screens;
        // the cast must match the layout's root type.
        this.rootLayout = (LinearLayout) bindings[0];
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
