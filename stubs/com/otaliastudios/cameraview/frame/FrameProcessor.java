// Stand-in for CameraView's FrameProcessor (com.otaliastudios:cameraview): receives the preview frames.
package com.otaliastudios.cameraview.frame;

public interface FrameProcessor {
    void process(Frame frame);
}
