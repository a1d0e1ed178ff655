/*
 * Loads one exhibition's saved details from the launching Intent into an edit form. The user can
 * change the name, city, about text, date range and picture, and tapping Update writes them back
 * through the exhibition DAO. The picture flow goes requestImagePermissions, then camera and
 * storage permission, then a source dialog, then onActivityResult, which leaves the new image
 * reference in imagePath until the save reads it. The team strip and the visitor count are read
 * from the database in onCreate and again in onResume. TeamMemberAdapter reports taps and
 * deletions back through onMemberAction and onDelete.
 */
package com.miladex.visitors.activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.SessionData;
import com.miladex.visitors.Database.Team;
import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.Pojo.Team_Details_Pojo;
import com.miladex.visitors.Pojo.Visitors_Details_Pojo;
import com.miladex.visitors.R;
import com.miladex.visitors.adapters.TeamMemberAdapter;
import com.miladex.visitors.utils.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements TeamMemberAdapter.TeamMemberListener so each adapter built here can hand delete and
 * tap events back to this activity through setListener(this).
 */
public class Update_Exhibition extends AppCompatActivity implements TeamMemberAdapter.TeamMemberListener {
    RecyclerView teamRecycler;
    AppDatabase database;

    TextView totalVisitorsView;
    ImageView exhibitionImage;

    ImageView visitorsIcon;
    Button saveButton;
    EditText nameEdit;
    EditText cityEdit,aboutEdit;
    /**
     * Hold the values loaded from the Intent. openVisitorList forwards them unchanged, and the
     * save handler overwrites only exhibitionName and city.
     */
    String exhibitionName,city,about,image;
    long exhibitionId;

    /**
     * Backing list for teamAdapter. It is rebuilt from the team DAO and always ends with one extra
     * Team_Details_Pojo that has no fields set.
     */
    ArrayList<Team_Details_Pojo> teamMembers = new ArrayList<>();
    ArrayList<Visitors_Details_Pojo> visitors = new ArrayList<>();

    ArrayList<Team> team = new ArrayList<>();
    TextView fromDateView;
    TextView toDateView,titleView;
    TeamMemberAdapter teamAdapter;

    /**
     * From-date parts in Calendar form, so fromMonth is zero-based. They are seeded in onCreate
     * and replaced by the from-date picker, and the to-date picker compares against them.
     */
    int fromDay;
    int fromMonth;
    int fromYear;
    String fromDate,toDate;

    ImageView backgroundImage;

