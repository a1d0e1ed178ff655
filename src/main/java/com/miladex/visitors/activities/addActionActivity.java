/*
 * Form for adding a new action or editing an existing one, stored as ActionEntity rows through the
 * app database. Any intent extras switch it into edit mode, where the ActionModel under "data"
 * fills the fields and its id targets the update. Both paths save, show a toast and close.
 */
package com.miladex.visitors.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.miladex.visitors.Database.ActionEntity;
import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Pojo.ActionModel;
import com.miladex.visitors.R;
import com.miladex.visitors.databinding.ActionFormBaseBinding;

public class addActionActivity extends AppCompatActivity {
    ActionFormBaseBinding binding;

    AppDatabase database;
    ActionModel actionModel;

    private Boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_add_action);
        getSupportActionBar().hide();

        database = AppDatabase.getDatabase(addActionActivity.this);
        // Any extras at all count as edit mode, so a caller must not pass extras when adding.
        if(getIntent().getExtras() != null){
            isEdit = true;
            actionModel = (ActionModel) getIntent().getSerializableExtra("data");
            binding.actionEdit.setText(actionModel.action_name);
            // The description field holds the action's WhatsApp text.
            binding.descriptionEdit.setText(actionModel.action_whatsapp);
            binding.titleText.setText("Update "+actionModel.action_name);
        }

        // previewImage acts as the back control.
        binding.previewImage.setOnClickListener(view -> finish());

        binding.submitButton.setOnClickListener(view -> {
            // The check is untrimmed, so whitespace alone passes; only the action name is
            // required.
            if (binding.actionEdit.getText().toString().isEmpty()){
                Toast.makeText(getApplicationContext(),"Please Enter Action",Toast.LENGTH_SHORT).show();
            }else {
                ActionEntity actionEntity = new ActionEntity();
                if (!isEdit){
                    actionEntity.actionName = binding.actionEdit.getText().toString();
                    actionEntity.actionWhatsapp = binding.descriptionEdit.getText().toString();
                    // New actions are never marked default.
                    actionEntity.isDefault = false;
                    database.actionDao().insertAction(actionEntity);
                    Toast.makeText(getApplicationContext(),"Action Added SuccessFully...",Toast.LENGTH_SHORT).show();
                }else {
                    // Copying the id makes updateAction change the existing row; isDefault is set
                    // to false here too, whatever the row held before.
                    actionEntity.id = actionModel.id;
                    actionEntity.isDefault = false;
                    actionEntity.actionName = binding.actionEdit.getText().toString();
                    actionEntity.actionWhatsapp = binding.descriptionEdit.getText().toString();
                    database.actionDao().updateAction(actionEntity);
                    Toast.makeText(getApplicationContext(),"Action Update SuccessFully...",Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        });
    }
}
