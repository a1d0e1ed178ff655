/*
 * Lets a user edit one team member. The form is filled from intent extras, a new photo can be
 * taken with the camera or picked from the gallery, and the update button writes a Team record
 * back through the app database before closing. Photo picking is gated by camera and storage
 * permissions, and each grant callback re-runs the same check, so missing permissions are
 * requested one at a time and the source dialog appears only once both are held. The chosen
 * picture is shown at once and its saved location is kept in imagePath, which the update writes as
 * the member's image.
 */
package com.miladex.visitors.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.Team;
import com.miladex.visitors.R;
import com.miladex.visitors.utils.ImageUtils;

import java.io.ByteArrayOutputStream;

public class Update_Team_Member extends AppCompatActivity {

    Button updateButton;
    EditText nameInput, designationInput;

    /**
     * Checked before storage in checkPermissionsAndPickImage; the result is only logged, and no
     * request is made here.
     */
    private boolean hasCameraPermission()
    {
        String permission = android.Manifest.permission.CAMERA;
        int grant = ContextCompat.checkSelfPermission(this, permission);
        if (grant != PackageManager.PERMISSION_GRANTED)
        {
            Log.e("Update_Teampermission", "checkpermission , denied");
            return false;
        }
        else
        {
            Log.e("Update_Teampermission", "checkpermission , granted");
            return true;
        }
    }

    private boolean hasStoragePermission()
    {
        String permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        int grant = ContextCompat.checkSelfPermission(this, permission);
        if (grant != PackageManager.PERMISSION_GRANTED)
        {
            Log.e("Update_Teampermission", "checkpermission , denied");
            return false;
        }
        else
        {
            Log.e("Update_Teampermission", "checkpermission , granted");
            return true;
        }
    }

