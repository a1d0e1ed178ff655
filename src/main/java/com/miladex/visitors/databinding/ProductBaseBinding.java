/*
 * Holds the product screen's list and back button as public final fields. The constructor gets
 * four views from the subclass but stores only these two.
 */
package com.miladex.visitors.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProductBaseBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView productList;
    public final android.widget.ImageView backImage;

    protected ProductBaseBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView productData, android.widget.ImageView backImage,
                                 android.widget.RelativeLayout toolBar, android.widget.TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.productList = productData;
        this.backImage = backImage;
    }
}
