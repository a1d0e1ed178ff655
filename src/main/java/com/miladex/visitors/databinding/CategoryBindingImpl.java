/*
 * Binds the category form layout through ContactFormBaseBinding. The public constructor maps the
 * root and six identified views into a seven-element array. The private constructor casts each
 * element to its widget type in the superclass's parameter order, tags the root and invalidates.
 * With no variables or observed fields, a rebind only resets the dirty flag.
 */
package com.miladex.visitors.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.miladex.visitors.R;

public class CategoryBindingImpl extends com.miladex.visitors.databinding.ContactFormBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots follow this put order, with the toolbar first at 1 and the submit button last at
        // 6. mapBindings is given 7 to leave slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.imgback, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.ll2, 4);
        sViewsWithIds.put(R.id.etCategory, 5);
        sViewsWithIds.put(R.id.btnSubmit, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mRootView;

    public CategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the reordering: the first argument is bindings[6], the btnSubmit button, and
        // the fifth is bindings[1], the toolBar RelativeLayout.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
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
        // Set to 1 before requestRebind, so hasPendingBindings stays true until the scheduled
        // executeBindings clears it.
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
