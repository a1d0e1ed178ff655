/*
 * Base for the item-details row binding: the constructor accepts the row's six views but stores
 * none of them, passing only the component, root and field count to ViewDataBinding.
 */
package com.miladex.visitors.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailsBaseBinding extends ViewDataBinding {

    protected ItemDetailsBaseBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout llDetails, android.widget.LinearLayout llTop, android.widget.TextView tvDate,
                                     android.widget.TextView tvProductPrice, android.widget.TextView tvProjectNumber, View view) {
        // The llDetails, llTop, tvDate, tvProductPrice, tvProjectNumber and view arguments are
        // dropped here.
        super(bindingComponent, root, localFieldCount);
    }
}
