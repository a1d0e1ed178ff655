/*
 * Shows the enquiry layout through data binding and closes the screen when the back image is
 * tapped.
 */
package com.miladex.visitors.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.miladex.visitors.R;
import com.miladex.visitors.databinding.EnquiryBinding;

public class EnquiryActivity extends AppCompatActivity {

    EnquiryBinding binding;

    /**
     * Must run after setContentView, which is where binding is assigned.
     */
    private void setupCloseButton() {
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_enquiry);
        setupCloseButton();
    }
}
