package com.miladex.visitors.wifi;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;

import java.util.Collection;

/**
 * Wi-Fi Direct events handed on by WifiDirectReceiver.
 */
public interface WifiDirectListener {
    void onWifiStateChanged(Boolean state);

    void onPeersChanged(Collection<WifiP2pDevice> deviceList);

    void onThisDeviceChanged(WifiP2pDevice device);

    void onChannelDisconnected();

    /** Called when this device has joined or formed a group. */
    void onConnectionInfoAvailable(WifiP2pInfo wifiP2pInfo);

    void onDisconnected();
}
