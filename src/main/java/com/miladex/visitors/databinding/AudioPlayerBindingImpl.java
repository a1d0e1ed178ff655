/*
 * Builds an AudioPlayerBinding from an inflated player layout by mapping eight views in one tree
 * walk and passing them to the parent in its parameter order. Unlike the card bindings, it keeps
 * no separate root field: the root RelativeLayout in slot 0 becomes layoutAudio. With no variables
 * declared, rebinding only flips mDirtyFlags between 1 after invalidateAll and 0 after
 * executeBindings.
 */
package com.miladex.visitors.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miladex.visitors.R;

public class AudioPlayerBindingImpl extends AudioPlayerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llLeftAudioView, 1);
        sViewsWithIds.put(R.id.imgPlayAudio, 2);
        sViewsWithIds.put(R.id.imgPauseAudio, 3);
        sViewsWithIds.put(R.id.seekBarAudio, 4);
        sViewsWithIds.put(R.id.tvTimeAudio, 5);
        sViewsWithIds.put(R.id.tvTimeTotalAudio, 6);
        // Seven child IDs take slots 1 to 7 and slot 0 is the root, which gives the count of 8
        // passed to mapBindings.
        sViewsWithIds.put(R.id.imgDeleteAudio, 7);
    }

    /**
     * Starts at -1 so every bit reads dirty, until the constructor's invalidateAll narrows it to
     * the single bit 1.
     */
    private long mDirtyFlags = -1L;

    public AudioPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AudioPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.SeekBar) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        // layoutAudio is the root from slot 0, so its tag is cleared here in place of a separate
        // root field.
        this.layoutAudio.setTag(null);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
