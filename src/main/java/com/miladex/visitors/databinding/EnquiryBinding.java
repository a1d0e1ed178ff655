/*
 * Gives callers only the back-button ImageView of an enquiry screen. The RecyclerView, toolbar and
 * title passed to the constructor are not kept in any field.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EnquiryBinding extends ViewDataBinding {

    public final android.widget.ImageView imgBack;

    protected EnquiryBinding(Object component, View root, int bindingFieldCount
            , android.widget.ImageView imgBack
            , androidx.recyclerview.widget.RecyclerView rcvEnquiry
            , android.widget.RelativeLayout toolBar
            , TextView tvTitle
    ) {
        super(component, root, bindingFieldCount);
        this.imgBack = imgBack;
    }

}
