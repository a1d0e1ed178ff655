/*
 * Abstract binding for a progress list item. It takes five views and keeps the close image, the
 * stacked horizontal progress bar and the name text as final fields.
 */
package com.miladex.visitors.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView imgClose;
    @NonNull
    public final github.nisrulz.stackedhorizontalprogressbar.StackedHorizontalProgressBar progressBar;
    @NonNull
    public final android.widget.TextView tvName;

    protected ProgressItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView imgClose
        , android.widget.ProgressBar pb
        , github.nisrulz.stackedhorizontalprogressbar.StackedHorizontalProgressBar progress
        , android.widget.TextView tvName
        , android.widget.TextView tvTotal
        ) {
        super(bindingComponent, root, localFieldCount);
        this.imgClose = imgClose;
        // The field progressBar holds the stacked bar from the parameter progress, not the
        // ProgressBar passed as pb.
        this.progressBar = progress;
        this.tvName = tvName;
    }
}
