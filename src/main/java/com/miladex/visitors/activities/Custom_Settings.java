/*
 * Drives a settings screen with two flows that share the "miladex_visitors" preferences. Tapping
 * the profile image runs pickImageWithPermissions, which asks for camera permission and then
 * storage permission, with onRequestPermissionsResult re-entering it after each grant, and then
 * offers camera or gallery. Both picture sources reach onActivityResult and go through startCrop,
 * and the crop result is shown and saved under "Image_Path" for onCreate to reload. The
 * request-access button opens a form whose input goes to sendEnquiry, which either shows a retry
 * dialog or runs EnquiryTask for an HTTP GET whose JSON "status" decides the toast. photoUri
 * carries state from openCamera to the capture result and is saved across activity recreation.
 */
package com.miladex.visitors.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.miladex.visitors.R;
import com.miladex.visitors.api.ApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.suke.widget.SwitchButton;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings screen. It shows the customer id and access state from the "miladex_visitors"
 * preferences, lets the user pick and crop a profile image, and sends an access enquiry over HTTP.
 */
public class Custom_Settings extends AppCompatActivity {
    Typeface typeface;
    TextView accessText,editIcon,titleText,subtitleText,downloadLabel,custIdText;
    ImageView profileImage;
    Button requestAccessButton;
    /**
     * Permission request codes are 101 for storage and 102 for camera and must match the literal
     * cases in onRequestPermissionsResult; 111 and 112 tag the gallery and camera activity results
     * so onActivityResult can tell them apart.
     */
    static int storageRequestCode = 101, cameraRequestCode = 102,  galleryRequestCode = 111, captureRequestCode =112;
    FirebaseAnalytics analytics;
    String emailPattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    /**
     * Static, so it is shared by all instances and replaced on each createImageFile call.
     */
    private static File imageFile;
    /**
     * The camera uses this as its output target, and the capture branch of onActivityResult reads
     * it back instead of using the result intent.
     */
    private Uri photoUri;
    /**
     * Filesystem path looked up for a gallery pick; it is logged and decoded, while the crop
     * itself starts from the picked content URI.
     */
    String imagePath;



    /**
     * Only checks the current grant; asking for it is left to requestCameraPermission.
     */
    private boolean checkCameraPermission()
    {
        if(ActivityCompat.checkSelfPermission(this,Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED)
        {
            Log.e("Custom_Settipermission", "checkpermission , granted");
            return true;
        }
        else
        {
            Log.e("Custom_Settipermission", "checkpermission , denied");
            return false;
        }
    }

    private boolean checkStoragePermission()
    {
        if(ActivityCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED)
        {
            Log.e("Custom_Settipermission", "checkpermission , granted");
            return true;
        }
        else
        {
            Log.e("Custom_Settipermission", "checkpermission , denied");
            return false;
        }
    }

    /**
     * Makes sure a "visitor" folder exists under the public Pictures directory, creating it if
     * needed, and returns null if that fails. The file name is always "IMG_1.jpg", so each camera
     * capture replaces the previous one.
     */
    public static File createImageFile() {

        File folderFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "visitor");

        if (!folderFile.exists()) {
            if (!folderFile.mkdirs()) {
                Log.d("Merchant", "Oops! Failed create visitor directory");
                return null;


            }

        }

        imageFile = new File(folderFile.getPath() + File.separator + "IMG_" + "1" + ".jpg");


        return imageFile;

    }

    /**
     * Returns true only when an active network exists and reports itself connected; having no
     * active network counts as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the stream line by line and joins the lines with no separator, so a body of "a\nb"
     * becomes "ab". An IOException is logged and the text read so far is returned, and the reader
     * is closed in every case.
     */
    public static String readStream(InputStream is) {

        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            String line = null;
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response.toString();
    }

