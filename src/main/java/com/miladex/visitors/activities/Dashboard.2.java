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
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.Pojo.Exhibition_Details_Pojo;
import com.miladex.visitors.R;
import com.miladex.visitors.adapters.ExhibitionAdapter;
import com.miladex.visitors.image_utils.ImageHelper;
import com.google.android.gms.common.api.GoogleApiClient;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * This is the exhibitions home screen. It handles list actions (open, edit, delete, view and add
 * visitors), support contact, runtime permissions, and the pick, crop, store flow for the
 * dashboard background.
 */
public class Dashboard extends AppCompatActivity implements ExhibitionAdapter.ExhibitionListener,
        ImageHelper.ImageCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    //EXHIBITIONS LIST
    ArrayList<Exhibition_Details_Pojo> exhibitions;

    ImageView backgroundImage;
    FrameLayout bellLayout;
    TextView infoTextView;
    Button actionButton;
    ImageView bannerImage, bottomImage;
    EditText searchInput;
    //EXHIBITIONS DATABASE
    AppDatabase database;
    /**
     * Request codes here and below (101, 102, 111, 112, plus 1, 2, 203 and 222 used inline) must
     * stay distinct, or onActivityResult and permission results will route to the wrong branch.
     */
    static int STORAGE_PERMISSION_REQUEST = 101, CAMERA_PERMISSION_REQUEST = 102;
    SwitchCompat accessSwitch;
    SharedPreferences preferences;
    ImageHelper imageHelper;
    String galleryImagePath;
    private Uri cameraImageUri;
    static int GALLERY_REQUEST = 111, CAMERA_REQUEST = 112;
    GoogleApiClient googleApiClient;
    int maxVisitors;
    private ProgressDialog progressDialog;
    private String compressedImagePath;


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
                // The store page opens only when neither package is installed. Otherwise the
                // message is sent through the installed app.
                if (!appInstalled && !appInstalled2) {
                    Uri uri = Uri.parse("market://details?id=com.whatsapp");
                    Intent goToMarket = new Intent(
                            Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);

                } else {

                    // The stored customer id goes into the prefilled message. If none is stored,
                    // the text ends with an empty id.
                    String mob = preferences.getString("cust_id", "");
                    String url = "whatsapp://send?phone=+15550100000&text=Request To Enable Customer ID : " + mob + " on Visitor Book App";
                    Intent whatsapp = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(whatsapp);
                }

            }
        });
        llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasPermissions(getApplicationContext(), new String[]{Manifest.permission.CALL_PHONE})) {
                    Intent intentData = new Intent(Intent.ACTION_CALL);
                    intentData.setData(Uri.parse("tel:+15550100000"));
                    startActivity(intentData);
                } else {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The call permission is requested only on API 23 and up. Below that it is
                        // granted at install, so hasPermissions already returned true.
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
     * NameNotFoundException is the only signal for "not installed"; any other lookup result counts
     * as installed.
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
                // Visitors are removed one by one before the exhibition row, so no visitor keeps
                // an id that no longer exists.
                List<VisitorRecord> records = database.getRemarkDao().getByExhibitionId(exhibition.getId());
                for (int i = 0; i < records.size(); i++) {
                    database.getRemarkDao().deleteByUid(records.get(i).getUid());
                    Log.e("Dashboard", "DELETE VISITOR" + records.get(i).getUid());
                }
                database.getCategoryDao().deleteById(exhibition.getId());
                Log.e("Dashboard", "DELETE EXHIBITION" + exhibition.getId());
                Toast.makeText(getApplicationContext(), "Exhibition Deleted", Toast.LENGTH_SHORT).show();
                dialog.cancel();
                // This calls onResume by hand after the rows are gone; no real lifecycle change
                // happens here.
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


    public String bitmapToBase64(Bitmap b) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect. Base64 grows the data by a
        // third, so a 300 KB PNG is stored as about 400 KB of text.
        b.compress(Bitmap.CompressFormat.PNG,
                100,
                byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // DEFAULT adds line breaks to the output. Decoding with DEFAULT in base64ToBitmap accepts
        // them.
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }


    public Bitmap base64ToBitmap(String encodedString) {
        Bitmap bmp;
        Log.e("Dashboard", "encodedString " + encodedString);
        // Bad Base64 input throws and yields null. Bytes that are valid Base64 but not an image
        // make decodeByteArray return null as well, so callers must handle null either way.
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
        // Only opening an exhibition is gated by the "access" flag. Editing is always allowed.
        if (!isEdit) {
            boolean access = shared1.getBoolean("access", false);
            if (!access) {
                showAccessDialog();
                return;
            }
            intent = new Intent(Dashboard.this, Team_Exhibition_Details.class);
        } else {
            intent = new Intent(getApplicationContext(), Update_Exhibition.class);
            // The extras come from the list at position, not from the passed exhibition, so
            // position must index the current exhibitions list.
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
        // The picker is dismissed before the image is processed, so it closes even if processing
        // fails.
        imageHelper.dismiss();

        try {
            f.a.a.a mCompressor = new f.a.a.a(Dashboard.this);
            mCompressor.d(800);

            File a1 = new File(imagePath);
            compressedImagePath = mCompressor.a(a1).getAbsolutePath();
            SharedPreferences sharedPreferences = getSharedPreferences("miladex_visitors", MODE_PRIVATE);

            BitmapFactory.Options options = new BitmapFactory.Options();

            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeFile(compressedImagePath, options);
            String memberImageBase = bitmapToBase64(bitmap);
            // Same storage step as the crop path: the background is kept as a Base64 PNG string
            // under "dashborad_bg".
            sharedPreferences.edit().putString("dashborad_bg", "" + memberImageBase).commit();
            Glide.with(getApplicationContext()).load(compressedImagePath).into(backgroundImage);
        } catch (IOException e) {
            e.printStackTrace();
        }


    }


    public void requestCameraAndStoragePermissions() {
        // Camera permission is checked first. Storage is asked for only once camera is granted,
        // and the picker opens only when both are held.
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


    public void startCrop(Uri imageUri) {
        CropImage.activity(imageUri)
                .start(Dashboard.this);
    }


    public File createImageFile() {
        File directory = getCacheDir();
        // File names have one-second resolution, so two captures in the same second share one
        // file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        return new File(directory.getPath() + File.separator + imageFileName);
    }

    @Override
    public void onViewVisitors(Exhibition_Details_Pojo exhibition, int position) {
        Log.e("Dashboard", "getviewExhibition_image: " + exhibition.getExhibition_image());
        Intent intent = new Intent(Dashboard.this, Visitor_List.class);
        String image;
        // A null or empty image is sent as "", so Visitor_List always receives a string.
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


    public boolean hasPermissions(Context context, String[] permissions) {
        // Below API 23, permissions are granted at install, so this returns true. It also returns
        // true when context or permissions is null.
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
     * Setting the dialog to null makes repeated calls do nothing.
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

        // A missing "max_visitor" preference becomes 0, and any record count is at least 0, so
        // adding visitors is blocked until a limit is stored. A value that is not a whole number
        // throws NumberFormatException, which this method does not catch.
        maxVisitors = Integer.parseInt(shared1.getString("max_visitor", "0"));
        // The count covers every record the DAO's getAll returns, not just this exhibition's. With
        // a limit of 50, the fiftieth stored record blocks further adds everywhere.
        if (database.getRemarkDao().getAll().size() >= maxVisitors) {
            showLimitDialog();
            return;
        }

        SimpleDateFormat date;
        // No locale or time zone is given, so "exp_date" is read in the device's default time
        // zone.
        date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date resultdate;
        try {

            // An empty or badly formatted "exp_date" throws ParseException, which is caught below,
            // so a missing expiry date never blocks adding a visitor.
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
        // Same rule as in onViewVisitors: a null or empty image is sent as "".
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


    public static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.SCHEDULE_EXACT_ALARM

    };


    public void requestAllPermissions() {
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 222);
        }

    }


    public void requestCameraPermission() {
        // When a rationale is due, only a toast is shown and no request is made, so the user has
        // to try again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            Toast.makeText(this, getString(R.string.lbl_per_camera), Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }
    }

    public void requestStoragePermission() {
        // Same as the camera case: a rationale only shows a toast, with no request.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, getString(R.string.lbl_per_external), Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Dashboard", "requestCode " + requestCode + "resultCode " + resultCode);
        // The DATA column path is kept in galleryImagePath, but the original content URI is what
        // gets cropped.
        if (requestCode == GALLERY_REQUEST && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            galleryImagePath = cursor.getString(columnIndex);
            cursor.close();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmapImage = BitmapFactory.decodeFile(galleryImagePath, options);
            Log.e("DashboardTEST", "if called GALLERY in activity result " + galleryImagePath);
            startCrop(selectedImage);
        } else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            // The camera writes to the file passed as EXTRA_OUTPUT and may return no data, so the
            // URI saved in openCamera is cropped instead.
            startCrop(cameraImageUri);
        }
        // result of the crop screen
        if (requestCode == 203) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.g();
                Log.e("DashboardTEST121212", "Cropeddd " + resultUri);
                try {
                    f.a.a.a mCompressor = new f.a.a.a(Dashboard.this);
                    mCompressor.d(800);

                    // This treats the crop result URI as a plain file path.
                    File a1 = new File(resultUri.getPath());
                    compressedImagePath = mCompressor.a(a1).getAbsolutePath();
                    SharedPreferences sharedPreferences = getSharedPreferences("miladex_visitors", MODE_PRIVATE);

                    BitmapFactory.Options options = new BitmapFactory.Options();

                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap bitmap = BitmapFactory.decodeFile(compressedImagePath, options);
                    String memberImageBase = bitmapToBase64(bitmap);
                    // The key is spelled "dashborad_bg" and must match every reader of it. commit
                    // writes synchronously before the image is shown.
                    sharedPreferences.edit().putString("dashborad_bg", "" + memberImageBase).commit();
                    Glide.with(getApplicationContext()).load(compressedImagePath).into(backgroundImage);
                    bannerImage.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.c();
            }
        }
        // result of the sign-in screen
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                handleSignInResult(data);
            } else {
                accessSwitch.setChecked(false);
            }
        }

    }
}
