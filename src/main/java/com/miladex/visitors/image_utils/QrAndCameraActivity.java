/*
 * Builds a camera preview in code, and when the capture button is pressed takes one picture. The
 * picture's JPEG bytes arrive in the CameraListener callback and are decoded to a bitmap.
 * onCardPhoto then shows the bitmap, writes it to the app cache, copies it to the gallery, puts
 * both locations into the model read from the incoming intent, and finishes with RESULT_OK. If the
 * cache write fails, the screen resets so the user can capture again.
 */
package com.miladex.visitors.image_utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.miladex.visitors.Pojo.QrCodeModel;
import com.miladex.visitors.R;
import com.miladex.visitors.utils.ImageUtils;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Opened by QrCodeScanActivity_WithNewLib when the scanned code has no name: photographs the
 * visiting card and returns the scanned model, with the photo's cache path and gallery uri, as
 * JSON in the "data" extra.
 */
public class QrAndCameraActivity extends AppCompatActivity {
    /**
     * Created in onCreate instead of being inflated. setLifecycleOwner lets the view open and
     * close the camera with this activity's lifecycle.
     */
    private CameraView cameraView;
    private QrCodeModel model;
    private ProgressBar progressBar;
    private View captureButton;
    private ImageView cropImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrandcamera);
        getSupportActionBar().hide();

        // With no "data" extra the JSON string is null, and Gson returns null for it, so an empty
        // model is used instead.
        model = new Gson().fromJson(getIntent().getStringExtra("data"), QrCodeModel.class);
        if (model == null) {
            model = new QrCodeModel();
        }
        progressBar = findViewById(R.id.pb);
        captureButton = findViewById(R.id.btnIn);
        cropImage = findViewById(R.id.cropImg);

        cameraView = new CameraView(this);
        cameraView.setLifecycleOwner(this);
        ((FrameLayout) findViewById(R.id.camcontainer)).addView(cameraView);
        // The picture result only arrives through this listener. All the post-capture work starts
        // here.
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                byte[] jpeg = result.getData();
                onCardPhoto(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
            }
        });

        findViewById(R.id.switchCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraView.toggleFacing();
            }
        });
        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the button blocks a second takePicture while one is in progress. The
                // progress bar stays visible until the activity finishes or the save fails.
                progressBar.setVisibility(View.VISIBLE);
                captureButton.setVisibility(View.GONE);
                cameraView.takePicture();
            }
        });
    }

    /**
     * Saves the photo to the cache folder "visitor" and to the gallery, then returns the model.
     */
    private void onCardPhoto(Bitmap bitmap) {
        cropImage.setImageBitmap(bitmap);
        // The folder lives under the app's cache directory and is created on first use.
        File folder = new File(getCacheDir(), "visitor");
        if (!folder.exists())
            folder.mkdirs();
        // The current time in milliseconds in the name keeps repeated captures from overwriting
        // each other, for example Visitor_1700000000000.jpg.
        File file = new File(folder, "Visitor_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting. The stream is closed by try-with-resources.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } catch (IOException e) {
            // After a failed write the button and progress bar are restored and the activity stays
            // open without setting a result.
            Log.e("QrAndCameraActivity", "Cannot write to " + file, e);
            progressBar.setVisibility(View.GONE);
            captureButton.setVisibility(View.VISIBLE);
            return;
        }
        // The gallery uri can be null. In that case visitorImageGallery becomes an empty string,
        // while visitorImage still holds the cache path.
        Uri gallery = ImageUtils.saveBitmap(bitmap, getApplicationContext());
        model.visitorImage = file.getAbsolutePath();
        model.visitorImageGallery = gallery != null ? gallery.toString() : "";

        Intent intent = new Intent();
        // The whole model goes back under the same "data" key, so fields set by the scanner
        // survive alongside the two new image fields.
        intent.putExtra("data", new Gson().toJson(model));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
