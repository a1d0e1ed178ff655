/*
 * Binds the web view screen. Four view IDs map to slots 1–4, and mapBindings gathers them, with
 * the root at slot 0, into a 5-slot array. The private constructor hands the slots to
 * WebViewBaseBinding in its parameter order: back image, toolbar, title, then web view. The dirty
 * flag is set on construction and cleared by executeBindings; there are no variables or
 * observables.
 */
package com.miladex.visitors.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miladex.visitors.R;

public class ActivityWebViewBinding extends WebViewBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.imgback, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        // The webview slot is 4 and is passed last, cast to android.webkit.WebView.
        sViewsWithIds.put(R.id.webview, 4);
    }

    private final android.widget.RelativeLayout mRoot;
    /**
     * Starts fully dirty at -1; invalidateAll narrows it to 1 and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityWebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The count 5 must stay one above the highest slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityWebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.webkit.WebView) bindings[4]
        );
        // Slot 0 is the root; the cast requires the layout root to be a RelativeLayout.
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Dirties the binding and requests a rebind so one pass is queued from construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing bound, the pass only resets the dirty state.
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
