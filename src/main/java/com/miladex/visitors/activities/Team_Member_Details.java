/*
 * Collects a team member's name, designation and optional photo, then inserts a Team row tied to
 * the exhibition id and name passed in the launching Intent. Tapping the photo checks camera
 * permission and then storage permission, requesting whichever is missing.
 * onRequestPermissionsResult calls startImageSelection again after each grant, so the two grants
 * chain before the source dialog opens. A camera or gallery result is shown in the ImageView and
 * copied through ImageUtils.saveBitmap, whose Uri string is kept in imagePath. The save button
 * reads imagePath, requires a non-empty name, inserts through teamDao and closes the screen.
 */
package com.miladex.visitors.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.Team;
import com.miladex.visitors.R;
import com.miladex.visitors.utils.ImageUtils;

import java.io.ByteArrayOutputStream;

public class Team_Member_Details extends AppCompatActivity {

    /**
     * Permission request codes must stay equal to the literals 101 and 102 in the
     * onRequestPermissionsResult switch, because that switch matches on the numbers rather than on
     * these fields.
     */
    static int  storageRequestCode = 101;
    static int cameraRequestCode = 102;
    /**
     * Activity-result codes that onActivityResult compares against to tell a gallery pick from a
     * camera capture.
     */
    static int galleryRequestCode = 111;
    static int cameraCaptureRequestCode = 112;
    ImageView imgBack,logoImage;
    ImageView memberImage;
    Button saveButton;
    EditText nameEditText , descriptionEditText;
    /**
     * Null until a camera or gallery image has been saved through ImageUtils, and stored as the
     * member's image when saving.
     */
    String imagePath;

    AppDatabase database;

