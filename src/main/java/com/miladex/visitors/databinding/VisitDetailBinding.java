/*
 * Abstract binding for a visit detail row. Its constructor accepts six views but stores none,
 * forwarding only the component, root and local field count to ViewDataBinding.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VisitDetailBinding extends ViewDataBinding {

    protected VisitDetailBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout llDetails
        , TextView tvDate
        , TextView tvProductPrice
        , TextView tvProjectNumber
        , TextView tvTime
        , View view
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
