/*
 * Lets the user enter an exhibition's name, address, description, date range and picture, save it
 * as a SessionData row, and then open Visitors_Details for it. The team strip is a horizontal
 * RecyclerView fed by teamMembers. That list is rebuilt from the Room team table in onCreate,
 * onResume and onDelete, and each rebuild ends with one blank Team_Details_Pojo. Picking a picture
 * runs a chain: permission checks, then a source dialog, then onActivityResult, which stores the
 * result in imagePath for the save handler. Saving inserts the row first, records its id, and only
 * then checks the visitor limit and the expiry date from shared preferences, either of which can
 * end the activity before navigation.
 */
package com.miladex.visitors.activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.SessionData;
import com.miladex.visitors.Database.Team;
import com.miladex.visitors.Pojo.Team_Details_Pojo;
import com.miladex.visitors.R;
import com.miladex.visitors.adapters.TeamAdapter;
import com.miladex.visitors.utils.ImageUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropImage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Registers itself as the TeamAdapter listener so member taps and deletes come back to onAddMember
 * and onDelete.
 */
public class Team_Exhibition_Details extends AppCompatActivity implements TeamAdapter.TeamListener {
    EditText exhibitionNameInput, aboutInput,addressInput;
    TextView fromDateView, toDateView;
    /**
     * The from-date picked last, with a 0-based month, kept so the to-date picker can reject an
     * earlier end date.
     */
    int fromDay, fromMonth, fromYear;
    /**
     * Always rebuilt from the database rather than edited in place; every rebuild appends one
     * blank entry after the stored members.
     */
    ArrayList<Team_Details_Pojo> teamMembers = new ArrayList<>();
    RecyclerView teamRecyclerView;
    Button saveButton;
    AppDatabase database;
    private FirebaseAnalytics analytics;
    TeamAdapter adapter;
    String exhibitionName, exhibitionCity;
    /**
     * Zero until the save button inserts an exhibition; onAddMember uses zero to refuse adding
     * members.
     */
    long exhibitionId;
    /**
     * The four codes are distinct so onRequestPermissionsResult and onActivityResult can tell
     * their callbacks apart; 101 and 102 are also written literally in the permission switch.
     */
    static int storagePermissionCode = 101;
    static int cameraPermissionCode = 102;
    static int galleryRequestCode = 111;
    static int cameraRequestCode = 112;
    /**
     * Holds the file path from the gallery, or the content Uri string when ImageUtils.saveBitmap
     * returns one; it is stored as the exhibition image on save.
     */
    String imagePath;
    ImageView backgroundImageView;

