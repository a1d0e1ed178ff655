/*
 * Abstract binding for the camera screen that holds typed references to its four views, so callers
 * reach them without lookups. The constructor only stores what the concrete subclass found.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.otaliastudios.cameraview.CameraView;

/**
 * Camera screen (activity_camera): the camera preview, the capture and switch buttons and the
 * progress shown while saving.
 */
public abstract class CameraBinding extends ViewDataBinding {

    public final AppCompatButton captureButton;
    public final CameraView cameraView;
    public final ProgressBar progressBar;
    public final FloatingActionButton switchCameraButton;

    /**
     * The argument order is fixed by what CameraBindingImpl passes. btnIn, camera, pb and
     * switchCamera are the layout's view ids, stored under the field names above.
     */
    protected CameraBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatButton btnIn
            , CameraView camera
            , ProgressBar pb
            , FloatingActionButton switchCamera
    ) {
        super(bindingComponent, root, localFieldCount);
        this.captureButton = btnIn;
        this.cameraView = camera;
        this.progressBar = pb;
        this.switchCameraButton = switchCamera;
    }
}
