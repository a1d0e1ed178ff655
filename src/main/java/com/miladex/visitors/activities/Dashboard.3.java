package com.miladex.visitors.activities;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miladex.visitors.R;
import com.miladex.visitors.Database.ActionEntity;
import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.CategoryEntity;
import com.miladex.visitors.Database.SessionData;
import com.miladex.visitors.Pojo.Exhibition_Details_Pojo;
import com.miladex.visitors.adapters.ExhibitionAdapter;
import com.miladex.visitors.image_utils.ImageHelper;
import com.miladex.visitors.wifi.ShareVisitorActivityv1;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Home screen that lists saved exhibitions and holds the sync and email switches, the editable
 * company title and the custom background. It also receives exhibition clicks from the adapter,
 * image results from ImageHelper and Google API client connection events.
 */
public class Dashboard extends AppCompatActivity implements ExhibitionAdapter.ExhibitionListener, ImageHelper.ImageCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {


    ImageView bannerImage, logoImage;
    GoogleApiClient googleApiClient;
    ImageHelper imageHelper;

    SharedPreferences preferensces;
    RecyclerView exhibitionList;
    Button actionButton;
    FirebaseAnalytics analytics;
    ArrayList<Exhibition_Details_Pojo> exhibitions;
    Typeface typeface;
    ImageView fabAdd;
    TextView tvnoExhibition;
    EditText lbl1;
    static int CAMERA_REQUEST = 112;
    SwitchCompat Switch_sync, Switch_email;
    AppDatabase database;
    ImageView ivDelete, editname_icon, ImgBg;
    ImageView cameraImage;
    TextView tv_Custid, tvTime;
    ImageView iv_copy;
    DrawerLayout mDrawerLayout;
    TextView lblExhibition, lblVersion;
    TextView infoTextView;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Requests 101 and 102 behave the same way. A grant moves on to the camera and storage
        // permission request, while a denial is only logged. An empty result array counts as a
        // denial.
        switch (requestCode) {
            case 101: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Dashboardpermission", "granted location");

                    requestCameraAndStoragePermissions();
                } else {
                    Log.e("Dashboardpermission", "denied location");
                }
            }
            break;
            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Dashboardpermission", "granted location");

                    requestCameraAndStoragePermissions();
                } else {
                    Log.e("Dashboardpermission", "denied location");
                }
        }

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.e("Dashboard", "onConnected");
        // When "drive_enable" is true nothing changes here. Otherwise any signed-in Google account
        // is signed out, and the sync switch is unchecked and hidden.
        if (preferensces.getBoolean("drive_enable", false)) {

        } else {
            GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(Dashboard.this);
            if (signInAccount != null) {
                Log.e("Dashboard", "logout call");
                // sign out of the Google account
                com.google.android.gms.auth.e.a.b.a(googleApiClient).d(new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {

                    }
                });
            } else {
                Log.e("Dashboard", "logout not call");
            }
            Switch_sync.setChecked(false);
            Switch_sync.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e("Dashboard", "onConnectionFailed");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.e("Dashboard", "onConnectionSuspended");
    }

    FrameLayout bellLayout;

    ImageView profileImage, drawerIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        getSupportActionBar().hide();
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        // Locked closed, so swipe gestures cannot open the drawer.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerIcon = findViewById(R.id.drawerIcon);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        setupMenuButton();
        bellLayout = findViewById(R.id.llBell);
        infoTextView = findViewById(R.id.tvRemindCount);
        profileImage = findViewById(R.id.fbReceive);
        lblVersion = findViewById(R.id.lblVersion);
        iv_copy = findViewById(R.id.iv_copy);
        lblExhibition = findViewById(R.id.lblExibition);
        lblVersion.setText("Version :8.7");
        preferensces = getSharedPreferences("miladex_visitors", Context.MODE_PRIVATE);
        Switch_sync = (SwitchCompat) findViewById(R.id.Sync);
        Switch_email = (SwitchCompat) findViewById(R.id.SwitchEmail);
        analytics = FirebaseAnalytics.getInstance(this);
        database = AppDatabase.getDatabase(this);
        typeface = Typeface.createFromAsset(getAssets(), "Font/tofino.ttf");
        imageHelper = ImageHelper.getInstance();
        imageHelper.setCallback(this);
        exhibitions = new ArrayList<Exhibition_Details_Pojo>();
        bannerImage = findViewById(R.id.iv_share);
        bellLayout.setOnClickListener(v -> {
            // The badge text must hold a plain integer. The reminder screen opens only when the
            // count is above zero.
            if (Integer.parseInt(infoTextView.getText().toString()) > 0) {
                Intent intent = new Intent(getApplicationContext(), RemindVisitorActivity.class);
                intent.putExtra("homeScreen", true);
                startActivity(intent);
            }
        });

        requestAllPermissions();
        profileImage.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), ShareVisitorActivityv1.class)));
        iv_copy.setOnClickListener(v -> {
            Intent intent = new Intent(Dashboard.this, DuplicateVisitorListActivity.class);
            startActivity(intent);

        });
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The store link is built from this app's own package name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Download Visitor Book App for Expo : " + "http://play.google.com/store/apps/details?id=" + getPackageName() + "\n");
                sendIntent.setType("text/plain");
                // If no app can handle the plain-text share, the tap does nothing.
                try {
                    startActivity(sendIntent);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });
        // From Android 12, exact alarms need the user's permission. Without it the user is sent to
        // the system settings screen, and the alarm task does not run on this launch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (alarmManager.canScheduleExactAlarms()) {

                SetAlarmTask setAlarmTask = new SetAlarmTask();
                setAlarmTask.execute();
            } else {
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                startActivity(intent);

            }
        } else {

            SetAlarmTask setAlarmTask = new SetAlarmTask();
            setAlarmTask.execute();


        }
        logoImage = findViewById(R.id.iv_support);
        logoImage.setOnClickListener(view -> showSupportDialog());
        fabAdd = (ImageView) findViewById(R.id.fbAdd);
        cameraImage = (ImageView) findViewById(R.id.iv_editbg);
        editname_icon = (ImageView) findViewById(R.id.iv_editname);
        exhibitionList = (RecyclerView) findViewById(R.id.rcv);
        tvnoExhibition = (TextView) findViewById(R.id.tvnoexhibition);
        tvTime = (TextView) findViewById(R.id.tvTime);
        lbl1 = (EditText) findViewById(R.id.lbl1);
        tv_Custid = (TextView) findViewById(R.id.tv_custid);
        // The customer id shows as empty text when none is stored.
        tv_Custid.setText("" + preferensces.getString("cust_id", ""));
        exhibitionList.setLayoutManager(new LinearLayoutManager(this));
        actionButton = (Button) findViewById(R.id.btnst);
        actionButton.setTypeface(typeface);
        ivDelete = findViewById(R.id.ivDelete);
        ImgBg = findViewById(R.id.img);
        ivDelete.setOnClickListener(v -> {
            // This icon shares the saved background. The Base64 string from "dashborad_bg" is
            // decoded to a bitmap, inserted into MediaStore to get a content Uri, then offered
            // through a chooser.
            String bgImage = preferensces.getString("dashborad_bg", "");
            Bitmap bitmap = base64ToBitmap(bgImage);

            // insertImage writes a new gallery entry, so every tap adds another copy to the
            // device's images.
            Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Image Description", null));

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(share, "Share with..."));
        });

        tvTime.setText(AppUtils.currentDate("hh:mm a").toUpperCase());

        // An empty "dashborad_bg" means no custom background. The default drawable is shown and
        // the share icon is hidden.
        if (!TextUtils.isEmpty(preferensces.getString("dashborad_bg", ""))) {
            ivDelete.setVisibility(View.VISIBLE);

            Bitmap bitmap = base64ToBitmap(preferensces.getString("dashborad_bg", ""));
            ImgBg.setImageBitmap(bitmap);
        } else {
            ivDelete.setVisibility(View.GONE);
            ImgBg.setImageDrawable(getResources().getDrawable(R.drawable.home_bg_to));
        }
        Log.e("dashborad_text", ": " + preferensces.getString("dashborad_text", ""));
        // An empty saved title falls back to "Example Company". Saving a blank title at 451
        // therefore shows that text on the next launch.
        if (!TextUtils.isEmpty(preferensces.getString("dashborad_text", ""))) {
            lbl1.setText(preferensces.getString("dashborad_text", ""));
        } else {
            lbl1.setText("Example Company");
        }

        // "exp_date" must match yyyy-MM-dd HH:mm:ss and is read in the device's default time zone.
        // A missing value parses "" and throws ParseException, which is caught, so no expiry
        // dialog appears.
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateObject = null;
        try {
            dateObject = date.parse(preferensces.getString("exp_date", ""));
            long unixTime = (long) dateObject.getTime();

            // Expiry is strict: the dialog appears only once the current time is past the stored
            // instant.
            if (System.currentTimeMillis() > unixTime) {
                Log.e("Dashboard", "exp");

                showExpiryDialog(preferensces.getString("expiry_Title", ""), preferensces.getString("exp_msg", ""));

            } else {
                Log.e("Dashboard", "exp not");

            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Default categories are seeded only once, guarded by a preference flag. The flag is
        // committed synchronously after every insert. If the process dies mid-loop, the next
        // launch inserts all three again.
        if (!preferensces.getBoolean("CATEGORY_DEFAULT_ADDED", false)) {
            List<String> default_category_list = new ArrayList<>();
            default_category_list.add("Customer");
            default_category_list.add("Vendor");
            default_category_list.add("Other");
            for (int i = 0; i < default_category_list.size(); i++) {
                CategoryEntity categoryEntity = new CategoryEntity();
                categoryEntity.categoryName = default_category_list.get(i);
                database.getActionDao().insert(categoryEntity);
            }
            preferensces.edit().putBoolean("CATEGORY_DEFAULT_ADDED", true).commit();
        }

        // Six default actions are seeded the same way and marked isDefault, which keeps them apart
        // from actions the user adds.
        if (!preferensces.getBoolean("ACTION_DEFAULT_ADDED", false)) {
            List<String> default_action_list = new ArrayList<>();
            default_action_list.add("Send Information");
            default_action_list.add("Submit Offer");
            default_action_list.add("Sampling");
            default_action_list.add("Schedule Demo");
            default_action_list.add("Visit");
            default_action_list.add("Establish Contact");
            for (int i = 0; i < default_action_list.size(); i++) {
                ActionEntity actionEntity = new ActionEntity();
                actionEntity.actionName = default_action_list.get(i);
                actionEntity.isDefault = Boolean.TRUE;
                database.getVisitorDao().insert(actionEntity);
            }
            preferensces.edit().putBoolean("ACTION_DEFAULT_ADDED", true).commit();
        }

        // The sync switch's starting state only mirrors whether a Google account is signed in. It
        // is set before its listener is attached at 360, so this initial setChecked neither starts
        // a sign-in nor signs out.
        GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(Dashboard.this);
        if (signInAccount != null) {

            Switch_sync.setChecked(true);
        } else {
            Switch_sync.setChecked(false);
        }

        // The email switch is shown only when "email_enable" is true, and its state is loaded
        // before the listener is attached. The initial setChecked therefore does not write
        // "email_send" back.
        if (preferensces.getBoolean("email_enable", false)) {
            Switch_email.setVisibility(View.VISIBLE);
            if (preferensces.getBoolean("email_send", false)) {

                Switch_email.setChecked(true);
            } else {

                Switch_email.setChecked(false);
            }
        } else {
            Switch_email.setVisibility(View.GONE);
        }

        Switch_email.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b) {
                    preferensces.edit().putBoolean("email_send", true).commit();
                } else {
                    preferensces.edit().putBoolean("email_send", false).commit();
                }
            }
        });
        // Checking starts a sign-in only when no account is signed in. Unchecking signs out only
        // when one is. Either branch just logs or toasts if the account state already matches.
        Switch_sync.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.e("Dashboard", "onCheckedChanged");
                if (b) {
                    GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(Dashboard.this);
                    if (signInAccount == null) {
                        signInIfOnline();
                    } else {
                        Toast.makeText(getApplicationContext(), "Already Logged In", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(Dashboard.this);
                    if (signInAccount != null) {
                        Log.e("Dashboard", "logout call");
                        // sign out of the Google account
                        com.google.android.gms.auth.e.a.b.a(googleApiClient).d(new ResultCallback<Status>() {
                            @Override
                            public void onResult(@NonNull Status status) {
                                Toast.makeText(getApplicationContext(), "Logged Out", Toast.LENGTH_SHORT).show();

                            }
                        });
                    } else {
                        Log.e("Dashboard", "logout not call");
                    }
                }
            }
        });

        tvnoExhibition.setOnClickListener(v -> {
            Intent intent = new Intent(Dashboard.this, Team_Exhibition_Details.class);
            startActivity(intent);
        });
        // The list is rebuilt from the database on every onCreate. It is cleared first so a
        // recreated activity does not keep old entries.
        exhibitions.clear();
        final List<SessionData> list = database.getCategoryDao().getAll();
        for (int i = 0; i < list.size(); i++) {
            SessionData sessionData = list.get(i);
            Exhibition_Details_Pojo exhibition_details_pojo = new Exhibition_Details_Pojo();
            exhibition_details_pojo.setExhibition_image(sessionData.image);
            exhibition_details_pojo.setId(sessionData.getId());
            exhibition_details_pojo.setExhibition_name(sessionData.name);


            exhibition_details_pojo.setExhibition_image(sessionData.image);
            exhibition_details_pojo.setExhibition_address(sessionData.address);
            exhibition_details_pojo.setExhibition_about(sessionData.about);
            exhibition_details_pojo.setFrom_date(sessionData.fromDate);
            exhibition_details_pojo.setTo_date(sessionData.toDate);
            Log.e("DashboardTEST", "Fetch Exhibition Name " + sessionData.name);
            Log.e("DashboardTEST", "Fetch  Exhibition Image" + sessionData.image);


            exhibitions.add(exhibition_details_pojo);
        }

        Log.e("DashboardTEST", "Fetch Size  " + list.size());
        // With no exhibitions, the list is hidden and the empty-state text is shown, which also
        // opens the create screen. The adapter is attached only when there is something to show.
        if (exhibitions.size() == 0) {
            exhibitionList.setVisibility(View.GONE);
            tvnoExhibition.setVisibility(View.VISIBLE);
        } else {
            exhibitionList.setVisibility(View.VISIBLE);
            tvnoExhibition.setVisibility(View.GONE);
            // The adapter gets the rows in the reverse of the order getAll returned them.
            Collections.reverse(exhibitions);
            ExhibitionAdapter exhibitionAdapter = new ExhibitionAdapter(getApplicationContext(), exhibitions);
            exhibitionAdapter.setListener(this);
            exhibitionList.setAdapter(exhibitionAdapter);
        }
        actionButton.setOnClickListener(v -> {
            Intent intent = new Intent(Dashboard.this, Custom_Settings.class);
            startActivity(intent);
        });


        fabAdd.setOnClickListener(v -> {
            Intent intent = new Intent(Dashboard.this, Team_Exhibition_Details.class);
            startActivity(intent);
        });

        cameraImage.setOnClickListener(v -> requestCameraAndStoragePermissions());
        editname_icon.setOnClickListener(v -> {
            // One icon toggles editing. The first tap unlocks the field and shows the check icon.
            // The next tap locks it, saves the text to "dashborad_text" and restores the edit
            // icon.
            if (!lbl1.isEnabled()) {
                lbl1.setEnabled(true);
                editname_icon.setImageDrawable(getResources().getDrawable(R.drawable.checkbox));
            } else {
                lbl1.setEnabled(false);
                SharedPreferences preferences = getSharedPreferences("miladex_visitors", Context.MODE_PRIVATE);

                Log.e("dashborad_text", ": " + preferences.getString("dashborad_text", ""));

                preferences.edit().putString("dashborad_text", lbl1.getText().toString()).commit();

                editname_icon.setImageDrawable(getResources().getDrawable(R.drawable.edit));
            }
        });

    }

    /**
     * Back first pops fragments from the back stack. If this activity is the only one in its task,
     * back shows the rate dialog until "rateusdialog" is true, then an exit confirmation.
     * Otherwise back behaves normally.
     */
    @Override
    public void onBackPressed() {
        //Checking for fragment count on backstack
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(10);
            // Entry 0 of the running task list is taken as the current task.
            if (taskList.get(0).numActivities == 1) {
                if (!getSharedPreferences("miladex_visitors", MODE_PRIVATE)
                        .getBoolean("rateusdialog", false)) {
                    showRateDialog();
                } else {
                    showErrorDialog(this, getResources().getString(R.string.app_exit_msg));
                }
            } else {
                super.onBackPressed();
            }
        }
    }
}