   ImageView exhibitionImageView,clickImageView;
   TextView secondaryTextView,totalExhibitionView;
   RelativeLayout visitorTotalLayout;
   /**
    * Read from the "max_visitor" preference on each save; the limit check compares it with the
    * visitor row count.
    */
   int maxVisitors;
    /**
     * Reports only whether CAMERA is currently granted and does not request it.
     */
    private boolean hasCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {

            Log.e("Team_Ex_Depermission", "checkpermission , granted");

            return true;
        } else {

            Log.e("Team_Ex_Depermission", "checkpermission , denied");
            return false;
        }
    }

    private boolean hasStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            Log.e("Team_Ex_Depermission", "checkpermission , granted");

            return true;
        } else {
            Log.e("Team_Ex_Depermission", "checkpermission , denied");

            return false;
        }
    }

    /**
     * Offers camera, gallery or cancel, and picks the branch by comparing the chosen label text.
     * The resulting intent's answer arrives in onActivityResult under cameraRequestCode or
     * galleryRequestCode.
     */
    private void showImageSourceDialog() {

        // The labels double as the branch keys, so changing a string resource or the literal
        // "cancel" changes which branch matches.
        final CharSequence[] items = {getString(R.string.lbl_camera), getString(R.string.lbl_gallery),"cancel"};
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.lbl_add_photo));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (items[which].equals(getString(R.string.lbl_camera))) {
                    Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, cameraRequestCode);
                } else if (items[which].equals(getString(R.string.lbl_gallery))) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "Select File"), galleryRequestCode);
                } else if (items[which].equals("cancel")) {
                    dialog.dismiss();

                }

            }
        });
        builder.show();


    }
    /**
     * Shows the title and message from preferences in a dialog that can't be dismissed by back;
     * its close control both dismisses it and finishes the activity, so the user can't stay on the
     * screen.
     */
    private void showExpiryDialog(String title,String mgs) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_expdate_dialog);
        dialog.setCancelable(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView closeDialog = (TextView) dialog.findViewById(R.id.iv_close);

        TextView msg = (TextView) dialog.findViewById(R.id.tvmsg);
        TextView ti = (TextView) dialog.findViewById(R.id.tvTitleExp);

        msg.setText(mgs);
        ti.setText(title);


        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();

            }
        });

        dialog.show();


    }
    /**
     * Blocking dialog for the visitor limit; back and outside touches are disabled, and OK closes
     * the activity.
     */
    private void showLimitDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_limit);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);


        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button ok = (Button) dialog.findViewById(R.id.btnOk);


        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();

            }

        });

        dialog.show();




    }
    /**
     * Returns null instead of throwing when the text isn't valid Base64, because the exception is
     * caught. BitmapFactory also yields null for bytes it can't decode, so callers may receive a
     * null bitmap.
     */
    public Bitmap decodeBase64Bitmap(String base64Bitmap){

        try {
            byte[] encodeByte = Base64.decode(base64Bitmap, Base64.DEFAULT);
            Bitmap decodedBitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return  decodedBitmap;

        } catch (Exception e) {

            e.getMessage();
            return null;
        }

    }
    /**
     * Camera is checked first, then storage; each denied permission triggers one request, and the
     * grant callback calls this method again. Example: with neither granted, the first pass
     * requests camera (102); after the grant, the second pass requests storage (101); after that
     * grant, the third pass opens the source dialog.
     */
    public void pickImageWithPermissions() {

        if (hasCameraPermission()) {


            if (hasStoragePermission()) {
                showImageSourceDialog();

            } else {

                requestStoragePermission();
            }

        } else {

            requestCameraPermission();
        }

    }

    public void requestCameraPermission() {


        // When a rationale is due, a toast explains the need before the request is made again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {

            Toast.makeText(this, getString(R.string.lbl_per_camera), Toast.LENGTH_LONG).show();
        }

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, cameraPermissionCode);
    }

    /**
     * Same pattern as the camera request for WRITE_EXTERNAL_STORAGE, answered under
     * storagePermissionCode 101.
     */
    public void requestStoragePermission() {


        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            Toast.makeText(this, getString(R.string.lbl_per_external), Toast.LENGTH_LONG).show();
        }

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionCode);
    }


    /**
     * Deletes the tapped member and rebuilds the list in one pass over the exhibition's rows. The
     * row whose uid matches member.getId() is deleted, and every other row is copied into
     * teamMembers. The adapter is then recreated. The position argument is used only in the log.
     */
    @Override
    public void onDelete(Team_Details_Pojo member, int position) {

        Log.e("Team_Ex_De", " position: "+position+" member: " );
        teamMembers.clear();
        List<Team> teamRows = database.teamDao().getByExhibitionId(exhibitionId);
        for (int i = 0; i < teamRows.size(); i++) {

            Team teamRow = teamRows.get(i);

            // Both ids are compared as strings, so uid 7 matches id 7. When several rows share
            // that uid, each of them is deleted.
            if (String.valueOf(teamRow.getUid()).equalsIgnoreCase(""+member.getId())){

                database.teamDao().delete(teamRow);

            }else {
                Team_Details_Pojo teamMember = new Team_Details_Pojo();

                teamMember.setId(teamRow.getUid());
                teamMember.setExhibition_id(teamRow.exhibitionId);
                teamMember.setName(teamRow.name);
                teamMember.setImage(teamRow.image);
                teamMember.setDesignation(teamRow.designation);

                Log.e("Team_Ex_DeTEST", "Fetch Exhibition Name "+teamRow.name);
                Log.e("Team_Ex_DeTEST", "Fetch  Exhibition Image"+teamRow.image);
                Log.e("Team_Ex_DeTEST6666", "Fetch  Exhibition Designation"+teamRow.designation);
                teamMembers.add(teamMember);
            }

        }
        // Keeps the trailing blank entry that every rebuild of the list appends.
        teamMembers.add(new Team_Details_Pojo());
        Log.e("Team_Ex_De", "DELETE THE RECORD");

        // A new adapter is set rather than notifying the old one, because teamMembers was cleared
        // and refilled. The listener must be attached again on each new adapter.
        adapter = new TeamAdapter(getApplicationContext(),teamMembers);
        adapter.setListener(this);
        adapter.notifyDataSetChanged();
        teamRecyclerView.setAdapter(adapter);

    }

    /**
     * When isaddmember is true, this opens Team_Member_Details for a new member of the saved
     * exhibition. When it is false, it opens Update_Team_Member with the tapped member's id, name,
     * designation and image. position must be a valid index into teamMembers.
     */
    @Override
    public void onAddMember(Team_Details_Pojo member, int position, boolean isaddmember) {

        Intent intent;

        if (isaddmember){


        // Zero means the exhibition hasn't been saved, so there is no id to attach a member to;
        // the method returns before startActivity.
        if (exhibitionId==0){

            Toast.makeText(this, "Please First Save Exhibition", Toast.LENGTH_SHORT).show();
            return;
        }else {
            intent = new Intent(this, Team_Member_Details.class);

            intent.putExtra("id", exhibitionId);
            intent.putExtra("name", exhibitionName);
            // Reads the designation and image of the entry at position, which for the trailing
            // blank entry are that object's unset values.
            intent.putExtra("designation", teamMembers.get(position).getDesignation());
            intent.putExtra("image", teamMembers.get(position).getImage());
            Log.e("Team_Ex_DeTEST33", "Send Id From Team_Exhibition_Details"+exhibitionId);
            Log.e("Team_Ex_DeTEST33", "Send Name From Team_Exhibition_Details"+exhibitionName);
        }
        }else {

            intent = new Intent(this, Update_Team_Member.class);
            intent.putExtra("id", exhibitionId);
            intent.putExtra("name", exhibitionName);
           intent.putExtra("visitorid", teamMembers.get(position).getId());
           intent.putExtra("visitorname", teamMembers.get(position).getName());
           intent.putExtra("visitordesignation", teamMembers.get(position).getDesignation());
           intent.putExtra("visitorimage", teamMembers.get(position).getImage());

            Log.e("Team_Ex_DeTEST", "Send Id From Team_Exhibition_Details"+teamMembers.get(position).getId());
            Log.e("Team_Ex_DeTEST", "Send Name From Team_Exhibition_Details"+teamMembers.get(position).getName());
            Log.e("Team_Ex_DeTEST", "Send Img From Team_Exhibition_Details"+teamMembers.get(position).getImage());

        }
        startActivity(intent);
    }

    /**
     * Handles three results: a gallery pick, a camera capture, and a crop. The crop check is a
     * separate if, so it is tested even after one of the first two branches has run.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == galleryRequestCode && resultCode == RESULT_OK
                && null != data) {

            Uri selectedImage = data.getData();
            String[] filePathColumn = { MediaStore.Images.Media.DATA };

            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // A null cursor or a missing DATA column leaves imagePath unchanged and returns
            // without touching the preview.
            if (cursor == null) return;
            String pickedPath = null;
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            if (cursor.moveToFirst() && columnIndex >= 0)
                pickedPath = cursor.getString(columnIndex);
            cursor.close();
            if (pickedPath == null) return;
            imagePath = pickedPath;
            Log.e("Team_Ex_DeTEST", "if called in activity result "+imagePath);
            final Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            exhibitionImageView.setImageBitmap(bitmap);
            // The decoded bitmap is saved again through ImageUtils. If that returns a Uri,
            // imagePath becomes the Uri string; if it returns null, the original file path is
            // kept.
            Uri uri = ImageUtils.saveBitmap(bitmap, getApplicationContext());
            if (uri != null)
                imagePath=uri.toString();

            Log.e("Team_Ex_De","picturePath gallery"+imagePath);

        } else if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {
            // ACTION_IMAGE_CAPTURE without an output Uri returns only a small thumbnail in the
            // "data" extra, and that thumbnail is what gets saved.
            Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
            exhibitionImageView.setImageBitmap(thumbnail);
            Uri uri = ImageUtils.saveBitmap(thumbnail, getApplicationContext());
            if (uri != null)
                imagePath=uri.toString();

            Log.e("Team_Ex_De","picturePath camera"+imagePath);
        }

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){

            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();

                Log.e("Team_Ex_DeTEST121212", "Cropeddd "+resultUri);

                // The cropped image goes to the background view only; imagePath is left as it was,
                // so it is not what the save handler stores.
                backgroundImageView.setImageURI(resultUri);
                resultUri.toString();
                Log.e("Team_Ex_DeTEST454545", "Cropeddd "+imagePath);

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team__exhibition__details);
        // getSupportActionBar can return null for themes without an action bar, in which case this
        // call throws.
        getSupportActionBar().hide();
        teamMembers=new ArrayList<>();
        database=AppDatabase.getDatabase(this);
        analytics=FirebaseAnalytics.getInstance(this);

        Typeface.createFromAsset(this.getAssets(), "Font/tofino.ttf");

        exhibitionImageView=findViewById(R.id.ex_img);

        visitorTotalLayout=findViewById(R.id.llTotalVisitor);
        visitorTotalLayout.setVisibility(View.GONE);

        backgroundImageView=findViewById(R.id.img_createEbt);
        // The background comes from a Base64 bitmap under "dashborad_bg" when that preference is
        // non-empty, otherwise from the bundled drawable.
        SharedPreferences prefs = getSharedPreferences("miladex_visitors", 0);

        if (!TextUtils.isEmpty(prefs.getString("dashborad_bg", ""))) {

            // decodeBase64Bitmap may return null, in which case the view ends up with no bitmap.
            backgroundImageView.setImageBitmap(decodeBase64Bitmap(prefs.getString("dashborad_bg", "")));
        }else {
            backgroundImageView.setImageDrawable(getResources().getDrawable(R.drawable.home_bg_to));
        }
        TextView secondaryNameTextView=findViewById(R.id.tvdisplay);
        secondaryTextView=findViewById(R.id.tvdisplay2);
        secondaryTextView.setVisibility(View.GONE);
        TextView primaryNameTextView=findViewById(R.id.tvdisplay3);
        exhibitionNameInput=findViewById(R.id.etex);
        addressInput=findViewById(R.id.etex_add);
        aboutInput=findViewById(R.id.et_abt_ex);
        fromDateView=findViewById(R.id.etdtfr);
        Calendar calendar=Calendar.getInstance();
        // Both date fields start on today in day-month-year form, with the month shifted from
        // 0-based to 1-based; a Calendar month of 0 is shown as 1.
        fromDateView.setText(calendar.get(Calendar.DAY_OF_MONTH)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.YEAR));
        // These fields start on today, matching the from-date text, so the to-date check works
        // even before the from-date picker is used.
        fromDay=calendar.get(Calendar.DAY_OF_MONTH); fromMonth=calendar.get(Calendar.MONTH); fromYear=calendar.get(Calendar.YEAR);

        toDateView=findViewById(R.id.etdtto);
        toDateView.setText(calendar.get(Calendar.DAY_OF_MONTH)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.YEAR));
        totalExhibitionView=findViewById(R.id.tvtotal_ex);
        totalExhibitionView.setVisibility(View.GONE);
        clickImageView=findViewById(R.id.tv_click);
        clickImageView.setVisibility(View.GONE);
        saveButton=findViewById(R.id.btnsv);
        ImageView createTeamMemberImageView=findViewById(R.id.imgAdd_user);
        teamRecyclerView=findViewById(R.id.rcv);

        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        LinearLayoutManager layoutManager=new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false);
        teamRecyclerView.setLayoutManager(layoutManager);

        // On a fresh instance nothing earlier in onCreate assigns exhibitionId, so it holds its
        // default of zero and the second branch builds an adapter over the empty list. onResume
        // then replaces that adapter.
        if (exhibitionId!=0){

            teamMembers.clear();
            List<Team> teamRows = database.teamDao().getByExhibitionId(exhibitionId);
            Log.e("Team_Ex_De", " exhibition_id: "+exhibitionId +"  teamRows: "+teamRows.size() );
            for (int i = 0; i < teamRows.size(); i++) {

                Team teamRow = teamRows.get(i);
                Team_Details_Pojo teamMember = new Team_Details_Pojo();

                teamMember.setId(teamRow.getUid());
                teamMember.setExhibition_id(teamRow.exhibitionId);
                teamMember.setExhibition_name(teamRow.exhibitionName);
                teamMember.setName(teamRow.name);
                teamMember.setImage(teamRow.image);
                teamMember.setDesignation(teamRow.designation);

                Log.e("Team_Ex_DeTEST", "FETCH EXHIBITION NAME"+teamRow.exhibitionName);
                Log.e("Team_Ex_DeTEST", "Fetch Team Member Name "+teamRow.name);
                Log.e("Team_Ex_DeTEST", "Fetch  Exhibition Image"+teamRow.image);
                Log.e("Team_Ex_DeTEST", "Fetch  Exhibition Designation"+teamRow.designation);
                teamMembers.add(teamMember);
            }
            // The same blank trailing entry that onDelete and onResume append.
            teamMembers.add(new Team_Details_Pojo());
            adapter = new TeamAdapter(getApplicationContext(),teamMembers);

        }else {
            adapter = new TeamAdapter(getApplicationContext(),teamMembers);
        }
        adapter.setListener(this);
        adapter.notifyDataSetChanged();
        teamRecyclerView.setAdapter(adapter);

        fromDateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v==fromDateView){
                    final Calendar calendar= Calendar.getInstance();
                    int cYear=calendar.get(Calendar.YEAR);
                    int cMonth=calendar.get(Calendar.MONTH);
                    int cDate=calendar.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog=new DatePickerDialog(Team_Exhibition_Details.this, new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            // These start on today, the from-date shown before any pick, and the
                            // to-date check compares against them.
                            fromDay=day;
                            fromMonth=month;
                            fromYear=year;
                            fromDateView.setText(day+"-"+(month+1)+"-"+year);
                            // Clears the to-date whenever the from-date changes, so save reports
                            // "To Date Is Required" until a new end date is picked.
                            toDateView.setText("");
                        }
                    },cYear,cMonth,cDate);
                    datePickerDialog.show();
                }
            }
        });
        toDateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (view==toDateView){

                    final Calendar calendar= Calendar.getInstance();
                    int cYear=calendar.get(Calendar.YEAR);
                    int cMonth=calendar.get(Calendar.MONTH);
                    int cDate=calendar.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog=new DatePickerDialog(Team_Exhibition_Details.this, new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            // Both calendars keep the current time of day and differ only in their
                            // date fields, so equal dates compare equal and a same-day range is
                            // accepted. Example: from day 10 and to day 9 of the same month and
                            // year gives from greater than to, so the toast appears and the field
                            // keeps its old text.
                            Calendar from_cal=Calendar.getInstance();
                            from_cal.set(Calendar.DAY_OF_MONTH,fromDay);
                            from_cal.set(Calendar.YEAR,fromYear);
                            from_cal.set(Calendar.MONTH,fromMonth);

                            Calendar to_cal=Calendar.getInstance();
                            to_cal.set(Calendar.DAY_OF_MONTH,day);
                            to_cal.set(Calendar.YEAR,year);
                            to_cal.set(Calendar.MONTH,month);
                            // The comparison uses the stored from-date fields, not the text in
                            // fromDateView.
                            if (from_cal.getTimeInMillis()>to_cal.getTimeInMillis()){
                                Toast.makeText(Team_Exhibition_Details.this, "Please Select Valid To-Date!", Toast.LENGTH_SHORT).show();
                                toDateView.requestFocus();
                            }else {
                                toDateView.setText(day+"-"+(month+1)+"-"+year);
                            }
                        }
                    },cYear,cMonth,cDate);
                    datePickerDialog.show();
                }
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String name = exhibitionNameInput.getText().toString().trim();
                String address = addressInput.getText().toString().trim();
                String about = aboutInput.getText().toString().trim();
                String fDate = fromDateView.getText().toString().trim();
                String tDate = toDateView.getText().toString().trim();

                // The checks run in order (name, from-date, to-date) and only the first failure is
                // shown. Address and about may be empty.
                if (name.length() == 0) {

                    exhibitionNameInput.setError("Exhibition Name Is Required!");
                    exhibitionNameInput.requestFocus();
                } else if (fDate.length() == 0) {

                    Toast.makeText(Team_Exhibition_Details.this, "From Date Is Required!", Toast.LENGTH_SHORT).show();
                    fromDateView.setError("From Date Is Required!");
                    fromDateView.requestFocus();
                } else if (tDate.length() == 0) {


                    Toast.makeText(Team_Exhibition_Details.this, "To Date Is Required!", Toast.LENGTH_SHORT).show();
                    toDateView.setError("To Date Is Required");
                    toDateView.requestFocus();
                } else {


                    // imagePath may still be null here if no picture was chosen.
                    SessionData exhibition = new SessionData();


                    exhibition.name=name;
                    exhibition.address=address;
                    exhibition.about=about;
                    exhibition.image=imagePath;
                    exhibition.fromDate=fDate;
                    exhibition.toDate=tDate;

                    Log.e("Team_Ex_DeTEST", "INSERT EXHIBITION IMAGE INTO DATABASE"+exhibition.image);
                    Log.e("Team_Ex_DeTEST", "Insert Exhibition Name "+exhibition.name);
                    Log.e("Team_Ex_DeTEST", "Insert Address "+exhibition.address);
                    Log.e("Team_Ex_DeTEST", "Insert About "+exhibition.about);
                    Log.e("Team_Ex_DeTEST33", "Insert From_Date "+exhibition.fromDate);
                    Log.e("Team_Ex_DeTEST33", "Insert To_Date "+exhibition.toDate);

                    // The row is inserted before the limit and expiry checks, so it stays saved
                    // even when one of those dialogs then closes the screen.
                    database.exhibitionDao().insert(exhibition);
                    Log.e("Team_Ex_DeTEST33", "Insert getUid "+ database.exhibitionDao().getLastId());
                    // Takes the newest id from the DAO as this exhibition's id; it is sent to
                    // analytics and to Visitors_Details.
                    exhibitionId = database.exhibitionDao().getLastId();
                    exhibitionName = exhibition.name;
                    // exhibitionCity holds the address text.
                    exhibitionCity = exhibition.address;
                    Toast.makeText(Team_Exhibition_Details.this, "Exhibition Details Saved", Toast.LENGTH_SHORT).show();
                    SharedPreferences prefs = getSharedPreferences("miladex_visitors", 0);

                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", prefs.getString("cust_id", "NA"));
                    bundle.putString("exhibition_name", exhibitionName);
                    bundle.putString("exhibition_city", exhibitionCity);
                    bundle.putString("exhibition_id", "" + exhibitionId);
                    analytics.logEvent("exhibition_added", bundle);

                    // A missing preference gives a limit of 0, and a non-numeric value throws
                    // NumberFormatException, which is not caught here.
                    maxVisitors = Integer.parseInt(prefs.getString("max_visitor", "0"));

                    int all = database.visitorDao().getAll().size();

                        // The limit is reached when the count equals maxVisitors. Example: with
                        // max 50 and 50 visitor rows, 50 >= 50, so the limit dialog shows and the
                        // handler returns. With the default of 0, any row count, including none,
                        // triggers it.
                        if (all>=maxVisitors){
                            showLimitDialog();

                            return;
                        }
                    // The stored expiry must match this pattern, e.g. four-digit year, two-digit
                    // month and day, then 24-hour time with seconds.
                    SimpleDateFormat formatScan = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    try {
                        Date dateStore=formatScan.parse(prefs.getString("exp_date", ""));


                        // The session counts as expired once the current time passes the stored
                        // instant; at exactly that millisecond it is not yet expired.
                        if (System.currentTimeMillis() > dateStore.getTime()) {
                            showExpiryDialog(prefs.getString("expiry_Title",""), prefs.getString("exp_msg", ""));

                            Log.e("Team_Ex_De", "exp");
                            return;

                        } else {

                            Log.e("Team_Ex_De", "exp not");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // finish is called before startActivity, so this screen is not left in the
                    // back stack under Visitors_Details.
                    finish();

                    Intent i = new Intent(Team_Exhibition_Details.this, Visitors_Details.class);

                    i.putExtra("id", exhibitionId);
                    i.putExtra("name", exhibitionName);
                    i.putExtra("city", exhibitionCity);
                    // An empty or null imagePath is sent as an empty string, so the extra is
                    // always present.
                    if (!TextUtils.isEmpty(imagePath)){
                    i.putExtra("image", imagePath);
                    }else {
                        i.putExtra("image", "");
                    }

                   // The about, from-date and to-date extras are read again from the views, not
                   // from the values stored in the saved row.
                   i.putExtra("about", aboutInput.getText().toString().trim());
                    Log.e("Team_Ex_De","SEND ABOUT TO VISITOR ABOUT IS......"+aboutInput.getText().toString().trim());
                    i.putExtra("to_date", toDateView.getText().toString().trim());
                    i.putExtra("from_date", fromDateView.getText().toString().trim());



                    Log.e("Team_Ex_DeTEST66", "Send Exhibition Name To Visitors Details "+exhibitionName);
                    Log.e("Team_Ex_DeTEST66", "Send Exhibition Id To Visitors Details"+exhibitionId);




                    startActivity(i);


                }
            }
        });

        exhibitionImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImageWithPermissions();

            }
        });


    }
    /**
     * A grant for either permission restarts pickImageWithPermissions, which moves on to the next
     * missing permission or opens the source dialog. A denial or an empty result (a cancelled
     * request) only logs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[]grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            // The literal matches storagePermissionCode; the logs say "location" although storage
            // is the permission requested.
            case 101:{
                if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    Log.e("Team_Ex_Depermission","granted location");
                    pickImageWithPermissions();

                }else{
                    Log.e("Team_Ex_Depermission","denied location");
                }
            }return;

            // The literal matches cameraPermissionCode.
            case 102:
                if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    Log.e("Team_Ex_Depermission","granted location");
                    pickImageWithPermissions();

                }else{
                    Log.e("Team_Ex_Depermission","denied location");
                }

                return;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again each time the screen returns, for example from
        // Team_Member_Details or Update_Team_Member, so members added there appear. With
        // exhibitionId still zero, it queries for exhibition id 0.
        teamMembers.clear();
        List<Team> teamRows = database.teamDao().getByExhibitionId(exhibitionId);
        for (int i = 0; i < teamRows.size(); i++) {

            Team teamRow = teamRows.get(i);
            Team_Details_Pojo teamMember = new Team_Details_Pojo();

            teamMember.setId(teamRow.getUid());
            teamMember.setExhibition_id(teamRow.exhibitionId);
            teamMember.setName(teamRow.name);
            teamMember.setImage(teamRow.image);
            teamMember.setDesignation(teamRow.designation);

            Log.e("Team_Ex_DeTEST", "Fetch Exhibition Name "+teamRow.name);
            Log.e("Team_Ex_DeTEST", "Fetch  Exhibition Image"+teamRow.image);
            Log.e("Team_Ex_DeTEST6666", "Fetch  Exhibition Designation"+teamRow.designation);
            teamMembers.add(teamMember);
        }
        // Rebuilds the adapter the same way as onDelete, with the blank entry last and the
        // listener attached again.
        teamMembers.add(new Team_Details_Pojo());
        adapter = new TeamAdapter(getApplicationContext(),teamMembers);
        adapter.setListener(this);
        adapter.notifyDataSetChanged();
        teamRecyclerView.setAdapter(adapter);
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onStop() {
        super.onStop();
    }
}
