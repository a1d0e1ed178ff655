/*
 * Fills a RecyclerView with one row per visitor from a list handed in through setVisitors, and
 * turns taps on each row into actions. onCreateViewHolder inflates a row, caches its views in
 * VisitorViewHolder and loads the shared preferences that onBindViewHolder later reads.
 * onBindViewHolder then sets the row's text, visibility, priority background and photo, and
 * attaches click listeners that look up the item by its bound position when tapped. Taps on the
 * name, date, company or photo open See_Visitors_Details with the visitor's fields as extras, the
 * share icon sends a plain-text summary, and the save icon opens the system contact-insert screen.
 * Call, WhatsApp and mail taps go to the OnVisitorActionListener set through setActionListener, so
 * setVisitors and setActionListener must both run before rows are bound and tapped.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.miladex.visitors.Pojo.Visitors_Details_Pojo;
import com.miladex.visitors.R;
import com.miladex.visitors.activities.See_Visitors_Details;
import com.miladex.visitors.activities.DateTimeHelper;
import com.miladex.visitors.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;

public class VisitorListAdapter extends RecyclerView.Adapter<VisitorListAdapter.VisitorViewHolder> {
    /**
     * Adapter-wide context, used for drawables, Glide loads, Toasts and launching the
     * contact-insert screen; the detail screens are started from the tapped view's context
     * instead.
     */
    private Context context;
    /**
     * Null until setVisitors is called; it holds the caller's list object itself, so every bind
     * and every click reads whatever that list holds at that moment.
     */
    ArrayList<Visitors_Details_Pojo> visitors;
    /**
     * Receives call, WhatsApp and mail taps; each listener reads this field when it fires, not
     * when the row is bound.
     */
    OnVisitorActionListener actionListener;
    /**
     * Assigned in onCreateViewHolder and read in onBindViewHolder; RecyclerView creates a holder
     * before it binds one, so it is set by the first bind.
     */
    SharedPreferences prefs;

    /**
     * Stores the context used for resources, Glide, Toasts and the contact launch; the rows
     * themselves arrive later through setVisitors.
     */
    public VisitorListAdapter(Context context, String modlNo, String srNo, String custid, Long userid, String comp, String from_date, String to_date) {
        this.context = context;
        LayoutInflater.from(context);
}
    /**
     * Reads the size of the list given to setVisitors, so setVisitors must have run before the
     * RecyclerView asks for a count, as visitors starts out null.
     */
    @Override
    public int getItemCount() {
        return visitors.size();
    }
    /**
     * Replaces the whole list and asks for a full rebind of every visible row; later edits made
     * directly to the same list object show only after another notify call.
     */
    public void setVisitors(ArrayList<Visitors_Details_Pojo> visitors) {
        this.visitors = visitors;
        notifyDataSetChanged();
    }
    
    /**
     * Holders are reused, so every visibility, text, background and image is set on both sides of
     * each condition, leaving nothing behind from an earlier row. The listeners capture the
     * position i and call visitors.get(i) only when tapped, so they act on whatever item sits at
     * that index at click time.
     */
    @Override
    public void onBindViewHolder(VisitorViewHolder visitorViewHolder, final int i) {

        // The mail button shows only when the email is non-null and non-empty and both preference
        // flags are true; a missing key counts as false, so it stays hidden until both are stored
        // as true.
        if(visitors.get(i).getEmail() != null && !visitors.get(i).getEmail().isEmpty() && prefs.getBoolean("email_enable", false) && prefs.getBoolean("email_send", false)){
            visitorViewHolder.sendMailButton.setVisibility(View.VISIBLE);
        }else{
            visitorViewHolder.sendMailButton.setVisibility(View.GONE);
        }
        // The visitor id is turned into text with String.valueOf before it reaches the listener,
        // which must already be set through setActionListener.
        visitorViewHolder.sendMailButton.setOnClickListener(v -> {
            actionListener.onSendMailClick(String.valueOf(visitors.get(i).getId()));
        });

        Log.e("VisitorList_Adapter", "ex_id"+visitors.get(i).getExhibition_id());

        // The voice icon shows if either the local or the gallery audio string is non-empty; only
        // its visibility is set here, and no click listener is attached to it.
        if((visitors.get(i).getRemarkAudio()!=null && !visitors.get(i).getRemarkAudio().isEmpty()) ||
                (visitors.get(i).getRemarkAudioGallery()!=null && !visitors.get(i).getRemarkAudioGallery().isEmpty()) ){
            visitorViewHolder.voiceButton.setVisibility(View.VISIBLE);
        }else{
            visitorViewHolder.voiceButton.setVisibility(View.GONE);
        }

        visitorViewHolder.nameText.setText(visitors.get(i).getName());

        Log.e("VisitorList_Adapter", "fromdate: "+visitors.get(i).getFrom_date()+" todate: "+visitors.get(i).getTo_date());
        // The stored date is converted from a "yyyy-MM-dd HH:mm" pattern to one that puts day,
        // month abbreviation and year on the first line and a 12-hour time with AM/PM on the
        // second, so 14:30 shows as 02:30 PM; an empty or null date shows " - ".
        if (!TextUtils.isEmpty(visitors.get(i).getDate())) visitorViewHolder.cityText.setText(
                DateTimeHelper.convertDate(
                        visitors.get(i).getDate(),
                        "yyyy-MM-dd HH:mm",
                        "dd MMM yyyy\nhh:mm a"));
        else visitorViewHolder.cityText.setText(" - ");

        visitorViewHolder.companyText.setText(visitors.get(i).getCompnay_name());

        // isEmpty is called on the company name directly, so this row expects a non-null company
        // string; an empty one hides the company line entirely.
        if(visitors.get(i).getCompnay_name().isEmpty()){
            visitorViewHolder.companyText.setVisibility(View.GONE);
        }else{
            visitorViewHolder.companyText.setVisibility(View.VISIBLE);
        }
        // The message field lives in the listener object, so it is reset as the first step of
        // every click; without that reset, repeated taps would keep appending to the previous
        // summary.
        visitorViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            String message="";
            @Override
            public void onClick(View view) {
                // Each filled field adds one "Label : value" line in a fixed order, and empty
                // fields are skipped. A visitor with name "A", phone "123" and nothing else gives
                // "Name : A\nPhone : 123\n". Only the category is checked for null; the other
                // fields are expected to be non-null strings.
                message="Name : "+visitors.get(i).getName()+"\n";
                if (!visitors.get(i).getCompnay_name().isEmpty()) {
                    message = message + "Company Name : " + visitors.get(i).getCompnay_name()+"\n";
                }

                if(!visitors.get(i).getWebsite().isEmpty()){
                    message=message+"Company Website : " + visitors.get(i).getWebsite()+"\n";
                }

                if(!visitors.get(i).getPhone().isEmpty()){
                    message=message+"Phone : " + visitors.get(i).getPhone()+"\n";
                }

                if(!visitors.get(i).getOtherPhone().isEmpty()){
                    message=message+"Other Phone : " + visitors.get(i).getOtherPhone()+"\n";
                }

                if(!visitors.get(i).getOtherPhone1().isEmpty()){
                    message=message+"Second Other Phone : " + visitors.get(i).getOtherPhone1()+"\n";
                }

                if(!visitors.get(i).getEmail().isEmpty()){
                    message=message+"Email : " + visitors.get(i).getEmail()+"\n";
                }

                if (!visitors.get(i).getOtherEmail().isEmpty()) {
                    message = message + "Other Email : " + visitors.get(i).getOtherEmail() + "\n";
                }

                if(!visitors.get(i).getState().isEmpty()){
                    message=message+"State : " + visitors.get(i).getState()+"\n";
                }

                if(!visitors.get(i).getCity().isEmpty()){
                    message=message+"City : " + visitors.get(i).getCity()+"\n";
                }

                if(!visitors.get(i).getFullAddress().isEmpty()){
                    message=message+"Address : " + visitors.get(i).getFullAddress()+"\n";
                }

                if(!visitors.get(i).getDesignation().isEmpty()){
                    message=message+"Designation : " + visitors.get(i).getDesignation()+"\n";
                }

                if (visitors.get(i).getCategory() != null && !visitors.get(i).getCategory().isEmpty()) {
                    message = message + "Category : " + visitors.get(i).getCategory() + "\n";
                }
                // ACTION_SEND with text/plain, wrapped in a chooser titled "Share via", lets the
                // user pick any app that accepts plain text each time instead of a stored default.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, message);
                view.getContext().startActivity(Intent.createChooser(intent, "Share via"));
            }
        });

        // The date, company, name and photo taps all open the details screen with the same extra
        // keys, each built separately, so a new or renamed key has to be changed in every copy and
        // must match what See_Visitors_Details reads. Note that "address" carries getFullAddress
        // while "exhibitionCity" carries getAddress.
        visitorViewHolder.cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), See_Visitors_Details.class);

                intent.putExtra("name", visitors.get(i).getName());
                intent.putExtra("remindTime", visitors.get(i).getReminderTime());
                // The adapter index is passed along as "position", next to the whole item under
                // "class" and its fields one by one under their own keys.
                intent.putExtra("position", i);
                intent.putExtra("address", visitors.get(i).getFullAddress());
                intent.putExtra("monthlyReq", visitors.get(i).getMonthlyRequirement());
                intent.putExtra("ratingNew", visitors.get(i).getRatingNew());
                intent.putExtra("city", visitors.get(i).getCity());
                intent.putExtra("state", visitors.get(i).getState());
                intent.putExtra("class",visitors.get(i));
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
                intent.putExtra("reminder", visitors.get(i).getReminder());

                v.getContext().startActivity(intent);
            }
        });

        // The call tap hands the whole item and its position to the action listener; dialling is
        // left to that listener.
        visitorViewHolder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onCallClick(visitors.get(i),i);
            }
        });
        // The WhatsApp tap passes the same item and position to the listener, which decides how to
        // open the chat.
        visitorViewHolder.whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onWhatsappClick(visitors.get(i),i);
            }
        });

        // Only "Medium", "High" and "Low", in any letter case, set a background. Any other value,
        // or null or empty, keeps the layout's own background.
        visitorViewHolder.priorityImage.setBackground(visitorViewHolder.defaultPriorityBackground);
        if(visitors.get(i).getRatingNew()!=null && !visitors.get(i).getRatingNew().isEmpty() ) {
            if (visitors.get(i).getRatingNew().equalsIgnoreCase("Medium")){
                visitorViewHolder.priorityImage.setBackground(context.getResources().getDrawable(R.drawable.bg_medium));
            } else if (visitors.get(i).getRatingNew().equalsIgnoreCase("High")){
                visitorViewHolder.priorityImage.setBackground(context.getResources().getDrawable(R.drawable.bg_high));
            } else if (visitors.get(i).getRatingNew().equalsIgnoreCase("Low")){
                visitorViewHolder.priorityImage.setBackground(context.getResources().getDrawable(R.drawable.bg_low));
            }
        }

        // These listener fields are reassigned before they are read on every path that uses them,
        // so values left over from an earlier click never reach the intent.
        visitorViewHolder.saveContactButton.setOnClickListener(new View.OnClickListener() {
            private String otherPhoneNumber, secondaryEmail, otherPhoneNumber1;
            @Override
            public void onClick(View v) {
                // The item is read into vDtl before the local Intent named i hides the captured
                // position, so the code after the Intent line has to use vDtl rather than
                // visitors.get(i).
                Visitors_Details_Pojo vDtl = visitors.get(i);
                // Name and phone are required: if either is empty a short Toast names the missing
                // field and no contact screen is opened. Name is checked first, so when both are
                // empty only "Add Name" shows.
                if (vDtl.getName().isEmpty()) {
                    Toast.makeText(context,"Add Name",Toast.LENGTH_SHORT).show();
                    return;
                }
                else if (vDtl.getPhone().isEmpty()) {
                    Toast.makeText(context,"Add Contact Number",Toast.LENGTH_SHORT).show();
                    return;
                }
                // ACTION_INSERT with the raw-contact content type opens the system's new-contact
                // editor, prefilled from the extras added below; the user still confirms the save
                // there.
                Intent i = new Intent(Intent.ACTION_INSERT);
                i.setType(ContactsContract.RawContacts.CONTENT_TYPE);

                // numbers keep their last 10 digits and get the +91 prefix
                String phone = vDtl.getPhone().trim().replace(" ","");
                // These three stay null unless their source field is non-empty, and a null value
                // means the matching extra is left off the intent further down.
                String otherPhone = null, otherPhone1 = null, otherEmail = null;

                // Only spaces are removed, so other characters such as dashes stay in and count
                // toward the 10 kept characters. For example "0 12345 67890" becomes
                // "01234567890", which is 11 characters, is cut to "1234567890" and stored as
                // "+911234567890".
                if(!vDtl.getOtherPhone().isEmpty()){
                    otherPhoneNumber = vDtl.getOtherPhone().trim().replace(" ", "");
                    if(otherPhoneNumber.length()>10){
                        otherPhoneNumber = otherPhoneNumber.substring(otherPhoneNumber.length() - 10);
                    }
                    otherPhone = "+91"+otherPhoneNumber;
                }

                // The second other phone gets the same trim, space removal, last-10 cut and +91
                // prefix, and goes out as the tertiary phone.
                if(!vDtl.getOtherPhone1().toString().isEmpty()){
                    otherPhoneNumber1 = vDtl.getOtherPhone1().trim().replace(" ", "");
                    if(otherPhoneNumber1.length()>10){
                        otherPhoneNumber1 = otherPhoneNumber1.substring(otherPhoneNumber1.length() - 10);
                    }
                    otherPhone1 = "+91"+otherPhoneNumber1;
                }

                // The other email is passed unchanged, with no trimming, and goes out as the
                // secondary email.
                if(!vDtl.getOtherEmail().toString().isEmpty()){
                    secondaryEmail = vDtl.getOtherEmail();
                    otherEmail = secondaryEmail;
                }

                // The primary phone is cut only when longer than 10 characters, so a shorter
                // number keeps all its characters and still gets the prefix: "12345" becomes
                // "+9112345".
                if(phone.length()>10){
                    phone = phone.substring(phone.length() - 10);
                }
                phone = "+91"+phone;
                // Both branches always set the name and the primary phone; the email is added only
                // when non-empty, and the company extra is added only in the branch where a
                // company name is present.
                if(vDtl.getCompnay_name().isEmpty()){
                    if(vDtl.getEmail().isEmpty()){
                        i.putExtra(ContactsContract.Intents.Insert.NAME, vDtl.getName());
                    }else{
                        i.putExtra(ContactsContract.Intents.Insert.NAME, vDtl.getName()).putExtra(ContactsContract.Intents.Insert.EMAIL, vDtl.getEmail());
                    }
                    i.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
                }else{
                    if(vDtl.getEmail().isEmpty()){
                        i.putExtra(ContactsContract.Intents.Insert.NAME, vDtl.getName());
                    }else {
                        i.putExtra(ContactsContract.Intents.Insert.NAME, vDtl.getName()).putExtra(ContactsContract.Intents.Insert.EMAIL, vDtl.getEmail());
                    }
                    i.putExtra(ContactsContract.Intents.Insert.PHONE, phone).putExtra(ContactsContract.Intents.Insert.COMPANY, vDtl.getCompnay_name());
                }
                // Each optional extra is added only when its value was filled in above, so the
                // contact editor shows no blank secondary phone, tertiary phone or secondary email
                // fields.
                if(otherPhone != null){
                    i.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, otherPhone);
                }
                if(otherPhone1 != null){
                    i.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE, otherPhone1);
                }
                if(otherEmail != null){
                    i.putExtra(ContactsContract.Intents.Insert.SECONDARY_EMAIL, otherEmail);
                }

                // The adapter's context may not be an Activity, and starting an activity from a
                // non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which also makes the contact
                // editor run in its own task.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
        // A tap on the company line opens the details screen with the same keys as the date tap,
        // built from the item at the captured position.
        visitorViewHolder.companyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), See_Visitors_Details.class);

                intent.putExtra("name", visitors.get(i).getName());
                intent.putExtra("remindTime", visitors.get(i).getReminderTime());
                intent.putExtra("position", i);
                intent.putExtra("monthlyReq", visitors.get(i).getMonthlyRequirement());
                intent.putExtra("ratingNew", visitors.get(i).getRatingNew());
                intent.putExtra("city", visitors.get(i).getCity());
                intent.putExtra("state", visitors.get(i).getState());
                intent.putExtra("address", visitors.get(i).getFullAddress());
                intent.putExtra("id", visitors.get(i).getId());
                intent.putExtra("exh_id", visitors.get(i).getExhibition_id());
                intent.putExtra("class",visitors.get(i));
                intent.putExtra("product", visitors.get(i).getProduct());
                intent.putExtra("action", visitors.get(i).getAction());
                intent.putExtra("attendby", visitors.get(i).getAttended());
                intent.putExtra("region", visitors.get(i).getRegion());
                intent.putExtra("date", visitors.get(i).getDate());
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
                intent.putExtra("remarkAudio", visitors.get(i).getRemarkAudio());
                intent.putExtra("remarkAudioGallery", visitors.get(i).getRemarkAudioGallery());
                intent.putExtra("category", visitors.get(i).getCategory());
                intent.putExtra("otherPhoneSecond", visitors.get(i).getOtherPhone1());
                intent.putExtra("otherEmail", visitors.get(i).getOtherEmail());
                intent.putExtra("reminder", visitors.get(i).getReminder());
                intent.putExtra("eventImage", visitors.get(i).getEventImage());

                v.getContext().startActivity(intent);
            }
        });


        // A tap on the name opens the same details screen; like the other copies, it reads every
        // field at click time.
        visitorViewHolder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), See_Visitors_Details.class);

                intent.putExtra("name", visitors.get(i).getName());
                intent.putExtra("remindTime", visitors.get(i).getReminderTime());
                intent.putExtra("position", i);
                intent.putExtra("city", visitors.get(i).getCity());
                intent.putExtra("state", visitors.get(i).getState());
                intent.putExtra("address", visitors.get(i).getFullAddress());
                intent.putExtra("class",visitors.get(i));
                intent.putExtra("monthlyReq", visitors.get(i).getMonthlyRequirement());
                intent.putExtra("ratingNew", visitors.get(i).getRatingNew());
                intent.putExtra("exh_id", visitors.get(i).getExhibition_id());
                intent.putExtra("id", visitors.get(i).getId());
                intent.putExtra("product", visitors.get(i).getProduct());
                intent.putExtra("action", visitors.get(i).getAction());
                intent.putExtra("attendby", visitors.get(i).getAttended());
                intent.putExtra("region", visitors.get(i).getRegion());
                intent.putExtra("date", visitors.get(i).getDate());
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
                intent.putExtra("category", visitors.get(i).getCategory());
                intent.putExtra("otherPhone", visitors.get(i).getOtherPhone());
                intent.putExtra("website", visitors.get(i).getWebsite());
                intent.putExtra("remarkAudio", visitors.get(i).getRemarkAudio());
                intent.putExtra("remarkAudioGallery", visitors.get(i).getRemarkAudioGallery());
                intent.putExtra("otherPhoneSecond", visitors.get(i).getOtherPhone1());
                intent.putExtra("otherEmail", visitors.get(i).getOtherEmail());
                intent.putExtra("reminder", visitors.get(i).getReminder());
                intent.putExtra("eventImage", visitors.get(i).getEventImage());

                v.getContext().startActivity(intent);
            }
        });

        // Read once at bind time: whether this is null decides below which of the two click
        // listeners the photo gets for this bind.
        String visitormage=visitors.get(i).getVisitor_image();

        // use the cached local file if present, otherwise load the gallery copy and cache it locally
        if(visitors.get(i).getVisitor_image() != null) {
            Log.e("VisitorList_Adapter", "visitorImage cache path " +visitors.get(i).getVisitor_image());
            // The visitor image value is treated as a file-system path, and only an existing file
            // there is used as the local copy.
            File file = new File(visitors.get(i).getVisitor_image());
            Log.e("VisitorList_Adapter", "visitorImage cache path Exist" + file.exists());

            Log.e("VisitorList_Adapter", "dtl.get(i).getVisitor_image_gallery()" + visitors.get(i).getVisitor_image_gallery());
            // The local file is loaded through Glide with DiskCacheStrategy.ALL, which keeps both
            // the original and the resized image in Glide's disk cache for later binds.
            if (file.exists()) {
                BaseRequestOptions glideRequest = Glide.with(context).load(visitors.get(i).getVisitor_image());
                RequestBuilder glideRequestBuilder = ((RequestBuilder) glideRequest
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                        ;
                glideRequestBuilder.into(visitorViewHolder.visitorImage);
            } else if (visitors.get(i).getVisitor_image_gallery() != null && !visitors.get(i).getVisitor_image_gallery().isEmpty()) {
                ImageUtils.updateCacheFile(context, visitors.get(i).getVisitor_image(), visitors.get(i).getVisitor_image_gallery());
                BaseRequestOptions glideRequest = Glide.with(context).load(Uri.parse(visitors.get(i).getVisitor_image_gallery()));
                RequestBuilder glideRequestBuilder = ((RequestBuilder) glideRequest
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                        ;
                glideRequestBuilder.into(visitorViewHolder.visitorImage);
            } else {
                // Clearing the view first cancels any Glide load still pending from the row this
                // holder showed before, so that load cannot later replace the placeholder set
                // here.
                Glide.with(context).clear(visitorViewHolder.visitorImage);
                visitorViewHolder.visitorImage.setImageResource(R.drawable.user_image);
            }
        }else{
            // A null image path goes straight to the same clear-then-placeholder step, without any
            // file check.
            Glide.with(context).clear(visitorViewHolder.visitorImage);
            visitorViewHolder.visitorImage.setImageResource(R.drawable.user_image);
        }

        // Both listeners open the details screen with the same extras; the choice between them is
        // fixed at bind time from visitormage and changes only on the next bind.
        visitorViewHolder.visitorImage.setOnClickListener(visitormage!=null?new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), See_Visitors_Details.class);
                intent.putExtra("name", visitors.get(i).getName());
                intent.putExtra("remindTime", visitors.get(i).getReminderTime());
                intent.putExtra("city", visitors.get(i).getCity());
                intent.putExtra("position", i);
                intent.putExtra("state", visitors.get(i).getState());
                intent.putExtra("address", visitors.get(i).getFullAddress());
                intent.putExtra("exh_id", visitors.get(i).getExhibition_id());
                intent.putExtra("id", visitors.get(i).getId());
                intent.putExtra("class",visitors.get(i));
                intent.putExtra("monthlyReq", visitors.get(i).getMonthlyRequirement());
                intent.putExtra("ratingNew", visitors.get(i).getRatingNew());
                intent.putExtra("product", visitors.get(i).getProduct());
                intent.putExtra("action", visitors.get(i).getAction());
                intent.putExtra("attendby", visitors.get(i).getAttended());
                intent.putExtra("region", visitors.get(i).getRegion());
                intent.putExtra("date", visitors.get(i).getDate());
                intent.putExtra("company", visitors.get(i).getCompnay_name());
                intent.putExtra("desg", visitors.get(i).getDesignation());
                intent.putExtra("email", visitors.get(i).getEmail());
                intent.putExtra("phone", visitors.get(i).getPhone());
                intent.putExtra("rating", visitors.get(i).getRating());
                intent.putExtra("feedback", visitors.get(i).getFeedback());
                intent.putExtra("sh_visitor", visitors.get(i).getVisitor_image());
                intent.putExtra("sh_visitor_back", visitors.get(i).getVisitor_image_back());
                intent.putExtra("category", visitors.get(i).getCategory());
                intent.putExtra("sh_visitor_gallery", visitors.get(i).getVisitor_image_gallery());
                intent.putExtra("sh_visitor_back_gallery", visitors.get(i).getVisitor_image_back_gallery());
                intent.putExtra("reminder", visitors.get(i).getReminder());
                intent.putExtra("exhibitionNm", visitors.get(i).getExhibition_name());
                intent.putExtra("exhibitionCity", visitors.get(i).getAddress());
                intent.putExtra("exhibitionImage", visitors.get(i).getExhibition_image());
                intent.putExtra("otherPhone", visitors.get(i).getOtherPhone());
                intent.putExtra("website", visitors.get(i).getWebsite());
                intent.putExtra("remarkAudio", visitors.get(i).getRemarkAudio());
                intent.putExtra("remarkAudioGallery", visitors.get(i).getRemarkAudioGallery());
                intent.putExtra("otherPhoneSecond", visitors.get(i).getOtherPhone1());
                intent.putExtra("otherEmail", visitors.get(i).getOtherEmail());
                intent.putExtra("eventImage", visitors.get(i).getEventImage());
                v.getContext().startActivity(intent);
            }
        }
                :new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), See_Visitors_Details.class);
                intent.putExtra("name", visitors.get(i).getName());
                intent.putExtra("position", i);
                intent.putExtra("address", visitors.get(i).getFullAddress());
                intent.putExtra("class",visitors.get(i));
                intent.putExtra("city", visitors.get(i).getCity());
                intent.putExtra("state", visitors.get(i).getState());
                intent.putExtra("exh_id", visitors.get(i).getExhibition_id());
                intent.putExtra("remindTime", visitors.get(i).getReminderTime());
                intent.putExtra("category", visitors.get(i).getCategory());
                intent.putExtra("product", visitors.get(i).getProduct());
                intent.putExtra("action", visitors.get(i).getAction());
                intent.putExtra("attendby", visitors.get(i).getAttended());
                intent.putExtra("region", visitors.get(i).getRegion());
                intent.putExtra("id", visitors.get(i).getId());
                intent.putExtra("date", visitors.get(i).getDate());
                intent.putExtra("company", visitors.get(i).getCompnay_name());
                intent.putExtra("desg", visitors.get(i).getDesignation());
                intent.putExtra("email", visitors.get(i).getEmail());
                intent.putExtra("phone", visitors.get(i).getPhone());
                intent.putExtra("rating", visitors.get(i).getRating());
                intent.putExtra("monthlyReq", visitors.get(i).getMonthlyRequirement());
                intent.putExtra("ratingNew", visitors.get(i).getRatingNew());
                intent.putExtra("feedback", visitors.get(i).getFeedback());
                intent.putExtra("sh_visitor", visitors.get(i).getVisitor_image());
                intent.putExtra("sh_visitor_back", visitors.get(i).getVisitor_image_back());
                intent.putExtra("sh_visitor_gallery", visitors.get(i).getVisitor_image_gallery());
                intent.putExtra("sh_visitor_back_gallery", visitors.get(i).getVisitor_image_back_gallery());
                intent.putExtra("exhibitionNm", visitors.get(i).getExhibition_name());
                intent.putExtra("exhibitionCity", visitors.get(i).getAddress());
                intent.putExtra("exhibitionImage", visitors.get(i).getExhibition_image());
                intent.putExtra("otherPhone", visitors.get(i).getOtherPhone());
                intent.putExtra("website", visitors.get(i).getWebsite());
                intent.putExtra("remarkAudio", visitors.get(i).getRemarkAudio());
                intent.putExtra("remarkAudioGallery", visitors.get(i).getRemarkAudioGallery());
                intent.putExtra("otherPhoneSecond", visitors.get(i).getOtherPhone1());
                intent.putExtra("otherEmail", visitors.get(i).getOtherEmail());
                intent.putExtra("reminder", visitors.get(i).getReminder());
                intent.putExtra("eventImage", visitors.get(i).getEventImage());
                v.getContext().startActivity(intent);
            }
        });

    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself. The preferences are
     * fetched again for every new holder, but always from the same private file, so prefs always
     * points at the same settings.
     */
    @Override
    public VisitorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_visitor,viewGroup,false);
        VisitorListAdapter.VisitorViewHolder holder = new VisitorListAdapter.VisitorViewHolder(view);
        prefs = viewGroup.getContext().getSharedPreferences("miladex_visitors", Context.MODE_PRIVATE);
        return holder;
    }
    /**
     * Looks up each row view once when the holder is built, so binds only set values and listeners
     * on the cached views.
     */
    public class VisitorViewHolder extends RecyclerView.ViewHolder {
        Button sendMailButton;
        ImageView shareButton,priorityImage, voiceButton;
        TextView nameText, cityText, companyText;
        ImageView callButton, whatsappButton;
        ImageView visitorImage, saveContactButton;
        /**
         * Taken from the inflated layout before any bind changes it; each bind puts it back first
         * so a recycled row does not keep the priority colour of the visitor it showed before.
         */
        Drawable defaultPriorityBackground;
        public VisitorViewHolder(View v) {
            super(v);
            priorityImage=v.findViewById(R.id.imgPriority);
            // Must be read right after lookup and before any setBackground, or the saved default
            // would be a colour left by an earlier bind.
            defaultPriorityBackground = priorityImage.getBackground();
            sendMailButton=v.findViewById(R.id.sendMail);
            saveContactButton=v.findViewById(R.id.imageSaveContactDetails);
            voiceButton = v.findViewById(R.id.ivVoice);
            shareButton=v.findViewById(R.id.ivShare);
            nameText=v.findViewById(R.id.tvVisitorNm);
            cityText=v.findViewById(R.id.tvVisitorCity);
            companyText=v.findViewById(R.id.tvcompany);
            whatsappButton=v.findViewById(R.id.ivWhatsapp);
            callButton=v.findViewById(R.id.ivCall);
            visitorImage=v.findViewById(R.id.sh_visitor);
        }
    }

    /**
     * Implemented by the screen hosting the list; call and WhatsApp taps receive the item and its
     * adapter position, and mail taps receive only the visitor id as text.
     */
    public interface OnVisitorActionListener{
        void onCallClick(Visitors_Details_Pojo vDtl, int position);
        void onWhatsappClick(Visitors_Details_Pojo vDtl, int position);
        void onSendMailClick(String visitorId);
    }

    /**
     * Rows that are already bound pick up a replaced listener too, because their click handlers
     * read this field when they fire.
     */
    public void setActionListener(OnVisitorActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
