/*
 * Concrete binding for the reminder visitor list screen that finds its ten views by id. The static
 * table gives each id a slot, mapBindings fills an array from the root down, and the private
 * constructor unpacks it by index into ProductSearchBinding. With no variables in the layout, the
 * binding cycle only sets and clears the dirty flag.
 */
package com.miladex.visitors.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miladex.visitors.R;

/**
 * Binds activity_remind_visitor_list; slot 0 is the root LinearLayout.
 */
public class ProductSearchBindingImpl extends ProductSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow the layout's order, starting after the root in slot 0. The private
        // constructor reads these same indices, so changing a slot here means changing the
        // matching cast there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rr, 1);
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

    private final LinearLayout rootView;
    /**
     * All bits set at first. invalidateAll sets it to 1 and executeBindings resets it to 0, which
     * hasPendingBindings reads.
     */
    private long mDirtyFlags = -1L;

    public ProductSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 slots: the root plus the ten mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ProductSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 7 (etSearch) is
        // passed first and slot 3 (tvProductName) last.
        super(bindingComponent, root, 0
                , (EditText) bindings[7]
                , (LinearLayout) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[2]
                , (ProgressBar) bindings[10]
                , (RecyclerView) bindings[9]
                , (RecyclerView) bindings[6]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[3]
        );
        // Unlike the other screens, this layout's root is a LinearLayout, so the cast differs.
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Requests the first rebind, which only resets mDirtyFlags.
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
        // The layout declares no variables, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
