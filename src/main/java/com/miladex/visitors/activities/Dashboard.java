/*
 * Runs the exhibitions home screen as one activity. onCreate binds the views, seeds default
 * categories and actions into the Room database once and builds the exhibition list; onResume
 * rebuilds that list and the trial or expiry label each time the screen comes back. Adapter
 * callbacks open, edit, delete or add visitors to an exhibition, gated by the access flag, visitor
 * cap and expiry date kept in shared preferences. A background image goes from camera or gallery
 * through the crop screen, is compressed, stored as Base64 under dashborad_bg and shown with
 * Glide. onStart connects a GoogleApiClient that onStop disconnects, and the sync switch signs in
 * and out through it, while AsyncTask subclasses share one ProgressDialog.
 */
package com.miladex.visitors.activities;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.miladex.visitors.Database.ActionEntity;
import com.miladex.visitors.Database.AddressDataEntity;
import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.CategoryEntity;
import com.miladex.visitors.Database.SessionData;
import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.Pojo.Exhibition_Details_Pojo;
import com.miladex.visitors.R;
import com.miladex.visitors.adapters.ExhibitionAdapter;
import com.miladex.visitors.image_utils.ImageHelper;
import com.miladex.visitors.api.ApiClient;
import com.miladex.visitors.utils.AlarmReceiver;
import com.miladex.visitors.wifi.ShareVisitorActivityv1;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * This is the exhibitions home screen. It handles list actions (open, edit, delete, view and add
 * visitors), support contact, runtime permissions, and the pick, crop, store flow for the
 * dashboard background.
 * It lists saved exhibitions and holds the sync and email switches, the editable company title
 * and the custom background. It also receives exhibition clicks from the adapter, image results
 * from ImageHelper and Google API client connection events.
 */