    private void showImageSourceDialog()
    {
        // The labels are compared again by text in onClick, so the chosen action depends on these
        // strings staying distinct.
        final CharSequence[] items = {getString(R.string.lbl_camera)
                ,getString(R.string.lbl_gallery)
                ,getString(R.string.lbl_remove_photo)};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.lbl_add_photo));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Branches on the label text, not the index, re-reading each string resource for
                // the comparison.
                if (items[which].equals(getString(R.string.lbl_camera))) {

                    // With no output location given, the camera returns a small bitmap in the
                    // result's "data" extra, which onActivityResult reads.
                    Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

                    startActivityForResult(cameraIntent, CAPTURE_IMAGE_REQUEST_CODE);
                }
                else if (items[which].equals(getString(R.string.lbl_gallery))) {
                    // The picked content Uri is resolved to a file path later in onActivityResult.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "Select File"), PICK_IMAGE_REQUEST_CODE);

                }
                else if (items[which].equals(getString(R.string.lbl_remove_photo))) {
                    Log.e("Update_Team" , "Picture PATH IS NULL") ;
                    // Resetting imagePath to empty means the next update stores no image for this
                    // member.
                    photoView.setImageResource(R.drawable.user_image);
                    imagePath = "";
                }
            }
        });
        builder.show();

    }

    /**
     * Camera is checked first, then storage; whichever is missing first is the one requested, and
     * onRequestPermissionsResult calls back here after a grant.
     */
    public void checkPermissionsAndPickImage() {
        if (hasCameraPermission()){
            if (hasStoragePermission()){
                // show image picker
                showImageSourceDialog();
            }else{
                // ask for storage permission
                requestStoragePermission();
            }
        }else{
            // ask for camera permission
            requestCameraPermission();
        }
    }

    public void requestCameraPermission() {
        String permission = android.Manifest.permission.CAMERA;
        // When a rationale should be shown, a toast appears before the request is made.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            Toast.makeText(this, getString(R.string.lbl_per_camera), Toast.LENGTH_LONG).show();

        }
        // The request is made whether or not the rationale toast was shown; the outcome arrives in
        // onRequestPermissionsResult with code 102.
        ActivityCompat.requestPermissions(this, new String[]{permission}, CAMERA_PERMISSION_REQUEST_CODE);

    }

    public void requestStoragePermission() {
        String permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            Toast.makeText(this, getString(R.string.lbl_per_external), Toast.LENGTH_LONG).show();

        }
        ActivityCompat.requestPermissions(this, new String[]{permission}, STORAGE_PERMISSION_REQUEST_CODE);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Bitmap img;
        // Gallery result: the content Uri is queried for the MediaStore DATA column to get a file
        // path that can be decoded.
        if(requestCode == PICK_IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null){
            Uri filePath = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(filePath, filePathColumn, null, null, null);
            // Each failure on this path returns without touching the photo or imagePath: a null
            // cursor, an empty result, a missing column or path, or an undecodable file.
            if (cursor == null) {
                return;
            }
            // The column index is -1 when the cursor has no first row, so the path becomes null
            // and the method returns.
            int columnIndex = cursor.moveToFirst() ? cursor.getColumnIndex(filePathColumn[0]) : -1;
            String pickedPath = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();
            if (pickedPath == null) {
                return;
            }
            Log.e("Update_TeamTEST","if called in activity result " + pickedPath);
            img = BitmapFactory.decodeFile(pickedPath);
            if (img == null) {
                return;
            }

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        }
        else if (requestCode == CAPTURE_IMAGE_REQUEST_CODE && resultCode == RESULT_OK ){
            // Camera result: the thumbnail bitmap from the "data" extra.
            img = (Bitmap) data.getExtras().get("data");
        }
        else {
            // Cancelled or unrelated results end here.
            return;
        }


        // Both sources join here: the view shows the new bitmap, then the bitmap is saved and
        // imagePath is updated.
        photoView.setImageBitmap(img);
        Uri saved = ImageUtils.saveBitmap(img, getApplicationContext());
        // A null Uri from saveBitmap leaves imagePath at its previous value, even though the view
        // already shows the new picture.
        if (saved != null)
            imagePath = saved.toString();


    }

    /**
     * The permission codes are matched as the literals 101 and 102 in onRequestPermissionsResult,
     * so the two places must stay in step.
     */
    static int STORAGE_PERMISSION_REQUEST_CODE = 101;
    static int CAMERA_PERMISSION_REQUEST_CODE = 102;

    static int PICK_IMAGE_REQUEST_CODE = 111;
    static int CAPTURE_IMAGE_REQUEST_CODE = 112;


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Storage (101) and camera (102) are handled alike: a grant re-runs
        // checkPermissionsAndPickImage, which moves on to the next permission or opens the dialog.
        switch (requestCode) {
            case 101: {
                if (grantResults.length > 0) {
                    // If request is cancelled, the result arrays are empty
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.e("Update_Teampermission", "granted location");
                        checkPermissionsAndPickImage();
                        return;
                    }
                }
                // Denied or cancelled requests break out to the denial log below; unknown codes
                // return before reaching it.
                break;
            }
            case 102: {
                if (grantResults.length > 0) {
                    // If request is cancelled, the result arrays are empty
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.e("Update_Teampermission", "granted location");
                        checkPermissionsAndPickImage();
                        return;
                    }
                }
                break;
            }
            default:
                return;

        }
        Log.e("Update_Teampermission", "denied location");

    }

    TextView titleView;


    ImageView photoView, backImage;
    /**
     * name is the exhibition name passed in, while memberName is the member's own name shown in
     * the form; imagePath starts as originalImage and follows photo changes.
     */
    String name, designation, originalImage, imagePath, memberName;
    long teamMemberId, exhibitionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_team__member__details);
        getSupportActionBar().hide();
        backImage = findViewById(R.id.imgback);
        titleView = findViewById(R.id.titleToolbar);
        titleView.setText("Update Team Member");
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        Intent getTeamDetails = getIntent();

        // Missing long extras default to 0.
        exhibitionId = getTeamDetails.getLongExtra("id", 0);

        name = getTeamDetails.getStringExtra("name");
        teamMemberId = getTeamDetails.getLongExtra("visitorid", 0);

        memberName = getTeamDetails.getStringExtra("visitorname");

        designation = getTeamDetails.getStringExtra("visitordesignation");
        Bundle bundle = getTeamDetails.getExtras();

        // Defaults to "" when the extra is absent, so originalImage is never null and the equals
        // check below can run.
        originalImage = bundle.getString("visitorimage", "");
        imagePath = originalImage;
        Log.e("Update_TeamTEST", "Fetch Id From Team_details" + exhibitionId);
        Log.e("Update_TeamTEST", "Fetch Name From Team_details" + name);
        Log.e("Update_TeamTEST", "Fetch Designation From Team_details" + designation);
        Log.e("Update_TeamTEST", "Fetch Image From Team_details" + originalImage);

        photoView = findViewById(R.id.img);
        // Glide loads whatever the stored Uri points to; for an empty string, the placeholder
        // below is set instead.
        Uri phoneuri = Uri.parse(originalImage);
        Glide.with(this).load(phoneuri).into(photoView);

        // The photo opens the picker only when the member arrived with no image.
        if(originalImage.equals("")) {
            photoView.setImageResource(R.drawable.user_image);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("Update_Team" , "IMAGE ISNULLL....AND CALL CAMERA");

                    checkPermissionsAndPickImage();
                }
            });
        }


        updateButton = findViewById(R.id.btnsm);
        updateButton.setText("Update");
        nameInput = findViewById(R.id.etnm);
        nameInput.setText(memberName);
        designationInput = findViewById(R.id.etdes);
        designationInput.setText(designation);


        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the name is required, and it is trimmed first, so "  " counts as empty; the
                // designation may be blank.
                if (nameInput.getText().toString().trim().length() == 0){
                    nameInput.setError("Please Enter Name!");
                }
                else {
                    // Every field is rebuilt from the form and the intent, so the update rewrites
                    // the whole row identified by teamMemberId.
                    Team updatedMember = new Team();
                    // The uid is narrowed from long to int.
                    updatedMember.setUid((int) teamMemberId);
                    updatedMember.setName(nameInput.getText().toString().trim());
                    updatedMember.setDesignation(designationInput.getText().toString().trim());
                    updatedMember.setImage(imagePath);
                    updatedMember.setExhibitionId(exhibitionId);
                    updatedMember.setExhibitionName(name);

                    // The update runs synchronously in the click handler, and the activity closes
                    // right after.
                    AppDatabase db = AppDatabase.getDatabase(Update_Team_Member.this);
                    db.teamDao().updateTeam(updatedMember);
                    Log.e("Update_TeamTEST", "Onclick Of Update" + name);

                    finish();
                }
            }
        });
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
