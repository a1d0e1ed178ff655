// Stand-in for the Vision text API's Text (com.google.android.gms:play-services-vision, whose recognizer needs
// Google Play services): a piece of recognized text and where it lies in the frame.
package com.google.android.gms.vision.text;

import android.graphics.Rect;

public interface Text {
    String getValue();

    Rect getBoundingBox();
}
