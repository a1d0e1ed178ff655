package com.miladex.visitors.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.miladex.visitors.R;
import com.miladex.visitors.databinding.FormBaseBinding;

/**
 * WhatsApp template screen. It keeps what the visitor lists send on WhatsApp: the message
 * ("whatsapp_data", JSON of WhatsappData), the stall image that follows it ("whatsapp_stole",
 * a gallery image URI) and whether that image is sent ("stall_switch", on by default).
 */
public class WhatsappActivity extends AppCompatActivity {

    /**
     * The template stored under "whatsapp_data". The Java callers name it WhatsappData and the
     * Kotlin callers MainData; both read the same JSON.
     */
    public static class WhatsappData extends com.miladex.visitors.Pojo.WhatsappData {
    }

    public static class MainData extends WhatsappData {
    }

    static int REQUEST_GALLERY_PICK = 111;
    FormBaseBinding binding;
    SharedPreferences preferences;
    String stallImage;

    /**
     * Shows the stall image card for a non-empty URI and hides it otherwise.
     */
    private void showStallImage(String uri) {
        stallImage = uri;
        if (uri != null && !uri.isEmpty()) {
            Glide.with(this).load(Uri.parse(uri)).into(binding.stoleImage);
            binding.stoleImageCard.setVisibility(View.VISIBLE);
        } else {
            binding.stoleImageCard.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_whatsapp);
        getSupportActionBar().hide();
        preferences = getSharedPreferences("miladex_visitors", 0);
        if (preferences.getString("whatsapp_data", null) != null) {
            WhatsappData data = new Gson().fromJson(preferences.getString("whatsapp_data", null), WhatsappData.class);
            binding.descriptionEdit.setText(data.getMessage());
        }
        showStallImage(preferences.getString("whatsapp_stole", null));
        binding.stallImageSwitch.setOn(preferences.getBoolean("stall_switch", true));

        binding.backImage.setOnClickListener(view -> finish());
        binding.secondaryLayout.setOnClickListener(view -> startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY_PICK));
        binding.removeImage.setOnClickListener(view -> showStallImage(null));
        binding.submitButton.setOnClickListener(view -> {
            WhatsappData data = new WhatsappData();
            data.setMessage(binding.descriptionEdit.getText().toString());
            data.stoleImage = stallImage;
            // A null stall image removes "whatsapp_stole", so the lists send the message alone.
            preferences.edit().putString("whatsapp_data", new Gson().toJson(data))
                    .putString("whatsapp_stole", stallImage)
                    .putBoolean("stall_switch", binding.stallImageSwitch.isOn()).apply();
            Toast.makeText(getApplicationContext(), "Whatsapp Message Saved SuccessFully...", Toast.LENGTH_SHORT).show();
            finish();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GALLERY_PICK && resultCode == RESULT_OK && data != null) {
            showStallImage(String.valueOf(data.getData()));
        }
    }
}
