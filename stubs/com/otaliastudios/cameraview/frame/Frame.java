// Stand-in for CameraView's preview Frame (com.otaliastudios:cameraview): one frame from the CameraView stand-in,
// the camera's picture file as read, and when it was taken.
package com.otaliastudios.cameraview.frame;

public class Frame {
    private final byte[] data;
    private final long time;

    public Frame(byte[] data, long time) {
        this.data = data;
        this.time = time;
    }

    public byte[] getData() {
        return data;
    }

    public long getTime() {
        return time;
    }
}
