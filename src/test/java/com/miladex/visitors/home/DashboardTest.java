/*
 * Launches Dashboard on data prepared through the prefs, database and exhibition helpers it
 * inherits from HomeTestBase, and checks what the home screen shows and where each tap leads.
 * Screens the dashboard starts are read off its shadow with getNextStartedActivity. Where the
 * dashboard needs a result, answer builds the started screen from that intent and hands its result
 * back. Dialogs are reached through ShadowDialog or ShadowAlertDialog, and the main looper is
 * idled after steps that post work.
 */
package com.miladex.visitors.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.SignInHubActivity;
import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.Pojo.Exhibition_Details_Pojo;
import com.miladex.visitors.R;
import com.miladex.visitors.activities.ActionActivity;
import com.miladex.visitors.activities.CategoryActivity;
import com.miladex.visitors.activities.Custom_Settings;
import com.miladex.visitors.activities.Dashboard;
import com.miladex.visitors.activities.EnquiryActivity;
import com.miladex.visitors.activities.MenuActivity;
import com.miladex.visitors.activities.ProductActivity;
import com.miladex.visitors.activities.ProductAnalysis;
import com.miladex.visitors.activities.ProjectDetailsActivity;
import com.miladex.visitors.activities.RemindVisitorActivity;
import com.miladex.visitors.activities.SettingActivity;
import com.miladex.visitors.activities.Visitor_List;
import com.miladex.visitors.activities.WebViewActivity;
import com.miladex.visitors.activities.WhatsappActivity;
import com.miladex.visitors.wifi.ShareVisitorActivityv1;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends HomeTestBase {

    private Dashboard launch() {
        // Each call builds and sets up a fresh Dashboard, so a second call shows what was kept
        // from the first launch.
        return openDashboard().get();
    }

    private Intent next(Activity activity) {
        // Each call consumes one queued start and returns null once the queue is empty, which the
        // add-visitor check relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the started screen and hands its result back to the activity that asked for it. */
    private void answer(Activity activity, Intent request, Class<? extends Activity> screen) {
        // The requested screen is set up from the same intent, its result is handed back, and the
        // looper is idled so work posted by onActivityResult runs before the test asserts.
        Activity started = Robolectric.buildActivity(screen, request).setup().get();
        shadowOf(activity).receiveResult(request, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Newest exhibition first with its visitor count, customer id, trial banner, reminder bell, defaults
    // seeded once, the reminder alarm armed.
    @Test
    public void homeListsExhibitionsWithStatusAndSeedsDefaultsOnce() {
        prefs.edit().putString("cust_id", "C-42").commit();
        // Two exhibitions are added in order, so row 0 showing the later one proves the newest is
        // listed first, and row 1 carries the visitor added to the first.
        long first = addExhibition("Auto Expo");
        addExhibition("Food Fair");
        addVisitor(first);
        // This visitor is marked for a reminder with hostEmail "true" and a gate time, and has no
        // visitId set, so it feeds the bell count of 1 without adding to either exhibition's
        // visitor count.
        VisitorRecord reminded = new VisitorRecord();
        reminded.hostEmail = "true";
        reminded.gate = "2025-02-02 10:00";
        database.visitorDao().insert(reminded);
        Dashboard activity = launch();

        assertEquals("Food Fair", ((TextView) row(activity, 0).findViewById(R.id.tvexnm)).getText().toString());
        assertEquals("01 Feb 2025 - 04 Feb 2025", ((TextView) row(activity, 0).findViewById(R.id.tvDate)).getText().toString());
        assertEquals("Visitors (1)", ((TextView) row(activity, 1).findViewById(R.id.tvViewVisitors)).getText().toString());
        assertEquals("C-42", ((TextView) activity.findViewById(R.id.tv_custid)).getText().toString());
        assertEquals("Free Trial Left : -2", ((TextView) activity.findViewById(R.id.lblExibition)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tvRemindCount)).getText().toString());
        activity.findViewById(R.id.llBell).performClick();
        Intent reminders = next(activity);
        assertEquals(RemindVisitorActivity.class.getName(), reminders.getComponent().getClassName());
        // The reminders screen is told through the homeScreen extra that the home screen opened
        // it.
        assertTrue(reminders.getBooleanExtra("homeScreen", false));
        // The first launch seeds 3 categories and 6 actions; the relaunch below leaves both counts
        // unchanged, so seeding does not repeat.
        assertEquals(3, database.categoryDao().getAll().size());
        assertEquals(6, database.actionDao().getAll().size());
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // An alarm is scheduled on the shadow AlarmManager once the dashboard has started.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

        launch();
        assertEquals(3, database.categoryDao().getAll().size());
        assertEquals(6, database.actionDao().getAll().size());
    }

    @Test
    public void companyTitleIsSavedOnSecondTap() {
        Dashboard activity = launch();
        View editName = activity.findViewById(R.id.iv_editname);
        EditText title = activity.findViewById(R.id.lbl1);
        assertEquals("Example Company", title.getText().toString());
        // The first tap on the edit icon lets the title be typed; the second saves it under
        // "dashborad_text" and disables the field, and a fresh launch shows the saved title.
        editName.performClick();
        title.setText("Miladex Tools");
        editName.performClick();
        assertEquals("Miladex Tools", prefs.getString("dashborad_text", ""));
        assertFalse(title.isEnabled());
        assertEquals("Miladex Tools", ((EditText) launch().findViewById(R.id.lbl1)).getText().toString());
    }

    // A camera picture is cropped, compressed and kept as the background, then shared and removed.
    @Test
    public void backgroundIsSetFromTheCameraSharedAndRemoved() {
        Dashboard activity = launch();
        // The view with id ivDelete here is the background share button; it stays hidden while no
        // background is set.
        View share = activity.findViewById(R.id.ivDelete);
        assertEquals(View.GONE, share.getVisibility());

        // With no background set, the first item of the background dialog starts a camera capture;
        // once a background exists, the same item removes it, as the end of this test shows.
        activity.findViewById(R.id.iv_editbg).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent capture = next(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture writes to the EXTRA_OUTPUT URI, so a 40x30 JPEG is registered as that URI's
        // content before RESULT_OK is returned with null data.
        Uri picture = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(context.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        // The crop screen opens next; once its result comes back, the background is stored under
        // "dashborad_bg" and the share button becomes visible.
        answer(activity, next(activity), CropImageActivity.class);
        assertFalse(prefs.getString("dashborad_bg", "").isEmpty());
        assertEquals(View.VISIBLE, share.getVisibility());

        // the device's picture store keeps the shared copy
        Uri copy = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        shadowOf(context.getContentResolver()).registerOutputStream(copy, stored);
        share.performClick();
        // The share tap starts a chooser whose EXTRA_INTENT is the ACTION_SEND carrying the stored
        // copy's URI as its stream.
        Intent send = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(copy, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(stored.size() > 0);

        activity.findViewById(R.id.iv_editbg).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Removing the background empties "dashborad_bg" and hides the share button again.
        assertEquals("", prefs.getString("dashborad_bg", ""));
        assertEquals(View.GONE, share.getVisibility());
    }

    @Test
    public void appLinkIsShared() {
        Dashboard activity = launch();
        activity.findViewById(R.id.iv_share).performClick();
        Intent send = next(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text contains the app's store page address with its package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=com.miladex.visitors"));
    }

    // WhatsApp (the store while it is not installed), the call and the mail go to support.
    @Test
    public void supportDialogOffersWhatsappCallAndMail() {
        // The customer id stored here must appear in the text of the chat message.
        prefs.edit().putString("cust_id", "C-42").commit();
        Dashboard activity = launch();
        activity.findViewById(R.id.iv_support).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.imgWhatsapp).performClick();
        // While the messaging app's package is not installed, the tap opens its store page
        // instead.
        assertEquals("market://details?id=com.whatsapp", next(activity).getDataString());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Installing a package with that name through the shadow package manager makes the next
        // tap open a chat message, whose text query parameter holds the customer id.
        shadowOf(context.getPackageManager()).installPackage(whatsapp);
        dialog.findViewById(R.id.imgWhatsapp).performClick();
        Uri message = next(activity).getData();
        assertEquals("whatsapp", message.getScheme());
        assertTrue(message.getQueryParameter("text").contains("C-42"));
        dialog.findViewById(R.id.llPhone).performClick();
        // The call card dials the support number, and the mail card starts a chooser whose inner
        // intent is addressed to the support mailbox.
        assertEquals("tel:+15550100000", next(activity).getDataString());
        dialog.findViewById(R.id.llEmail).performClick();
        Intent mail = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@visitors.example", mail.getData().getSchemeSpecificPart());
    }

    // The sync switch signs in through the sign-in screen and signs out again.
    @Test
    public void syncSwitchSignsInAndOut() {
        // drive_enable makes the sync switch visible; the next test shows it hidden without that
        // flag.
        prefs.edit().putBoolean("drive_enable", true).commit();
        Dashboard activity = launch();
        SwitchCompat sync = activity.findViewById(R.id.Sync);
        // Checking the switch starts the sign-in screen, and answer hands its result back, after
        // which GoogleSignIn remembers an account.
        sync.setChecked(true);
        answer(activity, next(activity), SignInHubActivity.class);
        assertNotNull(GoogleSignIn.getLastSignedInAccount(context));

        sync.setChecked(false);
        // Signing out finishes on the main looper, so it is idled before the account is checked
        // and the "Logged Out" toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(GoogleSignIn.getLastSignedInAccount(context));
        assertEquals("Logged Out", ShadowToast.getTextOfLatestToast());
    }

    // Without Drive enabled for the account the sync switch is hidden.
    @Test
    public void syncSwitchIsHiddenWithoutDrive() {
        assertEquals(View.GONE, launch().findViewById(R.id.Sync).getVisibility());
    }

    @Test
    public void emailSwitchShowsOnlyWhenEnabledAndStoresChoice() {
        // The email switch is hidden until email_enable is set, and checking it stores true under
        // email_send.
        assertEquals(View.GONE, launch().findViewById(R.id.SwitchEmail).getVisibility());
        prefs.edit().putBoolean("email_enable", true).commit();
        SwitchCompat mail = launch().findViewById(R.id.SwitchEmail);
        assertEquals(View.VISIBLE, mail.getVisibility());
        mail.setChecked(true);
        assertTrue(prefs.getBoolean("email_send", false));
    }

    // As the task's only screen, Back asks for a rating until one was given, then confirms the exit.
    @Test
    public void backOnRootShowsRateThenExitDialog() {
        // One running task holding a single activity makes the dashboard the task's root, the case
        // in which Back shows the dialogs.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 1;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Dashboard activity = launch();
        activity.onBackPressed();
        // The first Back shows the rating dialog, and its OK stores rateusdialog as true; the
        // second Back then shows the exit dialog, whose positive button finishes the activity once
        // the looper runs.
        ShadowDialog.getLatestDialog().findViewById(R.id.llok).performClick();
        assertTrue(prefs.getBoolean("rateusdialog", false));
        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    // The side menu opens each card's screen.
    @Test
    public void menuOpensEachCardsScreen() {
        Dashboard activity = launch();
        activity.findViewById(R.id.drawerIcon).performClick();
        Intent menuIntent = next(activity);
        assertEquals(MenuActivity.class.getName(), menuIntent.getComponent().getClassName());
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, menuIntent).setup().get();
        // Cards and screens are paired by index, so both arrays must keep the same order and
        // length.
        int[] cards = {R.id.llProduct, R.id.llAction, R.id.llCategory, R.id.llWhatsapp, R.id.llEnquiry,
                R.id.llHowToUse, R.id.llProjectDetails, R.id.llSetting, R.id.llActiveNow};
        Class<?>[] screens = {ProductActivity.class, ActionActivity.class, CategoryActivity.class, WhatsappActivity.class,
                EnquiryActivity.class, WebViewActivity.class, ProjectDetailsActivity.class, SettingActivity.class, Custom_Settings.class};
        for (int i = 0; i < cards.length; i++) {
            menu.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), next(menu).getComponent().getClassName());
        }
    }

    // Row taps hand on the exhibition to the visitor list, product analysis and sharing; add-visitor is refused by the visitor cap
    // (none stored).
    @Test
    public void rowButtonsHandOnTheExhibitionAndTheCapRefusesAddVisitor() {
        long id = addExhibition("Auto Expo");
        Dashboard activity = launch();
        View row = row(activity, 0);

        row.findViewById(R.id.btnViewvisitor).performClick();
        Intent list = next(activity);
        assertEquals(Visitor_List.class.getName(), list.getComponent().getClassName());
        // The visitor list gets the exhibition's id, its city and its from_date, all from the data
        // addExhibition stored.
        assertEquals(id, list.getLongExtra("id", 0));
        assertEquals("Hall 3", list.getStringExtra("city"));
        assertEquals("1-2-2025", list.getStringExtra("from_date"));

        row.findViewById(R.id.ivProduct).performClick();
        Intent products = next(activity);
        assertEquals(ProductAnalysis.class.getName(), products.getComponent().getClassName());
        // The product analysis screen gets the exhibition id as a String under "exb_id", not as a
        // long.
        assertEquals(String.valueOf(id), products.getStringExtra("exb_id"));

        row.findViewById(R.id.ivShare).performClick();
        Intent share = next(activity);
        assertEquals(ShareVisitorActivityv1.class.getName(), share.getComponent().getClassName());
        // The share screen gets the whole exhibition as a Serializable pojo under "data", whose id
        // matches.
        assertEquals(id, ((Exhibition_Details_Pojo) share.getSerializableExtra("data")).getId());

        row.findViewById(R.id.btnaddvisitor).performClick();
        // Every start queued before this tap was already taken by next, so null here means the
        // add-visitor tap started no screen; it showed the dialog with btnOk instead.
        assertNull(next(activity));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
    }

    @Test
    public void deletingAnExhibitionDeletesItsVisitors() {
        long id = addExhibition("Auto Expo");
        addVisitor(id);
        addVisitor(id);
        Dashboard activity = launch();
        row(activity, 0).findViewById(R.id.ivDelete).performClick();
        // Confirming the delete and idling the looper removes the exhibition and both of its
        // visitors, and the empty-list message then shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, database.exhibitionDao().getAll().size());
        assertEquals(0, database.visitorDao().getAll().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvnoexhibition).getVisibility());
    }
}
