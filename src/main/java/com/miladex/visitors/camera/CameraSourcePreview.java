/*
 * Hosts a camera preview on an embedded SurfaceView and starts the CameraSource only once start()
 * has been called with a non-null source and the surface has been created. start(), surfaceCreated
 * and every layout pass each call startIfReady, so whichever of these comes last actually starts
 * the camera. Once started, the overlay gets the preview size and camera facing so it can scale
 * its graphics.
 */
package com.miladex.visitors.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Shows a CameraSource's preview on a SurfaceView that fills this view. The camera starts once
 * both a source has been given and the surface exists; any other children (the overlay) are laid
 * over the preview.
 */
public class CameraSourcePreview extends ViewGroup {
    private final SurfaceView surfaceView;
    /**
     * Set by start() and cleared only after the camera starts without throwing, so a failed start
     * is tried again on the next layout or surface creation.
     */
    private boolean startRequested;
    /**
     * True from surfaceCreated until surfaceDestroyed.
     */
    private boolean surfaceAvailable;
    private CameraSource cameraSource;
    private GraphicOverlay overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
        // A null source stops the current one, then replaces it with null, so no start is
        // requested afterwards.
        if (cameraSource == null) {
            stop();
        }
        this.cameraSource = cameraSource;
        this.overlay = overlay;
        if (this.cameraSource != null) {
            startRequested = true;
            startIfReady();
        }
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }

    private void startIfReady() throws IOException {
        if (!startRequested || !surfaceAvailable) {
            return;
        }
        cameraSource.start(surfaceView.getHolder());
        if (overlay != null) {
            Camera.Size size = cameraSource.getPreviewSize();
            // Orientation picks which preview side becomes the overlay width: a 1280x720 preview
            // in portrait gives the overlay 720 wide and 1280 high.
            boolean portrait = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            // preview sizes are given for the landscape sensor; portrait swaps the sides
            if (portrait) {
                overlay.setCameraInfo(size.height, size.width, cameraSource.getCameraFacing());
            } else {
                overlay.setCameraInfo(size.width, size.height, cameraSource.getCameraFacing());
            }
            overlay.clear();
        }
        startRequested = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every child is measured to exactly this view's size, so the preview and the overlay both
        // fill it.
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, right - left, bottom - top);
        }
        // Layout is another chance to start if start() came after the surface was created.
        // onLayout cannot throw IOException, so the error is only logged.
        try {
            startIfReady();
        } catch (IOException e) {
            Log.e("CameraSourcePreview", "Could not start camera source.", e);
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceAvailable = true;
            try {
                startIfReady();
            } catch (IOException e) {
                Log.e("CameraSourcePreview", "Could not start camera source.", e);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Only the flag is cleared, and after a successful start startRequested is already
            // false. A later surfaceCreated therefore starts nothing until start() is called
            // again.
            surfaceAvailable = false;
        }
    }
}
