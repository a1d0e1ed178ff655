/*
 * Holds a product row's name TextView and its nested RecyclerView as public fields, set once from
 * the views a subclass passes to the constructor.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProductItemBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView rv;
    public final TextView tvProductName;

    protected ProductItemBinding(Object component, View root, int bindingFieldCount
            , androidx.recyclerview.widget.RecyclerView rv
            , TextView tvProductName
    ) {
        super(component, root, bindingFieldCount);
        this.rv = rv;
        this.tvProductName = tvProductName;
    }

}
