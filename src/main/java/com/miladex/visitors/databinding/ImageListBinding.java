/*
 * Abstract binding for an image-list layout that takes five views and keeps the image view and the
 * recycler view as final fields.
 */
package com.miladex.visitors.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView ivImage;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;

    protected ImageListBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView ivImage
        , androidx.recyclerview.widget.RecyclerView rvList
        , android.widget.RelativeLayout rv
        , android.widget.RelativeLayout toolBar
        , android.widget.TextView tvEmpty
        ) {
        // The RelativeLayout parameter named rv is not the recycler view; rvList is what gets
        // stored.
        super(bindingComponent, root, localFieldCount);
        this.ivImage = ivImage;
        this.rvList = rvList;
    }
}
