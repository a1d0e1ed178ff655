/*
 * Turns an inflated pairing layout into a DevicePairingBinding. One mapBindings pass fills eleven
 * slots, ten ID'd children plus the root in slot 0. The constructor passes the children to the
 * parent in its parameter order rather than slot order. Since the layout declares no variables,
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear a single dirty
 * bit.
 */
package com.miladex.visitors.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miladex.visitors.R;

public class DevicePairingBindingImpl extends DevicePairingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.llIcons, 2);
        sViewsWithIds.put(R.id.wifi, 3);
        sViewsWithIds.put(R.id.btnPair, 4);
        sViewsWithIds.put(R.id.imgBite, 5);
        sViewsWithIds.put(R.id.lblDevice, 6);
        sViewsWithIds.put(R.id.rvWifiList, 7);
        sViewsWithIds.put(R.id.tvEmpty, 8);
        sViewsWithIds.put(R.id.btnSend, 9);
        // pb takes the highest slot, 10, so mapBindings needs 11 slots including the root.
        sViewsWithIds.put(R.id.pb, 10);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public DevicePairingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DevicePairingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent signature: for example, btnPair comes from slot 4 and
        // btnSend from slot 9. Adding a view therefore means updating both the ID table and this
        // list.
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (Button) bindings[9]
                , (android.widget.ImageView) bindings[5]
                , (TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ProgressBar) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.RelativeLayout) bindings[1]
                , (TextView) bindings[8]
                , (com.github.angads25.toggle.widget.LabeledSwitch) bindings[3]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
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
            // Any nonzero value counts as pending: after invalidateAll that value is 1, and after
            // executeBindings it is 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view updates happen here; clearing the flag is what makes hasPendingBindings
            // return false afterwards.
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
