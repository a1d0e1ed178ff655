/*
 * Shows one visitor's saved details, all taken from the launching intent's extras, and offers
 * actions on that visitor: calling, emailing, opening the website, sharing card images or a stored
 * picture through the com.whatsapp or com.whatsapp.w4b app, editing, deleting and exporting to
 * CSV. onCreate reads every extra into fields, binds views and listeners, and fills each text with
 * its value or "NA". It also builds the image carousel from local card files, gallery fallbacks
 * and comma-separated event image entries. One MediaPlayer plays the first remark audio clip, and
 * a Handler-posted runnable refreshes the time labels and seek bar each second while it plays;
 * onDestroy cancels that runnable before releasing the player. A returned edit and a delete each
 * set a flag in the "miladex_visitors" preferences and finish the screen, while the nested
 * CsvWriter is driven by two AsyncTasks that write a CSV to external storage and then offer it
 * through a share intent.
 */
package com.miladex.visitors.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.Team;
import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.Pojo.Visitors_Details_Pojo;
import com.miladex.visitors.R;
import com.miladex.visitors.adapters.AudioAdapter;
import com.miladex.visitors.databinding.ShareCardBinding;
import com.miladex.visitors.utils.ImageUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity holds no model object: every value shown comes from fields filled once in onCreate
 * from intent extras, so the screen never rereads the database and keeps showing what the caller
 * passed until it finishes.
 */
public class See_Visitors_Details extends AppCompatActivity implements AudioAdapter.AudioRemoveListener {

    /**
     * String copies of the visitor extras. getStringExtra leaves any of them null when the caller
     * omitted the key, which is why most are checked for both null and empty before display.
     */
    String phone, email, designation, city, category, company, website, state, visitorName, date, ratingValue, feedback, otherPhone;
    ImageView priorityImage, menuImage, emailImage, phoneImage, otherEmailImage, otherCallImage, otherSecondCallImage;
    TextView nameText, cityText, addressText, stateText, otherPhoneText, categoryText, websiteText, companyText, regionText, productText, actionText, attendByText, otherSecondPhoneText, otherEmailText, remindTimeText, monthlyReqText, designationText, feedbackText, phoneText, emailText, imageEmptyText, dateText;
    TextView audioTimeText, audioTotalTimeText;
    ImageView pauseImage;
    Button cancelRemindButton, editButton, deleteButton, exportButton, shareButton, brochureButton;
    SharedPreferences preferences;
    ImageView visitorImageView, playImage, shareImage;
    /**
     * True only between a pause tap and the next play tap. The play handler uses it to choose
     * between resuming the prepared player and preparing audioPath from the start. Reaching the
     * end of the seek bar does not set it, so a finished clip is prepared again.
     */
    private Boolean isPaused = false;

    LinearLayout websiteLayout;
    AppDatabase database;
    Long exhibitionId;
    Long visitorId;
    /**
     * These start as empty strings, but onCreate replaces them with getStringExtra results, so
     * they can still be null afterwards.
     */
    String product = "", address = "", region = "", attendBy = "";
    RecyclerView audioList;
    /**
     * Carousel entries in display order: front card, back card, then event images. This same list
     * object is handed to SlideAdapter, which reads it directly.
     */
    private ArrayList<SlideItem> slides = new ArrayList<>();
    String exhibitionName, exhibitionCity, exhibitionImage, reminder, action;
    String visitorImagePath, otherPhoneSecond, otherEmail, monthlyReq, visitorImageBackPath, visitorGalleryPath, visitorGalleryBackPath;
    RecyclerView visitorImageList;
    RelativeLayout audioPreviewLayout;
    /**
     * audioPath stays empty unless remarkAudio lists at least one clip. It then holds the first
     * raw file path, not a URI, which is the form MediaPlayer.setDataSource(String) receives here.
     */
    String remarkAudioGallery, remarkAudio, audioPath = "", priorityLevel, eventImage, remindTime;
    /**
     * Created with the no-argument constructor while the activity is constructed, so it posts to
     * the main thread's looper; every progress tick therefore runs on the UI thread and may touch
     * views directly.
     */
    private Handler uiHandler = new Handler();
    /**
     * One player for the activity's whole life: play taps stop and reset it rather than creating a
     * new one, and onDestroy releases it.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
     /**
      * List position received in the "position" extra. It is never displayed, only written back to
      * preferences under "pos" after an edit or a reminder cancel.
      */
     int position;
    /**
     * Self-rescheduling tick. Each run converts the player position from milliseconds to whole
     * seconds, so 75,500 ms becomes 75 and shows as 01:15, then updates both labels and the seek
     * bar. It posts itself again one second later only while the player is still playing, so the
     * chain ends by itself once playback stops, and the play handlers post it again.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                int mCurrentPosition = mediaPlayer.getCurrentPosition() / 1000;
                Log.e("See_Vis_Det", "mCurrentPosition" + mCurrentPosition);
                audioTimeText.setText(formatDuration(mCurrentPosition));
                audioTotalTimeText.setText(formatDuration(mediaPlayer.getDuration() / 1000));
                audioSeekBar.setProgress(mCurrentPosition);
                // start the timer again
                if (mediaPlayer.isPlaying()) {
                    uiHandler.postDelayed(progressRunnable, 1000);

                }
            } catch (Exception e) {
                // Any failure, such as querying the player in a state that does not allow it, is
                // only logged; it also ends the chain because the repost above is skipped.
                Log.e("See_Vis_Det", "exception" + e.getMessage());
            }
        }
    };
    /**
     * Progress and maximum are both whole seconds, matching the tick and the end-of-clip check in
     * its change listener.
     */
    SeekBar audioSeekBar;

