/*
 * Binds the group-monitor layout. mapBindings walks the view tree into a nine-slot array using the
 * id table, and the private constructor casts and forwards eight slots to GroupMonitorBinding. The
 * root then gets this binding as its tag. The only rendering state is one dirty flag:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.miladex.visitors.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.miladex.visitors.R;

public class GroupMonitorBindingImpl extends GroupMonitorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Eight ids take slots 1 to 8 in put order. Slot 0 is the root, so the array size given to
        // mapBindings is 9.
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.llBtn, 2);
        sViewsWithIds.put(R.id.btnCreateGroup, 3);
        sViewsWithIds.put(R.id.btnRemoveGroup, 4);
        sViewsWithIds.put(R.id.lblDevice, 5);
        sViewsWithIds.put(R.id.imgReceive, 6);
        sViewsWithIds.put(R.id.btnMonitoring, 7);
        sViewsWithIds.put(R.id.pb, 8);
    }
    // views
    @NonNull
    private final RelativeLayout mRootView;

    public GroupMonitorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GroupMonitorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three buttons come from slots 3, 7 and 4. This matches the btnCreateGroup,
        // btnMonitoring, btnRemoveGroup parameter order rather than the slot order of their ids.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mRootView = (android.widget.RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // All three flag methods lock this instance, so a flag written by invalidateAll on one
        // thread is seen by hasPendingBindings on another.
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted; false tells the caller the value was not used.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
