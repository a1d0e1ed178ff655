/*
 * Abstract binding for the reminder visitor list screen that holds typed references to its header
 * controls, search field, progress bar and two lists. ProductSearchBindingImpl supplies the views,
 * and the constructor stores them under field names that differ from the layout ids.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reminder list screen (activity_remind_visitor_list): title, back, export and filter controls,
 * the action chips, the search field and the visitor list.
 */
public abstract class ProductSearchBinding extends ViewDataBinding {

    public final EditText searchField;
    public final LinearLayout exportLayout;
    public final ImageView filterImage;
    public final ImageView backImage;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final RecyclerView filterActionRecyclerView;
    public final TextView productNameText;

    /**
     * Parameters are in alphabetical id order, and each is stored by name: etSearch as
     * searchField, fbExport as exportLayout, rcv as recyclerView, rcvFilterAction as
     * filterActionRecyclerView. The implementation must pass them in exactly this order, because
     * two ImageViews and two RecyclerViews share types, and swapping either pair would still
     * compile.
     */
    protected ProductSearchBinding(Object bindingComponent, View root, int localFieldCount
            , EditText etSearch
            , LinearLayout fbExport
            , ImageView imgFilter
            , ImageView imgback
            , ProgressBar pb
            , RecyclerView rcv
            , RecyclerView rcvFilterAction
            , RelativeLayout rr
            , RelativeLayout rr3
            , TextView tvProductName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.searchField = etSearch;
        this.exportLayout = fbExport;
        this.filterImage = imgFilter;
        this.backImage = imgback;
        this.progressBar = pb;
        this.recyclerView = rcv;
        this.filterActionRecyclerView = rcvFilterAction;
        this.productNameText = tvProductName;
    }
}
