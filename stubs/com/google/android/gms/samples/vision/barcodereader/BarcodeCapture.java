// Stand-in for MobileVisionBarcodeScanner's BarcodeCapture fragment (not served here), a small working
// replacement: when it resumes it takes the camera's frame, the picture named by the system property
// "visitors.camera.image", shows it and decodes the QR codes in it with ZXing. The codes go to the
// BarcodeRetriever at once, or on a tap of the frame when touch-as-callback is set; with multiple scan on, all of
// them go to onRetrievedMultiple.
package com.google.android.gms.samples.vision.barcodereader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import xyz.belvi.mobilevisionbarcodescanner.BarcodeRetriever;

public class BarcodeCapture extends Fragment {
    private BarcodeRetriever retriever;
    private boolean supportMultipleScan;
    private boolean touchAsCallback;
    private int barcodeFormat;
    private boolean scanning;
    private ImageView preview;
    private List<Barcode> found = Collections.emptyList();

    public void setRetrieval(BarcodeRetriever retriever) {
        this.retriever = retriever;
    }

    /** The frame is shown as taken; no boxes are drawn over it. */
    public void setShowDrawRect(boolean showDrawRect) {
    }

    public void setSupportMultipleScan(boolean supportMultipleScan) {
        this.supportMultipleScan = supportMultipleScan;
    }

    public void setTouchAsCallback(boolean touchAsCallback) {
        this.touchAsCallback = touchAsCallback;
    }

    public void setBarcodeFormat(int barcodeFormat) {
        this.barcodeFormat = barcodeFormat;
    }

    /** Both cameras see the same picture. */
    public void setCameraFacing(int cameraFacing) {
    }

    public void stopScanning() {
        scanning = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preview = new ImageView(inflater.getContext());
        preview.setOnClickListener(view -> {
            if (touchAsCallback) {
                deliver();
            }
        });
        return preview;
    }

    @Override
    public void onResume() {
        super.onResume();
        String picture = System.getProperty("visitors.camera.image");
        Bitmap frame = picture == null ? null : BitmapFactory.decodeFile(picture);
        if (frame == null) {
            if (retriever != null) {
                retriever.onRetrievedFailed("No camera picture");
            }
            return;
        }
        preview.setImageBitmap(frame);
        found = decode(frame);
        scanning = true;
        if (!touchAsCallback) {
            deliver();
        }
    }

    private List<Barcode> decode(Bitmap frame) {
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (barcodeFormat == Barcode.QR_CODE) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(com.google.zxing.BarcodeFormat.QR_CODE));
        }
        List<Barcode> barcodes = new ArrayList<>();
        try {
            for (Result result : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(bitmap, hints)) {
                barcodes.add(new Barcode(result.getBarcodeFormat() == com.google.zxing.BarcodeFormat.QR_CODE
                        ? Barcode.QR_CODE : 0, result.getText()));
            }
        } catch (NotFoundException e) {
            // no code in this frame
        }
        return barcodes;
    }

    private void deliver() {
        if (!scanning || retriever == null || found.isEmpty()) {
            return;
        }
        if (supportMultipleScan) {
            List<BarcodeGraphic> graphics = new ArrayList<>();
            for (Barcode barcode : found) {
                graphics.add(new BarcodeGraphic(barcode));
            }
            retriever.onRetrievedMultiple(found.get(0), graphics);
        } else {
            retriever.onRetrieved(found.get(0));
        }
    }
}
