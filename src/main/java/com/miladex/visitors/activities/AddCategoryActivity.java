/*
 * Creates or renames a category. Any intent extras switch the screen into edit mode, where the
 * "data" extra is read as a CategoryModel to prefill the name and title. On save, edit mode passes
 * an entity carrying that category's id to update; otherwise a new entity is inserted. The screen
 * finishes only after a non-empty name is saved.
 */
package com.miladex.visitors.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.CategoryEntity;
import com.miladex.visitors.Pojo.CategoryModel;
import com.miladex.visitors.R;
import com.miladex.visitors.databinding.ContactFormBaseBinding;

public final class AddCategoryActivity extends AppCompatActivity {

    public ContactFormBaseBinding binding;
    private CategoryModel category;
    private AppDatabase database;
    private boolean editMode;

    public final ContactFormBaseBinding getBinding() {
        return binding;
    }

    public final void setBinding(ContactFormBaseBinding binding) {
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=DataBindingUtil.setContentView(this, R.layout.activity_add_category);
        getSupportActionBar().hide();
        database=AppDatabase.getDatabase(this);

        // editMode depends on extras existing at all, not on the "data" key being present, so
        // category can be null here; the ternaries below guard the displayed text against that.
        if(getIntent().getExtras()!=null){
            editMode=true;
            category=(CategoryModel) getIntent().getSerializableExtra("data");
            binding.nameEdit.setText(category==null?null:category.category_name);
            binding.titleText.setText("Update "+(category==null?null:category.category_name));
        }
        binding.photoView.setOnClickListener(view -> finish());

        binding.saveButton.setOnClickListener(view ->{

                // A length of 0 is the only rejection, so text made only of spaces passes this
                // check.
                if (binding.nameEdit.getText().toString().length()==0) {
                Toast.makeText(getApplicationContext(), "Please Enter Category", Toast.LENGTH_SHORT).show();
            } else {
                if (editMode==false) {
                    CategoryEntity entity = new CategoryEntity();
                    // New entries are trimmed, while the edit branch stores the
                    // raw text.
                    entity.categoryName = binding.nameEdit.getText().toString().trim();
                    if (database != null && database.categoryDao() != null)
                        database.categoryDao().insertAll(entity);
                    Toast.makeText(getApplicationContext(), "Action Added SuccessFully...", Toast.LENGTH_SHORT).show();
                } else {
                        CategoryEntity entity = new CategoryEntity();
                        // Reusing the existing id makes the DAO update that row instead of
                        // creating another.
                        entity.id = category.id;
                        entity.categoryName = binding.nameEdit.getText().toString();
                        if (database != null && database.categoryDao() != null)
                            database.categoryDao().update(entity);
                        Toast.makeText(getApplicationContext(), "Action Update SuccessFully...", Toast.LENGTH_SHORT).show();
                    }
                    // Reached after both an insert and an update, but not when the name is empty,
                    // so the user stays on the form to correct it.
                    finish();
                }
        });

    }
}
