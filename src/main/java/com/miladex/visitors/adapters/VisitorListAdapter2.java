/*
 * Shows a list of visitor records in a RecyclerView, one row per Visitors_Details_Pojo, built from
 * the custom_visitor_v2 layout. setVisitors stores the list by reference and redraws every row.
 * onCreateViewHolder inflates a row, VisitorViewHolder looks up its views, and the method also
 * fetches the shared preferences. onBindViewHolder fills the row's text, icons, priority
 * background and photo, then attaches click handlers. Taps on the name, date, company or photo
 * open See_Visitors_Details. The share and save-contact icons start system intents, and call,
 * WhatsApp, calendar and mail taps go to the VisitorActionListener, so setVisitors and
 * setActionListener must run before rows are laid out or tapped.
 */
package com.miladex.visitors.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miladex.visitors.Pojo.Visitors_Details_Pojo;
import com.miladex.visitors.R;
import com.miladex.visitors.activities.See_Visitors_Details;
import com.miladex.visitors.activities.DateTimeHelper;
import com.miladex.visitors.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Keeps the caller's context because every click handler starts activities from it and every photo
 * load passes it to Glide.
 */
public class VisitorListAdapter2 extends RecyclerView.Adapter<VisitorListAdapter2.VisitorViewHolder> {
    /**
     * The intents started from this context carry no FLAG_ACTIVITY_NEW_TASK, so Android only
     * accepts them when the context is an Activity.
     */
    private Context context;
/**
 * Decides whether each row shows the calendar icon. The if in onBindViewHolder unboxes it, so a
 * null value throws a NullPointerException on the first bind.
 */
Boolean calendarEnabled;
    /**
     * Of the arguments, only context and calendarEnabled are stored. The visitor list stays null
     * until setVisitors is called.
     */
    public VisitorListAdapter2(Context context, String scheduleId, String title, String from, Long createdById, String primaryPath, String alternatePath, String folderId, Boolean calendarEnabled) {
        new ArrayList<>();
        this.context = context;
        this.calendarEnabled = calendarEnabled;
        LayoutInflater.from(context);
    }

    /**
     * The list handed to setVisitors, held by reference. A row's position i indexes straight into
     * it, so any change made to it elsewhere needs a notify call before the rows match it again.
     */
    ArrayList<Visitors_Details_Pojo> visitors;
    /**
     * Assigned in onCreateViewHolder and read in onBindViewHolder. RecyclerView always creates a
     * holder before it binds one, so it is set by the time a bind reads it.
     */
    SharedPreferences preferences;

    @Override
    public int getItemCount() {
        return visitors.size();
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, which rebinds every visible row with
     * no per-item change events.
     */
    public void setVisitors(ArrayList<Visitors_Details_Pojo> list) {
        this.visitors = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list object the adapter reads, so changes made through it show up in rows
     * on their next bind.
     */
    public ArrayList<Visitors_Details_Pojo> getVisitors() {
        return visitors;
    }


    /**
     * Every listener below captures the bind-time position i and reads visitors.get(i) only when
     * clicked. If the list changes without a notify, a tap reads whatever record now sits at that
     * index. If the list has shrunk, the tap throws IndexOutOfBoundsException.
     */
    @Override
    public void onBindViewHolder(final VisitorViewHolder holder, final int i) {
        if (visitors.get(i).getEmail() != null && !visitors.get(i).getEmail().isEmpty() && preferences.getBoolean("email_enable", false)) {
            Boolean emailIntegration = preferences.getBoolean("email_send", false);
        }
        // The mail button is hidden on every bind. Its listener is still attached below and would
        // forward the visitor id if the button were shown.
        holder.sendMailButton.setVisibility(View.GONE);
        // Both branches set the visibility so a recycled row never keeps the previous record's
        // state.
        if(calendarEnabled){
            holder.calendarIcon.setVisibility(View.VISIBLE);
        } else {
            holder.calendarIcon.setVisibility(View.GONE);
        }
        // The id passes through String.valueOf, so a numeric id of 42 arrives at onSendMailClicked
        // as "42". The listener must be set before the tap.
        holder.sendMailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onSendMailClicked(String.valueOf(visitors.get(i).getId()));
            }
        });

