/*
 * Shows a list of VisitorRecord entries, each row filled with the record's name, company and
 * joinDate text plus an image loaded from its label through Glide into a rounded image view.
 */
package com.miladex.visitors.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.util.List;

public final class VisitorAdapter extends RecyclerView.Adapter<VisitorAdapter.VisitorViewHolder> {

    private final List<VisitorRecord> visitors;

    /**
     * The unchecked cast lets a list of any VisitorRecord subtype be stored; the list is kept by
     * reference and only read.
     */
    public VisitorAdapter(List<? extends VisitorRecord> list) {
        visitors = (List<VisitorRecord>) list;
    }

    public VisitorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // setContext has an empty body, so this call has no effect.
        this.setContext(context);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_visitor, parent, false);
        return new VisitorViewHolder(view);
    }

    public void onBindViewHolder(VisitorViewHolder holder, int position) {
        VisitorRecord visitor = visitors.get(position);
        holder.getNameView().setText(visitor.name);
        holder.getCompanyView().setText(visitor.company);
        holder.getCityView().setText(visitor.joinDate);

        // Glide is tied to the row's own context and loads label asynchronously into the avatar
        // view.
        Glide.with(holder.itemView.getContext())
                .load(visitor.label)
                .into(holder.getAvatarView());
    }

    public int getItemCount() {
        return visitors.size();
    }

    public final class VisitorViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView companyView;
        private final TextView cityView;
        private final RoundedImageView avatarView;

        /**
         * Looks up the four views once per holder so recycled rows reuse them; the casts assume
         * custom_visitor holds a TextView for each text id and a RoundedImageView for sh_visitor.
         */
        public VisitorViewHolder(View view) {
            super(view);
            View nameFound = view.findViewById(R.id.tvVisitorNm);
            this.nameView = (TextView) nameFound;
            View companyFound = view.findViewById(R.id.tvcompany);
            this.companyView = (TextView) companyFound;
            View cityFound = view.findViewById(R.id.tvVisitorCity);
            this.cityView = (TextView) cityFound;
            View avatarFound = view.findViewById(R.id.sh_visitor);
            this.avatarView = (RoundedImageView) avatarFound;
        }

        public final RoundedImageView getAvatarView() {
            return this.avatarView;
        }

        public final TextView getCityView() {
            return this.cityView;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final TextView getCompanyView() {
            return this.companyView;
        }
    }

    /**
     * Empty body: the context passed in is not stored.
     */
    public final void setContext(Context context) {
    }
}
