/*
 * Maps eleven child views plus the root RelativeLayout in one pass through a settings layout and
 * passes the children to the SettingsBinding constructor in that constructor's parameter order.
 * The root is kept privately in rootLayout. No variables or observable fields exist, so
 * setVariable and onFieldChange always decline. executeBindings has nothing to write beyond
 * clearing mDirtyFlags.
 */
package com.miladex.visitors.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miladex.visitors.R;

public class BackupSettingsBindingImpl extends SettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.imgback, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.switchScanCard, 4);
        sViewsWithIds.put(R.id.switchGallery, 5);
        sViewsWithIds.put(R.id.switchManual, 6);
        sViewsWithIds.put(R.id.switchAskEveryTime, 7);
        sViewsWithIds.put(R.id.lblBackup, 8);
        sViewsWithIds.put(R.id.tvSetTime, 9);
        sViewsWithIds.put(R.id.btnSelectTime, 10);
        // Eleven child IDs occupy slots 1 to 11, leaving slot 0 for the root; hence the count of
        // 12 in the constructor.
        sViewsWithIds.put(R.id.pb, 11);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public BackupSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BackupSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the widget type the layout uses, including the LabeledSwitch class
        // from the angads25 toggle library for slots 4 to 7. A cast throws ClassCastException if
        // the layout's view types change.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[10]
                , (android.widget.ImageView) bindings[2]
                , (TextView) bindings[8]
                , (android.widget.ProgressBar) bindings[11]
                , (com.github.angads25.toggle.widget.LabeledSwitch) bindings[7]
                , (com.github.angads25.toggle.widget.LabeledSwitch) bindings[5]
                , (com.github.angads25.toggle.widget.LabeledSwitch) bindings[6]
                , (com.github.angads25.toggle.widget.LabeledSwitch) bindings[4]
                , (android.widget.RelativeLayout) bindings[1]
                , (TextView) bindings[9]
                , (TextView) bindings[3]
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
        // Returns false for every ID, telling the caller no variable was set, because the layout
        // declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports that no observed field change needs a rebind; with a binding
        // field count of 0, no local fields are registered to trigger it.
        return false;
    }
}
