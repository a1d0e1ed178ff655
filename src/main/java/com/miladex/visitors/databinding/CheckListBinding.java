/*
 * Abstract binding that exposes a check box, a relative layout and a recycler view of a list
 * layout as final fields, filled once by the constructor.
 */
package com.miladex.visitors.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CheckListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.CheckBox chAction;
    @NonNull
    public final android.widget.RelativeLayout llAll;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;

    protected CheckListBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.CheckBox chAction
        , android.widget.RelativeLayout llAll
        , androidx.recyclerview.widget.RecyclerView rv
        ) {
        super(bindingComponent, root, localFieldCount);
        this.chAction = chAction;
        this.llAll = llAll;
        // The parameter rv is stored under the name rvList.
        this.rvList = rv;
    }
}
