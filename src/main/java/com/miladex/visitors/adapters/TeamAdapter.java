/*
 * Shows team members in a RecyclerView and treats the final list entry as an "Add Member ?"
 * placeholder rather than a member. Member rows show a name, a designation and a photo decoded
 * from a file path. Their delete icon asks for confirmation before calling the TeamListener. The
 * placeholder's image and name call onAddMember instead. The list is held by reference, so the
 * caller has to keep the placeholder as its last element.
 */
package com.miladex.visitors.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miladex.visitors.Pojo.Team_Details_Pojo;
import com.miladex.visitors.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.TeamViewHolder>{
    /**
     * The last element is always bound as the add-member placeholder, so a list of n entries shows
     * n − 1 members, and an empty list shows nothing.
     */
    private ArrayList<Team_Details_Pojo> items;
    /**
     * Set through setListener. The confirm button and the placeholder taps call it without a null
     * check, so it must be set before those rows are used.
     */
    TeamListener listener;
    private Context context;
    Typeface typeface;

    public TeamAdapter(Context con, ArrayList<Team_Details_Pojo> contactList){
        this.context = con;
        this.items = contactList;
        LayoutInflater.from(con);
        // Loaded once and applied to both text views of every member row.
        typeface= Typeface.createFromAsset(this.context.getAssets(),"Font/tofino.ttf");
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_team_details,null);
        TeamViewHolder viewHolder = new TeamViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final TeamViewHolder viewHolder, final int position) {

        // the last entry is the "add member" placeholder
        if ( position == items.size()-1) {
            // The delete icon is hidden and the image and text are set explicitly, because this
            // holder may have shown a member before.
            viewHolder.deleteIcon.setVisibility(View.GONE);
            viewHolder.imageView.setImageResource(R.drawable.ic_team_member);
            viewHolder.nameText.setText("Add Member ?");
            viewHolder.designationText.setText("");
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("CONDITION TRUE....", "OUTPUT" + view);
                    listener.onAddMember(items.get(position), position, true);

                }
            });
            viewHolder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("CONDITION TRUE....", "OUTPUT" + view);
                    listener.onAddMember(items.get(position), position, true);

                }
            });


        }else {
            // Member rows undo the placeholder state: the delete icon shows again, and the
            // add-member handlers are removed so a recycled placeholder holder cannot call
            // onAddMember.
            viewHolder.deleteIcon.setVisibility(View.VISIBLE);
            viewHolder.imageView.setOnClickListener(null);
            viewHolder.nameText.setOnClickListener(null);
            viewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is built from the tapped view's context. Only Yes reaches
                    // onDelete, with the position captured at bind time, while No just cancels.
                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                    builder.setMessage("Are you sure want to Delete?").
                            setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    listener.onDelete(items.get(position), position);
                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog message = builder.create();
                    message.setTitle("Delete Member");
                    message.show();
                }
            });
            viewHolder.nameText.setText(items.get(position).getName());
            viewHolder.designationText.setText(items.get(position).getDesignation());
            viewHolder.nameText.setTypeface(typeface);
            viewHolder.designationText.setTypeface(typeface);
            // decodeFile returns null when the path is missing, unreadable or not an image, and
            // the null case falls to the default user picture below.
            Bitmap b = BitmapFactory.decodeFile(items.get(position).getImage());
            new ByteArrayOutputStream();

            if (b == null) {
                // Clearing the drawable lets the user_image background show through.
                viewHolder.imageView.setImageDrawable(null);
                viewHolder.imageView.setBackgroundResource(R.drawable.user_image);
            }
            else {
                viewHolder.imageView.setImageBitmap(b);
                Log.e("Exhibition_AdapterTEST", "Display Image " + b);
            }
        }

    }


    /**
     * Looks up the four child views once per inflated row.
     */
    public class TeamViewHolder extends RecyclerView.ViewHolder
    {
        TextView nameText,designationText;
        ImageView imageView,deleteIcon;
        public TeamViewHolder(View view) {
            super(view);
            nameText= view.findViewById(R.id.tvnm);
            designationText= view.findViewById(R.id.tvdes);
            imageView= view.findViewById(R.id.img);
            deleteIcon = view.findViewById(R.id.ivDelete);
        }
    }

    public void setListener(TeamListener listener){
        this.listener = listener;
    }
    /**
     * Callbacks the host implements. onAddMember receives the placeholder entry and its position,
     * always with add set to true.
     */
    public interface TeamListener{
        void  onDelete(Team_Details_Pojo model , int position);
        void  onAddMember(Team_Details_Pojo model , int position, boolean add);
        }
}
