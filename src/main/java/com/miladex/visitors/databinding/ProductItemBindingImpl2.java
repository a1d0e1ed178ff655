/*
 * Maps a card-based product row onto ProductItemBinding. mapBindings fills three slots: the card
 * root in 0, the name in 1 and the nested list in 2. The constructor hands slots 2 and 1 to the
 * parent in its parameter order and keeps the card in cardView. With no bound variables, rebinding
 * only toggles mDirtyFlags.
 */
package com.miladex.visitors.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.miladex.visitors.R;

public class ProductItemBindingImpl2 extends ProductItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvProductName, 1);
        sViewsWithIds.put(R.id.rv, 2);
    }

    private final CardView cardView;
    private long mDirtyFlags = -1L;

    public ProductItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the card root plus two IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProductItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (TextView) bindings[1]
        );
        this.cardView = (CardView) bindings[0];
        // cardView is the same view as root here, since slot 0 is the root; its tag is cleared
        // before setRootTag attaches this binding to it.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings. Because that method only clears flags, the visible effect of
        // a rebind is hasPendingBindings turning false.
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
