// Stand-in for Compressor 2.x (id.zelory:compressor, not served here), a small working replacement: scales a
// picture down to the maximum width, keeping its proportions, and writes it as a JPEG into the cache folder
// "images" under the picture's name.
package id.zelory.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Compressor {
    private final File destination;
    private int maxWidth = 612;

    public Compressor(Context context) {
        destination = new File(context.getCacheDir(), "images");
    }

    public Compressor setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public File compressToFile(File imageFile) throws IOException {
        Bitmap picture = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        if (picture == null) {
            throw new IOException("Not a picture: " + imageFile);
        }
        if (picture.getWidth() > maxWidth) {
            int height = Math.max(1, Math.round(picture.getHeight() * (float) maxWidth / picture.getWidth()));
            picture = Bitmap.createScaledBitmap(picture, maxWidth, height, true);
        }
        if (!destination.isDirectory() && !destination.mkdirs()) {
            throw new IOException("Cannot create " + destination);
        }
        File compressed = new File(destination, imageFile.getName());
        try (OutputStream out = new FileOutputStream(compressed)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return compressed;
    }
}
