/*
 * Abstract binding for a group-monitor layout that receives eight views but exposes only the
 * create, monitoring and remove buttons as final fields. The image, label, layouts and progress
 * bar are used only as constructor arguments.
 */
package com.miladex.visitors.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class GroupMonitorBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button btnCreateGroup;
    @NonNull
    public final android.widget.Button btnMonitoring;
    @NonNull
    public final android.widget.Button btnRemoveGroup;

    protected GroupMonitorBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button btnCreateGroup
        , android.widget.Button btnMonitoring
        , android.widget.Button btnRemoveGroup
        , android.widget.ImageView imgReceive
        , android.widget.TextView lblDevice
        , android.widget.RelativeLayout llBtn
        , android.widget.ProgressBar pb
        , android.widget.RelativeLayout toolBar
        ) {
        // Fields are assigned by name rather than by parameter order, so btnMonitoring, the second
        // parameter, is set last.
        super(bindingComponent, root, localFieldCount);
        this.btnCreateGroup = btnCreateGroup;
        this.btnRemoveGroup = btnRemoveGroup;
        this.btnMonitoring = btnMonitoring;
    }
}
