/*
 * Lists team members as cards with name, designation and photo, and reserves the last list entry
 * as an "Add Member ?" tile. Taps go to a TeamMemberListener set through setListener. Member cards
 * report onMemberAction with isUpdate true, or onDelete after a confirmation dialog; the last tile
 * reports onMemberAction with isUpdate false. The caller owns the list, so it must keep a
 * placeholder object at the end and apply deletes itself.
 */
package com.miladex.visitors.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Pojo.Team_Details_Pojo;
import com.miladex.visitors.R;

import java.util.ArrayList;

public class TeamMemberAdapter extends RecyclerView.Adapter<TeamMemberAdapter.TeamViewHolder> {
    private ArrayList<Team_Details_Pojo> teamMembers;
    private Context context;
    TeamMemberListener listener;
    /**
     * Loaded once from the app's assets in the constructor and applied only to the name and
     * designation of member cards.
     */
    Typeface typeface;

    public TeamMemberAdapter(Context context, ArrayList<Team_Details_Pojo> teamMembers) {
        this.context = context;
        AppDatabase.getDatabase(context);
        this.teamMembers = teamMembers;
        Log.e("Exhibition_Adapter", " dtl data: " + teamMembers);
        LayoutInflater.from(context);
    typeface=Typeface.createFromAsset(context.getAssets(), "Font/tofino.ttf");
    }

    @Override
    public int getItemCount() {
        return teamMembers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TeamViewHolder holder, int position) {
        // The last item is the "add member" entry
        if (position == teamMembers.size()-1){
            holder.deleteButton.setVisibility(View.GONE);
            holder.designationView.setText("");
                Glide.with(context).clear(holder.imageView);
                holder.imageView.setImageResource(R.drawable.ic_team_member);
                holder.nameView.setText("Add Member ?");
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("CONDITION TRUE....", "OUTPUT" + v);
                        listener.onMemberAction(teamMembers.get(position),position,false);
                    }
                });
           holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("CONDITION TRUE....", "OUTPUT" + v);
                    listener.onMemberAction(teamMembers.get(position),position,false);
                }
            });
        }else {
            // Shown again here because a recycled view may previously have held the add tile.
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                    builder.setMessage("Are you sure want to Delete?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Log.e("Exhibition_Adapter", "delete recied " + teamMembers.get(position));
                            // The adapter does not remove the item itself; the listener receives
                            // the item and its position and must update the list and notify the
                            // adapter.
                            listener.onDelete(teamMembers.get(position), position);
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.setTitle("Delete Member");
                    dialog.show();
                }});

            holder.nameView.setText(teamMembers.get(position).getName());
           holder.designationView.setText(teamMembers.get(position).getDesignation());
            holder.nameView.setTypeface(typeface);
            holder.designationView.setTypeface(typeface);

                // A null or empty image string falls back to the default avatar. Clearing Glide
                // first stops an earlier load for this recycled view from replacing that avatar.
                if (teamMembers.get(position).getImage()!= null && !teamMembers.get(position).getImage().isEmpty()) {
                    Glide.with(context).load(Uri.parse(teamMembers.get(position).getImage())).into(holder.imageView);
                } else {
                    Glide.with(context).clear(holder.imageView);
                    holder.imageView.setImageResource(R.drawable.user_image);
                }
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isUpdate true distinguishes editing an existing member from the add
                        // tile, which passes false.
                        listener.onMemberAction(teamMembers.get(position),position,true);
                    }
                });
                holder.nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("CONDITION TRUE....", "OUTPUT" + v);
                        listener.onMemberAction(teamMembers.get(position),position,true);
                    }
                });
        }
    }

    @NonNull
    @Override
    public TeamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_team_details, null);
        return new TeamViewHolder(listItem);
    }

    public class TeamViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView designationView;
        ImageView imageView, deleteButton;

        public TeamViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvnm);
            designationView = itemView.findViewById(R.id.tvdes);
            imageView = itemView.findViewById(R.id.img);
            deleteButton = itemView.findViewById(R.id.ivDelete);
        }
    }

    /**
     * Must be called before the user taps any card, because every click handler calls the listener
     * without a null check.
     */
    public void setListener(TeamMemberListener listener) {
        this.listener = listener;
    }

    public interface TeamMemberListener {
        void onDelete(Team_Details_Pojo pojo, int position);

        void onMemberAction(Team_Details_Pojo pojo, int position,boolean isUpdate);
    }
}
