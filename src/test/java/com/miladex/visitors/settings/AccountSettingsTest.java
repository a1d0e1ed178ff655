/*
 * Checks the account settings screen of an unregistered install. It checks the two status labels,
 * that the on/off switch is saved to shared preferences, the logo path from camera capture through
 * cropping to a reopened screen, and the download link. It also sends the activation request form
 * to a local server. Each check builds its own screen through open(). The logo flow only works
 * because the picture bytes are registered for the capture's output uri before the capture result
 * is delivered. The request tests start the server before submitting and stop it in finally, so a
 * failed assertion does not leave it listening.
 */
package com.miladex.visitors.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.miladex.visitors.R;
import com.miladex.visitors.activities.Custom_Settings;
import com.miladex.visitors.list.VisitorTestBase;
import com.suke.widget.SwitchButton;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import localserver.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

/**
 * Account settings and the request for activation, on an unregistered install (no cust_id,
 * no access): the state the app is in. The base forgets FileProvider's folders after each test.
 * The logo is decoded from the cropped file: native graphics, and Robolectric needs java.io opened
 * (surefire argLine --add-opens=java.base/java.io=ALL-UNNAMED) to close a file descriptor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountSettingsTest extends VisitorTestBase {
    /**
     * Builds a new Custom_Settings through create, start and resume with an explicit intent, so
     * each call reads the stored preferences again; the logo check relies on this to see what an
     * earlier screen saved.
     */
    private Custom_Settings open() {
        return Robolectric.buildActivity(Custom_Settings.class, new Intent(app, Custom_Settings.class)).setup().get();
    }

    @Test
    public void switchLogoAndDownloadOfTheAccountScreen() throws Exception {
        Custom_Settings screen = open();
        assertEquals("Not Available", ((TextView) screen.findViewById(R.id.tv_cust_id)).getText().toString());
        assertEquals("Deactive", ((TextView) screen.findViewById(R.id.tv_access)).getText().toString());

        ((SwitchButton) screen.findViewById(R.id.switch_onoff)).toggle();
        // Idles the main looper for a simulated second, so that work the toggle posts, including
        // delayed work due within that second, runs before the preference is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(app.getSharedPreferences("miladex_visitors", 0).getBoolean("Switch_State", false));

        // logo: the camera writes its picture, the crop stand-in crops it 4:2
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as on a device, the public Pictures folder lies in external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Clicking the logo opens a chooser; item 0 leads to a started camera intent whose
        // EXTRA_OUTPUT uri is where the picture must be found.
        screen.findViewById(R.id.crp_img).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent capture = shadowOf(screen).getNextStartedActivity();
        // A real 80x60 PNG is encoded here, so the screen decodes actual image bytes rather than
        // an empty stream.
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, picture);
        shadowOf(app.getContentResolver()).registerInputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new ByteArrayInputStream(picture.toByteArray()));
        // The result intent is empty, so the picture can only be reached through the output uri
        // registered above.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(screen).getNextStartedActivity();
        // The crop activity is actually run from the screen's own crop intent, and its result code
        // and intent are handed back, so the saved Image_Path must equal the crop activity's
        // output uri.
        ActivityController<CropImageActivity> cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup();
        shadowOf(screen).receiveResult(crop, shadowOf(cropper.get()).getResultCode(), shadowOf(cropper.get()).getResultIntent());
        assertEquals(shadowOf(cropper.get()).getResultIntent().getDataString(),
                app.getSharedPreferences("miladex_visitors", 0).getString("Image_Path", null));
        // the screen, opened again, shows the 4:2 crop of the 80x60 picture
        Drawable logo = ((ImageView) open().findViewById(R.id.crp_img)).getDrawable();
        // With 4:2 the full 80 pixel width is kept and the height becomes 80 * 2 / 4 = 40, which
        // fits inside the 60 pixel picture, hence 80x40.
        assertEquals("80x40", logo.getIntrinsicWidth() + "x" + logo.getIntrinsicHeight());

        screen.findViewById(R.id.tv_label_download).performClick();
        Intent market = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.miladex.visitors_paid", market.getDataString());
    }

    /** Sends the activation request form of a new screen and waits for the toast that answers it. */
    private void requestAccess(String name, String phone, String email) throws InterruptedException {
        // Every call opens a new screen, so each request starts from an empty form.
        Custom_Settings screen = open();
        screen.findViewById(R.id.tv_label_requestaccess).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.et_custname)).setText(name);
        ((EditText) form.findViewById(R.id.et_number)).setText(phone);
        ((EditText) form.findViewById(R.id.et_email)).setText(email);
        form.findViewById(R.id.btn_submit).performClick();
        // The request answers off the main thread, so this polls up to 100 times at 50 ms (about 5
        // s), idling the looper each round so a posted toast can appear. On timeout it simply
        // returns, and the caller's toast assertion fails.
        for (int waited = 0; ShadowToast.getLatestToast() == null && waited < 100; waited++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void activationRequestReachesTheServerAndItsAnswerIsShown() throws Exception {
        // Started before the form is sent so the screen's request lands on it; received() lists
        // the requests in arrival order.
        AppServer server = AppServer.start();
        try {
            requestAccess("Ann Lee", "5550100", "ann@firm.test");

            AppServer.Request request = server.received().get(0);
            assertEquals("/visitor/enquiry.php", request.path);
            // An unregistered install sends the same label the screen shows for its missing
            // customer id.
            assertEquals("Not Available", request.fields.get("CustomerID"));
            assertEquals("Ann Lee", request.fields.get("name"));
            assertEquals("5550100", request.fields.get("phone"));
            assertEquals("ann@firm.test", request.fields.get("email"));
            assertEquals("Request Sent , Our Executive Will Contact You Soon.", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    /** A request with a phone and no email is valid here; the server refuses it, and the screen says so. */
    @Test
    public void refusedActivationRequestIsReported() throws Exception {
        AppServer server = AppServer.start();
        try {
            requestAccess("Ann Lee", "5550100", "");

            // Exactly one request arrived, so the empty email was not stopped by the form before
            // sending.
            assertEquals(1, server.received().size());
            assertEquals("Something Went Wrong , Try Again.", ShadowToast.getTextOfLatestToast());
            // The form dialog is dismissed even though the server refused the request.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.stop();
        }
    }
}