    /**
     * Logs the outcome and returns true only when CAMERA is currently granted.
     */
    private boolean hasCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            Log.e("Team_Mem_Detpermission", "checkpermission , granted");
            return  true;
        }
        Log.e("Team_Mem_Detpermission", "checkpermission , denied");
        return false;
    }

    /**
     * Same check as hasCameraPermission, but for WRITE_EXTERNAL_STORAGE.
     */
    private boolean hasStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            Log.e("Team_Mem_Detpermission", "checkpermission , granted");
            return  true;
        }
        Log.e("Team_Mem_Detpermission", "checkpermission , denied");
        return false;
    }

    private void showImageSourceDialog(){
        // Labels are compared by text in onClick, so each label string must differ from the
        // others; if two were equal, the earlier branch would always win.
        final CharSequence options[] = new CharSequence[]{getString(R.string.lbl_camera), getString(R.string.lbl_gallery), getString(R.string.lbl_remove_photo)};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.lbl_add_photo));
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (options[i].equals(getString(R.string.lbl_camera))) {
                    Intent pictureIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // With no output Uri attached, the camera app returns only a small thumbnail
                    // Bitmap under the "data" extra, which the capture branch of onActivityResult
                    // reads.
                    startActivityForResult(pictureIntent,
                            cameraCaptureRequestCode);
                }
                else if (options[i].equals(getString(R.string.lbl_gallery))) {

                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "Select File"), galleryRequestCode);

                }else  if (options[i].equals(getString(R.string.lbl_remove_photo))) {
                    // Resets the shown picture to the placeholder drawable.
                    memberImage.setImageResource(R.drawable.user_image);

                }

            }
        });
        builder.show();
    }

    /**
     * Checks camera before storage. With neither granted, camera is requested first; its grant
     * re-enters here, storage is then requested, and that grant re-enters again and opens the
     * dialog. A denial at either step ends the chain.
     */
    public void startImageSelection(){
        if( hasCameraPermission()){
            if(hasStoragePermission()){
                showImageSourceDialog();
            }
            else{
                requestStoragePermission();
            }
        }
        else{
            requestCameraPermission();
        }
    }

    public void requestCameraPermission() {
        // When a rationale is due, the toast is shown and the permission is still requested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            // Provide an additional rationale to the user. This would happen if the user denied the
            // request previously, but didn't check "Never show again".
            Toast.makeText(this, getString(R.string.lbl_per_camera), Toast.LENGTH_LONG).show();
        }
        // Camera permission has not been granted yet. Request it directly.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, cameraRequestCode);

    }

    /**
     * Follows the same pattern as requestCameraPermission, using the storage rationale text and
     * storageRequestCode.
     */
    public void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Provide an additional rationale to the user. This would happen if the user denied the
            // request previously, but didn't check "Never show again".
            Toast.makeText(this, getString(R.string.lbl_per_external), Toast.LENGTH_LONG).show();
        }
        // Storage permission has not been granted yet. Request it directly.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);



    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resolves the picked content Uri to a file path through the DATA column. The path stays
        // null when the cursor is null, has no first row, or lacks the column.
        if (requestCode == galleryRequestCode && resultCode == RESULT_OK) {
            if(data != null){
                Uri selectedImage = data.getData();

                String[] filePathColumn = { MediaStore.Images.Media.DATA };
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                String pickedPath = null;
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (cursor.moveToFirst() && columnIndex >= 0) {
                        pickedPath = cursor.getString(columnIndex);
                    }
                    cursor.close();
                }
                Log.e("Team_Mem_DetTEST", "if called in activity result "  + pickedPath);
                // decodeFile returns null for an unreadable file, and the early return then leaves
                // both the view and imagePath unchanged.
                Bitmap bitmap = pickedPath == null ? null : BitmapFactory.decodeFile(pickedPath);
                if (bitmap == null) {
                    return;
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                memberImage.setImageBitmap(bitmap);
                // imagePath is set to the path of the copy written by ImageUtils, which is what
                // gets saved.
                Uri saved = ImageUtils.saveBitmap(bitmap, getApplicationContext());
                // When saveBitmap returns null, imagePath keeps whatever earlier value it held,
                // even though the new bitmap is already displayed.
                if (saved != null)
                    imagePath = saved.toString();
            }

        } else if(requestCode == cameraCaptureRequestCode && resultCode == RESULT_OK){
            // Reads the thumbnail Bitmap that the camera app places in the result extras.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            memberImage.setImageBitmap(bitmap);
            Uri saved = ImageUtils.saveBitmap(bitmap, getApplicationContext());
            if (saved != null)
                imagePath = saved.toString();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team__member__details);
        getSupportActionBar().hide();

        imgBack = findViewById(R.id.imgback);
        TextView titleToolbar = findViewById(R.id.titleToolbar);


        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        database = AppDatabase.getDatabase(this);


        final Intent myintent = getIntent();
        // id falls back to 0 when the extra is absent, and fetchName is then null. Both are
        // captured for the save listener.
        final long id = myintent.getLongExtra("id",0);
        final String fetchName = myintent.getStringExtra("name");
        Log.e("Team_Mem_DetTEST12", "Fetch Id From Upade_Exhibition" +id);
        Log.e("Team_Mem_DetTEST12", "Fetch Name From Upade_Exhibition"+ fetchName);


        logoImage = findViewById(R.id.img_logo);
        SharedPreferences prefs = getSharedPreferences("miladex_visitors", Context.MODE_PRIVATE);
        // The logo comes from the "Image_Path" preference. When nothing is stored, the empty
        // default also makes the check below true, and the bundled logo is set as the background.
        logoImage.setImageURI(Uri.parse(prefs.getString("Image_Path","")));

        if(prefs.getString("Image_Path","").equals("")){
            logoImage.setBackgroundResource(R.drawable.logo);
        }

        memberImage = findViewById(R.id.img);
        saveButton = findViewById(R.id.btnsm);
        nameEditText = findViewById(R.id.etnm);
        descriptionEditText = findViewById(R.id.etdes);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String strName = nameEditText.getText().toString().trim();
                String designation = descriptionEditText.getText().toString().trim();
                // Holds the value of imagePath at the moment of the click, which is null if no
                // image was ever saved.
                String image =  imagePath;

                // Only the trimmed name is required. For example, "  " trims to empty and blocks
                // the save, while an empty designation or a null image is still inserted.
                if(strName.equalsIgnoreCase("")){
                    nameEditText.setError("Name is required!");
                    return;
                }

                Team team = new Team();

                team.name = strName;
                team.designation = designation;
                team.image = image;
                team.exhibitionId = id;
                team.exhibitionName = fetchName;

                Log.e("Team_Mem_DetTEST", "GET NAME FROM EXHIBITION..."+ team.exhibitionName);
                Log.e("Team_Mem_DetTEST","Insert designation ::::::"+ team.designation );
                Log.e("Team_Mem_DetTEST","Insert Image :::::::"+ team.image );
                Log.e("Team_Mem_DetTEST","Insert Id :::::::"+ team.exhibitionId );

                // Inserts on the click handler's thread, then finish returns to the calling
                // screen.
                database.teamDao().insert(team);

                finish();
            }
        });

        memberImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startImageSelection();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 101 is the storage request and 102 the camera request. A grant re-runs
        // startImageSelection to continue the chain, while an empty result array or a denial only
        // logs.
        switch (requestCode) {
            case 101: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Team_Mem_Detpermission","granted location");
                    startImageSelection();
                    return;
                }
                Log.e("Team_Mem_Detpermission","denied location");
                break;
            }

            case 102: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Team_Mem_Detpermission","granted location");
                    startImageSelection();
                    return;
                }
                Log.e("Team_Mem_Detpermission","denied location");

            }
        }
    }

    /**
     * Adds nothing beyond the superclass lifecycle call.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Adds nothing beyond the superclass lifecycle call.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

}
