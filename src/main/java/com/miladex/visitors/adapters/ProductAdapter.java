/*
 * Shows product records as selectable cards, each with a name, an optional price and an 80 dp
 * thumbnail. The thumbnail is either an image loaded by Glide or the first page of a PDF rendered
 * with PdfiumCore. Row views come from a data-binding layout. The context used for loading and
 * rendering is captured when a holder is created, so onBindViewHolder relies on RecyclerView
 * calling onCreateViewHolder first. Clicks on the two cards and check changes go to the
 * ProductListener given to the constructor, which receives the model of the bound row.
 */
package com.miladex.visitors.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.miladex.visitors.Pojo.ProductModel;
import com.miladex.visitors.R;
import com.miladex.visitors.databinding.ContactItemBaseBinding;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder rather than in the constructor, so it is null
     * until a holder has been created.
     */
    Context context;
    List<ProductModel> items;
    ProductListener listener;

    /**
     * The listener is required here, since every row handler calls it without a null check. The
     * list may be null, which getItemCount treats as empty.
     */
    public ProductAdapter(List<ProductModel> items, ProductListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // The item_product layout is inflated through DataBindingUtil and cast to
        // ContactItemBaseBinding, so that layout's generated binding must be of that type or the
        // cast fails.
        ContactItemBaseBinding binding = (ContactItemBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_product, parent, false);
        return new ProductViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        if (items != null)
            return items.size();
        else return 0;
    }

    /**
     * Scales by the screen's horizontal physical density relative to the 160 dpi baseline,
     * DENSITY_DEFAULT. With xdpi 320, 80 dp gives round(80 × 320 / 160) = 160 px; with xdpi 240 it
     * gives 120 px.
     */
    public static int dpToPx(DisplayMetrics displayMetrics, int dps) {
        return Math.round(dps * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    @Override
    public void onBindViewHolder(ProductAdapter.ProductViewHolder holder, int position) {
        ProductModel model = items.get(position);
        holder.binding.nameText.setText(model.product_name);
        // A missing or empty price hides companyText. This view is reused here to show the price.
        if (model.product_price != null && !model.product_price.isEmpty()) {
            holder.binding.companyText.setVisibility(View.VISIBLE);
            holder.binding.companyText.setText(model.product_price);
        } else {
            holder.binding.companyText.setVisibility(View.GONE);
        }
        // product_image holds comma-separated URIs. If product_isImage_two is present, its first
        // flag decides between PDF and image for the first URI. Otherwise product_isImage decides,
        // and with no image at all the default drawable is shown.
        if (model.product_image != null && !model.product_image.isEmpty()) {
            if (model.product_isImage_two != null && !model.product_isImage_two.isEmpty()) {
                // Both strings are split on commas and only index 0 of each is read, so flags and
                // URIs are paired by position. For flags "false,true" and URIs "a,b", only "a" is
                // shown, rendered as a PDF.
                ArrayList<String> pdfOrImageCheckList = new ArrayList<>(Arrays.asList(model.product_isImage_two.split(",")));
                ArrayList<String> separated = new ArrayList<>(Arrays.asList(model.product_image.split(",")));
                // "false" marks a PDF; its first page is rendered as the thumbnail
                if (pdfOrImageCheckList.get(0).equalsIgnoreCase("false")) {
                    PdfiumCore pdfiumCore = new PdfiumCore(context);
                    try {
                        DisplayMetrics dm = context.getResources().getDisplayMetrics();
                        // The 80 dp override is passed to Glide, which scales the full-size page
                        // bitmap down to the thumbnail size when loading it.
                        int sizeInPixels = dpToPx(dm, 80);
                        BaseRequestOptions<RequestOptions> options = new RequestOptions();
                        options.override(sizeInPixels, sizeInPixels);
                        // openFileDescriptor throws if the URI cannot be opened. That lands in the
                        // catch below, which shows the default drawable.
                        PdfDocument pdfDocument = pdfiumCore.newDocument(context.getContentResolver().openFileDescriptor(Uri.parse(separated.get(0)), "r"));
                        Bitmap bitmap;
                        try {
                            pdfiumCore.openPage(pdfDocument, 0);
                            // The page size in PDF points becomes the bitmap size in pixels. An A4
                            // page of 595 × 842 points gives a 595 × 842 ARGB_8888 bitmap of about
                            // 2 MB, before Glide scales it.
                            int width = pdfiumCore.getPageWidthPoint(pdfDocument, 0);
                            int height = pdfiumCore.getPageHeightPoint(pdfDocument, 0);
                            bitmap = Bitmap.createBitmap(width, height,
                                    Bitmap.Config.ARGB_8888);
                            // Renders page 0 into the whole bitmap, starting at its top-left
                            // corner.
                            pdfiumCore.renderPageBitmap(pdfDocument, bitmap, 0, 0, 0, width, height);
                        } finally {
                            // Closing in finally frees the native document whether or not
                            // rendering succeeded. The bitmap is already filled, so it stays
                            // usable afterwards.
                            pdfiumCore.closeDocument(pdfDocument);
                        }
                        Glide.with(context)
                                .load(bitmap)
                                .apply(options)
                                .into(holder.binding.iconView);
                    } catch (Exception e) {
                        Log.e("ProductAdapter", "error on creating pdf thumbnail : " + e.getLocalizedMessage());
                        // Clearing cancels any pending Glide load on the recycled view before the
                        // default image is set, so a late result cannot overwrite it.
                        Glide.with(context).clear(holder.binding.iconView);
                        holder.binding.iconView.setImageResource(R.drawable.exhibition_default);
                    }
                } else {

                    try {
                        try {
                            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                            int sizeInPixels = dpToPx(displayMetrics, 80);
                            BaseRequestOptions<RequestOptions> options = new RequestOptions();
                            options.override(sizeInPixels, sizeInPixels);
                            Log.e("ProductAdapter", "bitmap : " + Uri.parse(separated.get(0)));
                            // Only the first URI of the comma-separated list is loaded as the
                            // thumbnail.
                            Glide.with(context)
                                    .load(Uri.parse(separated.get(0)))
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model,
                                                         Target<Drawable> target, boolean isFirstResource) {
                                            Log.e("ProductAdapter", "GlideException" + e.getMessage());
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }
                                    })
                                    .apply(options)
                                    .into(holder.binding.iconView);
                        } catch (Exception e) {
                            Log.e("UploadImageAdapter", "error on crateing bitmap : " + e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        Log.e("BrochureItemAdapter", "error on crateing bitmap : " + e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                }
            } else if (model.product_isImage == null || model.product_isImage.isEmpty() || !model.product_isImage.equalsIgnoreCase("false")) {
                try {
                    Log.e("ProductAdapter", "product_image" + model.product_image);
                    // Only the first of the comma-separated URIs becomes the thumbnail.
                    ArrayList<String> separated1 = new ArrayList<>(Arrays.asList(model.product_image.split(",")));
                    try {
                        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                        int sizeInPixels = dpToPx(displayMetrics, 80);
                        BaseRequestOptions<RequestOptions> options = new RequestOptions();
                        options.override(sizeInPixels, sizeInPixels);
                        Log.e("ProductAdapter", "bitmap : " + Uri.parse(separated1.get(0)));
                        Glide.with(context)
                                .load(Uri.parse(separated1.get(0)))
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model,
                                                     Target<Drawable> target, boolean isFirstResource) {
                                        Log.e("ProductAdapter", "GlideException" + e.getMessage());
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                })
                                .apply(options)
                                .into(holder.binding.iconView);
                    } catch (Exception e) {
                        Log.e("UploadImageAdapter", "error on crateing bitmap : " + e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    Log.e("BrochureItemAdapter", "error on crateing bitmap : " + e.getLocalizedMessage());
                    e.printStackTrace();
                }
            } else {
                // Here product_isImage is "false", so the content is treated as a PDF. Unlike the
                // flagged branch, the whole product_image string is parsed as one URI, without
                // splitting on commas.
                PdfiumCore pdfiumCore = new PdfiumCore(context);
                try {
                    DisplayMetrics dm = context.getResources().getDisplayMetrics();
                    int sizeInPixels = dpToPx(dm, 80);
                    BaseRequestOptions<RequestOptions> options = new RequestOptions();
                    options.override(sizeInPixels, sizeInPixels);
                    PdfDocument pdfDocument = pdfiumCore.newDocument(context.getContentResolver().openFileDescriptor(Uri.parse(model.product_image), "r"));
                    Bitmap bitmap;
                    try {
                        pdfiumCore.openPage(pdfDocument, 0);
                        int width = pdfiumCore.getPageWidthPoint(pdfDocument, 0);
                        int height = pdfiumCore.getPageHeightPoint(pdfDocument, 0);
                        bitmap = Bitmap.createBitmap(width, height,
                                Bitmap.Config.ARGB_8888);
                        pdfiumCore.renderPageBitmap(pdfDocument, bitmap, 0, 0, 0, width, height);
                    } finally {
                        pdfiumCore.closeDocument(pdfDocument);
                    }
                    Glide.with(context)
                            .load(bitmap)
                            .apply(options)
                            .into(holder.binding.iconView);
                } catch (Exception e) {
                    Log.e("ProductAdapter", "error on creating pdf thumbnail : " + e.getLocalizedMessage());
                    Glide.with(context).clear(holder.binding.iconView);
                    holder.binding.iconView.setImageResource(R.drawable.exhibition_default);
                }
            }
        } else {
            // Without any image URI, a pending load is cancelled and the default drawable shown,
            // so a recycled row does not keep another product's thumbnail.
            Glide.with(context).clear(holder.binding.iconView);
            holder.binding.iconView.setImageResource(R.drawable.exhibition_default);
        }
        // Removing the old listener before setChecked stops a recycled holder from reporting the
        // new state to the listener with the previous row's model.
        holder.binding.checkBox.setOnCheckedChangeListener(null);
        // Only the text "true", in any case, checks the box. Any other non-empty value unchecks
        // it.
        if (model.product_selected != null && !model.product_selected.isEmpty()) {
            if (model.product_selected.equalsIgnoreCase("true")) {
                holder.binding.checkBox.setChecked(true);
            } else {
                holder.binding.checkBox.setChecked(false);
            }
        }
        // The handlers capture this bind's model, so callbacks receive the object rather than a
        // position. cardRight leads to onProductClick and cardLeft to onProductDelete.
        holder.binding.cardRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onProductClick(model);
            }
        });
        holder.binding.cardLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onProductDelete(model);
            }
        });
        // Attached after the state is set, so the bind itself does not trigger onProductSelected.
        // Only later changes reach it.
        holder.binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onProductSelected(model, isChecked);
            }
        });
    }

    /**
     * Keeps the generated binding, so binds reach child views through its fields without
     * findViewById.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        ContactItemBaseBinding binding;

        public ProductViewHolder(ContactItemBaseBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    /**
     * Callbacks the host implements. Each receives the model bound to the tapped row, and
     * onProductSelected also gets the new check state.
     */
    public interface ProductListener {
        void onProductClick(ProductModel model);

        void onProductSelected(ProductModel model, boolean isSelected);

        void onProductDelete(ProductModel model);
    }
}
