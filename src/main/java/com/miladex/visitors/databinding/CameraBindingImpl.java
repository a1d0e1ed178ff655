/*
 * Concrete binding that finds the camera screen's views by id and hands them to CameraBinding. The
 * static id-to-slot table drives mapBindings, and the private constructor unpacks the resulting
 * array by index. The dirty-flag methods only track whether a rebind is pending, because the
 * layout binds no variables or expressions.
 */
package com.miladex.visitors.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.otaliastudios.cameraview.CameraView;

import com.miladex.visitors.R;

/**
 * Binds activity_camera; slot 0 is the root RelativeLayout.
 */
public class CameraBindingImpl extends CameraBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each slot number must match the index the private constructor reads. For example,
        // R.id.btnIn goes to slot 3, which becomes captureButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera, 1);
        sViewsWithIds.put(R.id.switchCamera, 2);
        sViewsWithIds.put(R.id.btnIn, 3);
        sViewsWithIds.put(R.id.pb, 4);
    }

    private final RelativeLayout rootView;
    /**
     * Starts with all bits set. invalidateAll narrows it to 1 and executeBindings clears it to 0,
     * which is the value hasPendingBindings checks.
     */
    private long mDirtyFlags = -1L;

    public CameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the slot count: the root in slot 0 plus the four ids in slots 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[3]
                , (CameraView) bindings[1]
                , (ProgressBar) bindings[4]
                , (FloatingActionButton) bindings[2]
        );
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        // The root's tag is cleared before setRootTag attaches this binding to it.
        setRootTag(root);
        // Requests the first rebind. Since nothing is bound, that rebind only resets the dirty
        // flag.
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
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
