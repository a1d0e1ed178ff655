/*
 * Shows attached media as 80dp thumbnails, each with an optional caption and a remove button.
 * Three parallel lists drive each row by index: uris holds the content, imageFlags marks images
 * with the string "true", and labels supplies captions. Images load through Glide and open in
 * FullScreenActivity when tapped. Any other entry is treated as a PDF: its first page is rendered
 * to a bitmap for the thumbnail, and tapping opens it in an external viewer. Removal is reported
 * by position to MediaRemoveListener, which makes the list change.
 */
package com.miladex.visitors.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miladex.visitors.R;
import com.miladex.visitors.activities.FullScreenActivity;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.util.ArrayList;

public class UploadMediaAdapter extends RecyclerView.Adapter<UploadMediaAdapter.MediaViewHolder> {
    private final ArrayList<Uri> uris;
    Context context;
    MediaRemoveListener listener;
    /**
     * Captions by position. The list may be null or shorter than uris, and entries may be null or
     * empty; in each of those cases the row shows no caption.
     */
    ArrayList<String> labels;
    /**
     * A per-position "true", compared ignoring case, marks an image. A null or empty list makes
     * every entry be handled as a PDF.
     */
    private   ArrayList<String> imageFlags;
    /**
     * Same dp-to-pixel conversion as in ImageUploadAdapter; for example, 80 dp at 240 xdpi is 80 ×
     * 1.5 = 120 px.
     */
    public static int toPixels(DisplayMetrics metrics, int dp) {
        Float f = dp * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(f);
    }
    public UploadMediaAdapter(ArrayList<Uri>images, ArrayList<String> labels, ArrayList<String> imageFlags, MediaRemoveListener listener) {
        this.uris = images;

        this.labels=labels;
        this.imageFlags=imageFlags;
        this.listener=listener;
    }


    @Override
    public int getItemCount() {
        return uris.size();
    }
    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder,final int position) {


        // Set on every bind so a recycled row always shows the button.
        holder.removeButton.setVisibility(View.VISIBLE);
        if (imageFlags != null && imageFlags.size() > 0&&imageFlags.get(position).equalsIgnoreCase("true")) {
            try {
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                int px1 = toPixels(displayMetrics,80);
                int px = toPixels(displayMetrics,80);
                RequestOptions myOptions = new RequestOptions().override(px, px1);
                Log.e("UploadImageAdapter", "bitmap : " + uris.get(position));
                Glide.with(context).load(uris.get(position)).apply(myOptions).into(holder.imageView);
            } catch (Exception e) {
                Log.e("UploadImageAdapter", "error on crateing bitmap : " + e.getLocalizedMessage());
                e.printStackTrace();
            }
        } else {
        // Anything that is not an image is treated as a PDF; its first page becomes the thumbnail
        PdfiumCore pdfiumCore = new PdfiumCore(context);
            PdfDocument pdfDocument = null;

            try {
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                int px1 = toPixels(displayMetrics,80);
                int px = toPixels(displayMetrics,80);
                RequestOptions myOptions = new RequestOptions().override(px, px1);

                // The URI is opened read-only through the content resolver. Any exception in this
                // block clears the image view and is logged.
                pdfDocument = pdfiumCore.newDocument(context.getContentResolver().
                        openFileDescriptor(uris.get(position), "r"));
                // Page 0 must be opened before its size is read and before it is rendered. The
                // bitmap is sized in PDF points, so a 612 by 792 point page gives a 612 × 792 ARGB
                // bitmap, which Glide then scales to the 80dp override.
                pdfiumCore.openPage(pdfDocument, 0);
                int width = pdfiumCore.getPageWidthPoint(pdfDocument, 0);
                int height = pdfiumCore.getPageHeightPoint(pdfDocument, 0);
                Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                pdfiumCore.renderPageBitmap(pdfDocument, bmp, 0, 0, 0, width, height);
                Glide.with(context).load(bmp).apply(myOptions).into(holder.imageView);

            } catch (Exception e) {
                Log.e("UploadImageAdapter", "error on creating pdf thumbnail : " + e.getLocalizedMessage());
                Glide.with(context).clear(holder.imageView);
                holder.imageView.setImageDrawable(null);
            } finally {
                // Closing in finally releases the native document whether or not rendering threw;
                // pdfDocument stays null when opening failed.
                if (pdfDocument != null) {
                    pdfiumCore.closeDocument(pdfDocument);
                }
            }

        }

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeats the flag test from binding to pick the target: images open full screen
                // with the URI passed as a string, and anything else goes to ACTION_VIEW with a
                // PDF MIME type.
                if (imageFlags!=null&&imageFlags.size()>0&&imageFlags.get(position).equalsIgnoreCase("true")){
                    context.startActivity(new Intent(context, FullScreenActivity.class).putExtra("image", uris.get(position) + ""));
                }else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uris.get(position), "application/pdf");
                    context.startActivity(intent);
                }
            }
        });

        // Every check must pass for the caption to show; otherwise the text is cleared so a
        // recycled row does not keep an old label.
        if (labels!=null&&labels.size()>0&&labels.size()>position&&labels.get(position)!=null&&!labels.get(position).isEmpty())
    holder.nameView.setText(labels.get(position));
else
        holder.nameView.setText("");

        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is reported; this adapter does not touch uris, labels or
                // imageFlags.
                listener.onRemove(position);
            }
        });
    }



    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context=parent.getContext();
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_upload, parent, false);
        return new MediaViewHolder(listItem);
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, removeButton;
        TextView nameView;
        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imgUpload);
            removeButton = itemView.findViewById(R.id.imgRemove);
            nameView = itemView.findViewById(R.id.tvName);

        }
    }

    public interface MediaRemoveListener {
        void onRemove(int position);
    }
}
