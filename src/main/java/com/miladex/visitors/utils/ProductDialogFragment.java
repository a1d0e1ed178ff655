/*
 * Shows a dialog that can't be cancelled, listing products with one checkbox each, and hands the
 * list back through a listener. Callers supply the products with setProducts and the callback with
 * setListener before the view is created. onViewCreated builds an adapter over the fragment's
 * list, and ticking a checkbox writes isSelected straight onto that row's model object. Both the
 * submit button and the close button pass the adapter's whole list, ticked and unticked items
 * alike, to the listener. The fragment never dismisses itself, so the listener decides when it
 * closes.
 */
package com.miladex.visitors.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Pojo.ProductSelectModel;
import com.miladex.visitors.R;
import com.miladex.visitors.databinding.ProductCheckBinding;

import java.util.ArrayList;

public class ProductDialogFragment extends DialogFragment {
    RecyclerView productList;
    public OnProductsSelectedListener listener;
    /**
     * Empty until setProducts replaces it with a copy; the adapter is built over whatever list
     * this holds when setupViews runs.
     */
    ArrayList<ProductSelectModel> products = new ArrayList<>();
    ProductAdapter adapter;
    Button submitButton;
    ImageView closeButton;


    public static ProductDialogFragment newInstance() {
        ProductDialogFragment fragment = new ProductDialogFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View viewInflate = layoutInflater.inflate(R.layout.fragment_product_dialog, viewGroup, false);
        productList = viewInflate.findViewById(R.id.rv);
        submitButton = viewInflate.findViewById(R.id.btnSubmit);
        closeButton = viewInflate.findViewById(R.id.imgClose);
        // Window features must be requested before the dialog's content view is set, and
        // DialogFragment sets that content only after onCreateView returns.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        requireDialog().setCanceledOnTouchOutside(false);
        // With both cancel paths turned off, the back key and outside touches do nothing, leaving
        // the two buttons as the only ways to report back.
        requireDialog().setCancelable(false);
        return viewInflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setupViews();

    }

    public void setupViews() {
        AppDatabase.getDatabase(getContext());
        // The adapter keeps this list reference, so a setProducts call after this point swaps the
        // fragment's field but leaves the displayed list unchanged.
        adapter = new ProductAdapter(products);

        productList.setLayoutManager(new LinearLayoutManager(getContext()));
        productList.setAdapter(adapter);
        // Closing reports the same list as submitting. listener must have been set, or the click
        // dereferences null.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onProductsSelected(adapter.getSelectedItems());
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onProductsSelected(adapter.getSelectedItems());

            }
        });

    }

    public void setProducts(ArrayList<ProductSelectModel> products) {
        // Copying means later edits to the caller's list don't change the dialog's rows, but the
        // ProductSelectModel objects are shared, so checkbox changes are visible to the caller.
        this.products = new ArrayList<>();
        this.products.addAll(products);
    }

    public void setListener(OnProductsSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public interface OnProductsSelectedListener {
        void onProductsSelected(ArrayList<ProductSelectModel> products);

    }

    public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
        ArrayList<ProductSelectModel> items = new ArrayList<>();

        public ProductAdapter(ArrayList<ProductSelectModel> data) {
            items = data;
        }

        @Override
        public int getItemCount() {
            Log.e("ProductDialogFragment","get item count list size"+items.size());
            return items != null ? items.size() : 0;
        }

        public class ProductViewHolder extends RecyclerView.ViewHolder {

            ProductCheckBinding binding;

            public ProductViewHolder(ProductCheckBinding binding) {
                super(binding.getRoot());
                this.binding = binding;

            }
        }

        /**
         * Returns the adapter's own list, not a filtered copy; receivers must check isSelected on
         * each item to find the ticked products.
         */
        public ArrayList<ProductSelectModel> getSelectedItems() {
            ArrayList<ProductSelectModel> selectedItems = items;

            return selectedItems;
        }

        @Override
        public void onBindViewHolder(ProductViewHolder holder, int position) {
            ProductSelectModel item = items.get(position);
            // A recycled holder still carries the listener from its previous row; clearing it
            // first stops the setChecked below from writing that old row's selection.
            holder.binding.chProduct.setOnCheckedChangeListener(null);
            if (item.isSelected) {
                holder.binding.chProduct.setChecked(true);
            } else holder.binding.chProduct.setChecked(false);

            holder.binding.tvProductPrice.setText(item.getProduct_name());
            holder.binding.chProduct.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // position is captured at bind time, and the change is written to the model so
                    // the state survives the row being scrolled away and rebound.
                    if (isChecked) {
                        items.get(position).isSelected = true;
                    } else
                        items.get(position).isSelected = false;
                }
            });
        }

        @Override
        public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToParent is false because RecyclerView attaches the holder's root view itself.
            ProductCheckBinding viewDataBinding = (ProductCheckBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_product_select, parent, false);
            return new ProductViewHolder(viewDataBinding);
        }
    }
}
