/*
 * Exposes the send and receive buttons and the Wi-Fi LabeledSwitch of a device-mode screen as
 * public fields. The constructor also receives lblDevice, llIcons and toolBar, but keeps no field
 * for them.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DeviceModeBinding extends ViewDataBinding {

    public final Button btnReceive;
    public final Button btnSend;
    public final com.github.angads25.toggle.widget.LabeledSwitch wifiSwitch;

    protected DeviceModeBinding(Object component, View root, int bindingFieldCount
            , Button btnReceive
            , Button btnSend
            , TextView lblDevice
            , android.widget.LinearLayout llIcons
            , android.widget.RelativeLayout toolBar
            , com.github.angads25.toggle.widget.LabeledSwitch wifiSwitch
    ) {
        super(component, root, bindingFieldCount);
        this.btnReceive = btnReceive;
        this.btnSend = btnSend;
        this.wifiSwitch = wifiSwitch;
    }

}
