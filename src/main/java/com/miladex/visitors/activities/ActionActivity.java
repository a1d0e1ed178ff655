/*
 * Shows the stored actions as a list of cards, each of which either opens the add/edit screen or
 * asks to delete that action. onCreate only wires the back and add buttons, and the list is loaded
 * in onResume. That way it is rebuilt every time the screen returns to the foreground, including
 * after addActionActivity finishes. The inner adapter uses the activity's database field, which
 * loadActions assigns, and it calls loadActions again after a delete so the list and the empty
 * message match the new contents.
 */
package com.miladex.visitors.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Pojo.ActionModel;
import com.miladex.visitors.R;
import com.miladex.visitors.databinding.ActionListBaseBinding;
import com.miladex.visitors.databinding.DashboardCardsBinding;

import java.util.List;

public class ActionActivity extends AppCompatActivity {

    ActionListBaseBinding binding;
    /**
     * Assigned by loadActions; the adapter's delete handler relies on it having been set before
     * any card is shown.
     */
    AppDatabase database;
    ActionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_action);
        getSupportActionBar().hide();
        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens addActionActivity with no extra, whereas the card handler below passes the
                // chosen action under the "data" key.
                startActivity(new Intent(getApplicationContext(), addActionActivity.class));
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate picks up rows that other screens added, changed
        // or removed since this screen was last visible.
        loadActions();
    }

    /**
     * Reads every action synchronously and switches between the list and the empty text. With 0
     * rows only emptyText is visible; otherwise a fresh ActionAdapter over the new list replaces
     * the previous one.
     */
    private void loadActions() {

        database = AppDatabase.getDatabase(getApplicationContext());
        List<ActionModel> list = database.actionDao().getAll();
        Log.e("ActionACtivity","list"+list.size());
        if (list.size() > 0) {
            binding.actionList.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.GONE);
            adapter = new ActionAdapter(list);
            binding.actionList.setAdapter(adapter);
        } else {
            binding.actionList.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.ActionViewHolder> {

        List<ActionModel> actions;

        public ActionAdapter(List<ActionModel> actions) {
            this.actions = actions;
        }

        @NonNull
        @Override
        public ActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            DashboardCardsBinding itembinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_action, parent, false);
            return new ActionAdapter.ActionViewHolder(itembinding);
        }

        @Override
        public void onBindViewHolder(@NonNull ActionViewHolder holder, int position) {
            ActionModel action = actions.get(position);
            holder.binding.labelText.setText(action.getAction_name());
            if (action.isDefault)
                holder.binding.contentLayout.setVisibility(View.VISIBLE);
            else
                holder.binding.contentLayout.setVisibility(View.VISIBLE);

            // The right card opens the editor with this action attached as the "data" extra, which
            // requires ActionModel to be Serializable or Parcelable.
            holder.binding.rightCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), addActionActivity.class);
                    intent.putExtra("data", action);
                    startActivity(intent);
                }
            });


            holder.binding.leftCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(ActionActivity.this);
                    builder.setMessage("Are you sure want to Delete?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Deletes by id, then loadActions rebuilds the adapter from the
                            // database. If that was the last row, the list is hidden and the empty
                            // text is shown.
                            database.actionDao().deleteById(action.id);
                            Toast.makeText(getApplicationContext(), "Delete SuccessFully....", Toast.LENGTH_SHORT).show();
                            loadActions();
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.setTitle("Delete Action");
                    alert.show();
                }});
        }

        @Override
        public int getItemCount() {
            return actions.size();
        }

        public class ActionViewHolder extends RecyclerView.ViewHolder {

            DashboardCardsBinding binding;

            public ActionViewHolder(@NonNull DashboardCardsBinding itemView) {
                super(itemView.getRoot());
                binding = itemView;
            }
        }
    }
}
