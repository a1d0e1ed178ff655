/*
 * Displays the activity_project_full_details layout and nothing else; no listeners or data are set
 * up here.
 */
package com.miladex.visitors.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.miladex.visitors.R;

public class ProjectFullDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_full_details);
    }
}
