package com.miladex.visitors.wifi;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.miladex.visitors.R;
import com.miladex.visitors.activities.BaseActivity;
import com.miladex.visitors.databinding.DeviceModeBinding;
import com.miladex.visitors.utils.ShareVisitorActivity;
import com.miladex.visitors.wifi.Reciever.ReceiverActivity;

/**
 * Chooses between sending and receiving. The "data" extra (an Exhibition_Details_Pojo or an
 * ArrayList of Visitors_Details_Pojo) goes on to the pairing screen; opened without it, from the
 * dashboard, there is nothing to send and only receiving is offered.
 */
public class ShareVisitorActivityv1 extends BaseActivity {
    private DeviceModeBinding binding;

    /**
     * The switch shows whether Wi-Fi is on; toggling it opens the Wi-Fi panel from Android 10 on,
     * where apps may no longer switch Wi-Fi themselves.
     */
    public static void setupWifiSwitch(Activity activity, LabeledSwitch wifiSwitch) {
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiSwitch.setOn(wifiManager.isWifiEnabled());
        wifiSwitch.setOnToggledListener((toggleableView, isOn) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity.startActivity(new Intent(Settings.Panel.ACTION_WIFI));
            } else {
                wifiManager.setWifiEnabled(isOn);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_visitor_v1);
        // Both screens behind this one use Wi-Fi Direct, which needs location (and, from Android
        // 13, nearby devices) permission.
        ActivityCompat.requestPermissions(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        setupWifiSwitch(this, binding.wifiSwitch);
        binding.btnSend.setVisibility(getIntent().hasExtra("data") ? View.VISIBLE : View.GONE);
        binding.btnSend.setOnClickListener(v -> startActivity(new Intent(this, ShareVisitorActivity.class).putExtras(getIntent())));
        binding.btnReceive.setOnClickListener(v -> startActivity(new Intent(this, ReceiverActivity.class)));
    }
}
