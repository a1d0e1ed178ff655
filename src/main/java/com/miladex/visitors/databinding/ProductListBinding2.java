/*
 * Exposes the views of a product list screen that callers work with as public fields. These are
 * the search box, export container, filter icon, back button, progress bar, the main RecyclerView,
 * the filter-action RecyclerView and the title TextView. Two RelativeLayouts, rr and rr3, are
 * constructor parameters without fields. All fields are final, so each refers to the view supplied
 * at construction for the binding's lifetime.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProductListBinding2 extends ViewDataBinding {

    public final android.widget.EditText etSearch;
    public final LinearLayout fbExport;
    public final ImageView imgFilter;
    public final android.widget.ImageView imgBackButton;
    public final android.widget.ProgressBar pb;
    public final androidx.recyclerview.widget.RecyclerView rcv;
    public final androidx.recyclerview.widget.RecyclerView rcvFilterAction;
    public final TextView tvProductName;

    protected ProductListBinding2(Object component, View root, int bindingFieldCount
            , android.widget.EditText etSearch
            , LinearLayout fbExport
            , ImageView imgFilter
            , android.widget.ImageView imgBackButton
            , android.widget.ProgressBar pb
            , androidx.recyclerview.widget.RecyclerView rcv
            , androidx.recyclerview.widget.RecyclerView rcvFilterAction
            , android.widget.RelativeLayout rr
            , android.widget.RelativeLayout rr3
            , TextView tvProductName
    ) {
        // The subclass shown passes 0 for bindingFieldCount, so no observable fields are tracked.
        super(component, root, bindingFieldCount);
        this.etSearch = etSearch;
        this.fbExport = fbExport;
        this.imgFilter = imgFilter;
        this.imgBackButton = imgBackButton;
        this.pb = pb;
        this.rcv = rcv;
        this.rcvFilterAction = rcvFilterAction;
        this.tvProductName = tvProductName;
    }

}
