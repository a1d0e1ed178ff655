/*
 * Abstract binding for the category list screen that keeps typed references to the images, the
 * list and the empty-state text. Its constructor stores the views that CategoryListBindingImpl
 * finds by id.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Category list screen (activity_category): back and add images, the list and the text shown when
 * it is empty.
 */
public abstract class CategoryListBinding extends ViewDataBinding {

    public final ImageView addImage;
    public final ImageView backImage;
    public final RecyclerView categoryList;
    public final TextView emptyText;

    /**
     * Each parameter name is a view id from the layout, and each stored view is kept under a field
     * name that differs from that id.
     */
    protected CategoryListBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imgAdd
            , ImageView imgback
            , RecyclerView rvCategory
            , RelativeLayout toolBar
            , TextView tvEmpty
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addImage = imgAdd;
        this.backImage = imgback;
        this.categoryList = rvCategory;
        this.emptyText = tvEmpty;
    }
}
