/*
 * Holds public references to the pairing screen's views that callers act on: two buttons, a
 * progress bar, the Wi-Fi list RecyclerView, the empty-list text and the Wi-Fi switch. Four
 * further views (imgBite, lblDevice, llIcons, toolBar) arrive through the constructor but are not
 * stored. The fields are final and set once, so they stay tied to the views found at inflation.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DevicePairingBinding extends ViewDataBinding {

    public final Button btnPair;
    public final Button btnSend;
    public final android.widget.ProgressBar pb;
    public final androidx.recyclerview.widget.RecyclerView rvWifiList;
    public final TextView tvEmpty;
    public final com.github.angads25.toggle.widget.LabeledSwitch wifiSwitch;

    protected DevicePairingBinding(Object component, View root, int bindingFieldCount
            , Button btnPair
            , Button btnSend
            , android.widget.ImageView imgBite
            , TextView lblDevice
            , android.widget.LinearLayout llIcons
            , android.widget.ProgressBar pb
            , androidx.recyclerview.widget.RecyclerView rvWifiList
            , android.widget.RelativeLayout toolBar
            , TextView tvEmpty
            , com.github.angads25.toggle.widget.LabeledSwitch wifiSwitch
    ) {
        super(component, root, bindingFieldCount);
        this.btnPair = btnPair;
        this.btnSend = btnSend;
        this.pb = pb;
        this.rvWifiList = rvWifiList;
        this.tvEmpty = tvEmpty;
        this.wifiSwitch = wifiSwitch;
    }

}
