/*
 * Runs a camera screen that takes one photo and returns it, cropped and rotated upright, to the
 * caller. onPictureTaken hands the JPEG bytes to a single background thread. That thread reads the
 * EXIF orientation, rotates the image, keeps the middle band of its height and writes it as a JPEG
 * under the cache folder "visitor". It then stores a copy through ImageUtils.saveBitmapWithName
 * and finishes with a result intent. The camera is opened in onResume, closed in onPause and
 * closed again while a shot is processed. The activity is its own LifecycleOwner through a
 * LifecycleRegistry that the camera views are bound to.
 */
package com.miladex.visitors.image_utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.exifinterface.media.ExifInterface;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.miladex.visitors.R;
import com.miladex.visitors.databinding.CameraBinding;
import com.miladex.visitors.utils.ImageUtils;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class CameraActivity extends Activity implements View.OnClickListener, LifecycleOwner {
    LifecycleRegistry lifecycleRegistry;
    CameraBinding binding;
    private Handler backgroundHandler;

    /**
     * Creates the HandlerThread lazily on first use and then reuses its handler, so every shot is
     * processed in order on the same worker thread instead of the UI thread; onDestroy quits this
     * looper only if it was created.
     */
    private Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }

    private void setupCamera() {
        binding.captureButton.setOnClickListener(this);
        binding.switchCameraButton.setOnClickListener(this);
        Uri saveTo = getIntent() != null ? getIntent().getData() : null;
        // The callback only grabs the JPEG bytes; all decoding, bitmap and file work is posted to
        // the background handler.
        binding.cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                byte[] jpeg = result.getData();
                getBackgroundHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The camera is closed before processing starts so no new shot can run
                        // meanwhile; the failure paths below reopen it.
                        binding.cameraView.close();
                        ByteArrayInputStream baos = new ByteArrayInputStream(jpeg);

                        ExifInterface exif = null;
                        try {
                            // EXIF is read from a stream over the same bytes that are decoded
                            // below; if reading fails, the camera is reopened, the button comes
                            // back and no result is set, so the activity stays open for another
                            // try.
                            exif = new ExifInterface(baos);
                        } catch (IOException e) {
                            binding.cameraView.open();
                            e.printStackTrace();
                            showCaptureButton();
                            return;
                        }
                        // When the tag is absent, the value falls back to 180 degrees.
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_180);
                        Log.e("CameraActivity", "orientation : " + orientation);
                        int rotation = 0;
                        // The four rotations become clockwise degrees. Any other code, such as the
                        // mirrored ones, leaves rotation at 0.
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                rotation = 90;
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_180:
                                rotation = 180;
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_270:
                                rotation = 270;
                                break;

                            case ExifInterface.ORIENTATION_NORMAL:
                                rotation = 0;
                                break;
                        }
                        // Decodes the full-size image; the rotation is applied to this bitmap
                        // afterwards, not read into the decode.
                        Bitmap imgBitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);

                        //Create matrix object
                        Matrix matrix = new Matrix();

                        float newWidth = 0;
                        if (imgBitmap.getWidth() > 500) {
                            newWidth = imgBitmap.getWidth();
                        }

                        //Rotate the image according to its EXIF orientation
                        matrix.postRotate(rotation);
                        // Rotates about the origin while createBitmap keeps the result in positive
                        // coordinates, with filtering on; for example, a 4000x3000 shot with
                        // rotation 90 becomes 3000x4000.
                        Bitmap rotatedBitmap = Bitmap.createBitmap(imgBitmap, 0, 0, imgBitmap.getWidth(), imgBitmap.getHeight(), matrix, true);

                        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
                        //Crop to the band from 30% to 70% of the height
                        int height = (int) (rotatedBitmap.getHeight() * 0.3);
                        int heightFinal = (int) (rotatedBitmap.getHeight() * 0.4f);
                        Bitmap bitmap = Bitmap.createBitmap(rotatedBitmap, 0, height, rotatedBitmap.getWidth(), heightFinal);


                        OutputStream os = null;
                        Log.e("CameraActivity", "orientation : " + rotation);

                        File file = new File(getCacheDir(), "visitor");

                        if (!file.exists())
                            file.mkdirs();
                        // A timestamp to the second plus a random int, which may be negative,
                        // keeps names from colliding when two shots fall in the same second.
                        String fileName = "Visitor_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_" + new Random().nextInt() + ".jpg";
                        File sdImageMainDirectory = new File(file + File.separator + fileName);

                        // The crop is written at JPEG quality 100; if the write fails, the camera
                        // is reopened, the button is restored and the method returns without
                        // setting a result.
                        try {
                            os = new FileOutputStream(sdImageMainDirectory);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                            os.close();
                        } catch (IOException e) {
                            binding.cameraView.open();
                            Log.e("CameraActivity", "Cannot write to " + sdImageMainDirectory, e);
                            showCaptureButton();
                            return;
                        } finally {
                            if (os != null) {
                                try {
                                    os.close();
                                } catch (IOException e) {
                                    setResult(Activity.RESULT_CANCELED);
                                }
                            }
                        }
                        Log.e("CameraActivity", "file path" + sdImageMainDirectory.getAbsolutePath());
                        Log.e("CameraActivity", "camera stopped");

                        Uri uri = null;
                        try {
                            // The version check only adds a log line; the Uri is built with
                            // Uri.fromFile on every version, so it has the file scheme.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                Log.e("CameraActivity", "GetURIFromFile");
                            }
                            uri = Uri.fromFile(sdImageMainDirectory);
                        } catch (Exception e) {
                            binding.cameraView.open();
                            Log.e("CameraActivity", "error : " + e.getLocalizedMessage());
                        }

                        Uri url = null;
                        try {
                            String imgPath = sdImageMainDirectory.getAbsolutePath();
                            // Re-reads the cropped JPEG just written and stores it under the same
                            // file name; its Uri becomes the "gallery" extra, which is an empty
                            // string when the store fails or returns null.
                            Bitmap imageBitmap = BitmapFactory.decodeFile(imgPath);
                            url = ImageUtils.saveBitmapWithName(imageBitmap, getApplicationContext(), fileName);

                        } catch (Exception e) {
                            binding.cameraView.open();
                            Log.e("CameraActivity", " Exception" + e.getMessage());
                        }
                        // Carries the file Uri both as the intent data and as the string extra
                        // "uri", plus the rotation as a decimal string such as "90".
                        Intent resultIntent = new Intent();

                        resultIntent.setData(uri);
                        resultIntent.putExtra("uri", uri.toString());
                        resultIntent.putExtra("gallery", url != null ? url.toString() : "");
                        resultIntent.putExtra("rotationDegrees", String.valueOf(rotation));

                        // setResult and finish run on the background thread that did the
                        // processing.
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    }
                });
            }
        });
    }

    /** Brings back the capture button, hidden while a shot is processed, for another shot. */
    private void showCaptureButton() {
        // Called from the background handler, so the view changes are posted to the UI thread.
        runOnUiThread(() -> {
            binding.progressBar.setVisibility(View.GONE);
            binding.captureButton.setVisibility(View.VISIBLE);
        });
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // Returns the registry created in onCreate; it is null until onCreate runs.
        return lifecycleRegistry;
    }

    @Override
    public void onClick(View v) {
        // Only a view with id btnIn starts a capture, and the switch camera button toggles the
        // facing. The button is hidden and progress is shown until the activity finishes.
        if (v.getId() == R.id.btnIn) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.captureButton.setVisibility(View.GONE);
            binding.cameraView.takePicture();
        } else if (v == binding.switchCameraButton) {
            binding.cameraView.toggleFacing();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera);
        // The registry is set to CREATED before any observer is added or the camera views are
        // bound to this owner.
        lifecycleRegistry = new LifecycleRegistry(this);
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);

        TestObserver myObserver = new TestObserver();
        getLifecycle().addObserver(myObserver);

        CameraView camera = findViewById(R.id.camera);

        // Binds the view found by R.id.camera to this owner, apart from the bound cameraView on
        // the next lines.
        camera.setLifecycleOwner(this);

        binding.cameraView.setLifecycleOwner(this);
        binding.cameraView.addFrameProcessor(new FrameProcessor() {
            @Override
            public void process(@NonNull Frame event) {

            }
        });

        // Runs last, because it uses the binding's views, which exist only after setContentView
        // above.
        setupCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // A failure while destroying the camera is swallowed so that the looper below still
            // gets quit.
            binding.cameraView.destroy();
        } catch (Exception e) {
            //nothing
        }
        if (backgroundHandler != null) {
            backgroundHandler.getLooper().quit();
        }

    }

    @Override
    protected void onPause() {
        // The camera is closed before super.onPause; onResume reopens it before super.onResume, so
        // each pause/resume cycle pairs one close with one open.
        binding.cameraView.close();
        super.onPause();
    }

    @Override
    protected void onResume() {
        binding.cameraView.open();
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