        Log.e("VisitorList_Adapter", "ex_id" + visitors.get(i).getExhibition_id());

        // The voice icon shows when either audio path, recorded or picked from the gallery, is
        // non-null and non-empty. For example, an empty remarkAudio with a non-empty gallery path
        // still shows it.
        if ((visitors.get(i).getRemarkAudio() != null && !visitors.get(i).getRemarkAudio().isEmpty()) || (visitors.get(i).getRemarkAudioGallery() != null && !visitors.get(i).getRemarkAudioGallery().isEmpty())) {
            holder.voiceIcon.setVisibility(View.VISIBLE);
        } else {
            holder.voiceIcon.setVisibility(View.GONE);
        }

        holder.nameText.setText(visitors.get(i).getName());
        Log.e("VisitorList_Adapter", "fromdate: " + visitors.get(i).getFrom_date() + " todate: " + visitors.get(i).getTo_date());
        // The stored date is reformatted from "yyyy-MM-dd HH:mm" into two lines: day, short month
        // name and year, then 12-hour time with AM/PM. A null or empty date shows " - " instead.
        if (!TextUtils.isEmpty(visitors.get(i).getDate())) {
            holder.cityText.setText(DateTimeHelper.convertDate(visitors.get(i).getDate(),
                    "yyyy-MM-dd HH:mm",
                    "dd MMM yyyy\nhh:mm a"));
        } else {
            holder.cityText.setText(" - ");
        }
        // The company name is dereferenced with isEmpty, so it must be a non-null string. An empty
        // name hides the view, and any other value shows it, which resets recycled rows.
        holder.companyText.setText(visitors.get(i).getCompnay_name());
        if (visitors.get(i).getCompnay_name().isEmpty()) {
            holder.companyText.setVisibility(View.GONE);
        } else {
            holder.companyText.setVisibility(View.VISIBLE);
        }
        // Builds plain share text one "Label : value" line at a time. The name line is always
        // added, and each other field is skipped when empty. A record with only name "A" and phone
        // "123" gives "Name : A\nPhone : 123\n". Each optional field is checked with isEmpty, so a
        // null one throws here.
        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shareTxt = "";
                shareTxt = shareTxt + "Name : " + visitors.get(i).getName() + "\n";
                if (!visitors.get(i).getCompnay_name().isEmpty()) {
                    shareTxt = shareTxt + "Company Name : " + visitors.get(i).getCompnay_name() + "\n";
                }
                if (!visitors.get(i).getWebsite().isEmpty()) {
                    shareTxt = shareTxt + "Company Website : " + visitors.get(i).getWebsite() + "\n";
                }
                if (!visitors.get(i).getPhone().isEmpty()) {
                    shareTxt = shareTxt + "Phone : " + visitors.get(i).getPhone() + "\n";
                }
                if (!visitors.get(i).getOtherPhone().isEmpty()) {
                    shareTxt = shareTxt + "Other Phone : " + visitors.get(i).getOtherPhone() + "\n";
                }
                if (!visitors.get(i).getOtherPhone1().isEmpty()) {
                    shareTxt = shareTxt + "Second Other Phone : " + visitors.get(i).getOtherPhone1() + "\n";
                }
                if (!visitors.get(i).getEmail().isEmpty()) {
                    shareTxt = shareTxt + "Email : " + visitors.get(i).getEmail() + "\n";
                }
                if (!visitors.get(i).getOtherEmail().isEmpty()) {
                    shareTxt = shareTxt + "Other Email : " + visitors.get(i).getOtherEmail() + "\n";
                }
                if (!visitors.get(i).getState().isEmpty()) {
                    shareTxt = shareTxt + "State : " + visitors.get(i).getState() + "\n";
                }
                if (!visitors.get(i).getCity().isEmpty()) {
                    shareTxt = shareTxt + "City : " + visitors.get(i).getCity() + "\n";
                }
                if (!visitors.get(i).getFullAddress().isEmpty()) {
                    shareTxt = shareTxt + "Address : " + visitors.get(i).getFullAddress() + "\n";
                }
                if (!visitors.get(i).getDesignation().isEmpty()) {
                    shareTxt = shareTxt + "Designation : " + visitors.get(i).getDesignation() + "\n";
                }
                // ACTION_SEND with text/plain is wrapped in createChooser, so the user picks the
                // receiving app on every share instead of a saved default.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareTxt);
                context.startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });
        // Tapping the date text opens the details screen. The same set of extras is built for the
        // company, name and photo taps, so a new key must be added in all five handlers. The
        // "class" extra carries the whole record, which the putExtra overloads only accept when
        // the record type is Serializable or Parcelable.
        holder.cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, See_Visitors_Details.class);
                intent.putExtra("name", visitors.get(i).getName());
                intent.putExtra("remindTime", visitors.get(i).getReminderTime());
                // The list position travels with the record so the details screen knows which row
                // it came from.
                intent.putExtra("position", i);
                intent.putExtra("monthlyReq", visitors.get(i).getMonthlyRequirement());
                intent.putExtra("ratingNew", visitors.get(i).getRatingNew());
                intent.putExtra("reminder", visitors.get(i).getReminder());
                intent.putExtra("address", visitors.get(i).getFullAddress());
                intent.putExtra("city", visitors.get(i).getCity());
                intent.putExtra("state", visitors.get(i).getState());
                intent.putExtra("class", visitors.get(i));
                intent.putExtra("id", visitors.get(i).getId());
                intent.putExtra("date", visitors.get(i).getDate());
                intent.putExtra("product", visitors.get(i).getProduct());
                intent.putExtra("action", visitors.get(i).getAction());
                intent.putExtra("exh_id", visitors.get(i).getExhibition_id());
                intent.putExtra("attendby", visitors.get(i).getAttended());
                intent.putExtra("region", visitors.get(i).getRegion());
                intent.putExtra("company", visitors.get(i).getCompnay_name());
                intent.putExtra("desg", visitors.get(i).getDesignation());
                intent.putExtra("email", visitors.get(i).getEmail());
                intent.putExtra("phone", visitors.get(i).getPhone());
                intent.putExtra("rating", visitors.get(i).getRating());
                intent.putExtra("feedback", visitors.get(i).getFeedback());
                intent.putExtra("sh_visitor", visitors.get(i).getVisitor_image());
                intent.putExtra("sh_visitor_back", visitors.get(i).getVisitor_image_back());
                intent.putExtra("exhibitionNm", visitors.get(i).getExhibition_name());
                // "exhibitionCity" is filled from getAddress, while "address" above is filled from
                // getFullAddress.
                intent.putExtra("exhibitionCity", visitors.get(i).getAddress());
                intent.putExtra("exhibitionImage", visitors.get(i).getExhibition_image());
                intent.putExtra("sh_visitor_gallery", visitors.get(i).getVisitor_image_gallery());
                intent.putExtra("sh_visitor_back_gallery", visitors.get(i).getVisitor_image_back_gallery());
                intent.putExtra("otherPhone", visitors.get(i).getOtherPhone());
                intent.putExtra("website", visitors.get(i).getWebsite());
                intent.putExtra("category", visitors.get(i).getCategory());
                intent.putExtra("remarkAudio", visitors.get(i).getRemarkAudio());
                intent.putExtra("remarkAudioGallery", visitors.get(i).getRemarkAudioGallery());
                intent.putExtra("otherPhoneSecond", visitors.get(i).getOtherPhone1());
                intent.putExtra("otherEmail", visitors.get(i).getOtherEmail());
                intent.putExtra("eventImage", visitors.get(i).getEventImage());

                context.startActivity(intent);
            }
        });
        // Call, calendar and WhatsApp taps hand the record and its bind-time position to the
        // listener. The adapter does no work of its own here.
        holder.callIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onCallClicked(visitors.get(i), i);
            }
        });
        holder.calendarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onCalendarClicked(visitors.get(i), i);
            }
        });

        holder.whatsappIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onWhatsappClicked(visitors.get(i), i);
            }
        });

        // Tapping the company text opens the same details screen with the same keys, though some
        // are put in a different order.
        holder.companyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, See_Visitors_Details.class);
                intent.putExtra("name", visitors.get(i).getName());
                intent.putExtra("remindTime", visitors.get(i).getReminderTime());
                intent.putExtra("position", i);
                intent.putExtra("monthlyReq", visitors.get(i).getMonthlyRequirement());
                intent.putExtra("ratingNew", visitors.get(i).getRatingNew());
                intent.putExtra("address", visitors.get(i).getFullAddress());
                intent.putExtra("city", visitors.get(i).getCity());
                intent.putExtra("state", visitors.get(i).getState());
                intent.putExtra("class", visitors.get(i));
                intent.putExtra("id", visitors.get(i).getId());
                intent.putExtra("date", visitors.get(i).getDate());
                intent.putExtra("product", visitors.get(i).getProduct());
                intent.putExtra("action", visitors.get(i).getAction());
                intent.putExtra("exh_id", visitors.get(i).getExhibition_id());
                intent.putExtra("attendby", visitors.get(i).getAttended());
                intent.putExtra("region", visitors.get(i).getRegion());
                intent.putExtra("company", visitors.get(i).getCompnay_name());
                intent.putExtra("desg", visitors.get(i).getDesignation());
                intent.putExtra("email", visitors.get(i).getEmail());
                intent.putExtra("phone", visitors.get(i).getPhone());
                intent.putExtra("reminder", visitors.get(i).getReminder());
                intent.putExtra("rating", visitors.get(i).getRating());
                intent.putExtra("feedback", visitors.get(i).getFeedback());
                intent.putExtra("sh_visitor", visitors.get(i).getVisitor_image());
                intent.putExtra("sh_visitor_back", visitors.get(i).getVisitor_image_back());
                intent.putExtra("exhibitionNm", visitors.get(i).getExhibition_name());
                intent.putExtra("exhibitionCity", visitors.get(i).getAddress());
                intent.putExtra("exhibitionImage", visitors.get(i).getExhibition_image());
                intent.putExtra("sh_visitor_gallery", visitors.get(i).getVisitor_image_gallery());
                intent.putExtra("sh_visitor_back_gallery", visitors.get(i).getVisitor_image_back_gallery());
                intent.putExtra("otherPhone", visitors.get(i).getOtherPhone());
                intent.putExtra("website", visitors.get(i).getWebsite());
                intent.putExtra("category", visitors.get(i).getCategory());
                intent.putExtra("remarkAudio", visitors.get(i).getRemarkAudio());
                intent.putExtra("remarkAudioGallery", visitors.get(i).getRemarkAudioGallery());
                intent.putExtra("otherPhoneSecond", visitors.get(i).getOtherPhone1());
                intent.putExtra("otherEmail", visitors.get(i).getOtherEmail());
                intent.putExtra("eventImage", visitors.get(i).getEventImage());
                context.startActivity(intent);
            }
        });
        // Tapping the visitor name opens the details screen with the same extras as the date and
        // company taps.
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, See_Visitors_Details.class);
                intent.putExtra("name", visitors.get(i).getName());
                intent.putExtra("remindTime", visitors.get(i).getReminderTime());
                intent.putExtra("position", i);
                intent.putExtra("monthlyReq", visitors.get(i).getMonthlyRequirement());
                intent.putExtra("ratingNew", visitors.get(i).getRatingNew());
                intent.putExtra("reminder", visitors.get(i).getReminder());
                intent.putExtra("address", visitors.get(i).getFullAddress());
                intent.putExtra("city", visitors.get(i).getCity());
                intent.putExtra("state", visitors.get(i).getState());
                intent.putExtra("class", visitors.get(i));
                intent.putExtra("id", visitors.get(i).getId());
                intent.putExtra("date", visitors.get(i).getDate());
                intent.putExtra("product", visitors.get(i).getProduct());
                intent.putExtra("action", visitors.get(i).getAction());
                intent.putExtra("exh_id", visitors.get(i).getExhibition_id());
                intent.putExtra("attendby", visitors.get(i).getAttended());
                intent.putExtra("region", visitors.get(i).getRegion());
                intent.putExtra("company", visitors.get(i).getCompnay_name());
                intent.putExtra("desg", visitors.get(i).getDesignation());
                intent.putExtra("email", visitors.get(i).getEmail());
                intent.putExtra("phone", visitors.get(i).getPhone());
                intent.putExtra("rating", visitors.get(i).getRating());
                intent.putExtra("feedback", visitors.get(i).getFeedback());
                intent.putExtra("sh_visitor", visitors.get(i).getVisitor_image());
                intent.putExtra("sh_visitor_back", visitors.get(i).getVisitor_image_back());

                intent.putExtra("exhibitionNm", visitors.get(i).getExhibition_name());
                intent.putExtra("exhibitionCity", visitors.get(i).getAddress());
                intent.putExtra("exhibitionImage", visitors.get(i).getExhibition_image());
                intent.putExtra("sh_visitor_gallery", visitors.get(i).getVisitor_image_gallery());
                intent.putExtra("sh_visitor_back_gallery", visitors.get(i).getVisitor_image_back_gallery());
                intent.putExtra("otherPhone", visitors.get(i).getOtherPhone());
                intent.putExtra("website", visitors.get(i).getWebsite());
                intent.putExtra("category", visitors.get(i).getCategory());
                intent.putExtra("remarkAudio", visitors.get(i).getRemarkAudio());
                intent.putExtra("remarkAudioGallery", visitors.get(i).getRemarkAudioGallery());
                intent.putExtra("otherPhoneSecond", visitors.get(i).getOtherPhone1());
                intent.putExtra("otherEmail", visitors.get(i).getOtherEmail());
                intent.putExtra("eventImage", visitors.get(i).getEventImage());
                context.startActivity(intent);
            }
        });

        // Captured once per bind to choose which photo click handler to attach further down.
        final String visitorImagePath = visitors.get(i).getVisitor_image();

        // The match ignores case, so "high" and "HIGH" both select bg_high. A null, empty or
        // unrecognized rating shows the layout's default background, so a recycled row does not
        // keep the priority background it showed before.
        holder.priorityIcon.setBackground(holder.defaultPriorityBackground);
        if (visitors.get(i).getRatingNew() != null && !visitors.get(i).getRatingNew().isEmpty()) {
            if (visitors.get(i).getRatingNew().equalsIgnoreCase("Medium")) {
                holder.priorityIcon.setBackground(context.getResources().getDrawable(R.drawable.bg_medium));
            } else if (visitors.get(i).getRatingNew().equalsIgnoreCase("High")) {
                holder.priorityIcon.setBackground(context.getResources().getDrawable(R.drawable.bg_high));
            } else if (visitors.get(i).getRatingNew().equalsIgnoreCase("Low")) {
                holder.priorityIcon.setBackground(context.getResources().getDrawable(R.drawable.bg_low));
            }
        }

        // The photo comes from one of three sources, tried in order: the cached file at the stored
        // path if it exists on disk, then the gallery URI, then the user_image placeholder. A null
        // stored path goes straight to the placeholder.
        if (visitors.get(i).getVisitor_image() != null) {
            Log.e("VisitorList_Adapter", "visitorImage cache path " + visitors.get(i).getVisitor_image());
            File file = new File(visitors.get(i).getVisitor_image());
            Log.e("VisitorList_Adapter", "visitorImage cache path Exist" + file.exists());
            Log.e("VisitorList_Adapter", "dtl.get(i).getVisitor_image_gallery()" + visitors.get(i).getVisitor_image_gallery());
            if (file.exists()) {
                // DiskCacheStrategy.ALL keeps both the decoded source and the resized result in
                // Glide's disk cache, so rebinding the row reloads from cache.
                Glide.with(context)
                        .load(visitors.get(i).getVisitor_image())
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .into(holder.visitorImage);
            } else {
                // no cached file: restore it from the gallery copy when one exists
                if (visitors.get(i).getVisitor_image_gallery() != null && !visitors.get(i).getVisitor_image_gallery().isEmpty()) {
                    ImageUtils.updateCacheFile(context, visitors.get(i).getVisitor_image(), visitors.get(i).getVisitor_image_gallery());
                    // The photo loads from the parsed gallery URI, not from the cache path just
                    // passed to updateCacheFile.
                    Glide.with(context)
                            .load(Uri.parse(visitors.get(i).getVisitor_image_gallery()))
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .into(holder.visitorImage);
                } else {
                    // Clearing first cancels any Glide load still pending for this recycled
                    // ImageView, so a late result cannot replace the placeholder set next.
                    Glide.with(context).clear(holder.visitorImage);
                    holder.visitorImage.setImageResource(R.drawable.user_image);
                }
            }
        } else {
            Glide.with(context).clear(holder.visitorImage);
            holder.visitorImage.setImageResource(R.drawable.user_image);
        }

        // Both branches attach a photo tap that opens the details screen with the full set of
        // extras. Which branch runs depends only on whether the stored photo path is null.
        if (visitorImagePath != null) {

            holder.visitorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, See_Visitors_Details.class);
                    intent.putExtra("name", visitors.get(i).getName());
                    intent.putExtra("remindTime", visitors.get(i).getReminderTime());
                    intent.putExtra("position", i);
                    intent.putExtra("monthlyReq", visitors.get(i).getMonthlyRequirement());
                    intent.putExtra("ratingNew", visitors.get(i).getRatingNew());
                    intent.putExtra("reminder", visitors.get(i).getReminder());
                    intent.putExtra("address", visitors.get(i).getFullAddress());
                    intent.putExtra("city", visitors.get(i).getCity());
                    intent.putExtra("state", visitors.get(i).getState());
                    intent.putExtra("class", visitors.get(i));
                    intent.putExtra("id", visitors.get(i).getId());
                    intent.putExtra("date", visitors.get(i).getDate());
                    intent.putExtra("product", visitors.get(i).getProduct());
                    intent.putExtra("action", visitors.get(i).getAction());
                    intent.putExtra("exh_id", visitors.get(i).getExhibition_id());
                    intent.putExtra("attendby", visitors.get(i).getAttended());
                    intent.putExtra("region", visitors.get(i).getRegion());
                    intent.putExtra("company", visitors.get(i).getCompnay_name());
                    intent.putExtra("desg", visitors.get(i).getDesignation());
                    intent.putExtra("email", visitors.get(i).getEmail());
                    intent.putExtra("phone", visitors.get(i).getPhone());
                    intent.putExtra("rating", visitors.get(i).getRating());
                    intent.putExtra("feedback", visitors.get(i).getFeedback());
                    intent.putExtra("sh_visitor", visitors.get(i).getVisitor_image());
                    intent.putExtra("sh_visitor_back", visitors.get(i).getVisitor_image_back());

                    intent.putExtra("exhibitionNm", visitors.get(i).getExhibition_name());
                    intent.putExtra("exhibitionCity", visitors.get(i).getAddress());
                    intent.putExtra("exhibitionImage", visitors.get(i).getExhibition_image());
                    intent.putExtra("sh_visitor_gallery", visitors.get(i).getVisitor_image_gallery());
                    intent.putExtra("sh_visitor_back_gallery", visitors.get(i).getVisitor_image_back_gallery());
                    intent.putExtra("otherPhone", visitors.get(i).getOtherPhone());
                    intent.putExtra("website", visitors.get(i).getWebsite());
                    intent.putExtra("category", visitors.get(i).getCategory());
                    intent.putExtra("remarkAudio", visitors.get(i).getRemarkAudio());
                    intent.putExtra("remarkAudioGallery", visitors.get(i).getRemarkAudioGallery());
                    intent.putExtra("otherPhoneSecond", visitors.get(i).getOtherPhone1());
                    intent.putExtra("otherEmail", visitors.get(i).getOtherEmail());
                    intent.putExtra("eventImage", visitors.get(i).getEventImage());
                    context.startActivity(intent);
                }
            });

        } else {

            holder.visitorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, See_Visitors_Details.class);
                    intent.putExtra("name", visitors.get(i).getName());
                    // "reminder" is put here and again below. The second put stores the same value
                    // under the same key, replacing the first.
                    intent.putExtra("reminder", visitors.get(i).getReminder());
                    intent.putExtra("remindTime", visitors.get(i).getReminderTime());

                    intent.putExtra("position", i);
                    intent.putExtra("monthlyReq", visitors.get(i).getMonthlyRequirement());
                    intent.putExtra("ratingNew", visitors.get(i).getRatingNew());
                    intent.putExtra("reminder", visitors.get(i).getReminder());
                    intent.putExtra("address", visitors.get(i).getFullAddress());
                    intent.putExtra("city", visitors.get(i).getCity());
                    intent.putExtra("state", visitors.get(i).getState());
                    intent.putExtra("class", visitors.get(i));
                    intent.putExtra("id", visitors.get(i).getId());
                    intent.putExtra("date", visitors.get(i).getDate());
                    intent.putExtra("product", visitors.get(i).getProduct());
                    intent.putExtra("action", visitors.get(i).getAction());
                    intent.putExtra("exh_id", visitors.get(i).getExhibition_id());
                    intent.putExtra("attendby", visitors.get(i).getAttended());
                    intent.putExtra("region", visitors.get(i).getRegion());
                    intent.putExtra("company", visitors.get(i).getCompnay_name());
                    intent.putExtra("desg", visitors.get(i).getDesignation());
                    intent.putExtra("email", visitors.get(i).getEmail());
                    intent.putExtra("phone", visitors.get(i).getPhone());
                    intent.putExtra("rating", visitors.get(i).getRating());
                    intent.putExtra("feedback", visitors.get(i).getFeedback());
                    intent.putExtra("sh_visitor", visitors.get(i).getVisitor_image());
                    intent.putExtra("sh_visitor_back", visitors.get(i).getVisitor_image_back());
                    intent.putExtra("exhibitionNm", visitors.get(i).getExhibition_name());
                    intent.putExtra("exhibitionCity", visitors.get(i).getAddress());
                    intent.putExtra("exhibitionImage", visitors.get(i).getExhibition_image());
                    intent.putExtra("sh_visitor_gallery", visitors.get(i).getVisitor_image_gallery());
                    intent.putExtra("sh_visitor_back_gallery", visitors.get(i).getVisitor_image_back_gallery());
                    intent.putExtra("otherPhone", visitors.get(i).getOtherPhone());
                    intent.putExtra("website", visitors.get(i).getWebsite());
                    intent.putExtra("category", visitors.get(i).getCategory());
                    intent.putExtra("remarkAudio", visitors.get(i).getRemarkAudio());
                    intent.putExtra("remarkAudioGallery", visitors.get(i).getRemarkAudioGallery());
                    intent.putExtra("otherPhoneSecond", visitors.get(i).getOtherPhone1());
                    intent.putExtra("otherEmail", visitors.get(i).getOtherEmail());
                    intent.putExtra("eventImage", visitors.get(i).getEventImage());
                    context.startActivity(intent);
                }
            });
        }
        // Opens the system contact editor prefilled from the record. Each non-null phone fills the
        // primary, secondary or tertiary phone field, and each also sets the name. Empty strings
        // are not null, so they are passed on as empty fields. When all three phones are null, the
        // editor opens with no name either.
        holder.saveContactIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_INSERT);
                // RawContacts.CONTENT_TYPE tells ACTION_INSERT to create a new contact, not to
                // edit an existing one.
                intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                String phone = visitors.get(i).getPhone();
                String otherPhone = visitors.get(i).getOtherPhone();
                String otherPhone1 = visitors.get(i).getOtherPhone1();
                if (phone != null) {
                    intent.putExtra(ContactsContract.Intents.Insert.NAME, visitors.get(i).getName())
                            .putExtra(ContactsContract.Intents.Insert.PHONE, phone);
                }
                if (otherPhone != null) {
                    intent.putExtra(ContactsContract.Intents.Insert.NAME, visitors.get(i).getName());
                    intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, otherPhone);
                }
                if (otherPhone1 != null) {
                    intent.putExtra(ContactsContract.Intents.Insert.NAME, visitors.get(i).getName());
                    intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE, otherPhone1);
                }
                context.startActivity(intent);
            }
        });
    }

    /**
     * viewType is ignored because every row uses custom_visitor_v2. attachToRoot is false because
     * RecyclerView attaches the row itself.
     */
    @Override
    public VisitorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_visitor_v2, parent, false);
        VisitorViewHolder mViewHolder = new VisitorViewHolder(itemView);

        // The preferences are read from the private "miladex_visitors" file on each holder
        // creation. Every call returns the same shared preferences for that name, so repeating it
        // only refreshes the reference.
        preferences = parent.getContext().getSharedPreferences("miladex_visitors", Context.MODE_PRIVATE);

        return mViewHolder;
    }

    /**
     * The host's hooks for row actions. The mail callback gets only the id as a string, and the
     * other three get the record and its bind-time position.
     */
    public interface VisitorActionListener {
        void onSendMailClicked(String visitorId);
        void onCallClicked(Visitors_Details_Pojo visitor, int position);
        void onWhatsappClicked(Visitors_Details_Pojo visitor, int position);
        void onCalendarClicked(Visitors_Details_Pojo visitor, int position);
    }

    /**
     * Null until setActionListener runs. Tapping call, calendar, WhatsApp or mail before then
     * throws a NullPointerException.
     */
    VisitorActionListener actionListener;

    public void setActionListener(VisitorActionListener listener) {
        this.actionListener = listener;
    }
    /**
     * Looks up each row's views once when the row is created, so a bind only sets values on fields
     * already found. As an inner class, it holds a reference to the adapter.
     */
    public class VisitorViewHolder extends RecyclerView.ViewHolder {

        ImageView visitorImage;
        ImageView priorityIcon;
        /**
         * The background the layout gave the priority view, kept so a bind can restore it when the
         * rating matches none of the three levels.
         */
        Drawable defaultPriorityBackground;
        TextView cityText;
        TextView companyText;
        TextView nameText;
        ImageView saveContactIcon;
        ImageView shareIcon;
        ImageView voiceIcon;
        Button sendMailButton;
        ImageView calendarIcon;
        ImageView callIcon;
        ImageView whatsappIcon;

        public VisitorViewHolder(View itemView) {
            super(itemView);
            calendarIcon = itemView.findViewById(R.id.ivCalender);
            LinearLayout llicon = itemView.findViewById(R.id.llIcon);
            sendMailButton = itemView.findViewById(R.id.sendMail);
            voiceIcon = itemView.findViewById(R.id.ivVoice);
            shareIcon = itemView.findViewById(R.id.ivShare);
            saveContactIcon = itemView.findViewById(R.id.imageSaveContactDetails);
            priorityIcon = itemView.findViewById(R.id.imgPriority);
            // Read straight after the lookup, before any bind can replace the background, so it
            // holds the layout's own drawable.
            defaultPriorityBackground = priorityIcon.getBackground();
            nameText = itemView.findViewById(R.id.tvVisitorNm);
            cityText = itemView.findViewById(R.id.tvVisitorCity);
            companyText = itemView.findViewById(R.id.tvcompany);
            whatsappIcon = itemView.findViewById(R.id.ivWhatsapp);
            callIcon = itemView.findViewById(R.id.ivCall);
            visitorImage = itemView.findViewById(R.id.sh_visitor);
        }
    }
}