    /**
     * These request codes must keep matching the literal cases 101 and 102 in
     * onRequestPermissionsResult, or a permission grant will no longer continue the image flow.
     */
    static  int storagePermissionCode=101;
    static int cameraPermissionCode=102;
    /**
     * Tell onActivityResult which source produced a result: gallery results are read through a
     * content query, camera results from the returned extras.
     */
    static int galleryRequestCode=111;
    static int cameraRequestCode=112;
    /**
     * Image reference that the save handler writes to the database. It starts as the loaded image
     * string, becomes "" after Remove Photo, and becomes a picked file path or saved Uri string
     * after a new picture.
     */
    String imagePath;
    /**
     * Reports whether CAMERA is already granted. It only checks and never requests.
     */
    private boolean checkCameraPermission(){
        if(ContextCompat.checkSelfPermission(Update_Exhibition.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
            Log.e("Update_Exhipermission","checkpermission , granted");
            return true;
        }
        else {
            Log.e("Update_Exhipermission","checkpermission , denied");
            return false;
        }
    }
    /**
     * Same check for WRITE_EXTERNAL_STORAGE. requestImagePermissions asks for it only after the
     * camera check passes.
     */
    private boolean checkStoragePermission(){
        if(ContextCompat.checkSelfPermission(Update_Exhibition.this,Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
            Log.e("Update_Exhipermission","checkpermission , granted");
            return true;
        }
        else {
            Log.e("Update_Exhipermission","checkpermission , denied");
            return false;
        }
    }
    private void showImageSourceDialog() {
        // Choices are matched back by comparing their label text with getString, so each branch
        // depends on the three labels being different strings.
        final CharSequence[] choices = {getString(R.string.lbl_camera), getString(R.string.lbl_gallery),getString(R.string.lbl_remove_photo)};

        AlertDialog.Builder builder = new AlertDialog.Builder(Update_Exhibition.this);
        builder.setTitle(getString(R.string.lbl_add_photo));
        builder.setItems(choices,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (choices[which].equals(getString(R.string.lbl_camera))) {
                    // Launches a capture without an output Uri. The result therefore comes back as
                    // a small bitmap in the Intent's "data" extra, which is what the camera branch
                    // of onActivityResult reads.
                    Intent intent =new Intent(MediaStore.ACTION_IMAGE_CAPTURE) ;

                    startActivityForResult(intent,cameraRequestCode);

                }
                else if (choices[which].equals(getString(R.string.lbl_gallery))) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "Select File"),
                            galleryRequestCode);
                } else if (choices[which].equals(getString(R.string.lbl_remove_photo))) {

                    // Removing only resets the preview and clears imagePath. The stored record
                    // stays unchanged until Update saves the empty string, and after that onCreate
                    // shows the default picture.
                    exhibitionImage.setImageResource(R.drawable.exhibition_default);
                    imagePath = "";

                }
            }
        });
        builder.show();

    }


    /**
     * Copies the visitor rows into the visitors field and opens Visitor_List with the exhibition
     * values as loaded from the Intent, not as currently edited in the form.
     */
    private void openVisitorList() {

        // visitors is never cleared before this loop, so each call appends another copy of the
        // rows.
        List<VisitorRecord> vr = database.visitorDao().getByExhibitionId(exhibitionId);
        for (int i = 0; i < vr.size(); i++)
        {
            VisitorRecord reminder = vr.get(i);
            Visitors_Details_Pojo pojo = new Visitors_Details_Pojo();
            Log.e("Update_ExhiTEST6666", " FetchName " + reminder.name);
            pojo.setName(reminder.name);
            pojo.setExhibition_id(reminder.visitId);
            Log.e("Update_ExhiTEST6666", "Fetch Id " + reminder.visitId);
            visitors.add(pojo);
        }

        Intent intent = new Intent(Update_Exhibition.this,Visitor_List.class);
        intent.putExtra("image",image);
        intent.putExtra("name",exhibitionName);
        intent.putExtra("id",exhibitionId);
        intent.putExtra("city",city);
        intent.putExtra("about",about);
        intent.putExtra("to_date",toDate);
        intent.putExtra("from_date",fromDate);

        startActivity(intent);
    }


    /**
     * Turns a Base64 string back into a Bitmap. Bad Base64 is caught and gives null, and bytes
     * that are not an image also give null from BitmapFactory.
     */
    public Bitmap decodeBase64Image(String base64Image) {
        try {


            byte[] imageAsBytes = Base64.decode(base64Image, Base64.DEFAULT);

            return BitmapFactory.decodeByteArray(imageAsBytes, 0,
                    imageAsBytes.length);

        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }


    /**
     * Gates the image dialog on two permissions in order: camera first, then storage. Each grant
     * callback calls this method again, so one missing permission is asked for per pass. A denial
     * stops the chain, with only a log entry in onRequestPermissionsResult.
     */
    public void requestImagePermissions(){
        if (checkCameraPermission()){
            if (checkStoragePermission()){
                showImageSourceDialog();

            }
            else
                requestStoragePermission();
        }
        else
            requestCameraPermission();
    }

    /**
     * When a rationale should be shown, a toast appears before requestPermissions is called.
     */
    public void requestCameraPermission(){

        // The rationale toast only adds text. The permission request on the next line is made in
        // every case.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)){
            Toast.makeText(this,
                    getString(R.string.lbl_per_camera), Toast.LENGTH_LONG)
                    .show();
        }
        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},cameraPermissionCode);
    }
    /**
     * Same pattern as the camera request: a toast when a rationale is due, then a request
     * answered under storagePermissionCode.
     */
    public void requestStoragePermission(){

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            Toast.makeText(this,
                    getString(R.string.lbl_per_external), Toast.LENGTH_LONG)
                    .show();
        }
        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},storagePermissionCode);
    }
    /**
     * Called by the adapter when a member is deleted. It reloads every team row for this
     * exhibition, deletes the row whose uid matches tdp's id, and rebuilds teamMembers from the
     * rest, so the list mirrors the database rather than the removed adapter position.
     */
    @Override
    public void onDelete(final Team_Details_Pojo tdp, int position)
    {
        Log.e("Update_Exhi"," position: "+ position + " edp: ");
        teamMembers.clear();
        List<Team> tm1 = database.teamDao().getByExhibitionId(exhibitionId);
        for (int i = 0; i < tm1.size(); i++)
        {
            Team reminder = tm1.get(i);
            // Both ids are compared as decimal strings, so uid 7 matches a pojo id of 7. A pojo
            // whose id was never set matches no row.
            if(String.valueOf(reminder.getUid()).equalsIgnoreCase(""+tdp.getId()))
            {
            database.teamDao().delete(reminder);
            }
            else
            {
                Team_Details_Pojo pojo = new Team_Details_Pojo();
                pojo.setId(reminder.getUid());
                pojo.setName(reminder.name);
                pojo.setExhibition_id(reminder.exhibitionId);
                pojo.setImage(reminder.image);
                pojo.setDesignation(reminder.designation);
                Log.e("Update_ExhiTEST", "ON resume Fetch id...." + exhibitionId);
                Log.e("Update_ExhiTEST", "Fetch Exhibition Name " + reminder.exhibitionName);
                Log.e("Update_ExhiTEST", "Fetch Exhibition Id" + reminder.exhibitionId);
                Log.e("Update_ExhiTEST", "Fetch Team Member Name " + reminder.name);
                Log.e("Update_ExhiTEST", "Fetch  Team Member Image" + reminder.image);
                Log.e("Update_ExhiTEST6666", "Fetch  Team Member Designation" + reminder.designation);
                teamMembers.add(pojo);
            }


        }
        // Re-appends the empty trailing entry that every rebuild of teamMembers ends with.
        Team_Details_Pojo pojo = new Team_Details_Pojo();
        teamMembers.add(pojo);

        Log.e("Update_Exhi", "DELETE THE RECORD: "+ teamMembers.size());
        // A fresh adapter is built and attached instead of updating the old one. The listener must
        // be set again each time, or delete and tap events from the new adapter would go nowhere.
        teamAdapter = new TeamMemberAdapter(getApplicationContext(), teamMembers);
       teamAdapter.setListener(this);
        teamAdapter.notifyDataSetChanged();
        teamRecycler.setAdapter(teamAdapter);


    }

    @Override
    public void onMemberAction(Team_Details_Pojo tdp, int position, boolean action) {

        if (!action) {
            Intent intent = new Intent(Update_Exhibition.this, Team_Member_Details.class);
            intent.putExtra("id", exhibitionId);
            intent.putExtra("name", exhibitionName);
            Log.e("Update_ExhiTEST", "Send Id From Update_Exhibition" + exhibitionId);
            Log.e("Update_ExhiTEST", "Send Name From Update_Exhibition" + exhibitionName);
            startActivity(intent);
        }


            else {
                Intent intent = new Intent(Update_Exhibition.this, Update_Team_Member.class);
                intent.putExtra("id", exhibitionId);
                intent.putExtra("name", exhibitionName);
                // The extras named visitor... carry the team member's own id, name, designation
                // and image.
                intent.putExtra("visitorid", teamMembers.get(position).getId());
                intent.putExtra("visitorname", teamMembers.get(position).getName());
                intent.putExtra("visitordesignation", teamMembers.get(position).getDesignation());
                intent.putExtra("visitorimage", teamMembers.get(position).getImage());
                Log.e("Update_ExhiTEST", "Send Id From Team_Exhibition_Details" + teamMembers.get(position).getId());
                Log.e("Update_ExhiTEST", "Send Name From Team_Exhibition_Details" + teamMembers.get(position).getName());
                Log.e("Update_ExhiTEST", "Send Img From Team_Exhibition_Details" + teamMembers.get(position).getImage());
                startActivity(intent);
            }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap;

        // The gallery branch needs a non-null result Intent to get the picked Uri.
        if (requestCode == galleryRequestCode && resultCode == RESULT_OK
                && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = { MediaStore.Images.Media.DATA };

            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // Each early return below leaves imagePath and the preview untouched: no cursor, no
            // DATA column, no first row, or a file BitmapFactory cannot decode.
            if (cursor == null) return;
            String pickedPath = null;
            try {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && columnIndex >= 0)
                    pickedPath = cursor.getString(columnIndex);
            } finally {
                cursor.close();
            }
            // A picked path is taken only if a row exists and the DATA column is present.
            if (pickedPath == null) return;


            Log.e("Update_ExhiTEST","if called in activity result "+pickedPath);
            Bitmap originalBitmap = BitmapFactory.decodeFile(pickedPath);
            if (originalBitmap == null) return;
            // The raw file path stays as imagePath only if ImageUtils.saveBitmap returns null.
            // Otherwise the saved Uri string replaces it.
            imagePath = pickedPath;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();


            exhibitionImage.setImageBitmap(originalBitmap);

            Uri saved = ImageUtils.saveBitmap(originalBitmap, getApplicationContext());
            if (saved != null)
                imagePath = saved.toString();

            Log.e("Update_Exhi", "picturePath gallery" + imagePath);

        }  else if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {
            // The camera result is the thumbnail bitmap from the "data" extra. It is saved through
            // ImageUtils, and imagePath is kept unchanged if that returns null.
            bitmap = (Bitmap) data.getExtras().get("data");
            exhibitionImage.setImageBitmap(bitmap);
            Uri saved = ImageUtils.saveBitmap(bitmap, getApplicationContext());
            if (saved != null)
                imagePath = saved.toString();



            Log.e("Update_Exhi", "picturePath camera" + imagePath);

        }
    }


    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Dashboard.class));
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team__exhibition__details);
        getSupportActionBar().hide();
        teamRecycler = findViewById(R.id.rcv);
        teamMembers.clear();
        database= AppDatabase.getDatabase(this);
        Intent intent = getIntent();
        // A missing id defaults to 0. Every DAO query below is keyed by this value.
        exhibitionId = intent.getLongExtra("id",0);
        exhibitionName = intent.getStringExtra("name");
        // getString with a default returns "" when the extra is missing, so the equals check later
        // does not fail on a null image.
        image=intent.getExtras().getString("image","");
        city=intent.getStringExtra("city");
        about=intent.getStringExtra("about");
        fromDate=intent.getStringExtra("from_date");
        toDate=intent.getStringExtra("to_date");
        // The to-date check compares against these, so they start on the loaded from-date (d-M-yyyy).
        String[] fromParts = DateTimeHelper.convertDate(fromDate, "d-M-yyyy", "d M yyyy").split(" ");
        // The parts are used only if the converted text splits into exactly three pieces.
        // Otherwise the three fields stay 0. The month is shifted to Calendar form: month 3 gives
        // fromMonth 2.
        if (fromParts.length == 3) {
            fromDay = Integer.parseInt(fromParts[0]);
            fromMonth = Integer.parseInt(fromParts[1]) - 1;
            fromYear = Integer.parseInt(fromParts[2]);
        }

        Log.e("Update_Exhi","IMAGE FROM EXHIBITIION...."+image);

        imagePath=image;
        exhibitionImage=findViewById(R.id.ex_img);

        backgroundImage = findViewById(R.id.img_createEbt);

        // The background comes from the Base64 string stored under "dashborad_bg". An empty or
        // missing value falls back to the drawable.
        SharedPreferences prefrences = getSharedPreferences("miladex_visitors", Context.MODE_PRIVATE);
        if(!TextUtils.isEmpty(prefrences.getString("dashborad_bg","")))
            backgroundImage.setImageBitmap(decodeBase64Image(prefrences.getString("dashborad_bg","")));
       else backgroundImage.setImageDrawable(getResources().getDrawable(R.drawable.home_bg_to));


        // An empty image string shows the default drawable. Any other value is treated as a Uri
        // string and loaded through Glide.
        if (image.equals("") || image.isEmpty()){
            Log.e("Update_Exhi","image set default");
            exhibitionImage.setImageResource(R.drawable.exhibition_default);
            exhibitionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestImagePermissions();
                }
            });

        }
        else{

            Glide.with(this).load(Uri.parse(image)).into( exhibitionImage);


        }


        titleView=findViewById(R.id.tvTitle);
        titleView.setText("UPDATE EXHIBITION");


        nameEdit=findViewById(R.id.etex);
        nameEdit.setText(exhibitionName);
        cityEdit=findViewById(R.id.etex_add);
        cityEdit.setText(city);
        aboutEdit=findViewById(R.id.et_abt_ex);
        aboutEdit.setText(about);
        fromDateView=findViewById(R.id.etdtfr);
        fromDateView.setText(fromDate);

        toDateView=findViewById(R.id.etdtto);
        toDateView.setText(toDate);

        saveButton = findViewById(R.id.btnsv);
        saveButton.setText("Update");

        totalVisitorsView=findViewById(R.id.tvtotal_ex);


        visitorsIcon=findViewById(R.id.tv_click);
        View backButton = findViewById(R.id.imgback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        // The picker opens on today's date, not on the current from-date.
        fromDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == fromDateView)
                {
                    // Get Current Date
                    final Calendar c = Calendar.getInstance();
                    int mYear = c.get(Calendar.YEAR);
                    int mMonth = c.get(Calendar.MONTH);
                    int mDay = c.get(Calendar.DAY_OF_MONTH);


                    DatePickerDialog datePickerDialog = new DatePickerDialog(Update_Exhibition.this,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    // Stores the pick in Calendar form and shows it as
                                    // day-month-year with a one-based month. Clearing the to-date
                                    // forces a new to-date pick after every change of the
                                    // from-date.
                                    fromDay = dayOfMonth;
                                    fromMonth = monthOfYear;
                                    fromYear = year;
                                    int monthInt = monthOfYear + 1;
                                    fromDateView.setText(dayOfMonth + "-" + monthInt  + "-" + year);
                                    toDateView.setText("");

                                }
                            }, mYear, mMonth, mDay);

                    datePickerDialog.show();
                }




            }
        }) ;
        toDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == toDateView)
                {
                    // Get Current Date
                    final Calendar c = Calendar.getInstance();
                    int mYear = c.get(Calendar.YEAR);
                    int mMonth = c.get(Calendar.MONTH);
                    int mDay = c.get(Calendar.DAY_OF_MONTH);


                    DatePickerDialog datePickerDialog = new DatePickerDialog(Update_Exhibition.this,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    // fromDay, fromMonth and fromYear hold the loaded from-date
                                    // until the from-date picker sets them.
                                    Calendar fromCalendar = Calendar.getInstance();
                                    fromCalendar.set(Calendar.DAY_OF_MONTH, fromDay);
                                    fromCalendar.set(Calendar.YEAR, fromYear);
                                    fromCalendar.set(Calendar.MONTH, fromMonth);

                                    Calendar toCalendar = Calendar.getInstance();
                                    toCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    toCalendar.set(Calendar.YEAR, year);
                                    toCalendar.set(Calendar.MONTH, monthOfYear);

                                    if (fromCalendar.getTimeInMillis() > toCalendar.getTimeInMillis())
                                    {
                                        Toast.makeText(Update_Exhibition.this, "Please Select Valid To-Date!",
                                                Toast.LENGTH_SHORT).show();
                                        // A rejected pick leaves the previous to-date text in
                                        // place.
                                        toDateView.requestFocus();
                                    }
                                    else
                                    {
                                        int monthInt = monthOfYear + 1;
                                        toDateView.setText(dayOfMonth + "-" + monthInt + "-" + year);
                                    }




                                }
                            }, mYear, mMonth, mDay);

                    datePickerDialog.show();
                }
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These locals shadow the city and about fields. The fields are not changed by
                // what is read here.
                String exibhitionName = nameEdit.getText().toString().trim();
                String city=cityEdit.getText().toString().trim();
                 String about=aboutEdit.getText().toString().trim();
                String from_date=fromDateView.getText().toString().trim();
                String to_date=toDateView.getText().toString().trim();
                // The trimmed name is the only required field. An empty name shows an error and
                // returns before any database write. City, about and the dates may be saved empty.
                if (exibhitionName.length() == 0) {
                    nameEdit.setError("Exhibition Name Is Required!");
                    nameEdit.requestFocus();
                    return;
                }
                // The update object reuses exhibitionId as its id and takes the image from
                // imagePath, so an unchanged picture keeps the loaded string and Remove Photo
                // stores "".
                SessionData sd = new SessionData();
                sd.setId(exhibitionId);
                sd.setAbout(about);
                sd.setAddress(city);
                sd.setImage(imagePath);
                sd.setName(exibhitionName);
                sd.setFromDate(from_date);
                sd.setToDate(to_date);
                database.exhibitionDao().update(sd);
                exhibitionName=exibhitionName;
                Update_Exhibition.this.city=city;
                Log.e("Update_ExhiTEST0000", "Onclick Of Save" + exhibitionName);
                Log.e("Update_ExhiTEST0000", "Onclick Of Update" + from_date);
                Toast.makeText(Update_Exhibition.this, "Exhibition Updated", Toast.LENGTH_SHORT).show();

                finish();

            }
        });

        // This first count is shown for the onCreate pass. onResume recounts right after, since it
        // always follows onCreate.
        List<VisitorRecord> vr = database.visitorDao().getByExhibitionId(exhibitionId);

        if( vr.size() ==0)
        {
            visitorsIcon.setEnabled(false);
            visitorsIcon.setVisibility(View.GONE);
            totalVisitorsView.setText("Total Visitors : 0 ");
        }
        else {
            totalVisitorsView.setText("Total Visitors :" + Integer.toString(vr.size()));

            Log.e("Update_ExhiTEST", "Fetch  Visitor Size" + vr.size());

            visitorsIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    openVisitorList();
                }
            });

        }

        // setOnClickListener replaces the listener set in the empty-image branch above. From here
        // on, a tap on the picture runs requestImagePermissions in either case.
        if(image == null) {
            exhibitionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    requestImagePermissions();
                }
            });
        }

        else {
            exhibitionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("Update_Exhi","Image uploading.....");
                    requestImagePermissions();
                }
            });
        }

        // The team members scroll horizontally.
        LinearLayoutManager mLayoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        teamRecycler.setLayoutManager(mLayoutManager);

        // This list is cleared and rebuilt by onResume, which runs right after onCreate.
        List<Team> tm = database.teamDao().getByExhibitionId(exhibitionId);

        for (int i = 0; i < tm.size(); i++)
        {
            Team reminder = tm.get(i);
            Team_Details_Pojo pojo = new Team_Details_Pojo();
            pojo.setId(reminder.getUid());
            pojo.setExhibition_id(reminder.exhibitionId);
            pojo.setName(reminder.name);
            pojo.setImage(reminder.image);
            pojo.setDesignation(reminder.designation);
            Log.e("Update_ExhiTEST", "FETCH ID...." + exhibitionId);
            Log.e("Update_ExhiTEST", "Fetch Team Member Exhibition name  " + reminder.exhibitionName);
            Log.e("Update_ExhiTEST", "Fetch Team Member Name " + reminder.name);
            Log.e("Update_ExhiTEST", "Fetch  Team Member Image" + reminder.image);
            Log.e("Update_ExhiTEST6666", "Fetch  Team Member Designation" + reminder.designation);
            teamMembers.add(pojo);
        }

            Team_Details_Pojo pojo = new Team_Details_Pojo();
            teamMembers.add(pojo);

        teamAdapter = new TeamMemberAdapter(getApplicationContext(), teamMembers);
        teamAdapter.setListener(this);
        teamAdapter.notifyDataSetChanged();
        teamRecycler.setAdapter(teamAdapter);



    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[]
            permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);

        // The cases are the literal values of storagePermissionCode (101) and cameraPermissionCode
        // (102). A grant calls requestImagePermissions again to move to the next permission or
        // open the dialog.
        switch(requestCode){
            case 101:{
                // An empty grantResults array, which comes back when the request is interrupted,
                // is handled as a denial.
                if (grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    Log.e("Update_Exhipermission","granted location");
                    requestImagePermissions();

                }else{
                    Log.e("Update_Exhipermission","denied location");
                }
                break;
            }
            case 102:{
                if (grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    Log.e("Update_Exhipermission","granted location");
                    requestImagePermissions();

                }else{
                    Log.e("Update_Exhipermission","denied location");
                }
                break;
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        teamMembers.clear();
        List<VisitorRecord> vr = database.visitorDao().getByExhibitionId(exhibitionId);
        totalVisitorsView.setText("Total Visitors :" + Integer.toString(vr.size()));
        totalVisitorsView.setTypeface(null, Typeface.BOLD);


        // The visitors icon is shown and linked only when at least one visitor exists. This
        // reverses the hidden state set in onCreate once a visitor has been added.
        if(vr.size()> 0)
        {
            visitorsIcon.setEnabled(true);
            visitorsIcon.setVisibility(View.VISIBLE);
            visitorsIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    openVisitorList();
                }
            });
        }else{
            visitorsIcon.setVisibility(View.GONE);
            visitorsIcon.setEnabled(false);
        }



        List<Team> tm = database.teamDao().getByExhibitionId(exhibitionId);

        for (int i = 0; i < tm.size(); i++)
        {
            Team reminder = tm.get(i);
            Team_Details_Pojo pojo = new Team_Details_Pojo();
            pojo.setId(reminder.getUid());
            pojo.setName(reminder.name);
            pojo.setExhibition_id(reminder.exhibitionId);
            pojo.setImage(reminder.image);
            pojo.setDesignation(reminder.designation);
            Log.e("Update_ExhiTEST", "ON resume Fetch id...." + exhibitionId);
            Log.e("Update_ExhiTEST", "Fetch Exhibition Name " + reminder.exhibitionName);
            Log.e("Update_ExhiTEST", "Fetch Exhibition Id" + reminder.exhibitionId);
            Log.e("Update_ExhiTEST", "Fetch Team Member Name " + reminder.name);
            Log.e("Update_ExhiTEST", "Fetch  Team Member Image" + reminder.image);
            Log.e("Update_ExhiTEST6666", "Fetch  Team Member Designation" + reminder.designation);
            teamMembers.add(pojo);
        }

        // As in onCreate and onDelete, the rebuilt list ends with one empty entry after the real
        // members.
        Team_Details_Pojo pojo = new Team_Details_Pojo();
        teamMembers.add(pojo);

        teamAdapter = new TeamMemberAdapter(getApplicationContext(), teamMembers);

        teamAdapter.setListener(this);

        teamAdapter.notifyDataSetChanged();

        teamRecycler.setAdapter(teamAdapter);



    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }
}
