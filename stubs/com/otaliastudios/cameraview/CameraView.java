// Stand-in for the camera device behind CameraView (com.otaliastudios:cameraview; it needs a real camera and GL,
// which this machine lacks). The camera sees the picture file that the run names in the system property
// "visitors.camera.image": opening shows it and hands it to the frame processors as a frame, and takePicture
// delivers it, as JPEG bytes, to the listeners. With a lifecycle owner it opens on resume and closes on pause.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraView extends FrameLayout {
    private final List<CameraListener> listeners = new CopyOnWriteArrayList<>();
    private final List<FrameProcessor> frameProcessors = new CopyOnWriteArrayList<>();
    private final ImageView preview;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private byte[] picture;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new ImageView(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                open();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                close();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                destroy();
            }
        });
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void addFrameProcessor(FrameProcessor processor) {
        frameProcessors.add(processor);
    }

    public void open() {
        String path = System.getProperty("visitors.camera.image");
        try {
            byte[] data = java.nio.file.Files.readAllBytes(new File(String.valueOf(path)).toPath());
            picture = data;
            mainHandler.post(() -> preview.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length)));
            Frame frame = new Frame(data, System.currentTimeMillis());
            for (FrameProcessor processor : frameProcessors) {
                processor.process(frame);
            }
        } catch (IOException e) {
            Log.e("CameraView", "No camera picture at " + path, e);
        }
    }

    public void close() {
        picture = null;
    }

    public void destroy() {
        close();
        listeners.clear();
        frameProcessors.clear();
    }

    /** Front and back camera see the same picture. */
    public void toggleFacing() {
    }

    public void takePicture() {
        byte[] data = picture;
        if (data == null) {
            Log.e("CameraView", "takePicture: the camera is not open");
            return;
        }
        mainHandler.post(() -> {
            for (CameraListener listener : listeners) {
                listener.onPictureTaken(new PictureResult(data));
            }
        });
    }
}
