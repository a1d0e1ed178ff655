/*
 * Shows, for one exhibition, how many times each stored product appears in its visitors' QR-code
 * lists. onCreate loads every product and that exhibition's visitor records, builds one
 * ProductStat per product, and hands the stats to ProductStatAdapter. The adapter draws each stat
 * as a progress bar scaled to the number of visitor records. Tapping a row with a nonzero count
 * opens VisitorProductWiseActivity for that exhibition and product.
 */
package com.miladex.visitors.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.Pojo.ProductModel;
import com.miladex.visitors.R;
import com.miladex.visitors.databinding.ProductBaseBinding;
import com.miladex.visitors.databinding.ProgressCardBaseBinding;
import com.skydoves.progressview.OnProgressClickListener;

import java.util.ArrayList;
import java.util.List;

public class ProductAnalysis extends AppCompatActivity {

    AppDatabase database;
    ProductBaseBinding binding;
    ProductStatAdapter adapter;
    /**
     * slotPool holds five Slot objects that slots reuses in rotation; products and productStats
     * share order, with one stat per product at the same index.
     */
    ArrayList<Slot> slotPool = new ArrayList<>();
    ArrayList<Slot> slots = new ArrayList<>();
    List<ProductModel> products = new ArrayList<>();
    List<ProductStat> productStats = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_analysis);
        database = AppDatabase.getDatabase(this);
        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().hide();
        products = database.productDao().getAll();
        // The "exb_id" extra must be a numeric string; Long.parseLong throws if it is missing or
        // not a number.
        List<VisitorRecord> list = database.visitorDao().getByExhibitionId(Long.parseLong(getIntent().getStringExtra("exb_id")));
        Slot slot1 = new Slot();
        slotPool.add(slot1);
        Slot slot2 = new Slot();
        slotPool.add(slot2);
        Slot slot3 = new Slot();
        slotPool.add(slot3);
        Slot slot4 = new Slot();
        slotPool.add(slot4);
        Slot slot5 = new Slot();
        slotPool.add(slot5);
        // Counts every case-insensitive match of the product name among the comma-separated qrCode
        // entries of all records, so a record with "Pen,pen,Book" adds 2 to Pen and 1 to Book.
        // Records with a null or empty qrCode are skipped. The figure is a match count, not a
        // count of distinct visitors.
        for (int i = 0; i < products.size(); i++) {
            ProductStat productStat = new ProductStat();
            productStat.productName = products.get(i).product_name;
            int max = 0;
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).qrCode != null && !list.get(j).qrCode.isEmpty()) {
                    String arrays[] = list.get(j).qrCode.split(",");
                    for (int k = 0; k < arrays.length; k++) {
                        if (arrays[k].equalsIgnoreCase(products.get(i).product_name)) {
                            max++;
                        }
                    }

                }

            }
            productStat.visitorCount = max;
            productStats.add(productStat);


        }
        // Fills slots round-robin from the five-entry pool, one entry per stat: seven products
        // give pool indices 0, 1, 2, 3, 4, 0, 1.
        for (int i = 0; i < productStats.size(); i++) {
            int slot = i % 5;
            slots.add(slotPool.get(slot));

        }

        Log.e("ProductAnalysis", "size" + slots.size());
        Log.e("ProductAnalysis", "maxVisitor " + list.size());
        // The total number of visitor records for the exhibition becomes the progress maximum for
        // every row.
        adapter = new ProductStatAdapter(slots, productStats, list.size());
        binding.productList.setAdapter(adapter);

    }


    public class ProductStatAdapter extends RecyclerView.Adapter<ProductStatAdapter.ProductStatViewHolder> {

        int maxVisitors = 0;
        List<ProductStat> stats;

        public ProductStatAdapter(ArrayList<Slot> slotList, List<ProductStat> stats, int maxVisitors) {
            super();
            this.maxVisitors = maxVisitors;
            this.stats = stats;
        }

        @Override
        public int getItemCount() {
            // A null stats list shows an empty list instead of failing.
            return stats != null ? stats.size() : 0;
        }

        @Override
        public void onBindViewHolder(ProductStatViewHolder productStatViewHolder, int i) {
            ProductStat stat = stats.get(i);
            productStatViewHolder.binding.productName.setText(stat.productName);
            // Each bar runs from 0 to the record total, so 4 matches among 10 records fill it to 4
            // of 10.
            productStatViewHolder.binding.progressView.setMax(maxVisitors);
            productStatViewHolder.binding.visitorName.setText("Visitors : " + stat.visitorCount);
            productStatViewHolder.binding.progressView.setMin(0);

            productStatViewHolder.binding.progressView.setProgress(stat.visitorCount);
            // The same navigation is attached to the row, to the progress view's progress-click
            // callback and to its plain click, so tapping any of them opens the product's visitor
            // list; rows with a zero count ignore taps. The exhibition id is forwarded as the same
            // string extra this screen received.
            productStatViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (stat.visitorCount != 0) {
                        Intent intent = new Intent(getApplicationContext(), VisitorProductWiseActivity.class);
                        intent.putExtra("exb_id", getIntent().getStringExtra("exb_id"));
                        intent.putExtra("productName", stat.productName);
                        startActivity(intent);
                    }

                }
            });


            productStatViewHolder.binding.progressView.setOnProgressClickListener(new OnProgressClickListener() {
                @Override
                public void onClickProgress(boolean animated) {
                    if (stat.visitorCount != 0) {
                        Intent intent = new Intent(getApplicationContext(), VisitorProductWiseActivity.class);
                        intent.putExtra("exb_id", getIntent().getStringExtra("exb_id"));
                        intent.putExtra("productName", stat.productName);
                        startActivity(intent);
                    }

                }
            });
            productStatViewHolder.binding.progressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (stat.visitorCount != 0) {
                        Intent intent = new Intent(getApplicationContext(), VisitorProductWiseActivity.class);
                        intent.putExtra("exb_id", getIntent().getStringExtra("exb_id"));
                        intent.putExtra("productName", stat.productName);
                        startActivity(intent);
                    }

                }
            });
        }

        @Override
        public ProductStatViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            viewGroup.getContext();
            // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
            ProgressCardBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_product_analytics, viewGroup, false);

            return new ProductStatViewHolder(binding);
        }

        public class ProductStatViewHolder extends RecyclerView.ViewHolder {
            ProgressCardBaseBinding binding;

            public ProductStatViewHolder(ProgressCardBaseBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * One row of the list: a product name and its match count from onCreate.
     */
    public class ProductStat {
        public String productName;
        public int visitorCount;

    }

    /**
     * Holds no state; only its instances fill slotPool and slots.
     */
    public class Slot {

    }
}
