/*
 * Abstract binding for an action item card that exposes its label, the content row and two cards.
 * The constructor only stores the views its subclass passes in.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Item card of item_action: a label, and edit (right) and delete (left) cards. Built by
 * ActionCardBindingImpl.
 */
public abstract class DashboardCardsBinding extends ViewDataBinding {

    public final TextView labelText;
    public final LinearLayout contentLayout;
    public final CardView rightCard;
    public final CardView leftCard;

    /**
     * The layout ids map to fields by position: ivEdit is stored as rightCard and ivDelete as
     * leftCard. A subclass must pass the arguments in the order declared here.
     */
    protected DashboardCardsBinding(Object bindingComponent, View root, int localFieldCount
            , CardView ivDelete
            , CardView ivEdit
            , LinearLayout llIC
            , TextView tvActionName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = tvActionName;
        this.contentLayout = llIC;
        this.rightCard = ivEdit;
        this.leftCard = ivDelete;
    }
}
