/*
 * Runs the camera and its detector in a fixed life cycle. The builder sets facing, size, frame
 * rate, focus and flash before start. start opens the camera, which fixes previewSize and
 * frameRotation, then starts a FrameProcessor thread that reads them. stop finishes and joins that
 * thread before it releases the camera, and release then frees the detector. Two preview buffers
 * pass back and forth between the camera and the processor, so the preview never waits for
 * detection.
 */
package com.miladex.visitors.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Runs the device camera (android.hardware.Camera) and feeds its preview frames to a vision
 * Detector on a background thread. Only the newest frame is kept; frames that arrive while the
 * detector is busy are dropped.
 */
@SuppressWarnings("deprecation")
public class CameraSource {
    public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private final Context context;
    private final Detector<?> detector;
    private final Object cameraLock = new Object();
    /**
     * Read only when the camera opens, so a change takes effect on the next start.
     */
    private int facing = CAMERA_FACING_BACK;
    private int requestedWidth = 1024;
    private int requestedHeight = 768;
    private float requestedFps = 30.0f;
    /**
     * Null leaves the device's own mode; a mode the device does not list is ignored the same way.
     */
    private String flashMode;
    private String focusMode;

    private Camera camera;
    /**
     * Written by openCamera; the processing thread reads it to give every Frame its width and
     * height.
     */
    private Camera.Size previewSize;
    /**
     * Quarter turns from 0 to 3, as the vision Frame expects, set by setRotation.
     */
    private int frameRotation;
    private Thread processingThread;
    private FrameProcessor frameProcessor;

    private CameraSource(Context context, Detector<?> detector) {
        this.context = context;
        this.detector = detector;
    }

    public int getCameraFacing() {
        return facing;
    }

    public Camera.Size getPreviewSize() {
        return previewSize;
    }

    /**
     * Opens the camera, shows its preview on the holder's surface and starts frame delivery.
     */
    public CameraSource start(SurfaceHolder holder) throws IOException {
        synchronized (cameraLock) {
            // A second start while the camera is open does nothing and returns the same source.
            if (camera != null) {
                return this;
            }
            // openCamera throws when no camera has the requested facing; camera then stays null,
            // so a later start can try again.
            camera = openCamera();
            camera.setPreviewDisplay(holder);
            // The preview callback set in openCamera calls this field, so it must be assigned
            // before startPreview lets frames arrive.
            frameProcessor = new FrameProcessor();
            processingThread = new Thread(frameProcessor);
            processingThread.start();
            camera.startPreview();
        }
        return this;
    }

