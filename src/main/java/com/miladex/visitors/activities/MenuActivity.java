package com.miladex.visitors.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.miladex.visitors.R;
import com.miladex.visitors.databinding.HomeMenuBaseBinding;

/**
 * Side menu opened from the Dashboard's drawer icon. Each card opens its screen and the close
 * image goes back to the Dashboard. The mail settings card has no screen in the code and stays
 * inert.
 */
public class MenuActivity extends AppCompatActivity {

    HomeMenuBaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_menu);
        getSupportActionBar().hide();
        binding.closeImage.setOnClickListener(v -> finish());
        binding.productCard.setOnClickListener(v -> open(ProductActivity.class));
        binding.actionCard.setOnClickListener(v -> open(ActionActivity.class));
        binding.categoryCard.setOnClickListener(v -> open(CategoryActivity.class));
        binding.whatsappCard.setOnClickListener(v -> open(WhatsappActivity.class));
        binding.enquiryCard.setOnClickListener(v -> open(EnquiryActivity.class));
        binding.howToUseCard.setOnClickListener(v -> open(WebViewActivity.class));
        binding.projectDetailsCard.setOnClickListener(v -> open(ProjectDetailsActivity.class));
        binding.settingCard.setOnClickListener(v -> open(SettingActivity.class));
        binding.activeNowCard.setOnClickListener(v -> open(Custom_Settings.class));
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }
}
