/*
 * Exposes an icon ImageView and a label TextView as public final fields, both assigned once in the
 * constructor from the views a subclass supplies.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    public final ImageView imgIcon;
    public final TextView tvLabel;

    protected ImageTextBinding(Object component, View root, int bindingFieldCount
            , ImageView imgIcon
            , TextView tvLabel
    ) {
        super(component, root, bindingFieldCount);
        this.imgIcon = imgIcon;
        this.tvLabel = tvLabel;
    }

}
