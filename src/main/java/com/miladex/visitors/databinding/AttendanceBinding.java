/*
 * Abstract binding type for a layout holding a linear layout, a check-in button, a camera
 * container, an image, a progress bar and a floating action button. It exposes none of these views
 * as fields and adds nothing to ViewDataBinding.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class AttendanceBinding extends ViewDataBinding {

    protected AttendanceBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout llAttendance
        , AppCompatButton btnCheckIn
        , FrameLayout cameraContainer
        , ImageView cropImg
        , ProgressBar pb
        , FloatingActionButton switchCamera
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