public class Dashboard extends AppCompatActivity implements ExhibitionAdapter.ExhibitionListener,
        ImageHelper.ImageCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Written into the saved state under "number" by onSaveInstanceState; onCreate restores only
     * the camera URI from that bundle, never this value.
     */
    int firstCounter;
    /**
     * Visitor cap parsed from the max_visitor preference string in onResume and onAddVisitor. A
     * missing key parses from "0", so the cap is zero and the trial count goes negative as soon as
     * any visitor exists.
     */
    int maxVisitors;

    RecyclerView exhibitionList;
    /**
     * Backing list handed to ExhibitionAdapter. It is cleared, refilled from the exhibition table
     * and then reversed, so an adapter position indexes this reversed order; onOpen relies on that
     * when it reads fields by position.
     */
    ArrayList<Exhibition_Details_Pojo> exhibitions;
    /**
     * Singleton helper whose callback is this activity, set in onCreate, so
     * onBackgroundImageSelected and onUploadComplete arrive here.
     */
    ImageHelper imageHelper;
    /**
     * File path from the MediaStore DATA column of a gallery pick. If the cursor is null or has no
     * row, it keeps its previous value, which may be null.
     */
    String galleryImagePath;
    FirebaseAnalytics analytics;
    /**
     * These values must equal the literals 101 and 102 that onRequestPermissionsResult switches
     * on. Changing one side alone stops a grant from re-entering
     * requestCameraAndStoragePermissions.
     */
    static int STORAGE_PERMISSION_REQUEST = 101;
    static int CAMERA_PERMISSION_REQUEST = 102;

    /**
     * Let onActivityResult tell picker results apart from the crop library's own request code and
     * from sign-in, which uses 1.
     */
    static int GALLERY_REQUEST = 111, CAMERA_REQUEST = 112;
    TextView customerIdText;
    FrameLayout bellLayout;
    /**
     * Shared by showSyncDialog and dismissProgressDialog. It is null whenever no sync dialog is
     * up, so each sync after a dismiss builds a fresh dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Output URI handed to the camera app and later to the crop screen. It is saved in
     * onSaveInstanceState and restored in onCreate, because the activity can be recreated while
     * the camera is in front, and the result would then find this field null.
     */
    private Uri cameraImageUri;
    /**
     * Absolute path of the last compressed background; Glide loads the image from this file rather
     * than from the Base64 copy.
     */
    private String compressedImagePath = "";
    ImageView backgroundImage, backgroundShareIcon, addButton, addPhotoImage, bannerImage;
    SwitchCompat accessSwitch, emailSwitch;
    TextView emptyText, infoTextView, timeText;
    GoogleApiClient googleApiClient;
    String emailPattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    AppDatabase database;
    DrawerLayout drawerLayout;
    /**
     * Requested together by requestAllPermissions under code 222. onRequestPermissionsResult has
     * no case for 222, so those results only reach super.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.SCHEDULE_EXACT_ALARM
    };
    /**
     * Loaded from assets in onCreate and applied to the settings button and to the fields of the
     * customer request dialog.
     */
    Typeface typeface;
    ImageView logoImage, drawerIcon, cameraIcon, editNameIcon;
    ImageView profileImage;
    TextView phoneText, emailText;
    Button actionButton;
    EditText enquiryEditText;
    SharedPreferences preferences;
    ImageView bottomImage;
    EditText searchInput;

    /**
     * Assigned in onCreate to the app's private preferences file. The dialogs, switches and tasks
     * read and write their keys through it, so nothing may use it before onCreate runs.
     */
    SharedPreferences preferensces;
    ImageView fabAdd;
    TextView tvnoExhibition;
    EditText titleEdit;
    /**
     * Switch_sync reflects whether a Google account is remembered as signed in. Switch_email
     * mirrors the email_send flag and is shown only when email_enable is set.
     */
    SwitchCompat Switch_sync, Switch_email;
    /**
     * ivDelete is visible only while a stored background exists; showImagePickerDialog reads that
     * visibility to decide whether to offer "Remove". ImgBg shows either the stored background or
     * the default drawable.
     */
    ImageView ivDelete, editname_icon, ImgBg;
    ImageView cameraImage;
    TextView tv_Custid, tvTime;
    ImageView iv_copy;
    DrawerLayout mDrawerLayout;
    TextView lblExhibition, lblVersion;
    EditText editText;

    /**
     * Returns true only when an active network exists and reports both available and connected;
     * otherwise it logs and returns false. Only the sign-in path uses this stricter check.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        Log.v("Dashboard", "Internet Connection Not Present");
        return false;
    }

    /**
     * Checks the CAMERA grant alone and logs the outcome; it is the first link of the
     * camera-then-storage chain.
     */
    private boolean checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Log.e("Dashboardpermission", "checkpermission , granted");
            return true;
        } else {
            Log.e("Dashboardpermission", "checkpermission , denied");
            return false;
        }
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE only; the read permission is not consulted before the picker
     * is offered.
     */
    private boolean checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Log.e("Dashboardpermission", "checkpermission , granted");
            return true;
        } else {
            Log.e("Dashboardpermission", "checkpermission , denied");
            return false;

        }
    }

    /**
     * Reached when the sync switch is turned on with no remembered account. Offline, it only shows
     * a toast and starts no sign-in.
     */
    private void signInIfOnline() {
        if (isNetworkAvailable()) {
            startSignIn();
        } else {
            Toast.makeText(getApplicationContext(), "Internet Required", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Picks from the external images collection through a chooser. The result comes back under
     * GALLERY_REQUEST, where onActivityResult sends the picked URI on to the crop screen.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), GALLERY_REQUEST);
    }

    /**
     * Resolves the account from the sign-in result intent. On success it builds the Drive service
     * for that account; a failure is only logged.
     */
    private void handleSignInResult(Intent data) {
        GoogleSignIn.getSignedInAccountFromIntent(data)
                .addOnSuccessListener(this::initDriveService)
                .addOnFailureListener(e -> Log.e("Dashboard", "Unable to sign in.", e));
    }

    /**
     * The drawer is locked closed in onCreate, so this icon is the way into the menu, and it opens
     * MenuActivity instead of sliding the drawer.
     */
    private void setupMenuButton() {
        drawerIcon.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), MenuActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Runs only until Address_Added is set. It shows the sync dialog first, and AddressFetchTask's
     * onPostExecute dismisses it.
     */
    private void fetchAddressIfNeeded() {
        if (!preferensces.getBoolean("Address_Added", false)) {
            showSyncDialog();
            new AddressFetchTask().execute();
        }
    }

    /**
     * Static and less strict than isNetworkAvailable: it checks only isConnected. submitEnquiry
     * uses it to choose between sending and the retry popup.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();

        return info != null && info.isConnected();
    }

    /**
     * Builds an OAuth2 credential limited to the full Drive scope, binds it to the signed-in
     * account and builds a Drive client with the Android HTTP transport and Gson JSON factory.
     */
    private void initDriveService(GoogleSignInAccount googleSignInAccount) {
        Log.d("Dashboard", "Signed in as " + googleSignInAccount.getEmail());
        com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential credential = com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential.usingOAuth2(
                this, Collections.singleton("https://www.googleapis.com/auth/drive"));
        credential.setSelectedAccount(googleSignInAccount.getAccount());
        new com.google.api.services.drive.Drive.Builder(com.google.api.client.extensions.android.http.AndroidHttp.newCompatibleTransport(), new com.google.api.client.json.gson.GsonFactory(), credential)
                .setApplicationName("Drive API Migration")
                .build();
    }

    /**
     * Concatenates lines with no separator, so the line breaks are dropped: a body split over two
     * lines such as {"status": and "true"} joins into one JSON string that still parses. An
     * IOException mid-read is logged and the text read so far is returned. The reader is closed on
     * the normal path and also before a rethrown Throwable.
     */
    public static String readStream(InputStream inputStream) {
        String line;
        BufferedReader bufferedReader = null;
        StringBuffer stringBuffer = new StringBuffer();
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            throw th;
        }
        if (bufferedReader != null) {
            try {
                bufferedReader.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Asks for email plus the Drive scope, the same options onStart gives the GoogleApiClient. The
     * result returns under request code 1, which onActivityResult hands to handleSignInResult.
     */
    private void startSignIn() {
        Log.d("Dashboard", "Requesting sign-in");
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestEmail();
        Scope scope = new Scope("https://www.googleapis.com/auth/drive");
        builder.requestScopes(scope);
        GoogleSignInOptions signInOptions = builder.build();

        startActivityForResult(GoogleSignIn.getClient(this, signInOptions).getSignInIntent(), 1);
    }

    /**
     * Builds three options when a background is stored and two otherwise. The click handler
     * matches the camera and gallery labels by string, so any other item is "Remove": it deletes
     * dashborad_bg with a synchronous commit, hides ivDelete and restores the default drawable.
     */
    private void showImagePickerDialog() {
        final CharSequence[] options = ivDelete.getVisibility() == View.VISIBLE ? new CharSequence[]{"Remove", getString(R.string.lbl_camera), getString(R.string.lbl_gallery)} : new CharSequence[]{getString(R.string.lbl_camera), getString(R.string.lbl_gallery)};
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.lbl_add_photo));
        builder.setItems(options, (dialog, item) -> {
            if (options[item].equals(getString(R.string.lbl_camera))) {
                openCamera();
            } else if (options[item].equals(getString(R.string.lbl_gallery))) {
                openGallery();
            } else {
                preferensces.edit().remove("dashborad_bg").commit();
                ivDelete.setVisibility(View.GONE);
                ImgBg.setImageDrawable(getResources()
                        .getDrawable(R.drawable.home_bg_to));
            }
        });
        builder.show();
    }

    /**
     * Offline, it shows a retry popup that calls this method again with the same values. Online,
     * it builds a GET URL from the base URL, the stored cust_id (defaulting to "Not Available")
     * and the three inputs, and hands it to EnquiryTask.
     */
    private void submitEnquiry(String name, String number, String email) {
        if (!isNetworkConnected(this)) {
            showRetryPopup(this, name, number, email);
        } else {
            SharedPreferences sharedPreferences = getSharedPreferences("miladex_visitors", Context.MODE_PRIVATE);
            Log.e("Dashboard", "cust " + ApiClient.getBaseUrl() + "visitor/enquiry.php?CustomerID=" + sharedPreferences.getString("cust_id", "Not Available") + "&name=" + name + "&phone=" + number + "&email=" + email);

            EnquiryTask enquiryTask = new EnquiryTask();
            // Query values are encoded so user input cannot break or extend the URL
            enquiryTask.execute(ApiClient.getBaseUrl() + "visitor/enquiry.php?CustomerID=" + sharedPreferences.getString("cust_id", "Not Available") + "&name=" + Uri.encode(name) + "&phone=" + Uri.encode(number) + "&email=" + Uri.encode(email));
        }
    }

    /**
     * Shown by onOpen when the access flag is false. The message text comes from the accessmsg
     * preference; OK moves on to the customer request form, while close only dismisses.
     */
    private void showAccessDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_access);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout okLayout = (LinearLayout) dialog.findViewById(R.id.llok);
        TextView closeIcon = (TextView) dialog.findViewById(R.id.iv_close);
        TextView msgText = (TextView) dialog.findViewById(R.id.tv_msg);
        SharedPreferences sharedPreferences = getSharedPreferences("miladex_visitors", Context.MODE_PRIVATE);
        msgText.setText("" + sharedPreferences.getString("accessmsg", ""));

        okLayout.setOnClickListener(v -> {
            dialog.dismiss();
            showCustomerRequestDialog();
        });

        closeIcon.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Called from onCreate and onAddVisitor with the expiry_Title and exp_msg preferences once the
     * stored expiry time has passed.
     */
    private void showExpiryDialog(String title, String msgText) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_expdate_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView closeIcon = (TextView) dialog.findViewById(R.id.iv_close);
        TextView msg = (TextView) dialog.findViewById(R.id.tvmsg);
        TextView titleText = (TextView) dialog.findViewById(R.id.tvTitleExp);
        msg.setText(msgText);
        titleText.setText(title);
        closeIcon.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Shown by onAddVisitor when the visitor count has reached the max_visitor cap.
     */
    private void showLimitDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_limit);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((Button) dialog.findViewById(R.id.btnOk)).setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Collects name, phone and email for an access request and hands valid input to submitEnquiry.
     * The custom font is applied to every field and button.
     */
    private void showCustomerRequestDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_popup_request);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final EditText name = (EditText) dialog.findViewById(R.id.et_custname);
        final EditText number = (EditText) dialog.findViewById(R.id.et_number);
        final EditText email = (EditText) dialog.findViewById(R.id.et_email);
        Button submitButton = (Button) dialog.findViewById(R.id.btn_submit);
        TextView custCareText = (TextView) dialog.findViewById(R.id.tv_label_custcare);
        name.setTypeface(typeface);
        number.setTypeface(typeface);
        email.setTypeface(typeface);
        submitButton.setTypeface(typeface);
        custCareText.setTypeface(typeface);

        submitButton.setOnClickListener(v -> {
            String emailString = email.getText().toString().trim();
            // The email is trimmed but the phone is not, so a phone of only spaces counts as
            // given. Examples: phone filled and email blank submits; both blank shows the first
            // toast; "x@my-site.com" clears the email field and shows the second toast.
            if (number.getText().toString().equalsIgnoreCase("") && emailString.equalsIgnoreCase("")) {
                Toast.makeText(Dashboard.this, "Please Enter Your Mobile Or Email Address.", Toast.LENGTH_SHORT).show();
            } else if (emailString.equalsIgnoreCase("") || emailString.matches(emailPattern)) {
                dialog.dismiss();
                submitEnquiry(name.getText().toString(), number.getText().toString(), email.getText().toString());
            } else {
                email.setText("");
                Toast.makeText(Dashboard.this, "Please Enter Valid Email Address", Toast.LENGTH_SHORT).show();
            }
        });

        custCareText.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel: +915550100000"));
            // Without a CALL_PHONE grant the tap does nothing; no permission request is made from
            // here.
            if (ContextCompat.checkSelfPermission(Dashboard.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
        });
        dialog.show();
    }

    /**
     * Shown on the root back press until the user accepts. Close and "Not now" both finish the
     * activity. OK stores rateusdialog=true and opens the store page without finishing, so later
     * root back presses get the exit confirmation instead.
     */
    private void showRateDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_rate_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout notNow = (LinearLayout) dialog.findViewById(R.id.llnotnow);
        LinearLayout okButton = (LinearLayout) dialog.findViewById(R.id.llok);
        TextView closeIcon = (TextView) dialog.findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });
        notNow.setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });
        okButton.setOnClickListener(view -> {
            SharedPreferences sharedPreferences = getSharedPreferences("miladex_visitors", Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("rateusdialog", true).commit();
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(intent);
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Shows the enquiry outcome text; both the OK area and the close icon only dismiss.
     */
    private void showResponseDialog(String msgText) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_res);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout okLayout = (LinearLayout) dialog.findViewById(R.id.llok);
        TextView closeIcon = (TextView) dialog.findViewById(R.id.iv_close);
        TextView textMsg = (TextView) dialog.findViewById(R.id.tv_msg);
        textMsg.setText("" + msgText);
        okLayout.setOnClickListener(v -> dialog.dismiss());
        closeIcon.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }


    /**
     * Offers three contact channels plus three dismiss controls. The chat icon checks two
     * messaging package names and opens the store listing when neither is installed; otherwise it
     * opens a send link prefilled with the stored customer id. Email goes through a chooser for a
     * mailto SENDTO intent.
     */
    private void showSupportDialog() {
        Dialog supportDialog = new Dialog(Dashboard.this, R.style.AppDialog);
        supportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        supportDialog.setContentView(R.layout.custom_support_dialog);
        supportDialog.getWindow().setLayout(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.WRAP_CONTENT);
        LinearLayout llNoTNow = supportDialog.findViewById(R.id.llnotnow);
        LinearLayout llOk = supportDialog.findViewById(R.id.llok);
        TextView iv_close = supportDialog.findViewById(R.id.iv_close);
        ImageView imgWp = supportDialog.findViewById(R.id.imgWhatsapp);
        androidx.cardview.widget.CardView llPhone = supportDialog.findViewById(R.id.llPhone);
        androidx.cardview.widget.CardView llEmail = supportDialog.findViewById(R.id.llEmail);
        imgWp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean appInstalled = isPackageInstalled("com.whatsapp");
                boolean appInstalled2 = isPackageInstalled("com.whatsapp.w4b");
                if (!appInstalled && !appInstalled2) {
                    Uri uri = Uri.parse("market://details?id=com.whatsapp");
                    Intent goToMarket = new Intent(
                            Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);

                } else {

                    String mob = preferensces.getString("cust_id", "");
                    String url = "whatsapp://send?phone=+15550100000&text=Request To Enable Customer ID : " + mob + " on Visitor Book App";
                    Intent whatsapp = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(whatsapp);
                }

            }
        });
        llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the grant, it places the call directly. Otherwise, on API 23 and up, it
                // requests CALL_PHONE under code 2, which onRequestPermissionsResult does not
                // handle, so the user has to tap again after granting.
                if (hasPermissions(getApplicationContext(), new String[]{Manifest.permission.CALL_PHONE})) {
                    Intent intentData = new Intent(Intent.ACTION_CALL);
                    intentData.setData(Uri.parse("tel:+15550100000"));
                    startActivity(intentData);
                } else {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 2);
                    }
                }
            }
        });
        llEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto","support@visitors.example", null));
                startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));

            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                supportDialog.dismiss();
            }
        });
        llNoTNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                supportDialog.dismiss();
            }
        });
        llOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                supportDialog.dismiss();

            }
        });

        supportDialog.show();

    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which maps to false.
     */
    private boolean isPackageInstalled(String s) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(s, PackageManager.GET_ACTIVITIES);

            return true;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return false;
    }

    @Override
    public void onDelete(Exhibition_Details_Pojo exhibition, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Dashboard.this);
        builder.setMessage("All Visitor Data Will be Deleted, Are you sure want to Delete ?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                List<VisitorRecord> records = database.visitorDao().getByExhibitionId(exhibition.getId());
                for (int i = 0; i < records.size(); i++) {
                    database.visitorDao().deleteByUid(records.get(i).getUid());
                    Log.e("Dashboard", "DELETE VISITOR" + records.get(i).getUid());
                }
                database.exhibitionDao().deleteById(exhibition.getId());
                Log.e("Dashboard", "DELETE EXHIBITION" + exhibition.getId());
                Toast.makeText(getApplicationContext(), "Exhibition Deleted", Toast.LENGTH_SHORT).show();
                dialog.cancel();
                // Calls onResume directly to re-read the exhibition table and recompute the trial
                // label, so the deleted row disappears and the free-trial count goes up by the
                // removed visitors.
                onResume();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }


    /**
     * PNG is lossless, so the quality argument of 100 has no effect on the output. Base64.DEFAULT
     * inserts line breaks into the text, and base64ToBitmap decodes with the same flag, which
     * accepts them.
     */
    public String bitmapToBase64(Bitmap b) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG,
                100,
                byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }


    /**
     * Reverses bitmapToBase64 for the stored background. Malformed Base64 throws inside the try
     * and yields null, and BitmapFactory returns null for bytes that are not an image, so callers
     * can receive null. The whole encoded string is written to the log.
     */
    public Bitmap base64ToBitmap(String encodedString) {
        Bitmap bmp;
        Log.e("Dashboard", "encodedString " + encodedString);
        try {
            byte[] encodeByte =
                    Base64.decode(encodedString, Base64.DEFAULT);
            bmp = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return bmp;
        } catch (Exception e) {
            Log.e("Dashboard", "bitmap create issue" + e.getMessage());
            e.getMessage();
            return null;
        }
    }


    @Override
    public void onOpen(Exhibition_Details_Pojo exhibition, int position, boolean isEdit) {
        Intent intent;
        SharedPreferences shared1 = getSharedPreferences("miladex_visitors", MODE_PRIVATE);
        if (!isEdit) {
            boolean access = shared1.getBoolean("access", false);
            if (!access) {
                showAccessDialog();
                return;
            }
            intent = new Intent(Dashboard.this, Team_Exhibition_Details.class);
        } else {
            intent = new Intent(getApplicationContext(), Update_Exhibition.class);
            intent.putExtra("id", exhibitions.get(position).getId());
            intent.putExtra("name", exhibitions.get(position).getExhibition_name());
            intent.putExtra("image", exhibitions.get(position).getExhibition_image());
            intent.putExtra("city", exhibitions.get(position).getExhibition_address());
            intent.putExtra("about", exhibitions.get(position).getExhibition_about());
            intent.putExtra("from_date", exhibitions.get(position).getFrom_date());
            intent.putExtra("to_date", exhibitions.get(position).getTo_date());

            Log.e("DashboardTEST", "Send Id From Dashboard" + exhibitions.get(position).getId());
            Log.e("DashboardTEST", "Send Name From Dashboard" + exhibitions.get(position).getExhibition_name());
            Log.e("DashboardTEST", "Send Image From Dashboard" + exhibitions.get(position).getExhibition_image());
            Log.e("DashboardTEST", "Send Address From Dashboard" + exhibitions.get(position).getExhibition_address());
            Log.e("DashboardTEST", "Send About From Dashboard" + exhibitions.get(position).getExhibition_about());
            Log.e("DashboardTEST1", "Send From_Date From Dashboard" + exhibitions.get(position).getFrom_date());
            Log.e("DashboardTEST1", "Send To_Date From Dashboard" + exhibitions.get(position).getTo_date());
        }
        startActivity(intent);
    }

    @Override
    public void onBackgroundImageSelected(String imagePath) {
        imageHelper.dismiss();

        try {
            id.zelory.compressor.Compressor mCompressor = new id.zelory.compressor.Compressor(Dashboard.this);
            mCompressor.setMaxWidth(800);

            File sourceFile = new File(imagePath);
            compressedImagePath = mCompressor.compressToFile(sourceFile).getAbsolutePath();
            SharedPreferences sharedPreferences = getSharedPreferences("miladex_visitors", MODE_PRIVATE);

            BitmapFactory.Options options = new BitmapFactory.Options();

            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeFile(compressedImagePath, options);
            String backgroundBase64 = bitmapToBase64(bitmap);
            sharedPreferences.edit().putString("dashborad_bg", "" + backgroundBase64).commit();
            Glide.with(getApplicationContext()).load(compressedImagePath).into(ImgBg);
            ivDelete.setVisibility(View.VISIBLE);
        } catch (IOException e) {
            e.printStackTrace();
        }


    }


    /**
     * Entry to a permission chain in which each grant re-enters this method. With both missing: a
     * tap requests CAMERA (102), the grant re-enters and requests storage (101), that grant
     * re-enters again, and the picker opens. A denial ends the chain until the next tap.
     */
    public void requestCameraAndStoragePermissions() {
        if (checkCameraPermission()) {
            if (checkStoragePermission()) {
                showImagePickerDialog();
            } else {
                requestStoragePermission();
            }
        } else {
            requestCameraPermission();
        }
    }


    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT > 23) {
            cameraImageUri = FileProvider.getUriForFile(Dashboard.this, "com.miladex.visitors.fileprovider", createImageFile());
        } else {
            cameraImageUri = Uri.fromFile(createImageFile());
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        startActivityForResult(intent, CAMERA_REQUEST);
    }


    /**
     * Opens the cropper library's activity; its result comes back to onActivityResult under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public void startCrop(Uri imageUri) {
        CropImage.activity(imageUri)
                .start(Dashboard.this);
    }


    /**
     * Returns a File object without creating it. The name has one-second resolution (IMG_ plus
     * yyyyMMdd_HHmmss plus .jpg), so two captures within the same second share a path.
     */
    public File createImageFile() {
        File directory = getCacheDir();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        return new File(directory.getPath() + File.separator + imageFileName);
    }

    @Override
    public void onViewVisitors(Exhibition_Details_Pojo exhibition, int position) {
        Log.e("Dashboard", "getviewExhibition_image: " + exhibition.getExhibition_image());
        Intent intent = new Intent(Dashboard.this, Visitor_List.class);
        String image;
        if (!TextUtils.isEmpty(exhibition.getExhibition_image())) {
            image = exhibition.getExhibition_image();
        } else {
            image = "";
        }
        intent.putExtra("image", image);
        intent.putExtra("name", exhibition.getExhibition_name());
        intent.putExtra("id", exhibition.getId());
        intent.putExtra("city", exhibition.getExhibition_address());
        intent.putExtra("about", exhibition.getExhibition_about());
        intent.putExtra("to_date", exhibition.getTo_date());
        intent.putExtra("from_date", exhibition.getFrom_date());
        startActivity(intent);
    }


    /**
     * Returns true without checking below API 23 or when the context or array is null. Otherwise
     * it returns false at the first permission not granted.
     */
    public boolean hasPermissions(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Synchronized with showSyncDialog on this activity. It nulls the field after cancelling, so
     * the next showSyncDialog builds a new dialog.
     */
    public synchronized void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    @Override
    public void onAddVisitor(Exhibition_Details_Pojo exhibition, int position) {
        Log.e("Dashboard", "getaddExhibition_image: " + exhibition.getExhibition_image());
        SharedPreferences shared1 = getSharedPreferences("miladex_visitors", MODE_PRIVATE);

        maxVisitors = Integer.parseInt(shared1.getString("max_visitor", "0"));
        if (database.visitorDao().getAll().size() >= maxVisitors) {
            showLimitDialog();
            return;
        }

        SimpleDateFormat date;
        // No zone is set, so the stored exp_date is read in the device's default time zone. A
        // missing or unparsable value ends in the ParseException branch, which only logs, so it
        // never blocks adding a visitor.
        date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date resultdate;
        try {

            resultdate = date.parse(shared1.getString("exp_date", ""));
            if (System.currentTimeMillis() > resultdate.getTime()) {

                showExpiryDialog(shared1.getString("expiry_Title", ""), shared1.getString("exp_msg", ""));
                Log.e("Dashboard", "exp");
                return;
            } else {
                Log.e("Dashboard", "exp not");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        Intent intent = new Intent(Dashboard.this, Visitors_Details.class);
        intent.putExtra("id", exhibition.getId());
        intent.putExtra("name", exhibition.getExhibition_name());
        intent.putExtra("city", exhibition.getExhibition_address());
        String image;
        if (TextUtils.isEmpty(exhibition.getExhibition_image())) {
            image = "";
        } else {
            image = exhibition.getExhibition_image();
        }
        intent.putExtra("image", image);
        intent.putExtra("about", exhibition.getExhibition_about());
        Log.e("Dashboard", "SEND ABOUT TO VISITOR ABOUT IS......" + exhibition.getExhibition_about());
        intent.putExtra("to_date", exhibition.getTo_date());
        intent.putExtra("from_date", exhibition.getFrom_date());
        Log.e("DashboardTEST66", "Send Exhibition Name To Visitors Details " + exhibition.getExhibition_name());
        Log.e("DashboardTEST66", "Send Exhibition Id To Visitors Details" + exhibition.getId());
        startActivity(intent);
    }


    /**
     * Asks only when at least one permission in PERMISSIONS is missing; called from both onCreate
     * and onStart, so a denied set is asked for again on each start.
     */
    public void requestAllPermissions() {
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 222);
        }

    }


    /**
     * Its result returns under CAMERA_PERMISSION_REQUEST (102), where a grant continues the chain
     * in requestCameraAndStoragePermissions.
     */
    public void requestCameraPermission() {
        // When a rationale is due, a toast is shown before the request.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            Toast.makeText(this, getString(R.string.lbl_per_camera), Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
    }

    /**
     * Its result returns under STORAGE_PERMISSION_REQUEST (101), where a grant re-enters the chain
     * and reaches the picker.
     */
    public void requestStoragePermission() {
        // Same as the camera case: a rationale shows a toast before the request.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, getString(R.string.lbl_per_external), Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Dashboard", "requestCode " + requestCode + "resultCode " + resultCode);
        if (requestCode == GALLERY_REQUEST && resultCode == RESULT_OK) {
            // The picked content URI itself is sent to the crop screen; the path looked up from
            // the DATA column is kept in galleryImagePath and logged.
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    galleryImagePath = cursor.getString(columnIndex);
                }
                cursor.close();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmapImage = BitmapFactory.decodeFile(galleryImagePath, options);
            Log.e("DashboardTEST", "if called GALLERY in activity result " + galleryImagePath);
            startCrop(selectedImage);
        } else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            startCrop(cameraImageUri);
        }
        // result of the crop screen
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read before resultCode is checked, and it is used only in the OK
            // and error branches.
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                Log.e("DashboardTEST121212", "Cropeddd " + resultUri);
                try {
                    id.zelory.compressor.Compressor mCompressor = new id.zelory.compressor.Compressor(Dashboard.this);
                    mCompressor.setMaxWidth(800);

                    // The crop output URI is treated as a local file path here, and the Compressor
                    // writes a reduced copy whose path becomes compressedImagePath.
                    File sourceFile = new File(resultUri.getPath());
                    compressedImagePath = mCompressor.compressToFile(sourceFile).getAbsolutePath();
                    SharedPreferences sharedPreferences = getSharedPreferences("miladex_visitors", MODE_PRIVATE);

                    BitmapFactory.Options options = new BitmapFactory.Options();

                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap bitmap = BitmapFactory.decodeFile(compressedImagePath, options);
                    String backgroundBase64 = bitmapToBase64(bitmap);
                    sharedPreferences.edit().putString("dashborad_bg", "" + backgroundBase64).commit();
                    Glide.with(getApplicationContext()).load(compressedImagePath).into(ImgBg);
                    ivDelete.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop error is fetched and discarded, so the previous background stays.
                result.getError();
            }
        }
        // result of the sign-in screen
        if (requestCode == 1) {
            // A cancelled or failed sign-in unchecks the sync switch, which fires its listener
            // with false; that listener signs out only if an account is still remembered.
            if (resultCode == RESULT_OK && data != null) {
                handleSignInResult(data);
            } else {
                Switch_sync.setChecked(false);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
        if (preferensces.getBoolean("drive_enable", false)) {

        } else {
            GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(Dashboard.this);
            if (signInAccount != null) {
                Log.e("Dashboard", "logout call");
                // sign out of the Google account
                Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback<Status>() {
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraImageUri = savedInstanceState.getParcelable("camera_image_uri");
        }
        setContentView(R.layout.activity_dashboard);

        getSupportActionBar().hide();
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        // Locked closed, so swipes never open the drawer; drawerIcon opens MenuActivity instead.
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
        // Parses the counter text that onStart fills with a number, and opens the reminder screen
        // only when it is above zero. onStart also makes the bell unclickable at zero.
        bellLayout.setOnClickListener(v -> {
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
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Download Visitor Book App for Expo : " + "http://play.google.com/store/apps/details?id=" + getPackageName() + "\n");
                sendIntent.setType("text/plain");
                try {
                    startActivity(sendIntent);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });
        // From API 31 (S) on, the alarm is scheduled only when exact alarms are allowed. Otherwise
        // the system settings screen for that permission opens and no alarm is set on this pass; a
        // later onCreate schedules it once the grant exists.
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
        titleEdit = (EditText) findViewById(R.id.lbl1);
        tv_Custid = (TextView) findViewById(R.id.tv_custid);
        tv_Custid.setText("" + preferensces.getString("cust_id", ""));
        exhibitionList.setLayoutManager(new LinearLayoutManager(this));
        actionButton = (Button) findViewById(R.id.btnst);
        actionButton.setTypeface(typeface);
        ivDelete = findViewById(R.id.ivDelete);
        ImgBg = findViewById(R.id.img);
        // Decodes the stored background, inserts it into the MediaStore images collection and
        // offers that URI in a share chooser; the stored preference is left untouched.
        ivDelete.setOnClickListener(v -> {
            String bgImage = preferensces.getString("dashborad_bg", "");
            Bitmap bitmap = base64ToBitmap(bgImage);

            Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Image Description", null));

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(share, "Share with..."));
        });

        // Passes the 12-hour pattern with an AM/PM marker and upper-cases the returned text. The
        // label is set once here, not refreshed.
        tvTime.setText(DateTimeHelper.currentDate("hh:mm a").toUpperCase());

        // A non-empty dashborad_bg means a custom background exists: ivDelete is shown and the
        // decoded bitmap replaces the default drawable.
        if (!TextUtils.isEmpty(preferensces.getString("dashborad_bg", ""))) {
            ivDelete.setVisibility(View.VISIBLE);

            Bitmap bitmap = base64ToBitmap(preferensces.getString("dashborad_bg", ""));
            ImgBg.setImageBitmap(bitmap);
        } else {
            ivDelete.setVisibility(View.GONE);
            ImgBg.setImageDrawable(getResources().getDrawable(R.drawable.home_bg_to));
        }
        Log.e("dashborad_text", ": " + preferensces.getString("dashborad_text", ""));
        // An empty or missing dashborad_text falls back to the default company title.
        if (!TextUtils.isEmpty(preferensces.getString("dashborad_text", ""))) {
            titleEdit.setText(preferensces.getString("dashborad_text", ""));
        } else {
            titleEdit.setText("Example Company");
        }

        // Same expiry rule as onAddVisitor, run once at launch: past the parsed time shows the
        // expiry dialog, and a missing or malformed date is only logged.
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateObject = null;
        try {
            dateObject = date.parse(preferensces.getString("exp_date", ""));
            long unixTime = (long) dateObject.getTime();

            if (System.currentTimeMillis() > unixTime) {
                Log.e("Dashboard", "exp");

                showExpiryDialog(preferensces.getString("expiry_Title", ""), preferensces.getString("exp_msg", ""));

            } else {
                Log.e("Dashboard", "exp not");

            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Seeds three default categories on first launch. The flag is committed after the inserts,
        // so later launches skip the seeding.
        if (!preferensces.getBoolean("CATEGORY_DEFAULT_ADDED", false)) {
            List<String> default_category_list = new ArrayList<>();
            default_category_list.add("Customer");
            default_category_list.add("Vendor");
            default_category_list.add("Other");
            for (int i = 0; i < default_category_list.size(); i++) {
                CategoryEntity categoryEntity = new CategoryEntity();
                categoryEntity.categoryName = default_category_list.get(i);
                database.categoryDao().insert(categoryEntity);
            }
            preferensces.edit().putBoolean("CATEGORY_DEFAULT_ADDED", true).commit();
        }

        // Seeds six default actions with isDefault set, guarded by its own flag just like the
        // categories.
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
                database.actionDao().insert(actionEntity);
            }
            preferensces.edit().putBoolean("ACTION_DEFAULT_ADDED", true).commit();
        }

        // Sets the initial state before the listener is attached further down, so this setChecked
        // starts no sign-in or sign-out.
        GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(Dashboard.this);
        if (signInAccount != null) {

            Switch_sync.setChecked(true);
        } else {
            Switch_sync.setChecked(false);
        }

        // Also set before its listener is attached, so restoring email_send writes nothing back.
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

        // Stores the checked state directly as email_send with a synchronous commit.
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
        // Turning on starts sign-in only when no account is remembered. Turning off signs out
        // through the googleApiClient that onStart built, and the toast shows when the sign-out
        // result arrives.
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
                        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback<Status>() {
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

        // The empty-state text opens the new exhibition screen, like the add button.
        tvnoExhibition.setOnClickListener(v -> {
            Intent intent = new Intent(Dashboard.this, Team_Exhibition_Details.class);
            startActivity(intent);
        });
        // Builds the list just as onResume does. onResume runs right after onCreate, so on launch
        // the list is built twice.
        exhibitions.clear();
        final List<SessionData> list = database.exhibitionDao().getAll();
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
        if (exhibitions.size() == 0) {
            exhibitionList.setVisibility(View.GONE);
            tvnoExhibition.setVisibility(View.VISIBLE);
        } else {
            exhibitionList.setVisibility(View.VISIBLE);
            tvnoExhibition.setVisibility(View.GONE);
            // Reverses the DAO order before the adapter is built; every position from the adapter
            // indexes this reversed list.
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

        // The camera icon enters the permission chain, which ends in the image picker dialog.
        cameraImage.setOnClickListener(v -> requestCameraAndStoragePermissions());
        // The first tap enables the title field and shows the check icon; the second disables it
        // and commits the text under dashborad_text. An empty saved title leads onCreate to show
        // the default title on the next launch.
        editname_icon.setOnClickListener(v -> {
            if (!titleEdit.isEnabled()) {
                titleEdit.setEnabled(true);
                editname_icon.setImageDrawable(getResources().getDrawable(R.drawable.checkbox));
            } else {
                titleEdit.setEnabled(false);
                SharedPreferences preferences = getSharedPreferences("miladex_visitors", Context.MODE_PRIVATE);

                Log.e("dashborad_text", ": " + preferences.getString("dashborad_text", ""));

                preferences.edit().putString("dashborad_text", titleEdit.getText().toString()).commit();

                editname_icon.setImageDrawable(getResources().getDrawable(R.drawable.edit));
            }
        });

    }

    @Override
    public void onBackPressed() {
        //Checking for fragment count on backstack
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(10);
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

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getSharedPreferences("miladex_visitors", Context.MODE_PRIVATE);
        String mx_vistor = sharedPreferences.getString("max_visitor","0");
        maxVisitors = Integer.parseInt(mx_vistor);
        List<VisitorRecord> visitorRecordList = database.visitorDao().getAllRecords();

        boolean PaymentCheck = sharedPreferences.getBoolean("access",false);
        // With the access flag set, the label shows the expiry date reformatted to dd MMM,yyyy and
        // turns red once that date has passed. The not-expired branch leaves the text colour
        // unchanged.
        if(PaymentCheck)
        {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date strDate = null;
            try {
                // An absent exp_date defaults to "", which makes parse throw ParseException, so
                // lblExhibition keeps whatever text it had before.
                strDate = simpleDateFormat.parse(sharedPreferences.getString("exp_date",""));

                if (System.currentTimeMillis() > strDate.getTime()) {
                    // expired
                    Log.e("Dashboard","exp");
                    lblExhibition.setTextColor(getResources().getColor(R.color.colorREd));
                    lblExhibition.setText("Expired On : "+ DateTimeHelper.convertDate(sharedPreferences.getString("exp_date",""),"yyyy-MM-dd HH:mm:ss","dd MMM,yyyy"));
                } else{
                    lblExhibition.setText("Expiring On : "+DateTimeHelper.convertDate(sharedPreferences.getString("exp_date",""),"yyyy-MM-dd HH:mm:ss","dd MMM,yyyy"));
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else{

                // Trial mode shows the cap minus the stored visitor count, for example 50 - 12 =
                // "Free Trial Left : 38"; a cap of 0 with 3 visitors shows -3.
                int num = maxVisitors - visitorRecordList.size();
                lblExhibition.setText("Free Trial Left : "+String.valueOf(num));
        }

        // Same rebuild as onCreate: clear, refill from the exhibition table, reverse, then attach
        // a new adapter with this activity as listener, or show the empty text when there are no
        // rows.
        exhibitions.clear();
        List<SessionData> sessionDataList = database.exhibitionDao().getAll();

        for (int i=0;i<sessionDataList.size();i++)
        {

            SessionData exhibition = sessionDataList.get(i);
                Exhibition_Details_Pojo exhibition_details_pojo = new Exhibition_Details_Pojo();
                exhibition_details_pojo.setExhibition_image(exhibition.image);
                exhibition_details_pojo.setId(exhibition.getId());
                exhibition_details_pojo.setExhibition_name(exhibition.name);
                exhibition_details_pojo.setExhibition_image(exhibition.image);
                exhibition_details_pojo.setExhibition_address(exhibition.address);
                exhibition_details_pojo.setExhibition_about(exhibition.about);
                exhibition_details_pojo.setFrom_date(exhibition.fromDate);
                exhibition_details_pojo.setTo_date(exhibition.toDate);

                Log.e("DashboardTEST","Fetch Exhibition Name "+exhibition.name);
                Log.e("DashboardTEST","Fetch  Exhibition Image"+exhibition.image);

                exhibitions.add(exhibition_details_pojo);

        }

        Log.e("DashboardTEST","Fetch Size  "+sessionDataList.size());
        if(exhibitions.size()==0){
            exhibitionList.setVisibility(View.GONE);
            tvnoExhibition.setVisibility(View.VISIBLE);
        }else{
            exhibitionList.setVisibility(View.VISIBLE);
            tvnoExhibition.setVisibility(View.GONE);
            Collections.reverse(exhibitions);
            ExhibitionAdapter adapter = new ExhibitionAdapter(getApplicationContext(),exhibitions);
            adapter.setListener(Dashboard.this);
            adapter.notifyDataSetChanged();
            exhibitionList.setAdapter(adapter);

        }


    }
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        Log.d("Dashboard", "onSaveInstanceState saving: " + firstCounter);
        savedInstanceState.putInt("number", firstCounter);
        savedInstanceState.putParcelable("camera_image_uri", cameraImageUri);
        super.onSaveInstanceState(savedInstanceState);

    }



    @Override
    protected void onStart() {

        List<VisitorRecord> visitorRecordList = database.visitorDao().getByStatus("true");
        infoTextView.setText(""+visitorRecordList.size());
        if(Integer.parseInt(infoTextView.getText().toString()) >0 ){
            infoTextView.setVisibility(View.VISIBLE);
            bellLayout.setClickable(true);
        }else{
            infoTextView.setVisibility(View.GONE);
            bellLayout.setClickable(false);
        }
        requestAllPermissions();

            Scope gemail_scope = new Scope("https://www.googleapis.com/auth/drive");
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
                    GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestScopes(gemail_scope)
                    .build();
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(Dashboard.this);
            builder.addConnectionCallbacks(Dashboard.this);
            builder.addOnConnectionFailedListener(this);
            builder.addApi(Auth.GOOGLE_SIGN_IN_API, gso);
            googleApiClient = builder.build();
            googleApiClient.connect();
        super.onStart();
    }


    @Override
    protected void onStop() {
        googleApiClient.disconnect();
        super.onStop();

    }
    /**
     * Schedules a one-shot broadcast to AlarmReceiver. The same request code 5 and the same intent
     * give an equal PendingIntent each time, so every run replaces the previous alarm instead of
     * adding another.
     */
    public class SetAlarmTask extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... params) {
            // FLAG_IMMUTABLE is set on the broadcast below because apps targeting API 31 and up
            // must declare a mutability flag for every PendingIntent.
            Intent intent = new Intent(Dashboard.this, AlarmReceiver.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pendingIntent;

            pendingIntent = PendingIntent.getBroadcast(Dashboard.this, 5, intent, PendingIntent.FLAG_IMMUTABLE);


            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
                // The return value is not used; set() below is not an exact alarm, so the system
                // may defer delivery.
                alarmManager.canScheduleExactAlarms();
            }
            // fire again in half an hour
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1800000L, pendingIntent);
            Log.e("Dashboard","Half Hour"+System.currentTimeMillis());
            Log.e("Dashboard","Half Hour1800000");
            Log.e("Dashboard", "Set Alarm Call");
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }



    }

    /**
     * Sends the enquiry GET off the main thread behind the sync dialog. A non-200 status or an IO
     * error leaves no response, and the user is asked to try again.
     */
    public class EnquiryTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showSyncDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(params[0]).openConnection();
                connection.setReadTimeout(10000);
                connection.setConnectTimeout(10000);
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    return readStream(connection.getInputStream());
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            dismissProgressDialog();
            if (response == null) {
                showResponseDialog("Something Went Wrong , Try Again.");
                return;
            }
            try {
                if (new JSONObject(response).getString("status").equalsIgnoreCase("true")) {
                    showResponseDialog("Request Sent , Our Executive Will Contact You Soon.");
                } else {
                    showResponseDialog("Something Went Wrong , Try Again.");
                }
            } catch (JSONException e) {
                Log.e("Dashboard", e.toString());
                showResponseDialog("Something Went Wrong , Try Again.");
            }
        }
    }

    /**
     * Fills AddressDataTBL once from the backend's postal code list (a JSON array of pin_code,
     * district and state) behind the sync dialog. Address_Added is set only when the list arrived,
     * so a failed fetch is tried again on the next call.
     */
    public class AddressFetchTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Builds every entity before a single insertAll. A missing field or a non-integer pin_code
         * throws JSONException first, so a malformed row inserts nothing at all, and a non-200
         * status returns false without parsing.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(ApiClient.getBaseUrl() + "visitor/address.php").openConnection();
                connection.setReadTimeout(10000);
                connection.setConnectTimeout(10000);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                JSONArray rows = new JSONArray(readStream(connection.getInputStream()));
                AddressDataEntity[] addresses = new AddressDataEntity[rows.length()];
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    addresses[i] = new AddressDataEntity();
                    addresses[i].pinCode = row.getInt("pin_code");
                    addresses[i].district = row.getString("district");
                    addresses[i].state = row.getString("state");
                }
                database.addressDao().insertAll(addresses);
                return true;
            } catch (IOException | JSONException e) {
                Log.e("Dashboard", e.toString());
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean added) {
            super.onPostExecute(added);
            dismissProgressDialog();
            if (added) {
                preferensces.edit().putBoolean("Address_Added", true).commit();
            }
        }
    }

    /**
     * Exit confirmation for the root back press: OK finishes the activity and CANCEL only
     * dismisses. From Lollipop on, the Material alert theme is used.
     */
    public void showErrorDialog(Context context,final String message) {
        AlertDialog.Builder builder;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        builder.setMessage(message)
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        finish();

                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                    }
                })
        ;
        AlertDialog alert = builder.create();
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.show();
    }

    @Override
    public void onUploadComplete(ArrayList<String> fileIds) {
        imageHelper.onUploadFinished();
    }



    /**
     * Reuses the existing dialog and shows it only if it is hidden, so EnquiryTask and
     * AddressFetchTask running together share one dialog, and whichever finishes first dismisses
     * it. It cannot be cancelled by the user, and exceptions from show are caught and logged.
     */
    public synchronized void showSyncDialog() {

        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Sync...");
                progressDialog.setCancelable(false);
            }
            if (progressDialog.isShowing()) {
            } else {
                progressDialog.show();
            }
        } catch (Exception e) {
            Log.e("BaseActivity", e.toString());
        }
    }

    /**
     * submitEnquiry passes name, phone and email into these three parameters in that order, and
     * Retry forwards them back in the same order.
     */
    public void showRetryPopup(Context context,final String visiting_card,final String cmpName,final String person_name){

        final Dialog dialog1 = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);

        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.custom_popup);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView textT = (TextView) dialog1.findViewById(R.id.tv);

        TextView textT2 = (TextView) dialog1.findViewById(R.id.tv2);

        Button yes = (Button) dialog1.findViewById(R.id.btnyes);

        textT.setText("Please Check Internet Connection And Retry");
        textT2.setText("");
        yes.setText("Retry");
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog1.dismiss();
                // Retry re-enters submitEnquiry, which opens a new popup if the device is still
                // offline.
                submitEnquiry(visiting_card,cmpName, person_name);

            }
        });
        dialog1.show();
    }


}