    public void stop() {
        synchronized (cameraLock) {
            if (frameProcessor != null) {
                // The thread must end before the camera is released: the thread hands its buffer
                // back to the camera after each detection.
                frameProcessor.finish();
            }
            if (processingThread != null) {
                try {
                    processingThread.join();
                } catch (InterruptedException e) {
                    // Keeps the interrupt for the caller, but the camera is still released below.
                    Thread.currentThread().interrupt();
                }
                processingThread = null;
            }
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallbackWithBuffer(null);
                try {
                    camera.setPreviewDisplay(null);
                } catch (IOException e) {
                    // the preview is gone either way
                }
                camera.release();
                camera = null;
            }
        }
    }

    /**
     * Stops the camera and releases the detector for good.
     */
    public void release() {
        synchronized (cameraLock) {
            // The lock is re-entrant, so stop can take it again here; stopping first means no
            // frame reaches the detector after it is released.
            stop();
            detector.release();
        }
    }

    /**
     * Changes the zoom by a pinch factor: 2.0 adds the whole zoom range, 0.5 removes half of it.
     * Returns the new zoom step, or 0 when the camera is off or cannot zoom.
     */
    public int zoom(float scale) {
        synchronized (cameraLock) {
            if (camera == null) {
                return 0;
            }
            Camera.Parameters parameters = camera.getParameters();
            if (!parameters.isZoomSupported()) {
                return 0;
            }
            int maxZoom = parameters.getMaxZoom();
            // The pinch factor minus one, times the zoom range, is added to the current step. With
            // maxZoom 60 and step 20, scale 1.5 gives 20 + 30 = 50; scale 2.0 then gives 110,
            // which the clamp below cuts to 60.
            int zoom = parameters.getZoom() + Math.round((scale - 1.0f) * maxZoom);
            zoom = Math.max(0, Math.min(maxZoom, zoom));
            parameters.setZoom(zoom);
            camera.setParameters(parameters);
            return zoom;
        }
    }

    private Camera openCamera() {
        int cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Takes the first camera whose facing matches; later cameras with the same facing are
        // never used.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                break;
            }
        }
        if (cameraId == -1) {
            throw new RuntimeException("Could not find requested camera.");
        }
        Camera opened = Camera.open(cameraId);
        Camera.Parameters parameters = opened.getParameters();

        previewSize = closestSize(parameters.getSupportedPreviewSizes());
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        parameters.setPreviewFormat(ImageFormat.NV21);
        int[] fpsRange = closestFpsRange(parameters.getSupportedPreviewFpsRange());
        if (fpsRange != null) {
            parameters.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
        }
        if (focusMode != null && parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        if (flashMode != null && parameters.getSupportedFlashModes() != null
                && parameters.getSupportedFlashModes().contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        setRotation(opened, parameters, info);
        opened.setParameters(parameters);

        // NV21 uses 12 bits per pixel, so the default 1024x768 preview needs 1024 * 768 * 12 / 8 =
        // 1179648 bytes, plus one.
        int bufferSize = previewSize.width * previewSize.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8 + 1;
        opened.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                frameProcessor.setNextFrame(data, camera);
            }
        });
        // With two buffers, the camera can fill one while the processor holds the other; when
        // neither is queued, the camera drops frames.
        opened.addCallbackBuffer(new byte[bufferSize]);
        opened.addCallbackBuffer(new byte[bufferSize]);
        return opened;
    }

    private Camera.Size closestSize(List<Camera.Size> sizes) {
        // Distance is the sum of the width and height gaps, and ties keep the earlier size. For
        // 1024x768, 1280x720 scores 256 + 48 = 304 and beats 800x600 at 224 + 168 = 392. An empty
        // list throws at get(0).
        Camera.Size best = sizes.get(0);
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int diff = Math.abs(size.width - requestedWidth) + Math.abs(size.height - requestedHeight);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    private int[] closestFpsRange(List<int[]> ranges) {
        if (ranges == null) {
            return null;
        }
        // Camera fps ranges are scaled by 1000, so 30 fps becomes 30000. A range of [30000, 30000]
        // scores 0 and beats [15000, 30000] at 15000.
        int wanted = (int) (requestedFps * 1000.0f);
        int[] best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (int[] range : ranges) {
            int diff = Math.abs(wanted - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX])
                    + Math.abs(wanted - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            if (diff < bestDiff) {
                best = range;
                bestDiff = diff;
            }
        }
        return best;
    }

    /**
     * Turns the preview upright for the current display rotation and records the rotation the
     * detector must apply to the raw frames (in quarter turns).
     */
    private void setRotation(Camera camera, Camera.Parameters parameters, Camera.CameraInfo info) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int angle;
        int displayAngle;
        // A front camera's image is mirrored, so its display angle turns the other way. With
        // orientation 270 and no display rotation, angle is 270, displayAngle is 90 and
        // frameRotation is 3.
        if (info.facing == CAMERA_FACING_FRONT) {
            angle = (info.orientation + degrees) % 360;
            displayAngle = (360 - angle) % 360;
        } else {
            // Adding 360 keeps the result positive. With orientation 90 and display rotation 270:
            // (90 - 270 + 360) % 360 = 180, so frameRotation is 2.
            angle = (info.orientation - degrees + 360) % 360;
            displayAngle = angle;
        }
        frameRotation = angle / 90;
        camera.setDisplayOrientation(displayAngle);
        parameters.setRotation(angle);
    }

    /**
     * Hands the newest preview frame to the detector, one at a time, off the camera thread.
     */
    private class FrameProcessor implements Runnable {
        private final Object lock = new Object();
        private boolean active = true;
        private byte[] pendingFrame;
        /**
         * The camera that filled pendingFrame, so a dropped frame's buffer goes back to that same
         * camera.
         */
        private Camera pendingCamera;
        /**
         * Counts up by one for each frame handed to the detector, not for each frame the camera
         * delivers.
         */
        private int frameId;

        void setNextFrame(byte[] data, Camera camera) {
            synchronized (lock) {
                if (pendingFrame != null) {
                    // the detector has not taken the previous frame: drop it, reuse its buffer
                    pendingCamera.addCallbackBuffer(pendingFrame);
                }
                pendingFrame = data;
                pendingCamera = camera;
                // Wakes run, which waits on this lock while no frame is pending.
                lock.notifyAll();
            }
        }

        void finish() {
            synchronized (lock) {
                // run checks this flag after every wake-up and returns at once, even when a frame
                // is still pending.
                active = false;
                lock.notifyAll();
            }
        }

        @Override
        public void run() {
            while (true) {
                byte[] data;
                Camera source;
                Frame frame;
                synchronized (lock) {
                    while (active && pendingFrame == null) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            // An interrupt ends the thread the same way finish does.
                            return;
                        }
                    }
                    if (!active) {
                        return;
                    }
                    data = pendingFrame;
                    source = pendingCamera;
                    // Clearing the slot lets setNextFrame store the next frame without returning
                    // this buffer, which is still in use.
                    pendingFrame = null;
                    frame = new Frame.Builder()
                            .setImageData(ByteBuffer.wrap(data), previewSize.width, previewSize.height, ImageFormat.NV21)
                            .setId(frameId++)
                            .setTimestampMillis(System.currentTimeMillis())
                            .setRotation(frameRotation)
                            .build();
                }
                try {
                    // Detection runs outside the lock, so camera callbacks can queue a newer frame
                    // meanwhile.
                    detector.receiveFrame(frame);
                } finally {
                    // The buffer goes back to the camera even when the detector throws; otherwise
                    // the camera would soon run out of buffers.
                    source.addCallbackBuffer(data);
                }
            }
        }
    }

    /**
     * Settings for a CameraSource; values left unset keep the defaults above.
     */
    public static class CameraSourceBuilder {
        /**
         * build returns this one instance every time, so setters called after build still change
         * the source it returned.
         */
        private final CameraSource cameraSource;

        public CameraSourceBuilder(Context context, Detector<?> detector) {
            if (context == null || detector == null) {
                throw new IllegalArgumentException("A context and a detector are required.");
            }
            cameraSource = new CameraSource(context, detector);
        }

        public CameraSourceBuilder setFacing(int facing) {
            if (facing != CAMERA_FACING_BACK && facing != CAMERA_FACING_FRONT) {
                throw new IllegalArgumentException("Invalid camera: " + facing);
            }
            cameraSource.facing = facing;
            return this;
        }

        public CameraSourceBuilder setRequestedPreviewSize(int width, int height) {
            cameraSource.requestedWidth = width;
            cameraSource.requestedHeight = height;
            return this;
        }

        public CameraSourceBuilder setRequestedFps(float fps) {
            cameraSource.requestedFps = fps;
            return this;
        }

        public CameraSourceBuilder setFlashMode(String mode) {
            cameraSource.flashMode = mode;
            return this;
        }

        public CameraSourceBuilder setFocusMode(String mode) {
            cameraSource.focusMode = mode;
            return this;
        }

        public CameraSource build() {
            return cameraSource;
        }
    }
}
