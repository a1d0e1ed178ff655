// Stand-in for the Vision barcode API's Barcode (com.google.android.gms:play-services-vision, removed from the
// build with its text recognizer): a code the barcode reader found, with its format and text.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int QR_CODE = 256;

    public int format;
    public String rawValue;
    public String displayValue;

    public Barcode(int format, String rawValue) {
        this.format = format;
        this.rawValue = rawValue;
        this.displayValue = rawValue;
    }
}
