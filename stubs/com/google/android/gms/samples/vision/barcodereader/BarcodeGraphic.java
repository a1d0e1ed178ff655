// Stand-in for MobileVisionBarcodeScanner's BarcodeGraphic (not served here): one of the codes found in a frame
// when several are scanned at once.
package com.google.android.gms.samples.vision.barcodereader;

import com.google.android.gms.vision.barcode.Barcode;

public class BarcodeGraphic {
    private final Barcode barcode;

    BarcodeGraphic(Barcode barcode) {
        this.barcode = barcode;
    }

    public Barcode getBarcode() {
        return barcode;
    }
}
