/*
 * Creates a DeviceModeBinding from an inflated device-mode layout. mapBindings fills seven slots
 * (the root plus six IDs), and the constructor passes slots 1 to 6 in the parent's parameter order
 * and holds the root RelativeLayout itself. mDirtyFlags is the only mutable state: invalidateAll
 * sets it and requests a rebind, and executeBindings clears it without touching any view.
 */
package com.miladex.visitors.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miladex.visitors.R;

public class DeviceModeBindingImpl extends DeviceModeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.llIcons, 2);
        // The switch's ID is wifi, yet it is passed on as the wifiSwitch parameter from slot 3.
        sViewsWithIds.put(R.id.wifi, 3);
        sViewsWithIds.put(R.id.lblDevice, 4);
        sViewsWithIds.put(R.id.btnReceive, 5);
        sViewsWithIds.put(R.id.btnSend, 6);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public DeviceModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DeviceModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
                , (com.github.angads25.toggle.widget.LabeledSwitch) bindings[3]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so the fields and the root tag are in place before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so scheduling does not happen while this binding's monitor is
        // held.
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
