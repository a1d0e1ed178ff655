// Stand-in for Android-Image-Cropper's crop screen (not served here), a small working replacement: with no one
// to drag a crop window, it keeps the largest centred area of the requested aspect ratio (the whole picture when
// none is asked for), writes it as a JPEG to the cache folder and returns its file uri; on failure it returns
// CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        try {
            Uri cropped = crop(intent.getParcelableExtra(CropImage.EXTRA_SOURCE),
                    intent.getIntArrayExtra(CropImage.EXTRA_ASPECT_RATIO));
            setResult(RESULT_OK, new Intent().setData(cropped));
        } catch (IOException e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.EXTRA_ERROR, e));
        }
        finish();
    }

    private Uri crop(Uri source, int[] aspectRatio) throws IOException {
        Bitmap picture;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            picture = BitmapFactory.decodeStream(in);
        }
        if (picture == null) {
            throw new IOException("Not a picture: " + source);
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        if (aspectRatio != null) {
            // the widest area of that ratio that fits: full width, or full height when the ratio is narrower
            if ((long) width * aspectRatio[1] > (long) height * aspectRatio[0]) {
                width = height * aspectRatio[0] / aspectRatio[1];
            } else {
                height = width * aspectRatio[1] / aspectRatio[0];
            }
        }
        Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
                (picture.getHeight() - height) / 2, width, height);
        File file = File.createTempFile("cropped", ".jpg", getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
