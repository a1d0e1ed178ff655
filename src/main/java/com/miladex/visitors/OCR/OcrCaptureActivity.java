/*
 * Shows a camera preview that recognises text live and returns the text of the tapped graphics to
 * the calling activity. onCreate builds a TextRecognizer whose OcrDetectorProcessor fills
 * graphicOverlay with one OcrTextGraphic per detected block, and wraps it in a CameraSource.
 * onResume starts the preview, onPause stops it and onDestroy releases it. Touches go to a scale
 * detector, whose finished pinch zooms the camera, and to a tap detector, whose confirmed single
 * tap sets the result and finishes.
 */
package com.miladex.visitors.OCR;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.Toast;

import com.miladex.visitors.R;
import com.miladex.visitors.camera.CameraSource;
import com.miladex.visitors.camera.CameraSourcePreview;
import com.miladex.visitors.camera.GraphicOverlay;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.text.TextRecognizer;

import java.io.IOException;
import java.util.Set;

public final class OcrCaptureActivity extends Activity {
    /**
     * Set by createCameraSource and cleared to null when the preview fails to start;
     * startCameraSource and the zoom handler skip it while it is null.
     */
    private CameraSource cameraSource;
    private CameraSourcePreview preview;
    private GraphicOverlay<OcrTextGraphic> graphicOverlay;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    private void createCameraSource(boolean autoFocus, boolean useFlash) {
        Context context = getApplicationContext();

        TextRecognizer textRecognizer = new TextRecognizer.Builder(context).build();
        textRecognizer.setProcessor(new OcrDetectorProcessor(graphicOverlay));

        // A recognizer that is not operational is still wrapped in the camera source below; the
        // only extra handling is a low-storage warning.
        if (!textRecognizer.isOperational()) {
            Log.w("OcrCaptureActivity", "Detector dependencies are not yet available.");

            IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            // Registering a null receiver for this sticky broadcast returns the last intent while
            // the low-storage condition holds, or null otherwise, and keeps no receiver
            // registered.
            boolean hasLowStorage = registerReceiver(null, lowstorageFilter) != null;

            if (hasLowStorage) {
                Toast.makeText(this, "Device has low storage", Toast.LENGTH_LONG).show();
                Log.w("OcrCaptureActivity", "Device has low storage");
            }
        }

        CameraSource.CameraSourceBuilder builder = new CameraSource.CameraSourceBuilder(getApplicationContext(), textRecognizer);
        builder.setFacing(0);
        builder.setRequestedPreviewSize(1280, 1024);
        builder.setRequestedFps(2.0f);
        builder.setFlashMode(null);
        builder.setFocusMode(null);

        cameraSource = builder.build();
    }

    private void returnSelectedText(float rawX, float rawY) {
        String val = "";
        // Each block's text is appended after four spaces, so blocks ABC and 123 yield "    ABC
        // 123" in the set's iteration order; an empty or null set returns an empty string.
        Set<OcrTextGraphic> s = graphicOverlay.getGraphicAtLocation();
        if (s != null) {
            for (OcrTextGraphic tg : s)
                val = val + "    " + tg.getTextBlock().getValue();
        }

        Intent data = new Intent();
        data.putExtra("String", val);

        // The result code is CommonStatusCodes.SUCCESS, so the caller must compare against that
        // constant rather than Activity.RESULT_OK.
        setResult(CommonStatusCodes.SUCCESS, data);
        finish();
    }

    private void startCameraSource() {
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
        // When Play services is missing or unusable, the library's error dialog is shown under
        // request code 9001, but the method still goes on to start the preview.
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg = GoogleApiAvailability.getInstance().getErrorDialog(this, code, 9001);
            if (dlg != null) {
                dlg.show();
            }
        }

        if (cameraSource != null) {
            try {
                preview.start(cameraSource, graphicOverlay);
            } catch (IOException e) {
                // On failure the source is released and dropped, so later resumes skip starting it
                // and pinch zoom does nothing.
                Log.e("OcrCaptureActivity", "Unable to start camera source.", e);
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ocr_capture);

        preview = findViewById(R.id.preview);
        graphicOverlay = (GraphicOverlay<OcrTextGraphic>) findViewById(R.id.graphicOverlay);

        boolean autoFocus = getIntent().getBooleanExtra("AutoFocus", false);
        boolean useFlash = getIntent().getBooleanExtra("UseFlash", false);
        // graphicOverlay must be assigned first, since createCameraSource hands it to
        // OcrDetectorProcessor at construction.
        createCameraSource(autoFocus, useFlash);

        gestureDetector = new GestureDetector(this, new TapListener());
        scaleDetector = new ScaleGestureDetector(this, new ScaleListener());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (preview != null) {
            preview.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (preview != null) {
            preview.stop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for request code 2 are handled here; any other code goes to the superclass.
        if (requestCode != 2) {
            Log.d("OcrCaptureActivity", "Got unexpected permission result: " + requestCode);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty grantResults array counts as a denial. On grant the camera source is only
        // rebuilt here; starting it happens in startCameraSource from onResume.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.d("OcrCaptureActivity", "Camera permission granted - initialize the camera source");
            boolean autoFocus = getIntent().getBooleanExtra("AutoFocus", false);
            boolean useFlash = getIntent().getBooleanExtra("UseFlash", false);
            createCameraSource(autoFocus, useFlash);
            return;
        }

        Log.e("OcrCaptureActivity", "Permission not granted: results len = " + grantResults.length + " Result code = " + (grantResults.length > 0 ? grantResults[0] : "(empty)"));

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Multitracker sample")
                .setMessage("Allow Access To Camera")
                .setPositiveButton("Okay", listener)
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCameraSource();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Both detectors are fed before the results are combined, so each sees every event even
        // when the other handles it; the superclass gets the event only if neither does.
        boolean scaleHandled = scaleDetector.onTouchEvent(e);
        boolean gestureHandled = gestureDetector.onTouchEvent(e);
        return scaleHandled || gestureHandled || super.onTouchEvent(e);
    }

    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Returning false keeps the detector accumulating from the gesture start, so
            // onScaleEnd zooms once by the ratio of the whole pinch.
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            if (cameraSource != null) {
                cameraSource.zoom(detector.getScaleFactor());
            }
        }
    }

    private class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            OcrCaptureActivity.this.returnSelectedText(e.getRawX(), e.getRawY());
            return true;
        }
    }
}
