/*
 * Shows one image full screen. The caller passes the image URI as the "image" string extra, Glide
 * loads it into the layout's image view, and the close button finishes the activity.
 */
package com.miladex.visitors.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.miladex.visitors.R;
import com.miladex.visitors.databinding.ImageViewerBinding;

import java.util.Objects;

public class FullScreenActivity extends AppCompatActivity {

    ImageViewerBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_full_screen);
        Objects.requireNonNull(getSupportActionBar()).hide();
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent incomingIntent = getIntent();
        // The extra must be present and hold a URI string; it is logged before loading.
        String path = incomingIntent.getStringExtra("image");
        Log.e("Full Screen" , "path "+path);
        Glide.with(FullScreenActivity.this).load(Uri.parse(path)).into(binding.image);
    }
}
