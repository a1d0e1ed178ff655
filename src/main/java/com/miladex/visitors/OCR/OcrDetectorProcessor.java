/*
 * Turns each batch of text detections into overlay graphics, replacing the previous batch's
 * graphics so the overlay shows only the latest frame's blocks.
 */
package com.miladex.visitors.OCR;

import android.util.SparseArray;

import com.miladex.visitors.camera.GraphicOverlay;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;

public class OcrDetectorProcessor implements Detector.Processor<TextBlock> {
    private GraphicOverlay<OcrTextGraphic> overlay;

    OcrDetectorProcessor(GraphicOverlay<OcrTextGraphic> ocrGraphicOverlay) {
        overlay = ocrGraphicOverlay;
    }

    @Override
    public void release() {
        overlay.clear();
    }

    @Override
    public void receiveDetections(Detector.Detections<TextBlock> detections) {
        // Clearing first keeps blocks from earlier frames from piling up; a frame with no
        // detections leaves the overlay empty.
        overlay.clear();
        SparseArray<TextBlock> items = detections.getDetectedItems();
        for (int i = 0; i < items.size(); ++i) {
            TextBlock item = items.valueAt(i);
            OcrTextGraphic graphic = new OcrTextGraphic(overlay, item);
            overlay.add(graphic);
        }
    }
}
