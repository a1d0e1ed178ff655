/*
 * Turns Wi-Fi Direct broadcasts into listener calls. A state change becomes a boolean. A peers
 * change starts an asynchronous peer query whose device list goes to the listener. A connection
 * change is split into a formed group or a disconnect. A device change passes the device straight
 * through. The manager and channel are used only for the peer query.
 */
package com.miladex.visitors.wifi;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import androidx.core.content.ContextCompat;

/**
 * Receives the four WIFI_P2P_* broadcasts and hands them on to a WifiDirectListener; the peer list
 * is asked of the manager on each change.
 */
public class WifiDirectReceiver extends BroadcastReceiver {
    private final WifiP2pManager wifiP2pManager;
    private final WifiP2pManager.Channel channel;
    private final WifiDirectListener listener;

    public WifiDirectReceiver(WifiP2pManager wifiP2pManager, WifiP2pManager.Channel channel, WifiDirectListener listener) {
        this.wifiP2pManager = wifiP2pManager;
        this.channel = channel;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(action)) {
            // A missing extra defaults to disabled, so the listener hears false.
            int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, WifiP2pManager.WIFI_P2P_STATE_DISABLED);
            listener.onWifiStateChanged(state == WifiP2pManager.WIFI_P2P_STATE_ENABLED);
        } else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {
            // Without fine location permission the peer change is dropped and the listener is not
            // called.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                wifiP2pManager.requestPeers(channel, peers -> listener.onPeersChanged(peers.getDeviceList()));
            }
        } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
            WifiP2pInfo wifiP2pInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO);
            // A null info and an info with no group formed are both reported as a disconnect.
            if (wifiP2pInfo != null && wifiP2pInfo.groupFormed) {
                listener.onConnectionInfoAvailable(wifiP2pInfo);
            } else {
                listener.onDisconnected();
            }
        } else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(action)) {
            listener.onThisDeviceChanged(intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE));
        }
    }
}
