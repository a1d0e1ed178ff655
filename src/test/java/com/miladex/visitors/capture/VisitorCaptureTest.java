/*
 * Opens the visitor form for exhibition id 7 named "Expo", types into its fields and checks the
 * Room records and preferences that saving writes; UpdateVisitor is opened the same way for an
 * edit. Helper screens the form starts for a result (OCR, QR scan, card camera) are built from the
 * very intent the form sent, driven by the test, and their result is handed back through
 * receiveResult. The camera code reads the picture written by cameraSees, whose path is in the
 * visitors.camera.image system property. close() clears that property and the database after each
 * test.
 */
package com.miladex.visitors.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.ProductEntity;
import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.OCR.OcrCaptureActivity;
import com.miladex.visitors.R;
import com.miladex.visitors.TestApp;
import com.miladex.visitors.activities.UpdateVisitor;
import com.miladex.visitors.activities.Visitors_Details;
import com.miladex.visitors.camera.GraphicOverlay;
import com.miladex.visitors.image_utils.CameraActivity;
import com.miladex.visitors.image_utils.QrCodeScanActivity_WithNewLib;
import com.miladex.visitors.utils.ProductDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The visitor form as its callers open it: adding, editing, and the helpers that fill its fields.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorCaptureTest {
    /**
     * Opened before each test and released through TestApp.forgetDatabase after it, so records
     * from one test do not reach the next.
     */
    private AppDatabase database;
    private Application application;

    @Before
    public void open() {
        application = ApplicationProvider.getApplicationContext();
        // The camera permission is granted before any screen starts, so the capture helpers can
        // open the camera without asking.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        database = AppDatabase.getDatabase(application);
    }

    @After
    public void close() throws Exception {
        // Clearing the property keeps a picture from one test from reaching a later test's camera.
        System.clearProperty("visitors.camera.image");
        TestApp.forgetDatabase();
    }

    /**
     * The "id" and "name" extras are the exhibition the form files the visitor under; the save
     * test reads them back as visitId and joinDate.
     */
    private Visitors_Details openForm() {
        Intent intent = new Intent(application, Visitors_Details.class);
        intent.putExtra("id", 7L);
        intent.putExtra("name", "Expo");
        // setup() runs create, start and resume, so the form's views exist and are bound before
        // the test types.
        return Robolectric.buildActivity(Visitors_Details.class, intent).setup().get();
    }

    /**
     * setText fills the field without key events or a change of focus, so it does not disturb
     * which field has focus.
     */
    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void addVisitorSavesTheRecordForTheExhibition() {
        Visitors_Details form = openForm();
        type(form, R.id.etName, "Asha Rao");
        type(form, R.id.etDesignation, "Buyer");
        type(form, R.id.etPhone, "98765");
        type(form, R.id.etEmail, "asha@example.com");
        // The High radio button is the priority; the save test reads it back as kioskId "High".
        form.findViewById(R.id.rbHigh).performClick();
        form.findViewById(R.id.btnSave).performClick();

        List<VisitorRecord> visitors = database.visitorDao().getAll();
        assertEquals(1, visitors.size());
        VisitorRecord visitor = visitors.get(0);
        assertEquals(7L, visitor.visitId);
        assertEquals("Expo", visitor.joinDate);
        // The form's inputs land in the columns asserted here: the designation in phone, the phone
        // number in entryTime, and an empty hostEmail, where the Dashboard test marks a reminded
        // visitor with "true".
        assertEquals("Buyer", visitor.phone);
        assertEquals("98765", visitor.entryTime);
        assertEquals("High", visitor.kioskId);
        assertEquals("", visitor.hostEmail);
        // After saving, the visitorUpdate flag in the shared preferences is true and the form
        // closes itself.
        assertTrue(application.getSharedPreferences("miladex_visitors", 0).getBoolean("visitorUpdate", false));
        assertTrue(form.isFinishing());
    }

    @Test
    public void formRefusesAMissingNameOrABadEmail() {
        Visitors_Details form = openForm();
        // Saving with an empty name puts an error on the name field; saving again with a name but
        // "asha@" as the other email puts an error on that field instead, and neither attempt
        // stores a record.
        form.findViewById(R.id.btnSave).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.etName)).getError());

        type(form, R.id.etName, "Asha");
        type(form, R.id.etOtherEmail, "asha@");
        form.findViewById(R.id.btnSave).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.etOtherEmail)).getError());
        assertTrue(database.visitorDao().getAll().isEmpty());
    }

    @Test
    public void editVisitorUpdatesTheRecordAndKeepsWhatTheButtonLeavesOut() {
        // The stored record holds kioskId, vehicle, hostEmail and gate values that the edit intent
        // does not carry, so the edit must keep them rather than blank them.
        VisitorRecord stored = new VisitorRecord();
        stored.visitId = 7L;
        stored.name = "Asha";
        stored.kioskId = "Low";
        stored.vehicle = "Dealer";
        stored.hostEmail = "true";
        stored.gate = "2030-01-02 10:00";
        database.visitorDao().insert(stored);
        // The uid is assigned by the database on insert, so it is read back and sent as
        // "visitorid" to pick the record to edit.
        long uid = database.visitorDao().getAll().get(0).getUid();

        // the extras See_Visitors_Details' edit button sends (no category, ratingNew, monthlyReq, eventImage)
        Intent intent = new Intent(application, UpdateVisitor.class);
        intent.putExtra("visitorid", uid);
        intent.putExtra("id", 7L);
        intent.putExtra("visitorname", "Asha");
        intent.putExtra("remindTime", "2030-01-02 10:00");
        // The "rating" extra ends up in the record's purpose column, as asserted below.
        intent.putExtra("rating", "3.0");
        UpdateVisitor form = Robolectric.buildActivity(UpdateVisitor.class, intent).setup().get();
        type(form, R.id.etName, "Asha Rao");
        form.findViewById(R.id.btnSave).performClick();

        VisitorRecord visitor = database.visitorDao().getAll().get(0);
        assertEquals("Asha Rao", visitor.name);
        assertEquals("Low", visitor.kioskId);
        assertEquals("Dealer", visitor.vehicle);
        assertEquals("true", visitor.hostEmail);
        assertEquals("3.0", visitor.purpose);
        // RESULT_OK tells the screen that opened the edit that the record changed.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    /** The camera sees this picture (the stand-ins read the file named by visitors.camera.image). */
    private Bitmap cameraSees(Bitmap picture, String text) throws Exception {
        // The picture is written as JPEG at quality 100 and decoded again at the end, so callers
        // get the pixels the camera code will read back, not the original bitmap.
        File file = new File(application.getCacheDir(), "card.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // card.txt, beside the picture in the cache folder, holds the text given for that picture.
        Files.write(new File(application.getCacheDir(), "card.txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
        System.setProperty("visitors.camera.image", file.getAbsolutePath());
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * Lets the lambda that drives a helper throw checked exceptions, such as those from field's
     * reflection and Thread.sleep.
     */
    private interface Drive<T> {
        void accept(T helper) throws Exception;
    }

    /** Runs the helper screen the form started, drives it, and hands the result it finishes with to the form. */
    private <T extends Activity> void runHelper(Visitors_Details form, Class<T> helperClass, Drive<T> drive) throws Exception {
        ShadowActivity shadow = shadowOf(form);
        // getNextStartedActivityForResult takes the next start from the form's queue; checking its
        // class first makes a wrong helper fail with a clear message.
        Intent started = shadow.getNextStartedActivityForResult().intent;
        assertEquals(helperClass.getName(), started.getComponent().getClassName());
        T helper = Robolectric.buildActivity(helperClass, started).setup().get();
        drive.accept(helper);
        // The helper may finish from background work, so this polls up to 100 rounds, each idling
        // the main looper for 50 ms and sleeping 50 ms, before requiring that it is finishing.
        for (int i = 0; i < 100 && !helper.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(helper.isFinishing());
        // The helper's result code and intent are handed back through receiveResult, which calls
        // the form's onActivityResult as the real system would.
        shadow.receiveResult(started, shadowOf(helper).getResultCode(), shadowOf(helper).getResultIntent());
    }

    /**
     * Reads a private field declared on the object's own runtime class; getDeclaredField does not
     * search superclasses and throws NoSuchFieldException when the name is absent.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void ocrTextTappedOnThePreviewFillsTheFocusedField() throws Exception {
        // Registering one back-facing camera at index 0 gives the OCR screen a camera to find and
        // open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // A blank 640x480 picture is paired with the text to recognise, which the OCR screen
        // should place on its overlay.
        Bitmap picture = cameraSees(Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888), "Miladex Tools");
        Visitors_Details form = openForm();
        // The company field takes focus before the OCR button is pressed, because the tapped text
        // fills whichever field had focus.
        form.findViewById(R.id.etCompany).requestFocus();
        form.findViewById(R.id.btnOcr).performClick();

        runHelper(form, OcrCaptureActivity.class, ocr -> {
            // The preview's first child is the SurfaceView. Its registered callbacks are called by
            // hand with surfaceCreated, so the camera source starts as if a surface had appeared.
            SurfaceView surface = (SurfaceView) ((ViewGroup) ocr.findViewById(R.id.preview)).getChildAt(0);
            for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(surface.getHolder());
            }
            // Reaches the private camera inside cameraSource through reflection, so a preview
            // frame can be pushed into it.
            Camera camera = (Camera) field(field(ocr, "cameraSource"), "camera");
            Camera.Size size = camera.getParameters().getPreviewSize();
            // One NV21 frame sized to the preview size the camera source chose is delivered
            // through the preview callback.
            shadowOf(camera).invokePreviewCallback(nv21(picture, size.width, size.height));
            GraphicOverlay<?> overlay = ocr.findViewById(R.id.graphicOverlay);
            // Recognition runs off the main thread, so this waits up to 100 rounds of 50 ms for
            // the overlay to report a graphic at a location.
            for (int i = 0; i < 100 && overlay.getGraphicAtLocation().isEmpty(); i++) {
                Thread.sleep(50);
            }
            long now = SystemClock.uptimeMillis();
            // A down and an up at (20, 20), 50 ms apart, make the tap that picks the recognised
            // text on the preview.
            ocr.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
            ocr.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        });
        assertEquals("Miladex Tools", text(form, R.id.etCompany));
    }

    /** The camera's NV21 preview frame of a picture: its luminance, no colour. */
    private static byte[] nv21(Bitmap picture, int width, int height) {
        // The frame has a width*height luminance plane followed by an interleaved chroma plane of
        // half that size, filled with 128 for no colour; 640x480 gives 307200 + 153600 = 460800
        // bytes. The weights 77 + 150 + 29 sum to 256, so >> 8 divides by 256: white (255, 255,
        // 255) maps to 255 and black to 0.
        Bitmap scaled = Bitmap.createScaledBitmap(picture, width, height, true);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int colour = scaled.getPixel(x, y);
                frame[y * width + x] = (byte) ((77 * Color.red(colour) + 150 * Color.green(colour) + 29 * Color.blue(colour)) >> 8);
            }
        }
        return frame;
    }

    /** The form after the scan screen has read a QR code that holds text, with the camera seeing that code. */
    private Visitors_Details scanQrCode(String text) throws Exception {
        // The 400x400 matrix is drawn one pixel per cell, black where a module is set and white
        // elsewhere, and handed to the camera with no text.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                picture.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        cameraSees(picture, "");
        Visitors_Details form = openForm();
        form.findViewById(R.id.btnScanQr).performClick();

        // The scan screen reads the frame when the barcode fragment's view is clicked; the form
        // then gets that screen's result.
        runHelper(form, QrCodeScanActivity_WithNewLib.class,
                scan -> scan.getSupportFragmentManager().findFragmentById(R.id.barcode).getView().performClick());
        return form;
    }

    @Test
    public void scannedQrCodeFillsTheVisitorFields() throws Exception {
        // A JSON object with name, company and email keys fills the matching three fields of the
        // form.
        Visitors_Details form = scanQrCode("{\"name\":\"Ravi\",\"company\":\"Acme\",\"email\":\"ravi@acme.example\"}");
        assertEquals("Ravi", text(form, R.id.etName));
        assertEquals("Acme", text(form, R.id.etCompany));
        assertEquals("ravi@acme.example", text(form, R.id.etEmail));
    }

    /** A QR code that is no visitor card (a web address) ends the scan screen and leaves the form empty. */
    @Test
    public void qrCodeThatIsNoVisitorCardEndsTheScan() throws Exception {
        Visitors_Details form = scanQrCode("https://expo.example/stand/12");
        assertEquals("", text(form, R.id.etName));
    }

    @Test
    public void cardPhotoIsStoredAsTheFrontImage() throws Exception {
        // With cardOption "Card", the same value the settings switch stores, the card-front image
        // opens CameraActivity; commit() writes it before the form starts.
        application.getSharedPreferences("miladex_visitors", 0).edit().putString("cardOption", "Card").commit();
        cameraSees(Bitmap.createBitmap(800, 500, Bitmap.Config.ARGB_8888), "");
        // the device's gallery takes the copy as its first image (Robolectric's own MediaStore refuses "image/*")
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Uri galleryImage = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // Bytes the app writes to galleryImage are collected in gallery, which the last assertion
        // checks is not empty.
        shadowOf(application.getContentResolver()).registerOutputStream(galleryImage, gallery);
        Visitors_Details form = openForm();
        form.findViewById(R.id.imgCardFront).performClick();

        // btnIn takes the picture; the helper's result then goes back to the form before the name
        // is typed and the record saved.
        runHelper(form, CameraActivity.class, camera -> camera.findViewById(R.id.btnIn).performClick());
        type(form, R.id.etName, "Asha");
        form.findViewById(R.id.btnSave).performClick();

        VisitorRecord visitor = database.visitorDao().getAll().get(0);
        // the middle 40% band of the 800x500 picture, kept in the cache folder "visitor"
        assertEquals(200, BitmapFactory.decodeFile(visitor.label).getHeight());
        assertEquals(new File(application.getCacheDir(), "visitor"), new File(visitor.label).getParentFile());
        // The record keeps the local file path in label and the gallery copy's content URI in
        // note.
        assertEquals(galleryImage.toString(), visitor.note);
        assertTrue(gallery.size() > 0);
    }

    /** The device's MediaStore: numbers the images inserted; registerOutputStream takes their bytes. */
    public static class Gallery extends ContentProvider {
        /**
         * Counts inserts made to this provider instance; the pre-increment makes the first id 1,
         * then 2, and so on.
         */
        private int images;

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, ++images);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void chosenProductsAreKeptCommaSeparated() {
        // Three products are inserted in this order, so list rows 0 and 2 are the first and the
        // third.
        for (String name : new String[]{"Pens", "Paper", "Ink"}) {
            ProductEntity product = new ProductEntity();
            product.productName = name;
            database.productDao().insert(product);
        }
        Visitors_Details form = openForm();
        form.findViewById(R.id.tvProduct).performClick();
        // Idling the main looper lets the product dialog fragment attach before it is looked up by
        // its "products" tag.
        ShadowLooper.idleMainLooper();

        ProductDialogFragment dialog = (ProductDialogFragment) form.getSupportFragmentManager().findFragmentByTag("products");
        RecyclerView list = dialog.getView().findViewById(R.id.rv);
        // Measuring and laying out the list by hand creates its child rows, so getChildAt can
        // reach the check boxes.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.chProduct)).setChecked(true);
        ((CheckBox) list.getChildAt(2).findViewById(R.id.chProduct)).setChecked(true);
        // Submitting joins the checked names in list order with commas and no spaces, so rows 0
        // and 2 give "Pens,Ink" and the unchecked row is left out.
        dialog.getView().findViewById(R.id.btnSubmit).performClick();
        assertEquals("Pens,Ink", text(form, R.id.tvProduct));
    }
}