    /**
     * Items are matched by their label text, so the camera and gallery labels must differ from
     * each other and from "cancel". The gallery choice opens a picker whose result comes back
     * under galleryRequestCode.
     */
    private void showImageSourceDialog()
    {

        final CharSequence[] items={getString(R.string.lbl_camera),getString(R.string.lbl_gallery),"cancel"};
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.lbl_add_photo));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if(items[item].equals(getString(R.string.lbl_camera)))
                {
                    openCamera();
                }
                else if(items[item].equals(getString(R.string.lbl_gallery)))
                {
                    Intent intent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "Select File"), galleryRequestCode);
                }
                else if(items[item].equals("cancel"))
                {
                    dialog.dismiss();
                }
            }
        });
        builder.show();

    }


    /**
     * When offline, the same three values go to showRetryDialog, whose Retry button calls back
     * here, so the user can retry until a network is up. When online, the stored customer id ("Not
     * Available" if none is stored) and the form values are each URL-encoded into a GET query that
     * EnquiryTask runs.
     */
    private void sendEnquiry(String custName,String number,String email)
    {
        if(!isNetworkAvailable(this))
        {
            showRetryDialog(Custom_Settings.this,custName,number,email);
        }
        else
        {
            SharedPreferences sharedPreferences = getSharedPreferences("miladex_visitors", 0);
            String customerId = sharedPreferences.getString("cust_id","Not Available");
            new EnquiryTask().execute(ApiClient.getBaseUrl()+"visitor/enquiry.php?CustomerID="+encodeParam(customerId)+"&name="+encodeParam(custName)+"&phone="+encodeParam(number)+"&email="+encodeParam(email));

        }

    }

    // Encodes a value for use as a URL query parameter
    private static String encodeParam(String value)
    {
        try {
            // String.valueOf turns a null value into the text "null" before encoding; the catch
            // branch returns the value unencoded.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }


    /**
     * Builds the access-request form with a transparent window background and applies the screen's
     * typeface to each field.
     */
    private void showRequestAccessDialog()
    {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_popup_request);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        final EditText custName = dialog.findViewById(R.id.et_custname);
        final EditText number = dialog.findViewById(R.id.et_number);
        final EditText email = dialog.findViewById(R.id.et_email);
        Button sendEnquiry = dialog.findViewById(R.id.btn_submit);
        TextView custCareLabel = dialog.findViewById(R.id.tv_label_custcare);
        custName.setTypeface(typeface);
        number.setTypeface(typeface);
        email.setTypeface(typeface);
        sendEnquiry.setTypeface(typeface);
        custCareLabel.setTypeface(typeface);
        sendEnquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                String emailid = email.getText().toString().trim();
                // At least one of phone or email must be non-empty; the name may be blank. The
                // email is tested after trimming.
                if(!number.getText().toString().equalsIgnoreCase("") || !emailid.equalsIgnoreCase(""))
                {

                    // A blank email is allowed when a phone number was given, but a non-blank
                    // email must match emailPattern. The phone text is not trimmed, so spaces
                    // alone count as a phone number given. On a match the dialog closes first, and
                    // the fields are sent as typed, without trimming.
                    if(emailid.equalsIgnoreCase("") || emailid.matches(emailPattern) )
                    {
                        dialog.dismiss();
                        sendEnquiry(custName.getText().toString(), number.getText().toString(), email.getText().toString());
                    }

                    else
                    {
                        // An invalid email clears only the email field and keeps the dialog open
                        // for correction.
                        email.setText("");
                        Toast.makeText(Custom_Settings.this, "Please Enter Valid Email Address",Toast.LENGTH_SHORT).show();
                    }
                }


                else
                {
                    Toast.makeText(Custom_Settings.this, "Please Enter Your Mobile Or Email Address." ,Toast.LENGTH_SHORT).show();
                }
            }
        });

        custCareLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The call starts only if CALL_PHONE is already granted; otherwise the tap does
                // nothing and no permission is requested.
                Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel: +15555550100"));
                if(ActivityCompat.checkSelfPermission(Custom_Settings.this,Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED)
                {
                    return;
                }
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Camera permission is checked before storage permission. Each missing permission is requested
     * on its own, and a grant re-enters this method from onRequestPermissionsResult, so with both
     * missing the user sees two prompts before the source dialog; a denial ends the flow.
     */
    public void pickImageWithPermissions()
    {
        if(checkCameraPermission())
        {
            if(checkStoragePermission())
            {
                showImageSourceDialog();
            }
            else
            {
                requestStoragePermission();
            }
        }
        else
        {
            requestCameraPermission();
        }
    }

    /**
     * Returns early with a toast when no output file can be created.
     */
    public void openCamera()
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File outputFile = createImageFile();
        if (outputFile == null) {
            Toast.makeText(Custom_Settings.this, "Unable To Create Image File.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Above API 23 the file is exposed through the FileProvider authority
        // "com.miladex.visitors"; at 23 and below a plain file URI is passed. The URI is kept in
        // photoUri for the capture result.
        if (Build.VERSION.SDK_INT > 23) {
            photoUri = FileProvider.getUriForFile(Custom_Settings.this,"com.miladex.visitors", outputFile);
        } else {
            photoUri = Uri.fromFile(outputFile);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
        startActivityForResult(intent, captureRequestCode);
    }

    /**
     * Opens the crop screen with a 4:2 ratio, so the crop box is twice as wide as it is tall; its
     * result arrives in onActivityResult.
     */
    public void startCrop(Uri imageUri)
    {
        CropImage.ActivityBuilder cropImage = CropImage.activity(imageUri);
        cropImage.setAspectRatio(4, 2);
        cropImage.start(Custom_Settings.this);
    }


    /**
     * When the system says a rationale is due, a toast is shown before the permission request.
     */
    public void requestCameraPermission()
    {
        if(ActivityCompat.shouldShowRequestPermissionRationale(Custom_Settings.this,Manifest.permission.CAMERA))
        {
            Toast.makeText(Custom_Settings.this, getString(R.string.lbl_per_camera) , Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(Custom_Settings.this , new String[]{Manifest.permission.CAMERA}, cameraRequestCode);
    }


    /**
     * Follows the same pattern as requestCameraPermission, for write access to external storage.
     */
    public void requestStoragePermission()
    {
        if(ActivityCompat.shouldShowRequestPermissionRationale(Custom_Settings.this,Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            Toast.makeText(Custom_Settings.this, getString(R.string.lbl_per_external) , Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(Custom_Settings.this , new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
    }


    /**
     * Reuses the generic popup layout and sets its texts in code. The button relabelled Retry
     * dismisses the dialog and calls sendEnquiry again, which reopens this dialog if the device is
     * still offline.
     */
    public void showRetryDialog(Context context,String custName,String number,String email)
    {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView checkInternet=dialog.findViewById(R.id.tv);
        TextView retry=dialog.findViewById(R.id.tv2);
        Button cancel=dialog.findViewById(R.id.btnyes);

        checkInternet.setText("Please Check Internet Connection And Retry");
        retry.setText("");
        cancel.setText("Retry");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sendEnquiry(custName,number,email);
            }
        });
        dialog.show();

    }




    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent intent) {
        super.onActivityResult(requestcode, resultcode, intent);

        Uri imageUri;
        // A gallery pick needs a non-null result intent, because the chosen image URI comes from
        // its data.
        if (requestcode == galleryRequestCode && resultcode == RESULT_OK && null != intent)
        {

            imageUri = intent.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // The query may return null or lack the DATA column; in either case imagePath keeps
            // its previous value.
            Cursor cursor = getContentResolver().query(imageUri,filePathColumn,null,null,null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    imagePath = cursor.getString(columnIndex);
                }
                cursor.close();
            }
            Log.e("Custom_SettiTEST" , "if called in activity result "+imagePath);
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            startCrop(imageUri);


        }

        else if(requestcode == captureRequestCode && resultcode == RESULT_OK)
        {

            // The camera has already written to photoUri, so this branch needs no result intent.
            imageUri = photoUri;

            startCrop(imageUri);



        }

        // Result of the crop screen
        if (requestcode == 203)
        {


            // The crop result is read before the result code is tested; only RESULT_OK shows and
            // stores the image.
            CropImageView.CropResult result = CropImage.getActivityResult(intent);
            if (resultcode == Activity.RESULT_OK)
            {

                Uri croppedFIleUri = result.getUri();

                Log.e("Custom_SettiTEST1" , "Cropeddd "+croppedFIleUri);



                // The cropped URI is shown at once and saved as a string so onCreate can reload it
                // on the next visit.
                profileImage.setImageURI(croppedFIleUri);
                SharedPreferences sharedPreferences = getSharedPreferences("miladex_visitors", 0);
                sharedPreferences.edit().putString("Image_Path",croppedFIleUri.toString()).apply();
            }
            else if(resultcode == 204)
            {

                Exception error = result.getError();

            }
        }

    }


    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Keeps the camera target URI if the activity is recreated between launching the camera
        // and getting its result; onCreate restores it.
        outState.putParcelable("photo_uri", photoUri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // photoUri is restored first so a pending capture result can still find its output file.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photo_uri");
        }
        setContentView(R.layout.activity_custom__settings);
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.hide();
        analytics = FirebaseAnalytics.getInstance(this);
        typeface= Typeface.createFromAsset(getAssets(),"Font/tofino.ttf");
        subtitleText= findViewById(R.id.tvsub);
        subtitleText.setTypeface(typeface);
        titleText= findViewById(R.id.tvset);
        titleText.setTypeface(typeface);
        requestAccessButton= findViewById(R.id.tv_label_requestaccess);
        requestAccessButton.setTypeface(typeface);
        profileImage = findViewById(R.id.crp_img);
        accessText= findViewById(R.id.tv_access);
        downloadLabel= findViewById(R.id.tv_label_download);
        custIdText= findViewById(R.id.tv_cust_id);
        editIcon= findViewById(R.id.iv_edit);
        accessText.setTypeface(typeface);
        downloadLabel.setTypeface(typeface);
        custIdText.setTypeface(typeface);
        editIcon.setTypeface(typeface);
        TextView custIdLabel = findViewById(R.id.tv_label_cust_id);
        custIdLabel.setTypeface(typeface);
        TextView accessLabel = findViewById(R.id.tv_label_access);
        accessLabel.setTypeface(typeface);
        TextView teamLabel = findViewById(R.id.tv_label_team_export);
        teamLabel.setTypeface(typeface);
        TextView orLabel = findViewById(R.id.tv_label_or);
        orLabel.setTypeface(typeface);
        SwitchButton switchButton = findViewById(R.id.switch_onoff);


        SharedPreferences sharedPreferences = getSharedPreferences("miladex_visitors", 0);
        // With nothing stored, an empty URI is set and the logo background is shown instead.
        profileImage.setImageURI(Uri.parse(sharedPreferences.getString("Image_Path","")));
        if( sharedPreferences.getString("Image_Path","").equals(""))
        {
            profileImage.setBackgroundResource(R.drawable.logo);
        }

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                pickImageWithPermissions();

            }
        });


        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Missing preference values fall back to "Not Available" for the id, and to false, shown
        // as "Deactive", for access.
        custIdText.setText(sharedPreferences.getString("cust_id","Not Available"));
        accessText.setText(sharedPreferences.getBoolean("access",false) ? "Active" : "Deactive");
        requestAccessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The displayed access text decides the branch, so it must stay in step with the
                // label set above.
                if(accessText.getText().toString().equalsIgnoreCase("Deactive"))
                {
                    showRequestAccessDialog();
                }
                else
                {
                    Toast.makeText(Custom_Settings.this, "Your Account Is Already Active , Contact Customer Care If Any Issue.", Toast.LENGTH_SHORT).show();
                }
            }
        });


        downloadLabel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the store listing for a separate package, then logs a "VisitedPlayStore"
                // event tagged with the customer id, or "NA" when none is stored.
                intent.setData(Uri.parse("market://details?id=com.miladex.visitors_paid"));
                startActivity(intent);
                SharedPreferences shared =  getSharedPreferences("miladex_visitors", 0);
                Bundle bundle = new Bundle();
                bundle.putString("user_id",shared.getString("cust_id","NA"));
                analytics.logEvent("VisitedPlayStore", bundle);
            }
        });

        // The saved state is applied before the change listener is attached, so restoring it does
        // not write the preference back.
        boolean switchState = sharedPreferences.getBoolean("Switch_State",false);

        if(switchState)
        {
            Log.e("Switch State=11",""+switchState);
            switchButton.setChecked(true);
        }
        else
        {
            Log.e("Switch State=11",""+switchState);
        }

        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Log.e("Switch State=",""+isChecked);
                SharedPreferences sharedPreferences = getSharedPreferences("miladex_visitors", 0);
                // Each toggle saves the new state at once with apply.
                sharedPreferences.edit().putBoolean("Switch_State",isChecked).apply();
            }

        });

    }

    /**
     * Runs the enquiry GET off the main thread, between a blocking progress dialog in onPreExecute
     * and the result handling in onPostExecute.
     */
    public class EnquiryTask extends AsyncTask<String,Void,String >
    {
        /**
         * Stays null unless the server answers HTTP 200 and its body is read without an exception;
         * a null value leads to the generic error toast.
         */
        String response;
        ProgressDialog progressDialog;
        /**
         * Kept so the success analytics event can record the exact URL that was sent.
         */
        String requestUrl;

        @Override
        protected String doInBackground(String... strings)
        {
            HttpURLConnection connection = null;
            try {
                URL url = new URL(strings[0]);
                requestUrl = strings[0];
                connection = (HttpURLConnection) url.openConnection();
                // The connect and read timeouts are both 10 seconds; hitting either raises an
                // IOException that leaves response null.
                connection.setReadTimeout(10000);
                connection.setConnectTimeout(10000);
                int responseCode = connection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    response = readStream(connection.getInputStream());
                    Log.e("CatalogClient", response);
                }

            }

            catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return response;
        }

        @Override
        protected void onCancelled(String s)
        {
            super.onCancelled(s);
            // Dismisses the dialog shown in onPreExecute so a cancelled request does not leave the
            // screen blocked.
            progressDialog.dismiss();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("GetCategories Response", "" + response);

            // Every branch below dismisses the progress dialog, which cannot be cancelled by the
            // user, so none of those dismiss calls may be dropped.
            if (response != null) {
                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    // A body that has no "status" key, or is not a JSON object, throws
                    // JSONException and takes the catch branch.
                    String status = jsonObject.getString("status");
                    // The status is compared case-insensitively with "true". Any other status
                    // shows an error message and logs no event.
                    if(status.equalsIgnoreCase("true"))
                    {
                        progressDialog.dismiss();
                        Toast.makeText(Custom_Settings.this, "Request Sent , Our Executive Will Contact You Soon." , Toast.LENGTH_LONG).show();

                        SharedPreferences sharedPreferences = getSharedPreferences("miladex_visitors", 0);
                        Bundle bundle = new Bundle();
                        bundle.putString("user_id",sharedPreferences.getString("cust_id","NA"));
                        bundle.putString("url",requestUrl);
                        analytics.logEvent("requested_access", bundle);

                    }
                    else
                    {
                        progressDialog.dismiss();
                        Toast.makeText(Custom_Settings.this, "Something Went Wrong , Try Again.", Toast.LENGTH_LONG).show();
                    }
                }
                catch (JSONException e)
                {
                    progressDialog.dismiss();
                    Log.e("RegisterUser JSON ERROR",e.toString());
                    Toast.makeText(Custom_Settings.this, "Something Went Wrong , Try Again.", Toast.LENGTH_LONG).show();
                }

            } else {
                progressDialog.dismiss();
                Toast toast = Toast.makeText(Custom_Settings.this, "Something Went Wrong , Try Again.", Toast.LENGTH_LONG);
                if(toast != null)
                {
                    toast.show();
                }
            }
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Custom_Settings.this);
            progressDialog.setMessage("Please wait...");
            // The user cannot dismiss this dialog; only the task's result or cancellation handlers
            // close it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The cases are literals equal to storageRequestCode and cameraRequestCode. A grant
        // re-runs pickImageWithPermissions to check the next permission or open the source dialog.
        // An empty result array counts as a denial.
        switch(requestCode)
        {
            case 101:
                if((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
                {
                    Log.e("Custom_Settipermission","granted location");
                    pickImageWithPermissions();

                }
                else
                {
                    Log.e("Custom_Settipermission","denied location");
                }
                break;

            case 102:
                if((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
                {
                    Log.e("Custom_Settipermission","granted location");
                    pickImageWithPermissions();

                }
                else
                {
                    Log.e("Custom_Settipermission","denied location");
                }
                break;
        }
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
