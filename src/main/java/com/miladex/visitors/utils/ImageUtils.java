/*
 * Copies files, bitmaps and PDFs into shared device storage and returns a Uri for the stored copy,
 * and also mirrors content Uris into the app cache. Each save method branches on API level. From
 * Android 10 it inserts a MediaStore row with a display name, MIME type and a relative path under
 * a folder named by the app-name string resource, then streams the bytes into that row's Uri.
 * Below Android 10 it writes a real file into the Visitors folder and wraps it with FileProvider
 * or as a file Uri. Failures are logged and returned as null rather than thrown.
 */
package com.miladex.visitors.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.miladex.visitors.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Holds no instance state; every member is static, and LOG_TAG is the one shared field.
 */
public class ImageUtils {

    /**
     * Tag for every log line in this class; it is public and not final, so callers can read or
     * reassign it.
     */
    public static String LOG_TAG = ImageUtils.class.getSimpleName();


    /**
     * Copies a local audio file into shared storage and returns the Uri of the copy, or null after
     * logging if any IOException occurs.
     */
    public static Uri saveAudio(File file, Context mContext) {
        // Scoped storage from Q onward means the copy goes through MediaStore; older devices write
        // directly into the public Visitors folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {

                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp4");
                // Places the entry under Music/<app name>, so each save lands in the same per-app
                // folder inside the shared Music directory.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + "/" + mContext.getResources().getString(R.string.app_name));

                ContentResolver resolver = mContext.getContentResolver();
                // insert creates the MediaStore row first; the bytes are written afterwards
                // through the Uri it returns.
                Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                Log.e(LOG_TAG, "URL AUDIO SAVE " + uri);
                OutputStream out = resolver.openOutputStream(uri);
                InputStream in;
                // If the source cannot be opened, the already-opened MediaStore stream is closed
                // before rethrowing, so the outer catch logs it and the method returns null.
                try {
                    in = new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    out.close();
                    throw e;
                }
                try {
                    // Transfer bytes from in to out
                    byte[] buf = new byte[1024];
                    int len;
                    try {
                        // The loop stops when read returns 0 or -1, copying in chunks of up to
                        // 1024 bytes.
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
                out.flush();
                out.close();

                return uri;
            } catch (FileNotFoundException e) {
                Log.e(LOG_TAG, "File not found" + e.getMessage());
                e.printStackTrace();
            } catch (IOException e1) {
                Log.e(LOG_TAG, "IOException not found" + e1.getMessage());
                e1.printStackTrace();
            }
        } else {
            InputStream in = null;
            OutputStream out = null;
            try {
                // The destination keeps the source's file name, so a file already in the Visitors
                // folder with that name is overwritten by FileOutputStream.
                File destFile = new File(getVisitorsDirectory(), file.getName());
                in = new FileInputStream(file);
                try {
                    out = new FileOutputStream(destFile);

                    // Transfer bytes from in to out
                    byte[] buf = new byte[1024];
                    int len;
                    try {
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    Uri contentUri = FileProvider.getUriForFile(mContext, "com.miladex.visitors.fileprovider", destFile);
                    return contentUri;
                } else {
                    return Uri.fromFile(destFile);
                }
            } catch (FileNotFoundException e) {
                Log.e(LOG_TAG, "File not found" + e.getMessage());
                e.printStackTrace();
            } catch (IOException e1) {
                Log.e(LOG_TAG, "IOException not found" + e1.getMessage());
                e1.printStackTrace();
            }
           }
        return null;
    }



    /**
     * Does the same as saveAudio for a CSV file, except that it stores under Documents/<app name>
     * in the generic Files collection with MIME type text/csv.
     */
    public static Uri saveDocument(File file, Context mContext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {

                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
                values.put(MediaStore.MediaColumns.MIME_TYPE, "text/csv");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/" + mContext.getResources().getString(R.string.app_name));

                ContentResolver resolver = mContext.getContentResolver();
                // The generic Files collection is used here rather than an audio or image
                // collection, because the entry is a text document.
                Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), values);
                Log.e(LOG_TAG, "URL AUDIO SAVE " + uri);
                OutputStream out = resolver.openOutputStream(uri);
                InputStream in;
                try {
                    in = new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    out.close();
                    throw e;
                }
                try {
                    // Transfer bytes from in to out
                    byte[] buf = new byte[1024];
                    int len;
                    try {
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
                out.flush();
                out.close();

                return uri;
            } catch (FileNotFoundException e) {
                Log.e(LOG_TAG, "File not found" + e.getMessage());
                e.printStackTrace();
            } catch (IOException e1) {
                Log.e(LOG_TAG, "IOException not found" + e1.getMessage());
                e1.printStackTrace();
            }
        } else {
            InputStream in = null;
            OutputStream out = null;
            try {
                // Pre-Q copies share the Visitors folder with audio and images, keyed only by the
                // source file's name.
                File destFile = new File(ImageUtils.getVisitorsDirectory(), file.getName());
                in = new FileInputStream(file);
                try {
                    out = new FileOutputStream(destFile);

                    // Transfer bytes from in to out
                    byte[] buf = new byte[1024];
                    int len;
                    try {
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    Uri contentUri = FileProvider.getUriForFile(mContext, "com.miladex.visitors.fileprovider", destFile);
                    return contentUri;
                } else {
                    return Uri.fromFile(destFile);
                }
            } catch (FileNotFoundException e) {
                Log.e(LOG_TAG, "File not found" + e.getMessage());
                e.printStackTrace();
            } catch (IOException e1) {
                Log.e(LOG_TAG, "IOException not found" + e1.getMessage());
                e1.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Builds a child of dir from only the last segment of name and confirms that its canonical
     * parent is dir itself; otherwise it throws IOException. Example: name "a/b/x.pdf" becomes
     * dir/x.pdf and passes, while name ".." becomes dir/.. whose canonical parent is dir's
     * grandparent, so it throws.
     */
    private static File fileInDirectory(File dir, String name) throws IOException {
        // new File(name).getName() drops any directory part of name before it is joined to dir.
        File file = new File(dir, new File(name).getName());
        // Canonical paths resolve "." and ".." segments and links, so the comparison is made on
        // the real location.
        File parent = file.getCanonicalFile().getParentFile();
        // A null parent happens when the resolved file is the filesystem root; this is rejected
        // too.
        if (parent == null || !parent.equals(dir.getCanonicalFile())) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    // Get File Name Visitors Directory
    public static File getVisitorsDirectory() {

        // Creates or reuses a "Visitors" subfolder of the public Downloads directory. mkdir
        // creates one level only and its result is ignored, so callers get the File even if
        // creation failed.
        File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Visitors");
        if (!direct.exists()) {
            direct.mkdir();
        }
         return direct;
    }

    /**
     * Produces a name such as "/IMG_14_05_09" followed by the current epoch milliseconds and
     * ".jpg". The milliseconds make two calls within the same second give different names.
     */
    public static String createImageFileName() {
        String timeStamp = new SimpleDateFormat("HH_mm_ss", Locale.getDefault()).format(new Date());
        // The leading separator is kept; java.io.File treats it as relative when the name is
        // joined to the Visitors folder with new File(dir, name).
        String imageFileName = File.separator + "IMG_" + timeStamp + System.currentTimeMillis() + ".jpg";
        return imageFileName;
    }

    // Save Bitmap in the Drive and Return Edit Image Uri object
    public static Uri saveBitmap(Bitmap bitmap, Context mContext) {
        // Scales the bitmap to fit a 1200-pixel box before encoding, so the stored JPEG never
        // exceeds 1200 on its longer side. The bitmap must be non-null here, because scaleBitmap
        // reads its width at once.
        bitmap = ImageUtils.scaleBitmap(bitmap, 1200,false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {

                ContentValues values = new ContentValues();
                // A fresh timestamp name is generated on each call, so repeated saves of the same
                // bitmap create separate entries.
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, createImageFileName());
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + mContext.getResources().getString(R.string.app_name));

                ContentResolver resolver = mContext.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Log.e(LOG_TAG, "URL IMAGE SAVE " + uri);
                OutputStream fos = resolver.openOutputStream(uri);

                // Encoded as JPEG at quality 90, the declared MIME type.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                fos.close();

                return uri;
            } catch (FileNotFoundException e) {
                Log.e(LOG_TAG, "File not found" + e.getMessage());
                e.printStackTrace();
            } catch (IOException e1) {
                Log.e(LOG_TAG, "IOException not found" + e1.getMessage());
                e1.printStackTrace();
            }
        } else {

            try {
                // Before Q the image is encoded into memory first and then written in one call to
                // a file in the Visitors folder.
                File imageFile = new File(getVisitorsDirectory(), createImageFileName());
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                byte[] byteArray = bytes.toByteArray();
                FileOutputStream fos = new FileOutputStream(imageFile);
                fos.write(byteArray);
                fos.flush();
                fos.close();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    Uri contentUri = FileProvider.getUriForFile(mContext, "com.miladex.visitors.fileprovider", imageFile);
                    return contentUri;
                } else {
                    return Uri.fromFile(imageFile);
                }

            } catch (FileNotFoundException e) {
                Log.e(LOG_TAG, "File not found" + e.getMessage());
                e.printStackTrace();
            } catch (IOException e1) {
                Log.e(LOG_TAG, "IOException not found" + e1.getMessage());
                e1.printStackTrace();
            }
        }
        return null;
    }

    // Save Bitmap in the Drive and Return Edit Image Uri object
    public static Uri saveBitmapWithName(Bitmap bitmap, Context mContext, String cameraFileName) {
        // Unlike saveBitmap, a null bitmap returns null immediately, and the caller supplies the
        // name used for both the MediaStore display name and the pre-Q file name.
        if (bitmap != null) {
            bitmap = ImageUtils.scaleBitmap(bitmap, 1200,false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {

                    ContentValues values = new ContentValues();
                    // The caller's name is used as given, so the caller decides the extension; the
                    // MIME type is still image/jpeg.
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, cameraFileName);
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + mContext.getResources().getString(R.string.app_name));

                    ContentResolver resolver = mContext.getContentResolver();
                    Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Log.e(LOG_TAG, "URL IMAGE SAVE " + uri);
                    OutputStream fos = resolver.openOutputStream(uri);

                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    fos.flush();
                    fos.close();

                    return uri;
                } catch (FileNotFoundException e) {
                    Log.e(LOG_TAG, "File not found" + e.getMessage());
                    e.printStackTrace();
                } catch (IOException e1) {
                    Log.e(LOG_TAG, "IOException not found" + e1.getMessage());
                    e1.printStackTrace();
                }
            } else {

                try {
                    // With a caller-supplied name, a later save with the same name overwrites the
                    // earlier file on pre-Q devices.
                    File imageFile = new File(getVisitorsDirectory(), cameraFileName);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                    byte[] byteArray = bytes.toByteArray();
                    FileOutputStream fos = new FileOutputStream(imageFile);
                    fos.write(byteArray);
                    fos.flush();
                    fos.close();

                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        Uri contentUri = FileProvider.getUriForFile(mContext, "com.miladex.visitors.fileprovider", imageFile);
                        return contentUri;
                    } else {
                        return Uri.fromFile(imageFile);
                    }

                } catch (FileNotFoundException e) {
                    Log.e(LOG_TAG, "File not found" + e.getMessage());
                    e.printStackTrace();
                } catch (IOException e1) {
                    Log.e(LOG_TAG, "IOException not found" + e1.getMessage());
                    e1.printStackTrace();
                }
            }
            return null;
        } else
            return null;
    }


    /**
     * Re-encodes each source through saveBitmap and returns the string forms of the new Uris, in
     * input order.
     */
    public static ArrayList<String> saveBitmapUris(ArrayList<Uri> mBitmaps, Context mContext) {
        ArrayList<String> editedImages = new ArrayList<>();
        for (int i = 0; i < mBitmaps.size(); i++) {
            // decodeFile reads the Uri's path component as a filesystem path, so each entry needs
            // a path that points at a readable file.
            Bitmap bitmapImage = BitmapFactory.decodeFile(mBitmaps.get(i).getPath());
            Uri saveBitmap = saveBitmap(bitmapImage, mContext);
            // Entries whose save returned null are skipped, so the result can be shorter than the
            // input and indexes need not line up.
            if (saveBitmap == null)
                continue;
            String savedUri = saveBitmap.toString();
            editedImages.add(savedUri);
        }
        return editedImages;
    }

    /**
     * Merges two lists. Any entry of mBitmaps that textually matches an entry of mAlreadyBitmaps
     * is kept as that existing Uri, and every other entry is decoded and saved anew. Example:
     * mBitmaps [A, B] with mAlreadyBitmaps [a] yields [a, newly saved B], because the match
     * ignores case.
     */
    public static ArrayList<String> saveNewBitmaps(ArrayList<Uri> mBitmaps, ArrayList<Uri> mAlreadyBitmaps, Context mContext) {
        Log.e(LOG_TAG, "Total Size" + mBitmaps.size());
        Log.e(LOG_TAG, "alreadyAdded Total Size" + mAlreadyBitmaps.size());

        ArrayList<String> editedImages = new ArrayList<>();
        for (int i = 0; i < mBitmaps.size(); i++) {
            Uri uri = null;
            boolean isAlready = false;
            int value = 0;
            // Scans the whole already-saved list without breaking, so if several entries match,
            // the last match's index is the one kept.
            for (int j = 0; j < mAlreadyBitmaps.size(); j++) {
                // Matching compares whole Uri strings ignoring case, not the files' content.
                if (mBitmaps.get(i).toString().equalsIgnoreCase(mAlreadyBitmaps.get(j).toString())) {
                    isAlready = true;
                    value = j;
                }
            }

            if (isAlready) {
                uri = mAlreadyBitmaps.get(value);
            } else {
                // Only unmatched entries pay the cost of decoding and saving.
                Bitmap bitmapImage = BitmapFactory.decodeFile(mBitmaps.get(i).getPath());
                uri = saveBitmap(bitmapImage, mContext);
            }
            // The output keeps the order of mBitmaps, one string per entry that has a Uri.
            if (uri != null)
                editedImages.add(uri.toString());
        }
        Log.e(LOG_TAG, "return Total Size" + editedImages.size());
        return editedImages;
    }

    /**
     * Reads the stream to its end in chunks of up to 1024 bytes and returns all bytes read; an
     * empty stream yields an empty array. The stream is not closed here, so the caller keeps
     * ownership of it.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        final int bufLen = 1024;
        byte[] buf = new byte[bufLen];
        int readLen;

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Unlike the copy loops elsewhere, this stops only on -1, so a read that returns 0 does
        // not end it early.
        while ((readLen = inputStream.read(buf, 0, bufLen)) != -1)
            outputStream.write(buf, 0, readLen);

        return outputStream.toByteArray();
    }

    /**
     * Opens a content or file Uri through the ContentResolver and returns null instead of throwing
     * on any failure; callers must check for null.
     */
    public static InputStream openUriStream(Context mContext, Uri uri) {
        try {
            return mContext.getContentResolver().openInputStream(uri);
        } catch (Exception exception) {
            exception.printStackTrace();
            Log.e(LOG_TAG, "exception" + exception);
            return null;
        }

    }

    /**
     * Queries only the DISPLAY_NAME column of the Uri and returns the first row's value. It
     * returns an empty string when the query yields no cursor or no rows, and the value may be
     * null if the column holds null.
     */
    public static String getDisplayName(Context mContext, Uri contentUri) {
        Log.e(LOG_TAG, "getPathFromUrl " + contentUri);
        String column = MediaStore.Images.Media.DISPLAY_NAME;
        String[] proj = {column};
        Cursor cursor = mContext.getContentResolver().query(contentUri, proj, null, null, null);
        String path = "";
        try {
            // An empty cursor is treated the same as a missing one, so callers can test for an
            // empty string rather than for null.
            if (cursor != null && cursor.getCount() != 0) {
                Log.e(LOG_TAG, "cursor " + cursor.getCount());
                int column_index = cursor.getColumnIndexOrThrow(column);
                Log.e(LOG_TAG, "column_index " + column_index);
                // Only the first row is read; any other rows are ignored.
                cursor.moveToFirst();
                path = cursor.getString(column_index);
                cursor.close();
                Log.e(LOG_TAG, "path get" + path);

            } else {
                Log.e(LOG_TAG, "call null ");
                path = "";
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return path;
    }


    // Save Pdf into the User Mobile

    public static Uri savePdf(Uri uri, Context mContext) {
        // Copies a PDF from any readable Uri into shared storage, naming it after the source's
        // display name, and returns the new Uri or null after logging.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {

                ContentValues values = new ContentValues();
                // The name comes from getDisplayName, so a source with no display-name row gives
                // an empty display name.
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, getDisplayName(mContext, uri));
                values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/" + mContext.getResources().getString(R.string.app_name));

                ContentResolver resolver = mContext.getContentResolver();
                // PDFs go to Documents/<app name> in the generic Files collection, beside the CSV
                // exports from saveDocument.
                Uri pdfUri = resolver.insert(MediaStore.Files.getContentUri("external"), values);
                Log.e(LOG_TAG, "URL PDF SAVE " + pdfUri);
                OutputStream out = resolver.openOutputStream(pdfUri);
                InputStream in = ImageUtils.openUriStream(mContext, uri);
                // openUriStream reports failure as null, so it is turned into a
                // FileNotFoundException here to reuse the shared catch path.
                if (in == null) {
                    out.close();
                    throw new FileNotFoundException("Cannot open " + uri);
                }
                try {
                    // Transfer bytes from in to out
                    byte[] buf = new byte[1024];
                    int len;
                    try {
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
                out.flush();
                out.close();

                return pdfUri;
            } catch (FileNotFoundException e) {
                Log.e(LOG_TAG, "File not found" + e.getMessage());
                e.printStackTrace();
            } catch (IOException e1) {
                Log.e(LOG_TAG, "IOException not found" + e1.getMessage());
                e1.printStackTrace();
            }
        } else {
            try {
                // The display name comes from the source and is passed through fileInDirectory, so
                // the file cannot land outside the Visitors folder. An empty name resolves to the
                // folder itself and throws IOException, which is caught and logged.
                File destFile = fileInDirectory(getVisitorsDirectory(), getDisplayName(mContext, uri));
                InputStream in = null;
                in = ImageUtils.openUriStream(mContext, uri);
                if (in == null)
                    throw new FileNotFoundException("Cannot open " + uri);
                OutputStream out = null;
                try {
                    out = new FileOutputStream(destFile);

                    // Transfer bytes from in to out
                    byte[] buf = new byte[1024];
                    int len;
                    try {
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }

                // As in the other savers, API 24 and later gets a FileProvider Uri and older
                // versions get a file Uri.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    Uri contentUri = FileProvider.getUriForFile(mContext, "com.miladex.visitors.fileprovider", destFile);
                    return contentUri;
                } else {
                    return Uri.fromFile(destFile);
                }

            } catch (FileNotFoundException e) {
                Log.e(LOG_TAG, "File not found" + e.getMessage());
                e.printStackTrace();
            } catch (IOException e1) {
                Log.e(LOG_TAG, "IOException not found" + e1.getMessage());
                e1.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Resizes so the image just fits a maxSize square while keeping its aspect ratio. Example:
     * 4000x3000 with maxSize 1200 gives scale min(0.3, 0.4) = 0.3, so 1200x900. Smaller images are
     * enlarged: 600x400 gives scale 2 and 1200x800.
     */
    public static Bitmap scaleBitmap(Bitmap b, float maxSize, boolean filter) {
        int imageWidth = b.getWidth();
        int imageHeight = b.getHeight();
        // Taking the smaller of the two ratios makes the longer side hit maxSize exactly, while
        // the other side stays within it.
        float scale = Math.min(maxSize / imageWidth, maxSize / imageHeight);

        // Rounding can shift a side by one pixel, for example 1000x333 at maxSize 1200 gives 1200
        // by 399.6, which rounds to 400.
        int newImageWidth = Math.round(imageWidth * scale);
        int newImageHeight = Math.round(imageHeight * scale);

        // filter selects bilinear filtering; this class's own callers pass false.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(b, newImageWidth, newImageHeight, filter);
        return scaledBitmap;
    }


    /**
     * Copies the content behind filePath into cache/visitor under its display name, once only. If
     * a cache file with that name already exists it is left as is, so later changes to the source
     * are not picked up.
     */
    public static void updateCacheFile(Context mContext, String name, String filePath) {
        InputStream in = null;
        OutputStream out = null;
        try {
            // Creates the cache subfolder with mkdirs, so any missing parent folders are created
            // too.
            File cachePath = new File(mContext.getCacheDir(), "visitor");
            if (!cachePath.exists())
                cachePath.mkdirs();
            String mFileName = "";
            try {
                // Any failure to read the display name, including an unparsable or unknown Uri,
                // makes the method return silently with nothing cached.
                mFileName = getDisplayName(mContext, Uri.parse(filePath));
            } catch (Exception e) {
                return;
            }
            // Sources without a usable display name are skipped, since the cache file is keyed by
            // that name.
            if (mFileName != null && !mFileName.isEmpty()) {
                // fileInDirectory keeps the cache file inside the visitor folder, whatever the
                // display name contains.
                File cacheFile = fileInDirectory(cachePath, mFileName);
                // The existence check makes the cache write-once per name: two different sources
                // with the same display name share one cache entry.
                if (cacheFile.exists())
                    return;
                if (filePath != null && !filePath.isEmpty()) {
                    Uri resuri = Uri.parse(filePath);
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // The query on the DATA column only checks that the Uri resolves to at least
                    // one row; the column's value is not read.
                    Cursor cursor = mContext.getContentResolver().query(resuri, proj, null, null, null);
                    cursor.moveToFirst();
                    int count = cursor.getCount();
                    // A Uri with no matching rows returns early, before any cache file is created.
                    if (count <= 0) {
                        cursor.close();
                        return;
                    }
                    cursor.close();
                    // The empty file is created before the copy starts, so a copy that fails
                    // partway leaves a partial file, and later calls skip it as already cached.
                    cacheFile.createNewFile();
                    out = new FileOutputStream(cacheFile);
                    in = ImageUtils.openUriStream(mContext, resuri);
                    try {
                        try {
                            // Transfer bytes from in to out
                            byte[] buf = new byte[1024];
                            int len;
                            while ((len = in.read(buf)) > 0) {
                                out.write(buf, 0, len);
                            }
                        } finally {
                            out.close();
                        }
                    } finally {
                        in.close();
                    }
                    out.flush();
                    out.close();
                    Log.e(LOG_TAG, "update cache " + cacheFile.getAbsolutePath());

                }
            }
        } catch (FileNotFoundException e) {
            Log.e(LOG_TAG, "File not found" + e.getMessage());
            e.printStackTrace();
        } catch (IOException e1) {
            Log.e(LOG_TAG, "IOException not found" + e1.getMessage());
            e1.printStackTrace();
        }
    }

    /**
     * Does the same as updateCacheFile for audio, but the display-name lookup is not wrapped in
     * its own catch.
     */
    public static void updateAudioCache(Context  mContext, String mRecordFile, String filePath) {

        InputStream in = null;
        OutputStream out = null;
        try {
            File cachePath = new File(mContext.getCacheDir(), "visitor");
            if (!cachePath.exists())
                cachePath.mkdirs();
            // Exceptions thrown here propagate unless they are FileNotFoundException or
            // IOException, which the outer catches log.
            String mFileName = getDisplayName(mContext, Uri.parse(filePath));
            // An empty display name resolves to the cache folder itself, so fileInDirectory throws
            // IOException and the method logs and returns.
            File cacheFile = fileInDirectory(cachePath, mFileName);
            Log.e(LOG_TAG, "updateAudio file "+cacheFile.getAbsolutePath());
            // As in updateCacheFile, an existing cache file with this name short-circuits the
            // copy, so the first copy wins.
            if (cacheFile.exists())
                return;
            if (filePath != null && !filePath.isEmpty()) {

                Uri resuri = Uri.parse(filePath);
                String[] proj = {MediaStore.Images.Media.DATA};
                // Like updateCacheFile, this only needs the row count to confirm that the Uri
                // resolves before copying.
                Cursor cursor = mContext.getContentResolver().query(resuri, proj, null, null, null);
                cursor.moveToFirst();
                int count = cursor.getCount();
                // Returns without creating a file when the Uri has no rows.
                if (count <= 0) {
                    cursor.close();
                    return;
                }
                cursor.close();
                cacheFile.createNewFile();
                out = new FileOutputStream(cacheFile);
                in = ImageUtils.openUriStream(mContext, resuri);

                try {
                    try {
                        // Transfer bytes from in to out
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            Log.e(LOG_TAG, "File not found" + e.getMessage());
            e.printStackTrace();
        } catch (IOException e1) {
            Log.e(LOG_TAG, "IOException not found" + e1.getMessage());
            e1.printStackTrace();
        }

    }
}
