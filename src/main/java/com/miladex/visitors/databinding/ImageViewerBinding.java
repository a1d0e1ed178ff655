/*
 * Exposes a zoomable PhotoView and a close button for an image viewer screen. The toolbar passed
 * to the constructor is not stored, so only these two views are reachable as fields.
 */
package com.miladex.visitors.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageViewerBinding extends ViewDataBinding {

    public final com.github.chrisbanes.photoview.PhotoView image;
    public final android.widget.ImageView ivClose;

    protected ImageViewerBinding(Object component, View root, int bindingFieldCount
            , com.github.chrisbanes.photoview.PhotoView image
            , android.widget.ImageView ivClose
            , android.widget.RelativeLayout toolbar
    ) {
        super(component, root, bindingFieldCount);
        this.image = image;
        this.ivClose = ivClose;
    }

}
