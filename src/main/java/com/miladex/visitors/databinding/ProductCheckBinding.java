/*
 * Abstract binding that holds a product check box and its price text view as final fields. They
 * are assigned once in the constructor, after ViewDataBinding is set up with the component, root
 * and local field count.
 */
package com.miladex.visitors.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProductCheckBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.CheckBox chProduct;
    @NonNull
    public final android.widget.TextView tvProductPrice;

    protected ProductCheckBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.CheckBox chProduct
        , android.widget.TextView tvProductPrice
        ) {
        super(bindingComponent, root, localFieldCount);
        this.chProduct = chProduct;
        this.tvProductPrice = tvProductPrice;
    }
}
