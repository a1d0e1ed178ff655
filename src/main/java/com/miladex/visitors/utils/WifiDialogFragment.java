/*
 * Shows a dialog with a Wi-Fi switch and a pair button. After onCreateView finds the views,
 * onViewCreated calls setupWifiControls, which sets the switch from the radio's current state,
 * installs the toggle handler, logs the connected network name and forwards pair clicks to the
 * listener. On Android 10 and later the switch opens the system Internet connectivity panel
 * instead of changing Wi-Fi itself. Below that version it turns the radio on or off directly
 * through WifiManager.
 */
package com.miladex.visitors.utils;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.miladex.visitors.R;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;

public class WifiDialogFragment extends DialogFragment {
    public RecyclerView wifiList;
    public LabeledSwitch wifiSwitch;
    public TextView emptyView;
    public Button pairButton;
    public OnPairListener listener;
    WifiManager wifiManager;
    /**
     * Passed to startActivityForResult when the connectivity panel is opened.
     */
    private int requestCode=234;


    private void setupWifiControls() {
        wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        // The switch position is set from the real radio state before the toggle listener is
        // attached.
        if (wifiManager.isWifiEnabled()) {
            wifiSwitch.setOn(true);
        }else wifiSwitch.setOn(false);
        wifiSwitch.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                // The branch depends on WifiManager's current state, not on the isOn argument, so
                // each toggle asks for the opposite of whatever the radio reports now.
                if (wifiManager.isWifiEnabled()) {
                    // From Android Q, WifiManager.setWifiEnabled is deprecated and no longer
                    // changes Wi-Fi for ordinary apps, so the user is sent to the system panel to
                    // do it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Intent panelIntent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
                        startActivityForResult(panelIntent, requestCode);
                    }else {
                        wifiManager.setWifiEnabled(false);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Intent panelIntent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
                        startActivityForResult(panelIntent, requestCode);
                    }else {
                        wifiManager.setWifiEnabled(true);
                    }
                }
            }
        });
        // Reading the connection info can throw, and the catch keeps that from crashing the
        // dialog; the name is only logged.
        try {
            Log.e("FragmentWifiDialog","info"+wifiManager.getConnectionInfo().getSSID());
        } catch (Exception e) {
            Log.e("FragmentWifiDialog","Exception "+e.getMessage());

        }
        pairButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires setOnPairListener to have been called before the first click.
                listener.onPairClicked();
            }
        });
    }

    public static WifiDialogFragment newInstance() {
        WifiDialogFragment fragment = new WifiDialogFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View viewInflate = layoutInflater.inflate(R.layout.fragment_wifi_dialog, viewGroup, false);

        wifiList = viewInflate.findViewById(R.id.rvWifiList);
        wifiSwitch = viewInflate.findViewById(R.id.wifi );
        emptyView = viewInflate.findViewById(R.id.tvEmpty );
        pairButton = viewInflate.findViewById(R.id.btnPair);

        // Requested here because DialogFragment sets the dialog's content only after onCreateView
        // returns.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return viewInflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setupWifiControls();

    }

    public void setOnPairListener(OnPairListener listener) {
        this.listener = listener;
    }

    public interface OnPairListener {
        void onPairClicked();

    }

}
