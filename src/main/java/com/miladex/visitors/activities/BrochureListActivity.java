/*
 * Shows the brochure files for the products named in the launching intent, and shares a tapped
 * file to the visitor's phone number through a WhatsApp package. onCreate reads the phone, a
 * comma-separated product list and an action name from the intent. It takes the share text from
 * the first matching action row, or failing that from JSON saved in preferences, and keeps the
 * stored products whose names match. ProductAdapter shows one row per matched product, and each
 * row nests a BrochureItemAdapter over that product's parallel lists of file URIs, labels and
 * image flags. Tapping a thumbnail calls shareBrochure, which sends the file directly, asks which
 * package to use, or opens the store page, depending on what is installed.
 */
package com.miladex.visitors.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Pojo.ActionModel;
import com.miladex.visitors.Pojo.ProductModel;
import com.miladex.visitors.R;
import com.miladex.visitors.databinding.ImageListBinding;
import com.miladex.visitors.databinding.ProductItemBinding;
import com.miladex.visitors.databinding.ImageTextBinding;
import com.google.gson.Gson;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BrochureListActivity extends AppCompatActivity {

    ImageListBinding binding;
    SharedPreferences prefs;
    AppDatabase database;
    /**
     * phone, product and action come from intent extras in onCreate. whatsappMessage is filled
     * there and is read by every share intent; it stays null when neither the action row nor the
     * saved preferences hold a non-empty message.
     */
    String phone, product, action, whatsappMessage;
    /**
     * productNames holds the raw pieces of the product extra; matchedProducts holds the stored
     * rows that matched, in database order rather than in the order the names were given.
     */
    ArrayList<String> productNames = new ArrayList<>();
    ArrayList<ProductModel> matchedProducts = new ArrayList<>();
    ProductAdapter adapter;

    /**
     * Shown only when both com.whatsapp and com.whatsapp.w4b are installed. Each card dismisses
     * the dialog and then sends the same ACTION_SEND intent; only the setPackage target differs.
     * The uri parameter is captured by both listeners.
     */
    private void showShareDialog(Uri uri) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_whatsapp_select);
        // A transparent window background leaves only the layout's own cards visible, instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CardView llWhatsapp = dialog.findViewById(R.id.llWhatsapp);
        CardView llBusinessWhatsapp = dialog.findViewById(R.id.llBusinessWhatsapp);
        llWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    // WhatsApp expects the number with the country code
                    String mynumber = "91" + phone.trim();
                    Log.e("BrochureListActivity", "phone share" + mynumber + " url " + uri);
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT,whatsappMessage);
                    sharingIntent.setType("*/*");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                    sharingIntent.putExtra("jid", mynumber + "@s.whatsapp.net");
                    sharingIntent.setPackage("com.whatsapp");
                    startActivity(sharingIntent);
                } catch (Exception e) {
                    Log.e("BrochureListActivity", "Exception occurred sharing file " + e.getMessage());
                }
            }
        });
        llBusinessWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    String mynumber = "91" + phone.trim();
                    Log.e("BrochureListActivity", "phone share" + mynumber + " url " + uri);
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT,whatsappMessage);
                    sharingIntent.setType("*/*");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                    sharingIntent.putExtra("jid", mynumber + "@s.whatsapp.net");
                    // Same intent as the card above, but addressed to com.whatsapp.w4b.
                    sharingIntent.setPackage("com.whatsapp.w4b");
                    startActivity(sharingIntent);
                } catch (Exception e) {
                    Log.e("BrochureListActivity", "Exception occurred sharing file " + e.getMessage());
                }
            }
        });
        dialog.show();
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot find, and that case
     * becomes false. Any other exception propagates to the caller.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Picks one of four paths: both packages installed shows the chooser dialog; exactly one
     * installed sends straight to it; neither installed opens the store listing. The direct paths
     * build the same extras as the dialog, and the order of the putExtra calls does not matter.
     */
    private void shareBrochure(Uri uri) {
        Boolean installedWhatsapp = false,installedBWhatsapp = false;

        if(isAppInstalled("com.whatsapp")){
            installedWhatsapp = true;
        }else{
            installedWhatsapp = false;
        }

        if(isAppInstalled("com.whatsapp.w4b")){
            installedBWhatsapp = true;
        }else{
            installedBWhatsapp = false;
        }
        if (installedWhatsapp && installedBWhatsapp ) {
            showShareDialog(uri);
        } else if (installedWhatsapp) {
            try {
                String mynumber = "91" + phone.trim();
                Log.e("BrochureListActivity", "phone share" + mynumber + " url " + uri);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                sharingIntent.setType("*/*");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                sharingIntent.putExtra("jid", mynumber + "@s.whatsapp.net");
                sharingIntent.putExtra(Intent.EXTRA_TEXT,whatsappMessage);
                sharingIntent.setPackage("com.whatsapp");
                startActivity(sharingIntent);
            } catch (Exception e) {
                Log.e("BrochureListActivity", "Exception occurred sharing file " + e.getMessage());
            }
        } else if (installedBWhatsapp) {
            try {
                String mynumber = "91" + phone.trim();
                Log.e("BrochureListActivity", "phone share" + mynumber + " url " + uri);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                sharingIntent.setType("*/*");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                sharingIntent.putExtra("jid", mynumber + "@s.whatsapp.net");
                sharingIntent.putExtra(Intent.EXTRA_TEXT,whatsappMessage);
                sharingIntent.setPackage("com.whatsapp.w4b");
                startActivity(sharingIntent);
            } catch (Exception e) {
                Log.e("BrochureListActivity", "Exception occurred sharing file " + e.getMessage());
            }
        } else {
            // Reached only when neither package is found, so the user is sent to install
            // com.whatsapp instead of sharing anything.
            Uri uri1= Uri.parse("market://details?id=com.whatsapp");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri1);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_brochure_list);
        getSupportActionBar().hide();
        prefs = getSharedPreferences("miladex_visitors", Context.MODE_PRIVATE);
        database = AppDatabase.getAppDatabase(this);
        binding.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All data loading happens inside this check. With no extras, the lists stay empty and the
        // adapter shows no rows.
        if (getIntent() != null) {
            phone = getIntent().getStringExtra("phone");
            product = getIntent().getStringExtra("product");
            action = getIntent().getStringExtra("action");
            Log.e("BrochureListActivity","action"+action);
            // Only the first row returned for the action name is used. "&" is replaced with "And";
            // for example, "Tea & Snacks" becomes "Tea And Snacks".
            if(action!=null&&!action.isEmpty()){
                List<ActionModel> actionDatas  = database.actionDao().getByActionName(action);
                if(actionDatas.size()>0&&actionDatas.get(0).action_whatsapp!=null&&!actionDatas.get(0).action_whatsapp.isEmpty()){
                    whatsappMessage =actionDatas.get(0).action_whatsapp.contains("&")?actionDatas.get(0).action_whatsapp.replace("&","And"):actionDatas.get(0).action_whatsapp;
                }
            }

                // This is a fallback that runs only when the action gave no message and
                // "whatsapp_data" exists in preferences. The JSON is parsed into
                // WhatsappActivity.WhatsappData with Gson and a Guava TypeToken, and the same "&"
                // replacement is applied.
                if((whatsappMessage==null||whatsappMessage.isEmpty())&&prefs.getString("whatsapp_data",null)!=null){
                    WhatsappActivity.WhatsappData data = new Gson().fromJson(prefs.getString("whatsapp_data",null),new com.google.common.reflect.TypeToken<WhatsappActivity.WhatsappData>(){}.getType());
                    Log.e("BrochureListActivity","data"+new Gson().toJson(data)
                    );
                    if(data.getMessage()!=null&&!data.getMessage().isEmpty()){
                        whatsappMessage =data.getMessage().contains("&")?data.getMessage().replace("&","And"):data.getMessage();
                    }
                }
            // Names are split on commas without trimming, so each piece must equal a stored
            // product_name apart from case. For example, "Pen, Ink" yields " Ink", which does not
            // match "Ink".
            if (product != null && !product.isEmpty()) {
                String arr[] = product.split(",");
                for (int i = 0; i < arr.length; i++) {
                    productNames.add(arr[i]);
                }
                List<ProductModel> allProducts = database.productDao().getAll();
                if (allProducts.size() > 0) {
                    // For each stored product, the inner loop breaks at the first matching name. A
                    // product listed twice in the extra is therefore added only once, and the
                    // result follows the order returned by getAll.
                    for (int i = 0; i < allProducts.size(); i++) {
                        for (int j = 0; j < productNames.size(); j++) {
                            if (productNames.get(j).toLowerCase().equalsIgnoreCase(allProducts.get(i).product_name.toLowerCase())) {
                                matchedProducts.add(allProducts.get(i));
                                break;
                            }
                        }
                    }
                }
            }
        }

        Log.e("BrochureListActivity","whatsappMsg "+whatsappMessage);
        Log.e("BrochureListActivity", "productAdapterList " +new Gson().toJson(matchedProducts));
        // The adapter holds matchedProducts itself, not a copy; an empty list shows an empty
        // screen.
        adapter = new ProductAdapter(matchedProducts);
        binding.rvList.setAdapter(adapter);
    }

    /**
     * Binds one row per product, with the product name and a nested horizontal list of its
     * brochure files.
     */
    public class ProductAdapter extends RecyclerView.Adapter<BrochureListActivity.ProductAdapter.ProductViewHolder> {
        ArrayList<ProductModel> products;

        public ProductAdapter(ArrayList<ProductModel> products) {
            this.products = products;
        }

        @Override
        public int getItemCount() {
            return products != null ? products.size() : 0;
        }

        @Override
        public BrochureListActivity.ProductAdapter.ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ProductItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_brochure, parent, false);
            return new BrochureListActivity.ProductAdapter.ProductViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(BrochureListActivity.ProductAdapter.ProductViewHolder holder, int position) {
            ProductModel product = products.get(position);
            holder.binding.tvProductName.setText(product.product_name);
            // The nested list is shown only when product_image has content; otherwise it is
            // hidden, so recycled rows do not keep another product's files.
            if (product.product_image != null && !product.product_image.isEmpty()) {
                holder.binding.rv.setVisibility(View.VISIBLE);
                ArrayList<Uri> imageList = new ArrayList<>();
                ArrayList<String> imageNameList = new ArrayList<>();
                ArrayList<String> isImageList = new ArrayList<>();
                // This builds three lists that are read by index. URIs and labels are trimmed;
                // flags come from product_isImage_two split on commas without trimming. If that
                // field is empty, product_isImage is repeated once per file. For example,
                // "a.pdf,b.jpg" with flag "false" gives ["false","false"].
                String[] imageArray = product.product_image.split(",");
                for (int i = 0; i < imageArray.length; i++) {
                    imageList.add(Uri.parse(imageArray[i].trim()));
                }
                if (product.product_image_name != null && !product.product_image_name.isEmpty()) {
                    String[] imageNameArray = product.product_image_name.split(",");
                    for (int i = 0; i < imageNameArray.length; i++) {
                        imageNameList.add(imageNameArray[i].trim());
                    }
                }
                if (product.product_isImage_two != null && !product.product_isImage_two.isEmpty()) {
                    String[] isimageArray = product.product_isImage_two.split(",");
                    isImageList.addAll(Arrays.asList(isimageArray));
                } else {
                    for (int i = 0; i < imageArray.length; i++) {
                        isImageList.add(product.product_isImage);
                    }
                }
                // A new inner adapter is created on every bind, built from the product's current
                // fields.
                holder.binding.rv.setAdapter(new BrochureItemAdapter(imageList, imageNameList, isImageList));
            } else {
                holder.binding.rv.setVisibility(View.GONE);
            }
        }

        public class ProductViewHolder extends RecyclerView.ViewHolder {
            ProductItemBinding binding;

            public ProductViewHolder(ProductItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;

            }
        }
    }

    /**
     * Shows one thumbnail and label per brochure file. A tap shares that file's URI through the
     * outer activity.
     */
    public class BrochureItemAdapter extends RecyclerView.Adapter<BrochureItemAdapter.BrochureItemViewHolder> {
        ArrayList<Uri> imageUris;
        ArrayList<String> imageNames;
        /**
         * An entry equal to "false" (any case) makes the matching URI render as a PDF; any other
         * value loads it as an image.
         */
        ArrayList<String> pdfFlags;
        /**
         * context is captured in onCreateViewHolder, which RecyclerView always calls for a holder
         * before binding it, so onBindViewHolder can rely on it.
         */
        Context context;

        public BrochureItemAdapter(ArrayList<Uri> imageUris, ArrayList<String> imageNames, ArrayList<String> pdfFlags) {
            this.imageUris = imageUris;
            this.imageNames = imageNames;
            this.pdfFlags = pdfFlags;

        }

        @Override
        public int getItemCount() {
            return imageUris != null ? imageUris.size() : 0;
        }

        @Override
        public BrochureItemAdapter.BrochureItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            context = parent.getContext();
            ImageTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_brochure_image, parent, false);
            return new BrochureItemAdapter.BrochureItemViewHolder(binding);
        }

        /**
         * Converts using xdpi divided by DENSITY_DEFAULT (160). For example, 80 dp on a screen
         * with an xdpi of 320 gives Math.round(80 * 2.0) = 160 px.
         */
        public int dpToPx(DisplayMetrics displayMetrics, int dp) {
            return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        }

        @Override
        public void onBindViewHolder(BrochureItemAdapter.BrochureItemViewHolder holder, int position) {
            Log.e("BrochureItemAdapter", "productImage : " + pdfFlags);
            if (pdfFlags != null && !pdfFlags.isEmpty() && pdfFlags.get(position).equalsIgnoreCase("false")) {
                // Not an image: render the first page of the PDF as the thumbnail
                PdfiumCore pdfiumCore = new PdfiumCore(context);
                ParcelFileDescriptor fileDescriptor = null;
                PdfDocument pdfDocument = null;
                try {
                    // width and height start as an 80 dp square for the Glide override size, then
                    // are reused for the page size in points. The bitmap is drawn at one pixel per
                    // point, so a 595 x 842 point page gives a 595 x 842 ARGB_8888 bitmap of about
                    // 2 MB, which Glide then scales down.
                    int width = dpToPx(context.getResources().getDisplayMetrics(), 80),height=width;
                    BaseRequestOptions<RequestOptions> options = new RequestOptions();
                    options.override(width,height);
                    fileDescriptor = context.getContentResolver().openFileDescriptor(imageUris.get(position), "r");
                    pdfDocument = pdfiumCore.newDocument(fileDescriptor);
                    // Page 0 must be opened before its size can be read or rendered.
                    pdfiumCore.openPage(pdfDocument, 0);
                    width = pdfiumCore.getPageWidthPoint(pdfDocument, 0);
                    height = pdfiumCore.getPageHeightPoint(pdfDocument, 0);
                    Bitmap bitmap = Bitmap.createBitmap(width, height,
                            Bitmap.Config.ARGB_8888);
                    pdfiumCore.renderPageBitmap(pdfDocument, bitmap, 0, 0, 0, width, height);
                    pdfiumCore.closeDocument(pdfDocument);
                    // Nulling the document after closing it stops the finally block from closing
                    // it a second time.
                    pdfDocument = null;
                    Glide.with(context).load(bitmap).apply(options).into(holder.binding.imgIcon);
                } catch (Exception e) {
                    // Clearing the request and the drawable stops a recycled holder from still
                    // showing the previous file's thumbnail after a failed render.
                    Log.e("BrochureItemAdapter", "error on rendering pdf : " + e.getLocalizedMessage());
                    Glide.with(context).clear(holder.binding.imgIcon);
                    holder.binding.imgIcon.setImageDrawable(null);
                } finally {
                    if (pdfDocument != null) {
                        pdfiumCore.closeDocument(pdfDocument);
                    }
                    if (fileDescriptor != null) {
                        try {
                            fileDescriptor.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            } else {
                try {
                    int width = dpToPx(context.getResources().getDisplayMetrics(), 80),height= width;
                    BaseRequestOptions<RequestOptions> options = new RequestOptions();
                    options.override(width,height);
                    Log.e("BrochureItemAdapter", "productImage : " + imageUris.get(position));
                    // Glide loads the URI asynchronously into the icon; errors thrown while
                    // setting up the request are only logged.
                    Glide.with(context).load(imageUris.get(position)).into(holder.binding.imgIcon);
                } catch (Exception e) {
                    Log.e("BrochureItemAdapter", "error on crateing bitmap : " + e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
            // Uses the label at the same index, or "" when the name list is missing, shorter than
            // the URI list, or empty at that index.
            holder.binding.tvLabel.setText(imageNames != null && imageNames.size() > 0 && imageNames.size() > position && imageNames.get(position) != null && !imageNames.get(position).isEmpty() ? imageNames.get(position) : "");
            holder.binding.imgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sharing needs the visitor phone from the intent, because shareBrochure
                    // builds the chat address from it; without one, only a toast is shown.
                    if (phone != null && !phone.isEmpty()) {
                        getOuterActivity().shareBrochure(imageUris.get(position));
                    } else {
                        Toast.makeText(context, "Please Add Visitor Phone Number", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        public class BrochureItemViewHolder extends RecyclerView.ViewHolder {
            ImageTextBinding binding;

            public BrochureItemViewHolder(ImageTextBinding binding) {
                super(binding.getRoot());
                this.binding = binding;

            }
        }

        /**
         * Gives the listener access to the enclosing activity so it can call the private
         * shareBrochure.
         */
        private BrochureListActivity getOuterActivity() {
            return com.miladex.visitors.activities.BrochureListActivity.this;
        }
    }
}
