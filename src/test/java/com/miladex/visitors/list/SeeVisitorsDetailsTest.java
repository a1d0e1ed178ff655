/*
 * Robolectric tests open a visitor's details as a user would, from a row of the visitor list, and
 * check the fields shown and the call, voice note, share, delete and CSV export actions.
 * openDetails seeds two visitors, gives the first a card image path and an audio path, and opens
 * the list for their exhibition. It then builds the details screen from the intent that the tapped
 * row starts. It keeps the list controller in listScreen so the delete test can resume the list
 * afterwards.
 */
package com.miladex.visitors.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.R;
import com.miladex.visitors.activities.See_Visitors_Details;
import com.miladex.visitors.activities.Visitor_List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SeeVisitorsDetailsTest extends VisitorTestBase {
    /**
     * Set by openDetails; null until it runs.
     */
    private ActivityController<Visitor_List> listScreen;

    /** The details of the list's second row (the first saved visitor, with this card and voice note), opened by tapping its name. */
    private See_Visitors_Details openDetails(String frontImage, String audio) {
        long expo = saveExhibition("Expo");
        VisitorRecord asha = saveVisitor(expo, "Asha", "asha@example.com", "9876543210", "Call", "2024-03-01 10:00");
        // The card image goes in label, and the audio path goes in both badgeNumber and
        // cardNumber.
        asha.label = frontImage;
        asha.badgeNumber = audio;
        asha.cardNumber = audio;
        // The changed copy is written back by deleting the stored row and inserting the copy.
        database.visitorDao().deleteById(asha.getId());
        database.visitorDao().insert(asha);
        saveVisitor(expo, "Ravi", "ravi@example.com", "9123456789", "Visit", "2024-03-02 11:00");
        listScreen = openList(expo);
        // Row 1 holds Asha, so the list shows Ravi, who was saved later, above her.
        row(list(listScreen.get()), 1).itemView.findViewById(R.id.tvVisitorNm).performClick();
        Intent details = shadowOf(listScreen.get()).getNextStartedActivity();
        return Robolectric.buildActivity(See_Visitors_Details.class, details).setup().get();
    }

    private static String text(See_Visitors_Details activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A row opens the visitor's fields, card slider and call action. */
    @Test
    public void rowOpensTheVisitorsDetails() throws Exception {
        File front = new File(app.getCacheDir(), "front.jpg");
        // Creating an empty file gives the card path a real file; the slider is then expected to
        // hold one item.
        new FileOutputStream(front).close();
        // The permission is granted before the screen opens; the assertions expect a direct
        // ACTION_CALL with a tel: URI.
        shadowOf(app).grantPermissions("android.permission.CALL_PHONE");
        See_Visitors_Details activity = openDetails(front.getPath(), "");

        assertEquals("Asha", text(activity, R.id.tvnm));
        assertEquals("Asha Ltd", text(activity, R.id.tvcmpnm));
        assertEquals("Buyer", text(activity, R.id.tvdes));
        // The stored 2024-03-01 10:00 is shown as 01 Mar 2024 10:00 AM.
        assertEquals("01 Mar 2024 10:00 AM", text(activity, R.id.tvdate));
        assertEquals("12, Main Road", text(activity, R.id.tvAddress));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.imgVisitors)).getAdapter().getItemCount());
        activity.findViewById(R.id.tvphone).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:9876543210"), call.getData());
    }

    /** The voice note preview plays the visitor's recorded note. */
    @Test
    public void audioPreviewPlaysTheVoiceNote() throws Exception {
        File note = new File(app.getCacheDir(), "note.m4a");
        new FileOutputStream(note).close();
        // Robolectric's media player only plays data sources registered this way; MediaInfo(5000,
        // 0) gives a 5000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(note.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        View preview = openDetails("", note.getPath()).findViewById(R.id.llAudioPreview);

        preview.findViewById(R.id.imgPlayAudio).performClick();
        // Once the note is playing, the pause icon is shown.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.imgPauseAudio).getVisibility());
    }

    /** Sharing the card of a visitor saved without one says so instead of closing the app. */
    @Test
    public void sharingAMissingCardSaysSo() {
        // Both paths are empty, so the visitor has no card image to share.
        See_Visitors_Details activity = openDetails("", "");
        activity.findViewById(R.id.llShare).performClick();
        assertEquals("Image not Found", ShadowToast.getTextOfLatestToast());
    }

    /** A confirmed delete removes the visitor, and the list shows one less when it comes back. */
    @Test
    public void deletedVisitorLeavesTheList() {
        See_Visitors_Details activity = openDetails("", "");
        activity.findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the deletion that the dialog posts before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        List<VisitorRecord> left = database.visitorDao().getAll();
        assertEquals(1, left.size());
        assertEquals("Ravi", left.get(0).name);
        // Resuming the list controller is expected to reload it, leaving one row.
        listScreen.pause().resume();
        assertEquals(1, list(listScreen.get()).getAdapter().getItemCount());
    }

    /** The details screen exports the visitors to <name>.csv and shares it. */
    @Test
    public void detailsExportVisitorsToCsv() throws Exception {
        See_Visitors_Details activity = openDetails("", "");
        activity.findViewById(R.id.btnex).performClick();
        Intent shared = nextStarted(activity);

        assertEquals("application/excel", shared.getType());
        assertTrue(shared.getParcelableExtra(Intent.EXTRA_STREAM).toString()
                .startsWith("content://com.miladex.visitors.fileprovider/"));
        // The file is named after the visitor, Asha, and sits at the root of external storage.
        List<String> lines = Files.readAllLines(new File(Environment.getExternalStorageDirectory(), "Asha.csv").toPath());
        assertEquals(3, lines.size());
        // Line index 1 is Asha's row: every field is quoted and comma-separated, and the saved
        // time appears as stored rather than reformatted.
        assertEquals("\"Asha\",\"Asha Ltd\",\"Buyer\",\"9876543210\",\"asha@example.com\",\"4.0\",\"Keen\",\"2024-03-01 10:00\"",
                lines.get(1));
    }
}
