package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * One slide of item_slider: the card image and the view that shares it.
 */
public abstract class ShareCardBinding extends ViewDataBinding {

    public final ImageView cardImage;
    public final ImageView shareCard;

    protected ShareCardBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imgCard
            , ImageView imgShare
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardImage = imgCard;
        this.shareCard = imgShare;
    }
}
