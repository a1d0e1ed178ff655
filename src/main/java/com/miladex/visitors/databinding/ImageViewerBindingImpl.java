/*
 * Creates an ImageViewerBinding from an inflated viewer layout. mapBindings collects the root and
 * three ID'd views. The constructor passes the PhotoView (slot 3), close icon (slot 2) and toolbar
 * (slot 1) to the parent and keeps the root RelativeLayout. The layout binds nothing, so the dirty
 * flag is the only state that invalidateAll and executeBindings touch.
 */
package com.miladex.visitors.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.miladex.visitors.R;

public class ImageViewerBindingImpl extends ImageViewerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        // The close icon's ID is ivclose in lowercase; it still feeds the ivClose field.
        sViewsWithIds.put(R.id.ivclose, 2);
        sViewsWithIds.put(R.id.image, 3);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ImageViewerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root and the three IDs above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageViewerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A ClassCastException here means slot 3 is no longer a PhotoView in the layout.
        super(bindingComponent, root, 0
                , (com.github.chrisbanes.photoview.PhotoView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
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
        // Returns false for any ID, since the layout has no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
