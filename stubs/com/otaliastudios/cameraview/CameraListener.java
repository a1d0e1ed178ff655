// Stand-in for CameraView's CameraListener (com.otaliastudios:cameraview, which needs a real camera and GL): what
// a screen hears from the CameraView stand-in.
package com.otaliastudios.cameraview;

public abstract class CameraListener {
    public void onPictureTaken(PictureResult result) {
    }
}
