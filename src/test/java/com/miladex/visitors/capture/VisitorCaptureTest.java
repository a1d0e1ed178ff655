package com.miladex.visitors.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.ProductEntity;
import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.OCR.OcrCaptureActivity;
import com.miladex.visitors.R;
import com.miladex.visitors.activities.UpdateVisitor;
import com.miladex.visitors.activities.Visitors_Details;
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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/**
 * The visitor form as its callers open it: adding (J17), editing (J23), and the helpers that fill
 * its fields (J50-J53).
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorCaptureTest {
    private AppDatabase database;
    private Application application;

    @Before
    public void open() {
        application = ApplicationProvider.getApplicationContext();
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        database = AppDatabase.getDatabase(application);
    }

    @After
    public void close() throws Exception {
        database.close();
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private Visitors_Details openForm() {
        Intent intent = new Intent(application, Visitors_Details.class);
        intent.putExtra("id", 7L);
        intent.putExtra("name", "Expo");
        return Robolectric.buildActivity(Visitors_Details.class, intent).setup().get();
    }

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
        form.findViewById(R.id.rbHigh).performClick();
        form.findViewById(R.id.btnSave).performClick();

        List<VisitorRecord> visitors = database.getRemarkDao().getAll();
        assertEquals(1, visitors.size());
        VisitorRecord visitor = visitors.get(0);
        assertEquals(7L, visitor.visitId);
        assertEquals("Expo", visitor.joinDate);
        assertEquals("Buyer", visitor.phone);
        assertEquals("98765", visitor.entryTime);
        assertEquals("High", visitor.kioskId);
        assertEquals("", visitor.hostEmail);
        assertTrue(application.getSharedPreferences("miladex_visitors", 0).getBoolean("visitorUpdate", false));
        assertTrue(form.isFinishing());
    }

    @Test
    public void formRefusesAMissingNameOrABadEmail() {
        Visitors_Details form = openForm();
        form.findViewById(R.id.btnSave).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.etName)).getError());

        type(form, R.id.etName, "Asha");
        type(form, R.id.etOtherEmail, "asha@");
        form.findViewById(R.id.btnSave).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.etOtherEmail)).getError());
        assertTrue(database.getRemarkDao().getAll().isEmpty());
    }

    @Test
    public void editVisitorUpdatesTheRecordAndKeepsWhatTheButtonLeavesOut() {
        VisitorRecord stored = new VisitorRecord();
        stored.visitId = 7L;
        stored.name = "Asha";
        stored.kioskId = "Low";
        stored.vehicle = "Dealer";
        stored.hostEmail = "true";
        stored.gate = "2030-01-02 10:00";
        database.getRemarkDao().insert(stored);
        long uid = database.getRemarkDao().getAll().get(0).getUid();

        // the extras See_Visitors_Details' edit button sends (no category, ratingNew, monthlyReq, eventImage)
        Intent intent = new Intent(application, UpdateVisitor.class);
        intent.putExtra("visitorid", uid);
        intent.putExtra("id", 7L);
        intent.putExtra("visitorname", "Asha");
        intent.putExtra("remindTime", "2030-01-02 10:00");
        intent.putExtra("rating", "3.0");
        UpdateVisitor form = Robolectric.buildActivity(UpdateVisitor.class, intent).setup().get();
        type(form, R.id.etName, "Asha Rao");
        form.findViewById(R.id.btnSave).performClick();

        VisitorRecord visitor = database.getRemarkDao().getAll().get(0);
        assertEquals("Asha Rao", visitor.name);
        assertEquals("Low", visitor.kioskId);
        assertEquals("Dealer", visitor.vehicle);
        assertEquals("true", visitor.hostEmail);
        assertEquals("3.0", visitor.purpose);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void ocrTextFillsTheFocusedField() {
        Visitors_Details form = openForm();
        form.findViewById(R.id.etCompany).requestFocus();
        form.findViewById(R.id.btnOcr).performClick();

        ShadowActivity shadow = shadowOf(form);
        Intent started = shadow.getNextStartedActivityForResult().intent;
        assertEquals(OcrCaptureActivity.class.getName(), started.getComponent().getClassName());
        // OcrCaptureActivity answers CommonStatusCodes.SUCCESS (0)
        shadow.receiveResult(started, 0, new Intent().putExtra("String", "    Miladex Tools"));
        assertEquals("Miladex Tools", text(form, R.id.etCompany));
    }

    @Test
    public void scannedQrCodeFillsTheVisitorFields() {
        Visitors_Details form = openForm();
        form.findViewById(R.id.btnScanQr).performClick();

        ShadowActivity shadow = shadowOf(form);
        Intent started = shadow.getNextStartedActivityForResult().intent;
        assertEquals(QrCodeScanActivity_WithNewLib.class.getName(), started.getComponent().getClassName());
        shadow.receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra("data", "{\"name\":\"Ravi\",\"company\":\"Acme\",\"email\":\"ravi@acme.example\"}"));
        assertEquals("Ravi", text(form, R.id.etName));
        assertEquals("Acme", text(form, R.id.etCompany));
        assertEquals("ravi@acme.example", text(form, R.id.etEmail));
    }

    @Test
    public void cardPhotoIsStoredAsTheFrontImage() throws Exception {
        application.getSharedPreferences("miladex_visitors", 0).edit().putString("cardOption", "Card").commit();
        Visitors_Details form = openForm();
        form.findViewById(R.id.imgCardFront).performClick();

        ShadowActivity shadow = shadowOf(form);
        Intent started = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
        File photo = new File(application.getCacheDir(), "card.jpg");
        photo.createNewFile();
        shadow.receiveResult(started, Activity.RESULT_OK, new Intent()
                .putExtra("uri", "file://" + photo.getAbsolutePath())
                .putExtra("gallery", "content://media/external/images/media/5"));
        type(form, R.id.etName, "Asha");
        form.findViewById(R.id.btnSave).performClick();

        VisitorRecord visitor = database.getRemarkDao().getAll().get(0);
        assertEquals(photo.getAbsolutePath(), visitor.label);
        assertEquals("content://media/external/images/media/5", visitor.note);
    }

    @Test
    public void chosenProductsAreKeptCommaSeparated() {
        for (String name : new String[]{"Pens", "Paper", "Ink"}) {
            ProductEntity product = new ProductEntity();
            product.productName = name;
            database.getAddressDataDao().insert(product);
        }
        Visitors_Details form = openForm();
        form.findViewById(R.id.tvProduct).performClick();
        ShadowLooper.idleMainLooper();

        ProductDialogFragment dialog = (ProductDialogFragment) form.getSupportFragmentManager().findFragmentByTag("products");
        RecyclerView list = dialog.getView().findViewById(R.id.rv);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.chProduct)).setChecked(true);
        ((CheckBox) list.getChildAt(2).findViewById(R.id.chProduct)).setChecked(true);
        dialog.getView().findViewById(R.id.btnSubmit).performClick();
        assertEquals("Pens,Ink", text(form, R.id.tvProduct));
    }
}
