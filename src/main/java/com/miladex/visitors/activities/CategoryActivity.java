/*
 * Lists the stored categories and lets the user add, edit or delete them. onCreate sets up the
 * binding and database, which are then read through getters that throw if used before they are
 * set. onResume reloads the whole list from the category DAO, so the screen shows any changes
 * after returning from AddCategoryActivity. In each row, the right card opens AddCategoryActivity
 * with the model attached, and the left card asks for confirmation, deletes the category by id and
 * reloads the list.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Pojo.CategoryModel;
import com.miladex.visitors.R;
import com.miladex.visitors.databinding.CategoryListBinding;
import com.miladex.visitors.databinding.DashboardCardsBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class CategoryActivity extends AppCompatActivity {

    private final String tag = "CategoryActivity";
    public CategoryListBinding binding;
    public AppDatabase database;
    private CategoryActivity.CategoryAdapter categoryAdapter;

    /**
     * A fresh adapter is built on every load. When the DAO returns no rows, the list is hidden and
     * emptyText is shown instead.
     */
    private final void loadCategories(){
        List<CategoryModel> list = this.getDatabase().categoryDao().getAll();
        Log.e(this.tag, "list" + list.size());
        if (list.size() > 0) {
            this.getBinding().categoryList.setVisibility(View.VISIBLE);
            this.getBinding().emptyText.setVisibility(View.GONE);
            this.categoryAdapter = new CategoryActivity.CategoryAdapter(list);
            this.getBinding().categoryList.setAdapter(this.categoryAdapter);
        } else {
            this.getBinding().categoryList.setVisibility(View.GONE);
            this.getBinding().emptyText.setVisibility(View.VISIBLE);
        }

    }

    private static final void onBackClicked(CategoryActivity this$0, View it) {
        this$0.finish();
    }

    private static final void onAddClicked(CategoryActivity this$0, View it) {
        this$0.startActivity((new Intent(this$0.getApplicationContext(), AddCategoryActivity.class)));
    }

    public final void setBinding(CategoryListBinding binding) {
        this.binding = binding;
    }

    /**
     * Calling this before onCreate has set the binding throws
     * UninitializedPropertyAccessException. The "throw null" is never reached, but it tells the
     * compiler that the method cannot fall through.
     */
    public final CategoryListBinding getBinding() {
        CategoryListBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        return current;
    }

    public final void setDatabase(AppDatabase database) {
        this.database = database;
    }

    /**
     * Has the same guard as getBinding; the database is set in onCreate, before onResume first
     * calls loadCategories.
     */
    public final AppDatabase getDatabase() {
        AppDatabase current = this.database;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("database");
            throw null;
        }

        return current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar bar = this.getSupportActionBar();
        // This throws a NullPointerException when the theme provides no support action bar, before
        // the layout is set.
        Objects.requireNonNull(bar);
        bar.hide();
        ViewDataBinding viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_category);
        // The cast holds only while activity_category generates CategoryListBinding; any other
        // binding class throws ClassCastException here.
        this.setBinding((CategoryListBinding) viewBinding);
        AppDatabase appDatabase = AppDatabase.getAppDatabase(CategoryActivity.this);
        this.setDatabase(appDatabase);
        this.getBinding().backImage.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                onBackClicked(CategoryActivity.this, it);
            }
        });
        this.getBinding().addImage.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                onAddClicked(CategoryActivity.this, it);
            }
        });
    }

    /**
     * Loading here rather than in onCreate refreshes the list each time the screen returns to the
     * front, such as after adding or editing a category.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadCategories();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        private List<? extends CategoryModel> categories;

        /**
         * Deletes the row by model.id, then reloads everything, which replaces the adapter,
         * instead of removing a single item.
         */
        private final void deleteCategory(CategoryModel model, DialogInterface dialogInterface, int i) {
            getDatabase().categoryDao().deleteById(model.id);
            Toast.makeText(getApplicationContext(), "Delete SuccessFully....", Toast.LENGTH_SHORT).show();
            loadCategories();
        }

        private final void cancelDelete(DialogInterface dialogInterface, int i) {
            dialogInterface.cancel();
        }

        private final void openEditCategory(CategoryModel model, View view) {
            Intent intent = new Intent(getApplicationContext(), AddCategoryActivity.class);
            // The model travels as the "data" extra, so AddCategoryActivity receives it on edit
            // but not when opened from addImage.
            intent.putExtra("data",  model);
            startActivity(intent);
        }

        /**
         * The category is deleted only through the "Yes" button; "No" just cancels the dialog.
         */
        private final void confirmDelete(CategoryModel model, View view) {
            AlertDialog.Builder builder = new AlertDialog.Builder(CategoryActivity.this);
            builder.setMessage("Are you sure want to Delete?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialogInterface, int i) {
                    deleteCategory(model, dialogInterface, i);
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialogInterface, int i) {
                    cancelDelete(dialogInterface, i);
                }
            });
            AlertDialog dialog = builder.create();
            dialog.setTitle("Delete Action");
            dialog.show();
        }

        @Override
        public CategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item_action layout must produce a DashboardCardsBinding for this cast to
            // succeed.
            ViewDataBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_action, parent, false);
            DashboardCardsBinding binding = (DashboardCardsBinding) viewBinding;
            return new CategoryAdapter.CategoryViewHolder(binding);
        }

        @Override
        public int getItemCount() {
            // categories is set once by the constructor from the DAO result and is never
            // null-checked here.
            return this.categories.size();
        }

        @Override
        public void onBindViewHolder(CategoryAdapter.CategoryViewHolder holder, int position) {
            CategoryModel model = this.categories.get(position);
            holder.getBinding().labelText.setText(model.getCategory_name());
            holder.getBinding().rightCard.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    openEditCategory(model, it);
                }
            });
            holder.getBinding().leftCard.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    confirmDelete(model, it);
                }
            });
        }

        public CategoryAdapter(List<? extends CategoryModel> list) {
            this.categories = list;
        }

        public final class CategoryViewHolder extends RecyclerView.ViewHolder {
            private DashboardCardsBinding binding;

            public final DashboardCardsBinding getBinding() {
                return this.binding;
            }

            public CategoryViewHolder(DashboardCardsBinding itemView) {
                super(itemView.getRoot());
                this.binding = itemView;
            }
        }
    }
}
