/*
 * Binds the home menu layout. The static table maps 21 view IDs to slots 1–21, and mapBindings
 * collects them, with the root at slot 0, into a 22-slot array. The private constructor casts each
 * slot into HomeMenuBaseBinding's parameter order: eleven image views first, then ten CardView
 * menu entries whose IDs start with "ll". Dirty tracking uses one long: -1 at start, 1 after
 * invalidateAll, and 0 after executeBindings. There are no variables or observed fields to react
 * to.
 */
package com.miladex.visitors.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miladex.visitors.R;

public class ActivityHomeBinding extends HomeMenuBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each menu entry takes two consecutive slots, the card and then its icon; for example
     * llAction is 6 and imgAction is 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imgClose, 1);
        sViewsWithIds.put(R.id.llActiveNow, 2);
        sViewsWithIds.put(R.id.imgActiveNow, 3);
        sViewsWithIds.put(R.id.llProduct, 4);
        sViewsWithIds.put(R.id.imgProduct, 5);
        sViewsWithIds.put(R.id.llAction, 6);
        sViewsWithIds.put(R.id.imgAction, 7);
        sViewsWithIds.put(R.id.llCategory, 8);
        sViewsWithIds.put(R.id.imgCategory, 9);
        sViewsWithIds.put(R.id.llWhatsapp, 10);
        sViewsWithIds.put(R.id.imgWhatsapp, 11);
        sViewsWithIds.put(R.id.llEmail, 12);
        sViewsWithIds.put(R.id.imgMail, 13);
        sViewsWithIds.put(R.id.llSetting, 14);
        sViewsWithIds.put(R.id.imgSetting, 15);
        sViewsWithIds.put(R.id.llHowToUse, 16);
        sViewsWithIds.put(R.id.imgHowToUse, 17);
        sViewsWithIds.put(R.id.llProjectDetails, 18);
        sViewsWithIds.put(R.id.imgProjectDetails, 19);
        sViewsWithIds.put(R.id.llEnquiry, 20);
        sViewsWithIds.put(R.id.imgEnquiry, 21);
    }

    private final android.widget.RelativeLayout mRoot;

    /**
     * Nonzero until the first executeBindings runs, so hasPendingBindings reports true straight
     * after construction.
     */
    private long mDirtyFlags = -1L;

    public ActivityHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array size of 22 covers slots 0–21: the root plus the 21 mapped IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ActivityHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass parameters, not slot order: bindings[7]
        // (imgAction) comes first, and bindings[6] (llAction), cast to CardView, fills the
        // actionCard parameter. Of the image slots, only bindings[1] (closeImage) becomes a field
        // in the superclass.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[3],
                (android.widget.ImageView) bindings[9], (androidx.appcompat.widget.AppCompatImageView) bindings[1], (android.widget.ImageView) bindings[21], (android.widget.ImageView) bindings[17],
                (android.widget.ImageView) bindings[13], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[19], (android.widget.ImageView) bindings[15],
                (android.widget.ImageView) bindings[11], (androidx.cardview.widget.CardView) bindings[6], (androidx.cardview.widget.CardView) bindings[2], (androidx.cardview.widget.CardView) bindings[8],
                (androidx.cardview.widget.CardView) bindings[12], (androidx.cardview.widget.CardView) bindings[20], (androidx.cardview.widget.CardView) bindings[16],
                (androidx.cardview.widget.CardView) bindings[4], (androidx.cardview.widget.CardView) bindings[18], (androidx.cardview.widget.CardView) bindings[14],
                (androidx.cardview.widget.CardView) bindings[10]
        );
        // The root must be a RelativeLayout; any other root type fails this cast.
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so the binding starts with one pass pending.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass has no views to update; it only records that nothing is pending.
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
        // Returns false for every id because this layout defines no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }
}
