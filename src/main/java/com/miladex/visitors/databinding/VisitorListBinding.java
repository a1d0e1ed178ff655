/*
 * Gives the duplicate visitor screen typed access to its back image and its RecyclerView. The
 * generated subclass fills them from mapped view slots.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Duplicate visitor screen (activity_duplicate_visitor_list): the back button and the visitor
 * list.
 */
public abstract class VisitorListBinding extends ViewDataBinding {

    /**
     * Both fields are final and are set once in the constructor, so they point to the same views
     * for the life of the binding.
     */
    public final ImageView backButton;
    public final RecyclerView visitorList;

    protected VisitorListBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imgback
            , RecyclerView rcv
            , RelativeLayout toolBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = imgback;
        this.visitorList = rcv;
    }
}
