package com.miladex.visitors.activities;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Pojo.Exhibition_Details_Pojo;
import com.miladex.visitors.R;
import com.miladex.visitors.adapters.ExhibitionAdapter;
import com.miladex.visitors.image_utils.ImageHelper;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.f_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

public class Dashboard extends AppCompatActivity implements f_2.b_2, f_2.c_2, ExhibitionAdapter.ExhibitionListener, ImageHelper.ImageCallback {
    int firstCounter;
    int maxVisitors;

    RecyclerView exhibitionList;
    ArrayList<Exhibition_Details_Pojo> exhibitions;
    ImageHelper imageHelper;
    String galleryImagePath;
    FirebaseAnalytics analytics;
    /**
     * Request codes 101, 102, 111, 112 and the sign-in code 1 must all stay distinct.
     */
    static int STORAGE_PERMISSION_REQUEST = 101;
    static int CAMERA_PERMISSION_REQUEST = 102;

    static int GALLERY_REQUEST = 111, CAMERA_REQUEST = 112;
    TextView customerIdText;
    FrameLayout bellLayout;
    private ProgressDialog progressDialog;
    private Uri cameraImageUri;
    private String compressedImagePath = "";
    ImageView backgroundImage, backgroundShareIcon, addButton, addPhotoImage, bannerImage;
    SwitchCompat accessSwitch, emailSwitch;
    TextView emptyText, infoTextView, timeText;
    f_2 googleApiClient;
    String emailPattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    AppDatabase database;
    DrawerLayout drawerLayout;
    public static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.SCHEDULE_EXACT_ALARM
    };
    Typeface typeface;
    ImageView logoImage, drawerIcon, cameraIcon, editNameIcon;
    ImageView profileImage;
    TextView phoneText, emailText;
    Button actionButton;
    EditText enquiryEditText;
    SharedPreferences preferences;

    /**
     * Needs an active network that is both available and connected. isNetworkConnected below
     * checks only connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        Log.v("Dashboard", "Internet Connection Not Present");
        return false;
    }

    private boolean checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Log.e("Dashboardpermission", "checkpermission , granted");
            return true;
        } else {
            Log.e("Dashboardpermission", "checkpermission , denied");
            return false;
        }
    }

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
     * Sign-in starts only with a network. Otherwise the user sees a short toast.
     */
    private void signInIfOnline() {
        if (isNetworkAvailable()) {
            startSignIn();
        } else {
            Toast.makeText(getApplicationContext(), "Internet Required", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The chooser lets the user pick which app supplies the image. The result returns under
     * GALLERY_REQUEST.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), GALLERY_REQUEST);
    }

    /**
     * A successful result goes to initDriveService. A failure is only logged and nothing is
     * retried.
     */
    private void handleSignInResult(Intent data) {
        com.google.android.gms.auth.api.signin.a.d(data)
                .f(this::initDriveService)
                .d(e -> Log.e("Dashboard", "Unable to sign in.", e));
    }

    private void setupMenuButton() {
        drawerIcon.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), MenuActivity.class);
            startActivity(intent);
        });
    }

    private void fetchAddressIfNeeded() {
        // Runs on every call until "Address_Added" is true, because the default is false.
        if (!preferences.getBoolean("Address_Added", false)) {
            showSyncDialog();
            new AddressFetchTask().execute();
        }
    }

    /**
     * Static so it can be called with any Context. Returns false when there is no active network.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();

        return info != null && info.isConnected();
    }

    /**
     * Uses the same Drive scope string as startSignIn, and the two must stay equal.
     */
    private void initDriveService(GoogleSignInAccount googleSignInAccount) {
        Log.d("Dashboard", "Signed in as " + googleSignInAccount.J());
        d.c.b.a.b.c.a.b.a.a credential = d.c.b.a.b.c.a.b.a.a.d(
                this, Collections.singleton("https://www.googleapis.com/auth/drive"));
        credential.c(googleSignInAccount.k());
        new d.c.b.b.a.a.a_2(d.c.b.a.a.a.b.a.a(), new d.c.b.a.d.j.a(), credential)
                .i("Drive API Migration")
                .h();
    }

    /**
     * Joins every line with no separator, so "a\nb" comes back as "ab", and an empty stream gives
     * "". An IOException is only logged and whatever was read up to then is returned.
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
     * Request code 1 keeps the sign-in result apart from GALLERY_REQUEST, CAMERA_REQUEST and the
     * permission codes.
     */
    private void startSignIn() {
        Log.d("Dashboard", "Requesting sign-in");
        GoogleSignInOptions.a builder = new GoogleSignInOptions.a(GoogleSignInOptions.u);
        builder.b();
        Scope scope = new Scope("https://www.googleapis.com/auth/drive");
        builder.e(scope);
        GoogleSignInOptions signInOptions = builder.a();

        startActivityForResult(com.google.android.gms.auth.api.signin.a.a(this, signInOptions).s(), 1);
    }

    private void showImagePickerDialog() {
        // "Remove" is offered only while the share icon is visible, so the same tap position means
        // different actions in the two layouts. The handler compares labels rather than positions
        // for this reason.
        final CharSequence[] options = backgroundShareIcon.getVisibility() == View.VISIBLE ? new CharSequence[]{"Remove", getString(R.string.lbl_camera), getString(R.string.lbl_gallery)} : new CharSequence[]{getString(R.string.lbl_camera), getString(R.string.lbl_gallery)};
        androidx.appcompat.app.a.a_2 builder = new androidx.appcompat.app.a.a_2(this);
        builder.l(getString(R.string.lbl_add_photo));
        builder.f(options, (dialog, item) -> {
            if (options[item].equals(getString(R.string.lbl_camera))) {
                openCamera();
            } else if (options[item].equals(getString(R.string.lbl_gallery))) {
                openGallery();
            } else {
                // commit() writes the removal before returning. The default background is then
                // restored so the screen matches the stored state.
                preferences.edit().remove("dashborad_bg").commit();
                backgroundShareIcon.setVisibility(View.GONE);
                backgroundImage.setImageDrawable(getResources()
                        .getDrawable(R.drawable.home_bg_to));
            }
        });
        builder.m();
    }

    private void submitEnquiry(String name, String number, String email) {
        // When offline nothing is sent, and the same three values are handed to the retry popup.
        if (!isNetworkConnected(this)) {
            showRetryPopup(this, name, number, email);
        } else {
            SharedPreferences sharedPreferences = getSharedPreferences("miladex_visitors", Context.MODE_PRIVATE);
            Log.e("Dashboard", "cust http://backend-one.example/visitor/enquiry.php?CustomerID=" + sharedPreferences.getString("cust_id", "Not Available") + "&name=" + name + "&phone=" + number + "&email=" + email);

            // CustomerID falls back to "Not Available" when no cust_id is stored.
            EnquiryTask enquiryTask = new EnquiryTask();
            // Query values are encoded so user input cannot break or extend the URL
            enquiryTask.execute("http://backend-two.example/visitor/enquiry.php?CustomerID=" + sharedPreferences.getString("cust_id", "Not Available") + "&name=" + Uri.encode(name) + "&phone=" + Uri.encode(number) + "&email=" + Uri.encode(email));
        }
    }

    private void showAccessDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_access);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout okLayout = (LinearLayout) dialog.findViewById(R.id.llok);
        TextView closeIcon = (TextView) dialog.findViewById(R.id.iv_close);
        TextView msgText = (TextView) dialog.findViewById(R.id.tv_msg);
        SharedPreferences sharedPreferences = getSharedPreferences("miladex_visitors", Context.MODE_PRIVATE);
        // Shows the stored "accessmsg", or an empty text when none is stored.
        msgText.setText("" + sharedPreferences.getString("accessmsg", ""));

        // OK moves straight on to the customer request dialog.
        okLayout.setOnClickListener(v -> {
            dialog.dismiss();
            showCustomerRequestDialog();
        });

        closeIcon.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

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

    private void showLimitDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_limit);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((Button) dialog.findViewById(R.id.btnOk)).setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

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
            // At least one contact field is required. The number is tested as typed, while the
            // email is tested after trimming.
            if (number.getText().toString().equalsIgnoreCase("") && email.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(Dashboard.this, "Please Enter Your Mobile Or Email Address.", Toast.LENGTH_SHORT).show();
            } else if (emailString.equalsIgnoreCase("") || emailString.matches(emailPattern)) {
                dialog.dismiss();
                submitEnquiry(name.getText().toString(), number.getText().toString(), email.getText().toString());
            } else {
                // An invalid email clears only that field and keeps the dialog open for another
                // try.
                email.setText("");
                Toast.makeText(Dashboard.this, "Please Enter Valid Email Address", Toast.LENGTH_SHORT).show();
            }
        });

        custCareText.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel: +915550100000"));
            // ACTION_CALL needs CALL_PHONE. Without the grant the tap does nothing and shows no
            // message.
            if (ContextCompat.checkSelfPermission(Dashboard.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
        });
        dialog.show();
    }

    private void showRateDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_rate_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout notNow = (LinearLayout) dialog.findViewById(R.id.llnotnow);
        LinearLayout okButton = (LinearLayout) dialog.findViewById(R.id.llok);
        TextView closeIcon = (TextView) dialog.findViewById(R.id.iv_close);
        // Closing the rate dialog also finishes the activity.
        closeIcon.setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });
        // "Not now" finishes the activity in the same way as closing.
        notNow.setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });
        okButton.setOnClickListener(view -> {
            SharedPreferences sharedPreferences = getSharedPreferences("miladex_visitors", Context.MODE_PRIVATE);
            // The flag is committed before the store page opens, and this path leaves the activity
            // running.
            sharedPreferences.edit().putBoolean("rateusdialog", true).commit();
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(intent);
            dialog.dismiss();
        });

        dialog.show();
    }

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

}
