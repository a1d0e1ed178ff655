/*
 * Shows the project details layout with the action bar hidden; onCreate inflates it through data
 * binding, then bindCloseButton makes the back image finish the activity.
 */
package com.miladex.visitors.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.miladex.visitors.R;
import com.miladex.visitors.databinding.ProjectDetailsBaseBinding;

public class ProjectDetailsActivity extends AppCompatActivity {

    ProjectDetailsBaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_project_details);
        getSupportActionBar().hide();
        bindCloseButton();


    }

    /**
     * Must run after the binding is set in onCreate, since it reads binding.backImage.
     */
    private void bindCloseButton() {
        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
