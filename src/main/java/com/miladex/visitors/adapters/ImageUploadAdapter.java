/*
 * Shows picked image URIs as 80dp thumbnails, each with a remove button that reports its position
 * to the supplied RemoveListener. The adapter keeps the caller's list as given, so the caller
 * removes the entry and notifies the adapter. context is captured in onCreateViewHolder and then
 * used during binding.
 */
package com.miladex.visitors.adapters;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miladex.visitors.R;

import java.util.ArrayList;

public class ImageUploadAdapter extends RecyclerView.Adapter<ImageUploadAdapter.UploadViewHolder> {
    private final ArrayList<Uri> uris;
    Context context;
    RemoveListener listener;
    public static String TAG="UploadImageAdapter";
    /**
     * Converts dp to pixels using the screen's horizontal dpi relative to the 160 dpi baseline.
     * For example, 80 dp on a 320 xdpi screen gives 80 × 2 = 160 px, rounded to the nearest
     * integer.
     */
    public static int toPixels(DisplayMetrics metrics, int dp) {
        Float f = dp * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(f);
    }
    public ImageUploadAdapter(ArrayList<Uri>images,RemoveListener listener) {
        this.uris = images;
        this.listener=listener;
    }


    @Override
    public int getItemCount() {
        return uris.size();
    }
    @Override
    public void onBindViewHolder(@NonNull UploadViewHolder holder,final int position) {
        // Exceptions raised while setting up the Glide load are logged and swallowed, so binding
        // still goes on to wire the remove button.
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int px1 = toPixels(displayMetrics,80);
            int px = toPixels(displayMetrics,80);
            RequestOptions myOptions = new RequestOptions()
                    .override(px, px1);
            Log.e(TAG, "bitmap : " + uris.get(position));
            Glide.with(context).load(uris.get(position)).apply(myOptions).into(holder.imageView);
        } catch (Exception e) {
            Log.e(TAG, "error on crateing bitmap : " + e.getLocalizedMessage());
            e.printStackTrace();
        }
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives only the position bound here; the caller decides how to
                // change the list.
                listener.onRemove(position);
            }
        });
    }



    @Override
    public UploadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context=parent.getContext();
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_image_upload, parent, false);
        return new UploadViewHolder(listItem);
    }

    public class UploadViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, removeButton;
        public UploadViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imgUpload);
            removeButton = itemView.findViewById(R.id.imgRemove);
        }
    }

    public interface RemoveListener {
        void onRemove(int position);
    }
}
