/*
 * Binds the attendance layout. The public constructor has ViewDataBinding.mapBindings walk the
 * inflated tree into a seven-slot array. The private constructor then hands those slots to
 * AttendanceBinding and tags the root. No variables or observable fields are bound, so
 * executeBindings only clears the flag that invalidateAll set, and hasPendingBindings reports true
 * only between those two calls.
 */
package com.miladex.visitors.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.miladex.visitors.R;

public class AttendanceBindingImpl extends AttendanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so six
        // ids plus the root give the size 7 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb, 1);
        sViewsWithIds.put(R.id.camcontainer, 2);
        sViewsWithIds.put(R.id.switchCamera, 3);
        sViewsWithIds.put(R.id.cropImg, 4);
        sViewsWithIds.put(R.id.attendanceView, 5);
        sViewsWithIds.put(R.id.btnIn, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mRootView;

    public AttendanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AttendanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the AttendanceBinding parameter order, not slot order. For example,
        // llAttendance comes from slot 5, the view with id attendanceView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            );
        this.mRootView = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that marked the root during mapping; setRootTag then ties this binding to
        // the root view so it can be looked up from it.
        this.mRootView.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced with 1 before the first rebind is requested.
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
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
