/*
 * Shows the stored visitor records in a list after dropping any record whose email or zone matches
 * a record kept earlier. onCreate binds the layout, gets the database and calls populateVisitors.
 * That method reads every record through the DAO on the calling thread, filters them and hands the
 * result to VisitorAdapter.
 */
package com.miladex.visitors.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.R;
import com.miladex.visitors.adapters.VisitorAdapter;
import com.miladex.visitors.databinding.VisitorListBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DuplicateVisitorListActivity extends AppCompatActivity {

    private VisitorListBinding binding;
    private AppDatabase database;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_duplicate_visitor_list);
        Objects.requireNonNull(getSupportActionBar()).hide();
        database = AppDatabase.getDatabase(this);
        Objects.requireNonNull(binding);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        populateVisitors();
    }

    private final void populateVisitors() {
        Objects.requireNonNull(binding);
        binding.visitorList.setLayoutManager(new LinearLayoutManager(this));
        Objects.requireNonNull(binding);
        binding.visitorList.setHasFixedSize(true);

        Objects.requireNonNull(database);

        List<VisitorRecord> visitorRecords = database.visitorDao().getAll();
        ArrayList<VisitorRecord> list = new ArrayList<>();

        // Keep only the first record for each email or zone
        for (VisitorRecord record : visitorRecords) {
            // Each record is compared only against kept records. For A(x, zone 1), B(y, zone 1)
            // and C(y, zone 2), A is kept, B is dropped for sharing zone 1, and C is kept because
            // its email matches only the dropped B.
            boolean contains = false;
            for (VisitorRecord listRecord : list)
            {
                if(listRecord.email.equals(record.email)|listRecord.zone.equals(record.zone))
                {
                    contains = true;
                    break;
                }
            }
            if(!contains) list.add(record);
        }

        VisitorAdapter visitorAdapter = new VisitorAdapter(list);
        Objects.requireNonNull(binding);
        binding.visitorList.setAdapter(visitorAdapter);
    }
}
