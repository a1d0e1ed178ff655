/*
 * Binds a list of exhibition records to card rows in a RecyclerView, showing the name, address, a
 * formatted date range, an image and a visitor count read from the app database. Taps on most
 * parts of a row go to a single ExhibitionListener set through setListener. The product and share
 * icons start ProductAnalysis and ShareVisitorActivityv1 directly. The constructor's list is held
 * by reference, so the caller's changes show only after it notifies the adapter. Each bind runs
 * one database query for that exhibition's visitors.
 */
package com.miladex.visitors.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Pojo.Exhibition_Details_Pojo;
import com.miladex.visitors.R;
import com.miladex.visitors.activities.DateTimeHelper;
import com.miladex.visitors.activities.ProductAnalysis;
import com.miladex.visitors.wifi.ShareVisitorActivityv1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExhibitionAdapter extends RecyclerView.Adapter<ExhibitionAdapter.ExhibitionViewHolder>
{
    /**
     * Held by reference, not copied: getItemCount and every bind read this same list, so the
     * caller must notify the adapter after changing it.
     */
    private ArrayList<Exhibition_Details_Pojo> items;
    /**
     * Must be set through setListener before any row is tapped, because the click handlers call it
     * without a null check.
     */
    ExhibitionListener listener;
    private Context context;
    AppDatabase database;

    /**
     * Fetches the database handle once so each bind can reuse it for the visitor count.
     */
    public ExhibitionAdapter(Context con, ArrayList<Exhibition_Details_Pojo> contactList){
        database = AppDatabase.getDatabase(con);
        this.context = con;
        this.items = contactList;

        LayoutInflater.from(con);
        Typeface.createFromAsset(this.context.getAssets(), "Font/tofino.ttf");
    }

    @Override
    public ExhibitionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the layout params come from the
        // RecyclerView while the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_exhibition_details,parent,false);
        return new ExhibitionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder( final ExhibitionViewHolder holder,  final int position) {

        holder.nameText.setText(items.get(position).getExhibition_name());
        holder.productIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read when the icon is tapped, using the position captured at bind
                // time, and is passed as a String under exb_id.
                String exhibitionId = String.valueOf(items.get(position).getId());

                Intent intent = new Intent(context, ProductAnalysis.class);
                intent.putExtra("exb_id", exhibitionId);
                // FLAG_ACTIVITY_NEW_TASK is needed because the stored context may not be an
                // Activity, and starting an activity from a non-Activity context requires it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        // An empty address hides the city view. The other branch sets VISIBLE again because a
        // recycled holder may arrive with it GONE.
        if (items.get(position).getExhibition_address().isEmpty()){
            holder.cityText.setVisibility(View.GONE);
        }else{
            holder.cityText.setVisibility(View.VISIBLE);
            holder.cityText.setText(items.get(position).getExhibition_address());
        }
        // The dash appears only when both dates are empty. If just one is present, the other is
        // still passed to convertDate, so the range text depends on what that helper returns for
        // an empty input.
        if (TextUtils.isEmpty(items.get(position).getFrom_date()) && TextUtils.isEmpty(items.get(position).getTo_date())){
            holder.dateText.setText("-");
        }else{
            String fromDate = items.get(position).getFrom_date();
            // Stored dates use a day-month-year pattern with dashes and are shown with a short
            // month name, joined as "from - to".
            fromDate = DateTimeHelper.convertDate(fromDate,"dd-MM-yyyy","dd MMM yyyy");
            String toDate = items.get(position).getTo_date();
            toDate = DateTimeHelper.convertDate(toDate,"dd-MM-yyyy","dd MMM yyyy");
            holder.dateText.setText(fromDate + " - " + toDate);
        }


        if (items.get(position).getExhibition_image() != null && !items.get(position).getExhibition_image().isEmpty()){
            Glide.with(context).load(Uri.parse(items.get(position).getExhibition_image())).into(holder.imageView);
        }else{
            // Clearing first cancels any Glide load still pending on this recycled view, so a late
            // result for another row cannot replace the default drawable.
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.exhibition_default);
        }



        // The image, city, date, name and right arrow all call onOpen with isOpen true, so the
        // whole card acts as one open target.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                listener.onOpen(items.get(position), position, true);
            }
        });
        holder.cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOpen(items.get(position), position, true);

            }
        });
        holder.dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOpen(items.get(position), position, true);
            }
        });
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOpen(items.get(position), position, true);
            }
        });
        holder.viewVisitorsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onViewVisitors(items.get(position), position);
            }
        });
        holder.addVisitorCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAddVisitor(items.get(position), position);
            }
        });
        holder.rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOpen(items.get(position), position, true);
            }
        });
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDelete(items.get(position), position);
            }
        });

        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The record is cast to Serializable to travel as the data extra, so
                // Exhibition_Details_Pojo must implement it or the tap throws ClassCastException.
                context.startActivity(new Intent(context, ShareVisitorActivityv1.class)
                .putExtra("data", (Serializable) items.get(position))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        // Runs a query on every bind, on the thread doing the binding, and only the size of the
        // result is used for the label.
        List visitors = database.visitorDao().getByExhibitionId(items.get(position).getId());
        holder.visitorsCountText.setText("Visitors (" + visitors.size() + ")");
    }


    /**
     * Looks up every child view once per inflated row, so binds only set text, images and
     * listeners.
     */
    public class ExhibitionViewHolder extends RecyclerView.ViewHolder
    {
        TextView nameText,cityText,dateText,visitorsCountText;
        ImageView imageView,rightArrow,deleteIcon,productIcon,shareIcon;
        CardView viewVisitorsCard,addVisitorCard;
        public ExhibitionViewHolder(View view) {
            super(view);

            shareIcon=view.findViewById(R.id.ivShare);
            productIcon = view.findViewById(R.id.ivProduct);
            nameText= view.findViewById(R.id.tvexnm);
            deleteIcon = view.findViewById(R.id.ivDelete);
            cityText= view.findViewById(R.id.tvCity);
            dateText= view.findViewById(R.id.tvDate);
            imageView= view.findViewById(R.id.img_exhibition);
            rightArrow = view.findViewById(R.id.imgRight);
            addVisitorCard = view.findViewById(R.id.btnaddvisitor);
            viewVisitorsCard = view.findViewById(R.id.btnViewvisitor);
            visitorsCountText = view.findViewById(R.id.tvViewVisitors);
        }
    }

    /**
     * Replaces any previous listener. Rows already bound use the new one, because handlers read
     * this field when tapped.
     */
    public void setListener(ExhibitionListener listener){
        this.listener = listener;
    }
    /**
     * Callbacks the host implements. Position is the bind-time adapter position, and every onOpen
     * call made here passes true.
     */
    public interface ExhibitionListener{
        void  onDelete(Exhibition_Details_Pojo model , int position);
        void onOpen(Exhibition_Details_Pojo model, int position, boolean isOpen);
        void onViewVisitors(Exhibition_Details_Pojo model, int position);
        void onAddVisitor(Exhibition_Details_Pojo model, int position);
    }
}