    /**
     * Used only when both apps are installed. Each of the dialog's two cards dismisses it and
     * sends the same ACTION_SEND intent; the two cards differ only in the target package,
     * com.whatsapp for one and com.whatsapp.w4b for the other.
     */
    private void shareToWhatsApp(Uri uri) {
        // A Holo light dialog theme with a minimum width; the window background is then made
        // transparent so only the layout's own cards are drawn.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_whatsapp_select);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The cards are looked up in the dialog's content view, not the activity's, since
        // dialog_whatsapp_select is inflated into the dialog.
        CardView llAndroid11 = dialog.findViewById(R.id.llWhatsapp);
        CardView llIos = dialog.findViewById(R.id.llBusinessWhatsapp);

        llAndroid11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String adress;
                try {
                    String code = "91";
                    adress = code + phone.trim();
                    Log.e("See_Vis_Det", "phone share" + adress + " url " + String.valueOf(uri));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.setType("*/*");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                    shareIntent.putExtra("jid", adress + "@s.whatsapp.net");
                    // setPackage limits delivery to that single app, so no chooser appears; if the
                    // app cannot take the intent, startActivity throws and the catch only logs it.
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);

                } catch (Exception ex) {
                    Log.e("See_Vis_Det", "Exception occurred sharing file " + ex.getMessage());
                }
            }
        });
        llIos.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

                String adress;
                try {
                    String code = "91";
                    adress = code + phone.trim();
                    Log.e("See_Vis_Det", "phone share" + adress + " url " + String.valueOf(uri));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.setType("*/*");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                    shareIntent.putExtra("jid", adress + "@s.whatsapp.net");
                    shareIntent.setPackage("com.whatsapp.w4b");
                    startActivity(shareIntent);
                } catch (Exception ex) {
                    Log.e("See_Vis_Det", "Exception occurred sharing file " + ex.getMessage());
                }
            }
        });

        dialog.show();
    }

    /**
     * Required by AudioAdapter.AudioRemoveListener; this screen does nothing when a remove is
     * reported.
     */
    @Override
    public void onRemoveClick(int position) {

    }

    @Override
    protected void onDestroy() {
        // Ticks are cancelled before the player is released, so no queued run calls
        // getCurrentPosition on a released player; the audio list's adapter is detached after
        // that.
        uiHandler.removeCallbacks(progressRunnable);
        mediaPlayer.release();
        audioList.setAdapter(null);
        super.onDestroy();
    }

    /**
     * Request code for the storage permission request; it is static and shared by every instance
     * of this screen.
     */
    static int permissionRequestCode = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 99 is the request code both edit paths pass to startActivityForResult. Results for other
        // codes, and any result other than RESULT_OK, leave the screen open.
        if (requestCode == 99) {
            if (resultCode == RESULT_OK) {
                // Each flag is written with its own commit, which writes synchronously, so both
                // are stored before finish runs. Without closing, this screen would keep showing
                // the pre-edit values, since its fields are never reloaded.
                preferences.edit().putBoolean("visitorEdit", true).commit();
                preferences.edit().putInt("pos", position).commit();
                finish();
            }
        }
    }

    /**
     * Turns whole seconds into a minutes:seconds label with two-digit padding. Minutes are not
     * capped or split into hours: 125 gives "02:05", 45 gives "00:45" and 6000 gives "100:00".
     */
    private String formatDuration(int duration) {
        String finalTimerString = "";
        String secondsString = "";
        String minutesString = "00";
        // Convert total duration into time
        if (duration >= 60) {
            // Prepending 0 to seconds if it is one digit
            if (duration % 60 < 10) {
                secondsString = "0" + (duration % 60);
            } else {
                secondsString = "" + (duration % 60);
            }
            // Minutes get a leading zero only below 10; from 10 on they print as they are, with no
            // upper limit.
            if (duration / 60 < 10) {
                minutesString = "0" + (duration / 60);
            } else {
                minutesString = "" + duration / 60;
            }
        } else {
            // Prepending 0 to seconds if it is one digit
            if (duration % 60 < 10) {
                secondsString = "0" + (duration % 60);
            } else {
                secondsString = "" + (duration % 60);
            }
        }
        // return timer string
        finalTimerString = minutesString + ":" + secondsString;
        return finalTimerString;
    }

    /**
     * Only defers to the default behaviour, which finishes the screen without setting any
     * preference flag.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see__visitors__details);
        getSupportActionBar().hide();
        // The same "miladex_visitors" preference file is opened again further down as prf and
        // sharprf; all three handles read the same stored data.
        preferences = getSharedPreferences("miladex_visitors", MODE_PRIVATE);
        database = AppDatabase.getDatabase(this);
        final Intent intent = getIntent();
        priorityLevel = intent.getStringExtra("ratingNew");
        // Missing numeric extras default to 0, so a caller that omits "id" or "exh_id" leaves
        // visitorId or exhibitionId at 0, which matches no record unless one has that id.
        visitorId = intent.getLongExtra("id", 0);
        position = intent.getIntExtra("position", 0);
        exhibitionId = intent.getLongExtra("exh_id", 0);
        Log.e("See_Vis_Det", "exID" + exhibitionId);
        visitorName = intent.getStringExtra("name");
        designation = intent.getStringExtra("desg");
        remindTime = intent.getStringExtra("remindTime");
        eventImage = intent.getStringExtra("eventImage");
        Log.e("See_Vis_Det", "eventImage" + eventImage);
        date = intent.getStringExtra("date");
        city = intent.getStringExtra("city");
        state = intent.getStringExtra("state");
        category = intent.getStringExtra("category");
        company = intent.getStringExtra("company");
        email = intent.getStringExtra("email");
        action = intent.getStringExtra("action");
        product = intent.getStringExtra("product");
        attendBy = intent.getStringExtra("attendby");
        region = intent.getStringExtra("region");
        website = intent.getStringExtra("website");
        otherPhone = intent.getStringExtra("otherPhone");
        phone = intent.getStringExtra("phone");
        ratingValue = intent.getStringExtra("rating");
        feedback = intent.getStringExtra("feedback");
        // Image paths are read through getExtras().getString with an empty default, which also
        // yields "" when the extra is present but null; the card share and image tap handlers rely
        // on this when they test with equals("").
        visitorImagePath = intent.getExtras().getString("sh_visitor", "");
        visitorImageBackPath = intent.getExtras().getString("sh_visitor_back", "");
        exhibitionName = intent.getStringExtra("exhibitionNm");
        address = intent.getStringExtra("address");
        exhibitionCity = intent.getStringExtra("exhibitionCity");
        exhibitionImage = intent.getStringExtra("exhibitionImage");
        reminder = intent.getStringExtra("reminder");
        visitorGalleryPath = intent.getExtras().getString("sh_visitor_gallery", "");
        visitorGalleryBackPath = intent.getExtras().getString("sh_visitor_back_gallery", "");
        remarkAudio = intent.getStringExtra("remarkAudio");
        // remarkAudio and remarkAudioGallery are parallel comma-separated lists; the audio setup
        // below reads the gallery entry at the same index as each local path.
        remarkAudioGallery = intent.getStringExtra("remarkAudioGallery");
        otherPhoneSecond = intent.getStringExtra("otherPhoneSecond");
        otherEmail = intent.getStringExtra("otherEmail");
        monthlyReq = intent.getStringExtra("monthlyReq");
        Visitors_Details_Pojo ph = (Visitors_Details_Pojo) intent.getSerializableExtra("class");
        Log.e("Img Visitor", "value is" + visitorImagePath);

        // The back arrow finishes without setting any preference flag, like the system back
        // button.
        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        priorityImage = findViewById(R.id.imgPriority);
        menuImage = findViewById(R.id.imgMenu);
        monthlyReqText = findViewById(R.id.tvMonthlyReq);
        cancelRemindButton = findViewById(R.id.btnCancelRemind);
        categoryText = findViewById(R.id.tvCategory);
        addressText = findViewById(R.id.tvAddress);
        visitorImageList = findViewById(R.id.imgVisitors);
        websiteLayout = findViewById(R.id.llWebsite);
        cityText = findViewById(R.id.tvCity);
        stateText = findViewById(R.id.tvState);
        otherPhoneText = findViewById(R.id.tvOtherPhone);
        websiteText = findViewById(R.id.tvWebsite);
        remindTimeText = findViewById(R.id.tvRemindTime);
        imageEmptyText = findViewById(R.id.tvImageEmpty);
        shareImage = findViewById(R.id.llShare);
        emailImage = findViewById(R.id.tvemail);
        otherEmailImage = findViewById(R.id.tvemail2);
        otherCallImage = findViewById(R.id.ivCallOther);
        otherSecondCallImage = findViewById(R.id.ivCallOtherSecond);
        phoneImage = findViewById(R.id.tvphone);
        deleteButton = findViewById(R.id.btnDelete);
        editButton = findViewById(R.id.btnEdit);
        audioList = findViewById(R.id.rcvAudio);
        brochureButton = findViewById(R.id.btnBrochure);
        shareButton = findViewById(R.id.btnShare);
        AppCompatRatingBar rating = findViewById(R.id.tv_rating);
        audioPreviewLayout = findViewById(R.id.llAudioPreview);
        playImage = findViewById(R.id.imgPlayAudio);
        pauseImage = findViewById(R.id.imgPauseAudio);
        audioTimeText = findViewById(R.id.tvTimeAudio);
        audioTotalTimeText = findViewById(R.id.tvTimeTotalAudio);
        audioSeekBar = findViewById(R.id.seekBarAudio);
        otherSecondPhoneText = findViewById(R.id.tvOtherSecondPhone);
        otherEmailText = findViewById(R.id.tvOtheremail);

        // The caller must supply "reminder", since equalsIgnoreCase is called on it directly. Only
        // "false", in any letter case, shows the cancel button; any other value hides it with
        // INVISIBLE, which keeps its layout space.
        if (reminder.equalsIgnoreCase("false")) {
            cancelRemindButton.setVisibility(View.VISIBLE);
        } else {
            cancelRemindButton.setVisibility(View.INVISIBLE);
        }


        // ratingNew picks one of three backgrounds by case-insensitive match on Medium, High or
        // Low; any other or missing value leaves the layout's own background.
        if (priorityLevel != null && !priorityLevel.isEmpty()) {
            if (priorityLevel.equalsIgnoreCase("Medium")) {
                priorityImage.setBackground(getResources().getDrawable(R.drawable.bg_medium));
            } else if (priorityLevel.equalsIgnoreCase("High")) {
                priorityImage.setBackground(getResources().getDrawable(R.drawable.bg_high));

            } else if (priorityLevel.equalsIgnoreCase("Low")) {
                priorityImage.setBackground(getResources().getDrawable(R.drawable.bg_low));

            }
        }

        // The reminder is stored as "cancel" through the DAO on the UI thread and the button
        // hides, but the screen stays open. The same two preference flags as a returned edit are
        // set, so this change is reported the same way.
        cancelRemindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                cancelRemindButton.setVisibility(View.INVISIBLE);
                database.visitorDao().updateReminder(visitorId, "cancel");
                preferences.edit().putBoolean("visitorEdit", true).commit();
                preferences.edit().putInt("pos", position).commit();

            }
        });

        // The share button appears only when a picture is stored under "dashborad_bg" and the
        // visitor has a phone number, because the click sends that picture to the chat for that
        // number.
        if (!TextUtils.isEmpty(preferences.getString("dashborad_bg", ""))) {
            if (phone != null && !phone.isEmpty()) {
                shareButton.setVisibility(View.VISIBLE);
            } else {
                shareButton.setVisibility(View.GONE);
            }
        } else {
            shareButton.setVisibility(View.GONE);
        }
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored preference string is Base64-decoded to a bitmap and inserted into the
                // device's MediaStore images, which returns a URI string for the new entry; a
                // fresh copy is inserted on every tap.
                Bitmap icon = decodeBase64Bitmap(preferences.getString("dashborad_bg", ""));
                String bitmapPath = MediaStore.Images.Media.insertImage(getContentResolver(), icon, "Image Description", null);
                Uri imageUri = Uri.parse(bitmapPath);
                // Chooses the route from what is installed: with both apps the picker dialog
                // appears, with one app the intent goes to it directly, and with neither the store
                // page for com.whatsapp opens through a market: URI.
                Boolean whartsAppPresent = false, whartsAppBusinessPresent = false;
                if (isAppInstalled("com.whatsapp")) {
                    whartsAppPresent = true;
                }
                if (isAppInstalled("com.whatsapp.w4b")) {
                    whartsAppBusinessPresent = true;
                }
                if (whartsAppPresent && whartsAppBusinessPresent) {
                    shareToWhatsApp(imageUri);
                } else if (whartsAppPresent) {
                    String adress;
                    try {
                        String code = "91";
                        adress = code + phone.trim();
                        Log.e("See_Vis_Det", "phone share" + adress + " url " + imageUri);
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        shareIntent.setType("*/*");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                        shareIntent.putExtra("jid", adress + "@s.whatsapp.net");
                        shareIntent.setPackage("com.whatsapp");
                        startActivity(shareIntent);

                    } catch (Exception ex) {
                        Log.e("See_Vis_Det", "Exception occurred sharing file " + ex.getMessage());
                    }

                } else if (whartsAppBusinessPresent) {
                    String adress;
                    try {
                        String code = "91";
                        adress = code + phone.trim();
                        Log.e("See_Vis_Det", "phone share" + adress + " url " + imageUri);
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        shareIntent.setType("*/*");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                        shareIntent.putExtra("jid", adress + "@s.whatsapp.net");
                        shareIntent.setPackage("com.whatsapp.w4b");
                        startActivity(shareIntent);

                    } catch (Exception ex) {
                        Log.e("See_Vis_Det", "Exception occurred sharing file " + ex.getMessage());
                    }
                } else {
                    Uri uri = Uri.parse("market://details?id=com.whatsapp");
                    Intent obj = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(obj);
                }
            }
        });

        // Only phone, product and action travel to BrochureListActivity.
        brochureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), BrochureListActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("product", product);
                intent.putExtra("action", action);
                startActivity(intent);
            }
        });

        // Audio setup runs only for a non-empty remarkAudio. For "/a/one,/a/two" it builds two
        // File entries; a file absent on disk triggers ImageUtils.updateAudioCache with the
        // gallery entry at the same index, so remarkAudioGallery must then be non-null with at
        // least that many entries or the loop throws.
        if (remarkAudio != null && !remarkAudio.isEmpty()) {
            String[] visitorImagesPath = remarkAudio.split(",");
            String[] visitorImagesGalleryPath = remarkAudioGallery.split(",");
            List<File> audios = new ArrayList<>();
            ArrayList<String> images = new ArrayList<>();
            for (int i = 0; i < visitorImagesPath.length; i++) {
                audios.add(new File(visitorImagesPath[i]));
                if (!audios.get(i).exists()) {
                    ImageUtils.updateAudioCache(getApplicationContext(), visitorImagesPath[i],
                            visitorImagesGalleryPath[i]);
                }

            }
            // The list images receives a file URI string for each audio File, in the same order,
            // and is what AudioAdapter is given.
            for (int j = 0; j < audios.size(); j++) {
                images.add(Uri.fromFile(audios.get(j)).toString());
            }
            // The preview area stays hidden when no clips were listed. Its player plays the first clip.
            if (images.size() > 0) {
                audioPath = visitorImagesPath[0];
                audioPreviewLayout.setVisibility(View.VISIBLE);
                AudioAdapter audioAdapter = new AudioAdapter(See_Visitors_Details.this, images, false);
                audioList.setAdapter(audioAdapter);
            }
        }

        // The overflow menu offers edit and delete with the same flows as the Edit and Delete
        // buttons further down; returning true marks an item as handled and false reports any
        // other item as not handled.
        menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup;
                // The constructor taking gravity and a style exists from API 22; older devices get
                // the anchor-only popup without R.style.PopupMenu.
                if (Build.VERSION.SDK_INT >= 22) {
                    popup = new PopupMenu(See_Visitors_Details.this, menuImage, Gravity.END, 0, R.style.PopupMenu);
                } else {
                    popup = new PopupMenu(See_Visitors_Details.this, menuImage);
                }

                popup.getMenuInflater().inflate(R.menu.menu_visitor, popup.getMenu());
                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.menu_edit) {
                            // The keys sent to UpdateVisitor differ from the keys this screen
                            // reads: "visitorid" carries visitorId, "id" carries exhibitionId,
                            // "name" carries exhibitionName and the visitor's email goes under
                            // "visitoremail". This path also sends category, monthlyReq, ratingNew
                            // and eventImage, which the Edit button does not send.
                            Intent intent = new Intent(See_Visitors_Details.this, UpdateVisitor.class);
                            intent.putExtra("visitorname", visitorName);
                            intent.putExtra("visitorid", visitorId);
                            intent.putExtra("date", date);
                            Log.e("See_Vis_Det", "remindTime" + remindTime);
                            intent.putExtra("remindTime", remindTime);
                            intent.putExtra("category", category);
                            intent.putExtra("monthlyReq", monthlyReq);
                            intent.putExtra("ratingNew", priorityLevel);
                            intent.putExtra("city", city);
                            intent.putExtra("state", state);
                            intent.putExtra("address", address);
                            intent.putExtra("company", company);
                            intent.putExtra("desg", designation);
                            intent.putExtra("visitoremail", email);
                            intent.putExtra("product", product);
                            intent.putExtra("attendby", attendBy);
                            intent.putExtra("otherPhone", otherPhone);
                            intent.putExtra("website", website);
                            Log.e("See_Vis_Det", "Action send " + action);
                            intent.putExtra("action", action);
                            intent.putExtra("region", region);
                            intent.putExtra("phone", phone);
                            intent.putExtra("rating", ratingValue);
                            intent.putExtra("feedback", feedback);
                            intent.putExtra("sh_visitor", visitorImagePath);
                            intent.putExtra("sh_visitor_back", visitorImageBackPath);
                            intent.putExtra("sh_visitor_gallery", visitorGalleryPath);
                            intent.putExtra("sh_visitor_back_gallery", visitorGalleryBackPath);
                            intent.putExtra("exhibitionNm", exhibitionName);
                            intent.putExtra("exhibitionCity", exhibitionCity);
                            intent.putExtra("exhibitionImage", exhibitionImage);
                            intent.putExtra("remarkAudio", remarkAudio);
                            intent.putExtra("remarkAudioGallery", remarkAudioGallery);
                            intent.putExtra("id", exhibitionId);
                            intent.putExtra("name", exhibitionName);
                            intent.putExtra("otherPhoneSecond", otherPhoneSecond);
                            intent.putExtra("otherEmail", otherEmail);
                            intent.putExtra("eventImage", eventImage);
                            // A null or empty exhibitionImage is replaced by an empty string, so
                            // the "image" extra is never null.
                            intent.putExtra("image", !TextUtils.isEmpty(exhibitionImage) ? exhibitionImage : "");

                            // Started for a result under code 99 so onActivityResult can close
                            // this screen after a saved edit.
                            startActivityForResult(intent, 99);

                            return true;
                        } else if (item.getItemId() == R.id.menu_delete) {
                            // Delete asks for confirmation first; No only cancels the dialog.
                            AlertDialog.Builder builder = new AlertDialog.Builder(See_Visitors_Details.this);
                            builder.setMessage("Are you sure want to Delete?")
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // All visitors are loaded and compared by uid as text,
                                            // so uid 42 matches visitorId 42 through
                                            // "42".equalsIgnoreCase("42"). Every match is deleted
                                            // with its own DAO call, all on the UI thread.
                                            List<VisitorRecord> visitorRecordList = database.
                                                    visitorDao().getAll();
                                            for (int count = 0; count < visitorRecordList.size(); count++) {

                                                VisitorRecord visitorRecord = visitorRecordList.get(count);
                                                if (String.valueOf(visitorRecord.getUid()).equalsIgnoreCase(
                                                        visitorId + "")) {
                                                    database.visitorDao().delete(visitorRecord);
                                                }
                                            }
                                            Toast.makeText(getApplicationContext(), "Visitor Deleted", Toast.LENGTH_SHORT).show();
                                            dialog.cancel();
                                            // Unlike an edit, a delete sets "visitorUpdate" rather
                                            // than "visitorEdit" and stores no position before
                                            // finishing.
                                            preferences.edit().putBoolean("visitorUpdate", true).commit();
                                            finish();
                                        }
                                    })
                                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                            // Create the AlertDialog object and show it
                            AlertDialog alert = builder.create();
                            alert.show();

                            return true;
                        }

                        return false;
                    }
                });
                //displaying the popup
                popup.show();


            }
        });

        // visitorImagePath is never null here; when it is "" there is no card to share.
        shareImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (visitorImagePath.equals("")) {
                    Toast.makeText(See_Visitors_Details.this, "Image not Found", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri photoURI;
                File visitornew = new File(visitorImagePath);
                // For apps targeting API 24 or later, a file URI handed to another app raises
                // FileUriExposedException, so newer devices get a content URI from the
                // FileProvider; the authority string must match the provider declared for this
                // app.
                if (Build.VERSION.SDK_INT > 23) {
                    photoURI = FileProvider.getUriForFile(getApplicationContext(),
                            "com.miladex.visitors.fileprovider", visitornew);

                } else {
                    photoURI = Uri.fromFile(visitornew);

                }
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");

                share.putExtra(Intent.EXTRA_STREAM, photoURI);
                startActivity(Intent.createChooser(share, "Share"));
            }
        });

        // Two cases. After a pause, the prepared player resumes and the tick restarts. Otherwise
        // the player is stopped and reset to its idle state, the only state in which setDataSource
        // is allowed, and audioPath is loaded and prepared synchronously.
        playImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPaused) {
                    isPaused = false;
                    mediaPlayer.start();
                    pauseImage.setVisibility(View.VISIBLE);
                    playImage.setVisibility(View.GONE);
                    uiHandler.post(progressRunnable);
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                    }
                    try {

                        mediaPlayer.setDataSource(audioPath);
                        mediaPlayer.prepare();
                        // The prepared listener sets the seek bar maximum to the clip length in
                        // whole seconds, so 12,400 ms gives 12, then starts playback and the tick.
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer1) {
                                Log.e("See_Vis_Det", "ONPrepared : lenght : " + mediaPlayer1.getDuration());
                                audioSeekBar.setMax(mediaPlayer.getDuration() / 1000);
                                mediaPlayer.start();
                                uiHandler.post(progressRunnable);
                            }
                        });

                        // The buttons swap only after loading and preparing succeeded; an
                        // IOException from setDataSource or prepare skips them and leaves the play
                        // button showing.
                        pauseImage.setVisibility(View.VISIBLE);
                        playImage.setVisibility(View.GONE);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Pausing removes the tick first, so the labels hold the paused position, then sets
        // isPaused so the next play tap resumes instead of restarting.
        pauseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    isPaused = true;
                    uiHandler.removeCallbacks(progressRunnable);
                    mediaPlayer.pause();
                    pauseImage.setVisibility(View.GONE);
                    playImage.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("See_Vis_Det", "Exception" + e.getMessage());
                }
            }
        });

        // The progress listener doubles as end-of-clip detection: once progress in seconds reaches
        // the duration in seconds, 12 for a 12,400 ms clip, the tick stops, the play button
        // returns and the bar and both labels reset to zero. isPaused stays false, so the next
        // play tap prepares the clip again.
        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("See_Vis_Det", "progress " + progress + "\ngetDuration " + mediaPlayer.getDuration() / 1000 +
                        " condition : " + (progress >= mediaPlayer.getDuration() / 1000));
                if (progress >= mediaPlayer.getDuration() / 1000) {
                    uiHandler.removeCallbacks(progressRunnable);
                    pauseImage.setVisibility(View.GONE);
                    playImage.setVisibility(View.VISIBLE);
                    audioSeekBar.setProgress(0);
                    audioTimeText.setText("00:00");
                    audioTotalTimeText.setText("00:00");
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // the seek bar only displays progress and ignores touches
        audioSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // Same key mapping as the menu's edit item, including "id" for the exhibition; the result
        // returns to onActivityResult under code 99.
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), UpdateVisitor.class);
                intent.putExtra("visitorname", visitorName);
                intent.putExtra("visitorid", visitorId);
                intent.putExtra("date", date);
                Log.e("See_Vis_Det", "remindTime" + remindTime);
                intent.putExtra("remindTime", remindTime);
                intent.putExtra("city", city);
                intent.putExtra("state", state);
                intent.putExtra("address", address);
                intent.putExtra("company", company);
                intent.putExtra("desg", designation);
                intent.putExtra("visitoremail", email);
                intent.putExtra("product", product);
                intent.putExtra("attendby", attendBy);
                intent.putExtra("otherPhone", otherPhone);
                intent.putExtra("website", website);
                Log.e("See_Vis_Det", "Action send " + action);
                intent.putExtra("action", action);
                intent.putExtra("region", region);
                intent.putExtra("phone", phone);
                intent.putExtra("rating", ratingValue);
                intent.putExtra("feedback", feedback);
                intent.putExtra("sh_visitor", visitorImagePath);
                intent.putExtra("sh_visitor_back", visitorImageBackPath);
                intent.putExtra("sh_visitor_gallery", visitorGalleryPath);
                intent.putExtra("sh_visitor_back_gallery", visitorGalleryBackPath);
                intent.putExtra("exhibitionNm", exhibitionName);
                intent.putExtra("exhibitionCity", exhibitionCity);
                intent.putExtra("exhibitionImage", exhibitionImage);
                intent.putExtra("remarkAudio", remarkAudio);
                intent.putExtra("remarkAudioGallery", remarkAudioGallery);
                intent.putExtra("id", exhibitionId);
                intent.putExtra("name", exhibitionName);
                intent.putExtra("otherPhoneSecond", otherPhoneSecond);
                intent.putExtra("otherEmail", otherEmail);
                intent.putExtra("image", !TextUtils.isEmpty(exhibitionImage) ? exhibitionImage : "");

                startActivityForResult(intent, 99);
            }
        });

        // Same confirmation and delete-by-matching-uid flow as the menu's delete item, ending with
        // the "visitorUpdate" flag and finish.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage("Are you sure want to Delete?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                List<VisitorRecord> visitorRecordList = database.
                                        visitorDao().getAll();
                                for (int count = 0; count < visitorRecordList.size(); count++) {
                                    VisitorRecord visitorRecord = visitorRecordList.get(count);
                                    if (String.valueOf(visitorRecord.getUid()).equalsIgnoreCase(
                                            visitorId + "")) {
                                        database.visitorDao().delete(visitorRecord);
                                    }
                                }
                                Toast.makeText(getApplicationContext(), "Visitor Deleted", Toast.LENGTH_SHORT).show();
                                dialog.cancel();
                                preferences.edit().putBoolean("visitorUpdate", true).commit();
                                finish();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();

                            }
                        });
                // Create the AlertDialog object and show it
                AlertDialog alert = builder.create();
                alert.show();
            }
        });


        SharedPreferences prf = getSharedPreferences(
                "miladex_visitors", MODE_PRIVATE);
        // The remaining text fields follow one rule: show the extra when it is non-null and
        // non-empty, otherwise the placeholder "NA". Click handlers further down read these texts
        // back, so they see either the value or "NA".
        regionText = findViewById(R.id.tvRegion);
        productText = findViewById(R.id.tvProduct);
        actionText = findViewById(R.id.tvAction);
        attendByText = findViewById(R.id.tvAttendBy);
        if (category != null && !category.isEmpty()) {
            categoryText.setText(category);

        } else {
            categoryText.setText("NA");
        }
        if (city != null && !city.isEmpty()) {
            cityText.setText(city);

        } else {
            cityText.setText("NA");
        }
        if (state != null && !state.isEmpty()) {
            stateText.setText(state);
        } else {
            stateText.setText("NA");
        }

        if (monthlyReq != null && !monthlyReq.isEmpty()) {
            monthlyReqText.setText(monthlyReq);

        } else {
            monthlyReqText.setText("NA");
        }
        if (region != null && !region.isEmpty()) {
            regionText.setText(region);
        } else {
            regionText.setText("NA");
        }
        if (product != null && !product.isEmpty()) {
            productText.setText(product);
        } else {
            productText.setText("NA");
        }

        if (remindTime != null && !remindTime.isEmpty()) {
            // Only a non-empty value is passed to DateTimeHelper.convertDate with the two pattern
            // strings; in SimpleDateFormat syntax, MMM is a short month name and hh:mm a is a
            // 12-hour time with an AM/PM marker.
            remindTimeText.setText(DateTimeHelper.convertDate(remindTime, "yyyy-MM-dd HH:mm", "dd MMM yyyy hh:mm a"));
        } else {
            remindTimeText.setText("NA");
        }
        if (attendBy != null && !attendBy.isEmpty()) {
            attendByText.setText(attendBy);
        } else {
            attendByText.setText("NA");
        }
        if (action != null && !action.isEmpty()) {
            actionText.setText(action);
        } else {
            actionText.setText("NA");
        }
        if (address != null && !address.isEmpty()) {
            addressText.setText(address);
        } else {
            addressText.setText("NA");
        }
        nameText = findViewById(R.id.tvnm);
        // The name has no "NA" fallback; a missing "name" extra leaves this field blank.
        nameText.setText(visitorName);
        companyText = findViewById(R.id.tvcmpnm);
        if (company != null && !company.isEmpty()) {
            companyText.setText(company);
        } else {
            companyText.setText("NA");
        }
        designationText = findViewById(R.id.tvdes);
        if (designation != null && !designation.isEmpty()) {
            designationText.setText(designation);
        } else {
            designationText.setText("NA");
        }
        emailText = findViewById(R.id.tvem);
        if (email != null && !email.isEmpty()) {
            emailText.setText(email);
        } else {
            emailText.setText("NA");
        }
        phoneText = findViewById(R.id.tvph);
        if (phone != null && !phone.isEmpty()) {
            phoneText.setText(phone);
        } else {
            phoneText.setText("NA");
        }
        dateText = findViewById(R.id.tvdate);

        if (date != null && !date.isEmpty()) {
            dateText.setText(DateTimeHelper.convertDate(date, "yyyy-MM-dd HH:mm", "dd MMM yyyy hh:mm a"));
        } else {
            dateText.setText("NA");
        }

        websiteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(websiteText.getText().toString()) && websiteText.getText().toString().length() > 3) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + websiteText.getText().toString().trim()));
                    startActivity(intent);
                }
            }
        });
        websiteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(websiteText.getText().toString()) && websiteText.getText().toString().length() > 3) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + websiteText.getText().toString().trim()));
                    startActivity(intent);
                }
            }
        });
        // Tapping the address text or its icon builds a mailto: SENDTO intent from the displayed
        // text and shows a chooser of apps that handle it.
        emailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(emailText.getText().toString())) {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailText.getText().toString(), null));

                    startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
                }
            }
        });
        emailImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(emailText.getText().toString())) {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailText.getText().toString(), null));
                    startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
                }
            }
        });
        // The second address follows the same flow, reading otherEmailText for both its icon and
        // its text.
        otherEmailImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(otherEmailText.getText().toString())) {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", otherEmailText.getText().toString(), null));

                    startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
                }
            }
        });
        otherEmailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(otherEmailText.getText().toString())) {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", otherEmailText.getText().toString(), null));

                    startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
                }
            }
        });

        // Calls dial directly with ACTION_CALL, which needs CALL_PHONE granted. Without it, API 23
        // and later get a runtime request with code 2 and nothing is dialled on that tap.
        phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(phoneText.getText().toString())) {
                    if (hasAllPermissions(getApplicationContext(), new String[]{Manifest.permission.CALL_PHONE})) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phoneText.getText().toString()));
                        startActivity(intent);

                    } else if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                2);
                    }
                }
            }
        });
        // The six phone handlers share this shape and differ only in which text they dial: the
        // main phone from its text and icon, otherPhone from its text and icon, and
        // otherPhoneSecond from its text and icon.
        otherPhoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!TextUtils.isEmpty(otherPhoneText.getText().toString())) {
                    if (hasAllPermissions(getApplicationContext(), new String[]{Manifest.permission.CALL_PHONE})) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + otherPhoneText.getText().toString()));
                        startActivity(intent);
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                2);
                    }
                }
            }
        });
        otherSecondPhoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!TextUtils.isEmpty(otherSecondPhoneText.getText().toString())) {
                    if (hasAllPermissions(getApplicationContext(), new String[]{Manifest.permission.CALL_PHONE})) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + otherSecondPhoneText.getText().toString()));
                        startActivity(intent);
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                2);
                    }
                }
            }
        });
        phoneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!TextUtils.isEmpty(phoneText.getText().toString())) {
                    if (hasAllPermissions(getApplicationContext(), new String[]{Manifest.permission.CALL_PHONE})) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phoneText.getText().toString()));
                        startActivity(intent);

                    } else if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                2);
                    }
                }
            }
        });
        otherCallImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!TextUtils.isEmpty(otherPhoneText.getText().toString())) {
                    if (hasAllPermissions(getApplicationContext(), new String[]{Manifest.permission.CALL_PHONE})) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + otherPhoneText.getText().toString()));
                        startActivity(intent);
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                2);
                    }
                }
            }
        });
        otherSecondCallImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!TextUtils.isEmpty(otherSecondPhoneText.getText().toString())) {
                    if (hasAllPermissions(getApplicationContext(), new String[]{Manifest.permission.CALL_PHONE})) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + otherSecondPhoneText.getText().toString()));
                        startActivity(intent);
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                2);
                    }
                }
            }
        });

        feedbackText = findViewById(R.id.tv_feedback);

        if (otherEmail != null && !otherEmail.isEmpty()) {
            otherEmailText.setText(otherEmail);
        } else {
            otherEmailText.setText("NA");
        }
        if (otherPhoneSecond != null && !otherPhoneSecond.isEmpty()) {
            otherSecondPhoneText.setText(otherPhoneSecond);
        } else {
            otherSecondPhoneText.setText("NA");
        }
        if (feedback != null && !feedback.isEmpty()) {
            feedbackText.setText(feedback);
        } else {
            feedbackText.setText("NA");
        }


        if (feedback != null && !feedback.isEmpty()) {
            feedbackText.setText(feedback);
        } else {
            feedbackText.setText("NA");
        }
        if (otherPhone != null && !otherPhone.isEmpty()) {
            otherPhoneText.setText(otherPhone);
        } else {
            otherPhoneText.setText("NA");
        }
        if (website != null && !website.isEmpty()) {
            websiteText.setText(website);
        } else {
            websiteText.setText("NA");
        }
        // visitorImageView is separate from the carousel; its tap opens ShowCard with the front
        // path through openShowCard.
        visitorImageView = findViewById(R.id.sh_visitor);
        // Front card: a local file that still exists becomes a local slide. Otherwise, if a
        // gallery path is known, ImageUtils.updateCacheFile gets both paths and the gallery path
        // is shown as a remote slide. With neither, no front slide is added.
        if (visitorImagePath != null && !visitorImagePath.isEmpty()) {
            Log.e("See_Vis_Det", "visitorImage cache path " + visitorImagePath);
            File visitorImageFile = new File(visitorImagePath);
            Log.e("See_Vis_Det", "visitorImage cache path Exist" + visitorImageFile.exists());
            if (visitorImageFile.exists()) {
                SlideItem slideItem = new SlideItem();
                slideItem.path = visitorImagePath;
                slideItem.isRemote = false;
                slides.add(slideItem);
            } else {
                if (visitorGalleryPath != null && !visitorGalleryPath.isEmpty()) {
                    // The slide still shows the gallery path on this visit, whatever
                    // updateCacheFile does with the local path.
                    ImageUtils.updateCacheFile(getApplicationContext(), visitorImagePath, visitorGalleryPath);
                    SlideItem slideItem = new SlideItem();
                    slideItem.path = visitorGalleryPath;
                    slideItem.isRemote = true;
                    slides.add(slideItem);
                }
            }
        } else {
            if (visitorGalleryPath != null && !visitorGalleryPath.isEmpty()) {
                ImageUtils.updateCacheFile(getApplicationContext(), visitorImagePath, visitorGalleryPath);
                SlideItem slideItem = new SlideItem();
                slideItem.path = visitorGalleryPath;
                slideItem.isRemote = true;
                slides.add(slideItem);
            }
        }
        // The back card follows the same rule with visitorImageBackPath and
        // visitorGalleryBackPath, so it always comes after any front slide.
        if (visitorImageBackPath != null && !visitorImageBackPath.isEmpty()) {
            Log.e("See_Vis_Det", "visitorImageBack cache path " + visitorImageBackPath);
            File visitorImageFile = new File(visitorImageBackPath);
            Log.e("See_Vis_Det", "visitorImage cache path Exist" + visitorImageFile.exists());
            if (visitorImageFile.exists()) {
                SlideItem slideItem = new SlideItem();
                slideItem.path = visitorImageBackPath;
                slideItem.isRemote = false;
                slides.add(slideItem);
            } else {
                if (visitorGalleryBackPath != null && !visitorGalleryBackPath.isEmpty()) {
                    ImageUtils.updateCacheFile(getApplicationContext(), visitorImageBackPath, visitorGalleryBackPath);
                    SlideItem slideItem = new SlideItem();
                    slideItem.path = visitorGalleryBackPath;
                    slideItem.isRemote = true;
                    slides.add(slideItem);
                }
            }
        } else {
            if (visitorGalleryBackPath != null && !visitorGalleryBackPath.isEmpty()) {
                ImageUtils.updateCacheFile(getApplicationContext(), visitorImageBackPath, visitorGalleryBackPath);
                SlideItem slideItem = new SlideItem();
                slideItem.path = visitorGalleryBackPath;
                slideItem.isRemote = true;
                slides.add(slideItem);
            }
        }
        // Every comma-separated eventImage entry becomes a remote slide after the card slides. For
        // example, an existing front file, an absent back file with a gallery back path, and two
        // event entries give four slides: one local, then three remote.
        if (eventImage != null && !eventImage.isEmpty()) {
            String[] eventImages = eventImage.split(",");
            for (int i = 0; i < eventImages.length; i++) {
                SlideItem slideItem = new SlideItem();
                slideItem.path = eventImages[i];
                slideItem.isRemote = true;
                slides.add(slideItem);
            }
        }
        // With no slides, the list is hidden and the empty-state text shown instead; otherwise the
        // snap helper is attached and the adapter receives the shared slides list.
        if (slides.size() > 0) {
            visitorImageList.setVisibility(View.VISIBLE);
            imageEmptyText.setVisibility(View.GONE);
            new StickyHeaderLookup().attachToRecyclerView(visitorImageList);
            SlideAdapter adapter = new SlideAdapter(slides);
            visitorImageList.setAdapter(adapter);
        } else {
            visitorImageList.setVisibility(View.GONE);
            imageEmptyText.setVisibility(View.VISIBLE);
        }
        // Taps on items are handled inside SlideAdapter; this listener is set on the RecyclerView
        // view itself and opens ShowCard with all image paths.
        visitorImageList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent showcard = new Intent(See_Visitors_Details.this, ShowCard.class);
                showcard.putExtra("imagevisitor", visitorImagePath);
                showcard.putExtra("image_visitor_back", visitorImageBackPath);
                showcard.putExtra("imageVisitorGallery", visitorGalleryPath);
                showcard.putExtra("imageVisitorBackGallery", visitorGalleryBackPath);
                showcard.putExtra("eventImage", eventImage);
                startActivity(showcard);
            }
        });
        visitorImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // visitorImagePath cannot be null here because it was read with an empty default.
                if (visitorImagePath.equals("")) {
                    Toast.makeText(See_Visitors_Details.this, "Image not Found", Toast.LENGTH_SHORT).show();
                } else {
                    openShowCard(visitorImagePath);
                }

            }
        });

        exportButton = findViewById(R.id.btnex);
        SharedPreferences sharprf = getSharedPreferences("miladex_visitors", MODE_PRIVATE);
        // The switch state is read once here and kept in the field, so a change to "Switch_State"
        // while this screen is open does not change the export choice.
        isSwitchOn = sharprf.getBoolean("Switch_State", false);
        isSwitchOn = sharprf.getBoolean("Switch_State", false);
        // With "Switch_State" on, the export writes this visitor's team and record; with it off,
        // it writes every visitor. Either way storage permission is checked first, and when it is
        // not granted the request is made and no export starts on that tap.
        exportButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                boolean isSwitchOn = See_Visitors_Details.this.isSwitchOn;
                boolean hasStoragePermission = See_Visitors_Details.this.hasStoragePermission();
                if (isSwitchOn) {
                    if (hasStoragePermission) {
                        new ExportVisitorsWithContactsTask().execute();
                    } else {
                        See_Visitors_Details.this.requestStoragePermission();
                    }
                } else {
                    if (hasStoragePermission) {
                        new ExportVisitorsTask().execute();
                    } else {
                        See_Visitors_Details.this.requestStoragePermission();
                    }
                }

            }
        });


    }

    /**
     * Reports whether a package is installed by asking PackageManager for its info;
     * NameNotFoundException means it was not found. On Android 11 and later the answer also
     * depends on which packages this app is allowed to see.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Decodes a Base64 string with the DEFAULT flag into bytes, then into a Bitmap. BitmapFactory
     * returns null for bytes that are not an image, and malformed Base64 throws
     * IllegalArgumentException, which the catch turns into a null result as well.
     */
    public Bitmap decodeBase64Bitmap(String previewImage) {
        Bitmap bitmap = null;
        try {
            Bitmap logo;
            byte[] decodeByte = Base64.decode(previewImage, 0);
            logo = BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.length);

            return logo;
        } catch (Exception e) {
            String errorMessage = e.getMessage();
        }
        return bitmap;
    }

    /**
     * Opens ShowCard with path in the front slot and the other fields unchanged, so the viewer
     * gets the same back, gallery and event values as the carousel tap.
     */
    public void openShowCard(String path) {
        Intent showcard = new Intent(this, ShowCard.class);
        showcard.putExtra("imagevisitor", path);
        showcard.putExtra("image_visitor_back", visitorImageBackPath);
        showcard.putExtra("imageVisitorGallery", visitorGalleryPath);
        showcard.putExtra("imageVisitorBackGallery", visitorGalleryBackPath);
        showcard.putExtra("eventImage", eventImage);
        Log.e("See_Vis_Det", "SEND IMAGE TO SHOW CARD" + path);
        Log.e("See_Vis_DetTEST111", "Send Id From See_Visitors_Details" + path);

        startActivity(showcard);
    }


    /**
     * True unless some listed permission is denied. Below API 23 permissions are granted at
     * install, so it returns true without checking; a null context, a null array or an empty array
     * also yields true.
     */
    public boolean hasAllPermissions(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null
                && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The request goes out with permissionRequestCode, 101, whether or not the rationale toast was
     * shown first.
     */
    public void requestStoragePermission() {

        // After an earlier denial, a toast explains the reason before the request.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The user denied the permission before; explain why it is needed.

            Toast.makeText(this,getString(R.string.lbl_per_external),Toast.LENGTH_LONG).show();

        }
        // Storage permission has not been granted yet. Request it directly.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                permissionRequestCode);
    }

    /**
     * Set by the export task in its background step and read in its onPostExecute; AsyncTask makes
     * doInBackground's writes visible there.
     */
    File exportFile;
    /**
     * Copy of the "Switch_State" preference taken in onCreate and used by the export button.
     */
    boolean isSwitchOn;

    /**
     * Checks WRITE_EXTERNAL_STORAGE only, the permission both exports are gated on before creating
     * the file in external storage.
     */
    private boolean hasStoragePermission() {
        int readPermissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readPermissionGranted == PackageManager.PERMISSION_GRANTED) {
            Log.e("See_Vis_Detpermission", "checkpermission , granted");
            return true;
        } else {

            Log.e("See_Vis_Detpermission", "checkpermission , denied");
            return false;
        }
    }

    /**
     * Small CSV writer over a PrintWriter. writeRow builds one full line in a buffer before a
     * single write, and close must be called to flush and learn whether any write failed, because
     * PrintWriter itself never throws IOException.
     */
    public class CsvWriter {

        private PrintWriter writer;

        /**
         * A quoteChar or escapeChar equal to (char) 0 turns quoting or escaping off in writeRow.
         */
        private char separator;

        private char quoteChar;

        private char escapeChar;

        private String lineEnd;

        /**
         * Defaults are a comma separator, a double quote as both quote and escape character, and
         * \n line ends, so quotes inside a value are doubled.
         */
        public CsvWriter(Writer writer) {
            this(writer, ',', '"', '"', "\n");
        }

        public CsvWriter(Writer writer, char separator, char quoteChar,
                         char escapeChar, String lineEnd) {
            this.writer = new PrintWriter(writer);
            this.separator = separator;
            this.quoteChar = quoteChar;
            this.escapeChar = escapeChar;
            this.lineEnd = lineEnd;
        }

        /**
         * Flushes first so buffered output is attempted and any error recorded, reads checkError
         * before closing, closes the stream, and only then throws, so the file is closed even when
         * a write failed.
         */
        public void close() throws IOException {
            writer.flush();
            boolean failed = writer.checkError();
            writer.close();
            if (failed) {
                throw new IOException("CSV write failed");
            }
        }

        /**
         * Writes one row. A null array writes nothing, not even a line end, and a null element
         * becomes an empty unquoted field. With the defaults, {"a", say "hi", null} becomes
         * "a","say ""hi""", followed by a line end.
         */
        public void writeRow(String[] values) {
            if (values == null) {
                return;
            }

            // The buffer collects the whole row so the writer receives it in one call.
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < values.length; i++) {
                // append separator
                if (i != 0) {
                    buffer.append(separator);
                }

                String value = values[i];
                if (value != null) {
                    if (quoteChar != (char) 0) {
                        // first quoteChar
                        buffer.append(quoteChar);
                    }

                    // iterate and search escapeChar or quoteChar
                    for (int j = 0; j < value.length(); j++) {
                        // Each quote or escape character inside a value is preceded by escapeChar;
                        // with the defaults both tests match the same character, so each double
                        // quote comes out twice.
                        char c = value.charAt(j);
                        // find escapeChar or quoteChar then append
                        // escapeChar
                        if ((escapeChar != (char) 0 && c == quoteChar)
                                || (escapeChar != (char) 0 && c == escapeChar)) {
                            buffer.append(escapeChar);
                        }

                        // save char
                        buffer.append(c);
                    }

                    if (quoteChar != (char) 0) {
                        // last quoteChar
                        buffer.append(quoteChar);
                    }
                }

            }

            // line end
            buffer.append(lineEnd);

            writer.write(buffer.toString());
        }

    }

    /**
     * Exports every visitor record to visitorName plus ".csv" in the external storage root, then
     * offers the file through a share intent. The progress dialog is created with the task, shown
     * in onPreExecute and dismissed in onPostExecute.
     */
    public class ExportVisitorsTask extends AsyncTask<String, Void, Boolean> {
        private final ProgressDialog progressDialog = new ProgressDialog(
                See_Visitors_Details.this);

        // can use UI thread here
        @Override
        protected void onPreExecute() {
            this.progressDialog.setMessage("Exporting database...");
            this.progressDialog.show();
        }

        // automatically done on worker thread (separate from UI thread)
        @Override
        protected Boolean doInBackground(final String... args) {


            // dbFile is only printed to standard output; the export reads records through the DAO,
            // not from this file.
            File dbFile = getDatabasePath("Application.db");
            System.out.println(dbFile);  // displays the data base path in your logcat
            // The empty child name makes exportDir the external storage root itself, and the file
            // name comes straight from visitorName, so two visitors with the same name export to
            // one file.
            File exportDir = new File(Environment.getExternalStorageDirectory(), "");
            if (!exportDir.exists()) {
                exportDir.mkdirs();
            }
            exportFile = new File(exportDir, visitorName + ".csv");
            List<VisitorRecord> rawContacts = new ArrayList<>();
            rawContacts = database.visitorDao().getAll();
            try {
                // createNewFile only reports whether the file was new; the FileWriter below
                // truncates an existing file, so the export replaces any old contents.
                if (exportFile.createNewFile()) {
                    System.out.println("File is created!" );
                    System.out.println("myfile.csv " + exportFile.getAbsolutePath());
                } else {
                    System.out.println("File already exists." );
                }
                CsvWriter csvWrite = new CsvWriter(new FileWriter(exportFile));
                // One header row of eight labels, then one eight-field row per record with the
                // getter values in the order listed.
                String arrStr1[] = {"Name", "Compnay Name", "Designation", "Phone", "Email", "Rating", "Feedback", "Date"};
                csvWrite.writeRow(arrStr1);
                for (VisitorRecord contacts : rawContacts) {
                    String arrStr[] = {contacts.getName(), contacts.getCompany(), contacts.getPhone(),
                            contacts.getEntryTime(), contacts.getEmail(), contacts.getPurpose(), contacts.getHostName(), contacts.getHost()};
                    csvWrite.writeRow(arrStr);
                }
                // close throws IOException when any write failed, which the IOException branch
                // turns into a false result.
                csvWrite.close();


                return true;

            } catch (SQLException sqlEx) {
                Log.e("See_Visitors_Details", sqlEx.getMessage(), sqlEx);
                return false;

            } catch (IOException e) {
                Log.e("See_Visitors_Details", e.getMessage(), e);
                return false;
            }

                }

        // can use UI thread here
        @Override
        protected void onPostExecute(final Boolean success) {
            // The dialog is dismissed only if still showing. On success the file is wrapped as a
            // FileProvider content URI, read permission is granted to the receiver and it is sent
            // with ACTION_SEND; on failure only a toast appears.
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            if (success) {
                Toast.makeText(See_Visitors_Details.this, "Export succeed", Toast.LENGTH_SHORT).show();
                Log.e("See_Vis_Det", "Export succeed " + visitorName);

                // The file is under external storage, which the provider's paths cover.
                Uri uri = FileProvider.getUriForFile(See_Visitors_Details.this, "com.miladex.visitors.fileprovider", exportFile);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.setData(Uri.parse("mailto:"));
                share.setType("application/excel");
                startActivity(share);
            } else {
                Toast.makeText(See_Visitors_Details.this, "Export failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same flow and file name as ExportVisitorsTask, but only this visitor's data: first a Name
     * and Designation header with one row per team member of visitorId, then the eight-column
     * visitor header with the records from getByVisitorId.
     */
    public class ExportVisitorsWithContactsTask extends AsyncTask<String, Void, Boolean> {
        private final ProgressDialog progressDialog = new ProgressDialog(
                See_Visitors_Details.this);

        // can use UI thread here
        @Override
        protected void onPreExecute() {
            this.progressDialog.setMessage("Exporting database...");
            this.progressDialog.show();
        }

        // automatically done on worker thread (separate from UI thread)
        @Override
        protected Boolean doInBackground(final String... args) {


            File dbFile = getDatabasePath("Application.db");
            System.out.println(dbFile);  // displays the data base path in your logcat
            File exportDir = new File(Environment.getExternalStorageDirectory(), "");
            if (!exportDir.exists()) {
                exportDir.mkdirs();
            }
            exportFile = new File(exportDir, visitorName + ".csv");
            List<Team> contacts = new ArrayList<>();
            // Both queries run on the worker thread before the file is opened; an empty team list
            // still leaves its header row in the file.
            contacts = database.teamDao().getTeamByVisitorId(visitorId);
            List<VisitorRecord> rawContacts = new ArrayList<>();
            rawContacts = database.visitorDao().getByVisitorId(visitorId);
            try {
                if (exportFile.createNewFile()) {
                    System.out.println("File is created!" );
                    System.out.println("myfile.csv " + exportFile.getAbsolutePath());
                } else {
                    System.out.println("File already exists." );
                }

                CsvWriter csvWrite = new CsvWriter(new FileWriter(exportFile));

                String arrStr1[] = {"Name", "Designation"};
                csvWrite.writeRow(arrStr1);

                for (Team team : contacts) {

                    String arrStr[] = {team.getName(), team.getDesignation()};
                    csvWrite.writeRow(arrStr);
                }
                // The second header starts a new section in the same CSV, so the file holds
                // two-column rows followed by eight-column rows.
                String arrStr1_1[] = {"Name", "Company Name", "Designation", "Phone", "Email", "Rating", "Feedback", "Date"};
                csvWrite.writeRow(arrStr1_1);
                for (VisitorRecord contacts1 : rawContacts) {
                    String arrStr[] = {contacts1.getName(), contacts1.getCompany(), contacts1.getPhone(),
                            contacts1.getEntryTime(), contacts1.getEmail(), contacts1.getPurpose(), contacts1.getHostName(), contacts1.getHost()};
                    csvWrite.writeRow(arrStr);
                }
                csvWrite.close();

                return true;

            } catch (SQLException sqlEx) {
                Log.e("See_Visitors_Details", sqlEx.getMessage(), sqlEx);
                return false;

            } catch (IOException e) {
                Log.e("See_Visitors_Details", e.getMessage(), e);
                return false;
            }

                }

        // can use UI thread here
        @Override
        protected void onPostExecute(final Boolean success) {
            // Same ending as the other task: dismiss the dialog, then share the file through the
            // FileProvider or show the failure toast.
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            if (success) {
                Toast.makeText(See_Visitors_Details.this, "Export succeed", Toast.LENGTH_SHORT).show();
                Log.e("See_Vis_Det", "Export succeed " + visitorName);
                Uri uri = FileProvider.getUriForFile(See_Visitors_Details.this, "com.miladex.visitors.fileprovider", exportFile);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.setData(Uri.parse("mailto:"));
                share.setType("application/excel");
                startActivity(share);
            } else {
                Toast.makeText(See_Visitors_Details.this, "Export failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * One carousel entry. isRemote is a boxed Boolean unboxed in SlideAdapter, and every entry
     * built in onCreate sets it; true means path is loaded as a parsed URI, false that it is a
     * local file path.
     */
    public class SlideItem {
        String path;
        Boolean isRemote;
    }

    /**
     * Adapter for the card and event image carousel. Each bind loads one image with Glide and
     * wires two taps: the share card view sends that one image, and the item itself opens ShowCard
     * with all image paths.
     */
    public class SlideAdapter extends RecyclerView.Adapter<See_Visitors_Details.SlideAdapter.SlideViewHolder> {
        ArrayList<SlideItem> items;
        Context context;

        public SlideAdapter(ArrayList<SlideItem> items) {
            this.items = items;
        }

        @Override
        public SlideViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            // The context is taken from the parent when a holder is created and reused for Glide
            // in onBindViewHolder; RecyclerView creates a holder before binding one, so it is set
            // by then.
            context = parent.getContext();
            ShareCardBinding shareCardBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_slider, parent, false);
            return new SlideViewHolder(shareCardBinding);
        }

        @Override
        public void onBindViewHolder(final SlideViewHolder holder, final int position) {
            final SlideItem item = items.get(position);
            // Both caches are turned off, so an image rewritten at the same path is reloaded
            // rather than served from Glide's cache. Remote entries go through Uri.parse, while
            // local ones pass the path string.
            if (item.isRemote) {
                Glide.with(context)
                        .load(Uri.parse(item.path))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.binding.cardImage);
            } else {
                Glide.with(context)
                        .load(item.path)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.binding.cardImage);
            }
            holder.binding.shareCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Remote entries are shared as their parsed URI; local files get a
                    // FileProvider content URI from API 24, as in the card share in onCreate.
                    // setFlags replaces any flags with the read-grant flag alone.
                    if (item.isRemote) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("image/*");
                        sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(item.path));
                        startActivity(Intent.createChooser(sendIntent, "Share File"));
                    } else {
                        File photoFile = new File(item.path);
                        Uri photoURI;
                        if (Build.VERSION.SDK_INT > 23) {
                            photoURI = FileProvider.getUriForFile(getApplicationContext(),
                                    "com.miladex.visitors.fileprovider", photoFile);
                        } else {
                            photoURI = Uri.fromFile(photoFile);
                        }
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("image/*");
                        sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sendIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                        startActivity(Intent.createChooser(sendIntent, "Share File"));
                    }

                }
            });
            // The tapped position is not passed on; from here ShowCard receives the same full set
            // of paths for every item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent showcard = new Intent(See_Visitors_Details.this, ShowCard.class);
                    showcard.putExtra("imagevisitor", visitorImagePath);
                    showcard.putExtra("image_visitor_back", visitorImageBackPath);
                    showcard.putExtra("imageVisitorGallery", visitorGalleryPath);
                    showcard.putExtra("imageVisitorBackGallery", visitorGalleryBackPath);
                    showcard.putExtra("eventImage", eventImage);
                    startActivity(showcard);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the shared slides list built in onCreate.
            return items.size();
        }

        /**
         * Holds the binding object so onBindViewHolder can reach cardImage and shareCard without
         * findViewById.
         */
        public class SlideViewHolder extends RecyclerView.ViewHolder {
            ShareCardBinding binding;

            public SlideViewHolder(ShareCardBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Snap helper attached to the carousel in onCreate; it keeps LinearSnapHelper's snapping but
     * replaces how a fling picks its target item.
     */
    public class StickyHeaderLookup extends LinearSnapHelper {

        /**
         * Picks one of topPosition, centerPosition or bottomPosition based on youAreHere compared
         * with 400. It returns NO_POSITION when the layout manager fails the type check or
         * findSnapView(layoutManager) gives no view.
         */
        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int youAreHere, int direction) {
            // SnapHelper passes the horizontal fling velocity as youAreHere and the vertical one
            // as direction; only the first is used.
            if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
                return RecyclerView.NO_POSITION;
            }
            View centerView = findSnapView(layoutManager);
            if (centerView == null) {
                return RecyclerView.NO_POSITION;
            }
            // The cast expects a LinearLayoutManager, which supplies the first and last visible
            // positions used below.
            LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) layoutManager);
            //  Determine where center view is located.
            int topPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int bottomPosition = linearLayoutManager.findLastVisibleItemPosition();
            int centerPosition = layoutManager.getPosition(centerView);
            // Worked values: a velocity of 600 targets the last visible item, exactly 400 the snap
            // view, and 100 or any negative velocity the first visible item.
            int newT = youAreHere > 400 ? bottomPosition : youAreHere >= 400 ? centerPosition : topPosition;
            // The first or last visible position is NO_POSITION when nothing is laid out; that
            // value goes back unchanged, which tells SnapHelper the fling has no snap target.
            if (newT == RecyclerView.NO_POSITION) {
                return RecyclerView.NO_POSITION;
            }
            return newT;
        }
    }
}
