/*
 * Holds a card layout's views for its parent binding class. mapBindings walks the root once and
 * puts each view with a listed ID into the array slot that ID maps to. The constructor hands four
 * of those slots to the parent and keeps slot 0, the card itself. The layout declares no
 * variables, so the only state is mDirtyFlags, which invalidateAll sets and executeBindings
 * clears.
 */
package com.miladex.visitors.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.miladex.visitors.R;

public class ActionCardBindingImpl extends DashboardCardsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because mapBindings puts the root view in slot 0.
        sViewsWithIds.put(R.id.tvActionName, 1);
        sViewsWithIds.put(R.id.llIC, 2);
        sViewsWithIds.put(R.id.ivEdit, 3);
        sViewsWithIds.put(R.id.ivDelete, 4);
    }

    private final CardView cardView;
    private long mDirtyFlags = -1L;

    public ActionCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActionCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 4, 3, 2, 1, so the parent's first view parameter receives the
        // ivDelete view and its last receives the tvActionName view.
        super(bindingComponent, root, 0
                , (CardView) bindings[4]
                , (CardView) bindings[3]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[1]
        );

        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings reports true until the first
        // executeBindings runs.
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
