/*
 * Drives the visitor list screen for one exhibition through real DAO rows and its own views. It
 * covers action, date and search filters, CSV export and download, CSV import into another
 * exhibition, WhatsApp messages, and mail requests to a local AppServer. Each test seeds two
 * visitors with openList, then clicks views. Work that finishes after a click is awaited by idling
 * the main looper and sleeping in bounded loops of up to 100 rounds of 50 ms. The expo field
 * carries the seeded exhibition id from openList to the assertions that read rows back.
 */
package com.miladex.visitors.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miladex.visitors.Database.ActionEntity;
import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.Pojo.Visitors_Details_Pojo;
import com.miladex.visitors.R;
import com.miladex.visitors.activities.Visitor_List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import localserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class VisitorListTest extends VisitorTestBase {
    /**
     * Id of the exhibition seeded by openList. It is set only once openList has run.
     */
    private long expo;

    /** Two visitors of the exhibition, as the Dashboard row opens the list. */
    private Visitor_List openList() {
        // Asha is saved before Ravi with an earlier date, so the list's newest-first order puts
        // Ravi at position 0 and Asha at position 1.
        expo = saveExhibition("Expo");
        saveVisitor(expo, "Asha", "asha@example.com", "9876543210", "Call", "2024-03-01 10:00");
        VisitorRecord ravi = saveVisitor(expo, "Ravi", "ravi@example.com", "9123456789", "Visit", "2024-03-02 11:00");
        // The image field is written after insert through update, and the share test later expects
        // it back as getLink2 of the shared item.
        ravi.image = "drive:ravi-back";
        database.visitorDao().update(ravi);
        return open(expo);
    }

    private Visitor_List open(long exhibitionId) {
        return openList(exhibitionId).get();
    }

    private File exportedCsv() {
        // Rebuilds the export's file name from today's date, e.g. "Expo_2024_03_05.csv" on that
        // day. It would not match a file written before midnight and read after.
        String day = new SimpleDateFormat("yyyy_MM_dd", Locale.getDefault()).format(new Date());
        return new File(new File(app.getFilesDir(), "Visitors"), "Expo_" + day + ".csv");
    }

    /** Newest first; an action chip, a date and a search of more than 2 characters narrow it. */
    @Test
    @SuppressWarnings("unchecked")
    public void listFiltersByActionAndDateAndSearches() {
        // The single saved action makes the filter row at position 1 the "Call" chip.
        ActionEntity call = new ActionEntity();
        call.actionName = "Call";
        database.actionDao().insert(call);
        Visitor_List activity = openList();
        assertEquals("Ravi", name(list(activity), 0));

        // Choosing "Call" leaves only Asha, whose action is "Call". Ravi's is "Visit".
        row(activity.findViewById(R.id.rcvFilterAction), 1).itemView.performClick();
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("Asha", name(list(activity), 0));
        // Position 0 lifts the action filter, as the count of two after "As" below shows.
        row(activity.findViewById(R.id.rcvFilterAction), 0).itemView.performClick();

        EditText search = activity.findViewById(R.id.etSearch);
        // "Ash" has three characters, so it filters. "As" has two, so the full list of two
        // returns.
        search.setText("Ash");
        assertEquals(1, list(activity).getAdapter().getItemCount());
        search.setText("As");
        assertEquals(2, list(activity).getAdapter().getItemCount());

        activity.findViewById(R.id.tvDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so (2024, 2, 2) is 2 March 2024, the day of Ravi's
        // "2024-03-02 11:00" row.
        picker.updateDate(2024, 2, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The date filter is applied through the main looper, so it is idled before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("Ravi", name(list(activity), 0));

        // the shown visitor goes to the transfer screen with the back card's Drive link
        activity.findViewById(R.id.llShare).performClick();
        // After the date filter only Ravi is shown, so the shared list's first item is Ravi.
        List<Visitors_Details_Pojo> shared = (List<Visitors_Details_Pojo>) shadowOf(activity).getNextStartedActivity().getSerializableExtra("data");
        assertEquals("drive:ravi-back", shared.get(0).getLink2());
    }

    /** The exhibition's visitors go to a CSV that is shared, and the same CSV into a chosen folder. */
    @Test
    public void visitorsAreExportedToCsvAndDownloadedIntoAFolder() throws Exception {
        Visitor_List activity = openList();
        activity.findViewById(R.id.fbExport).performClick();
        // The export is shared once its background task starts the next activity, which
        // nextStarted waits for.
        Intent shared = nextStarted(activity);
        assertEquals("application/excel", shared.getType());
        assertTrue(shared.getParcelableExtra(Intent.EXTRA_STREAM).toString()
                .startsWith("content://com.miladex.visitors.fileprovider/"));
        List<String> lines = Files.readAllLines(exportedCsv().toPath());
        // The first line is the title, built from the exhibition name and the from_date and
        // to_date extras that openList sends.
        assertEquals("\"Expo 2024-03-01to2024-03-03\"", lines.get(0));
        // Four lines: the title, then a line before the rows, then one row per visitor.
        assertEquals(4, lines.size());
        // In the file, Asha comes first, numbered "1", unlike the newest-first screen. The stored
        // "12, Main Road" is expected as "12  Main Road", with no comma inside the cell.
        assertTrue(lines.get(2).startsWith("\"1\",\"2024-03-01 10:00\",\"Asha Ltd\",\"MH\",\"Pune\",\"12  Main Road\""));

        activity.findViewById(R.id.fbDownload).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The download copies the export under the same file name into a Visitors folder of
        // external storage.
        File downloaded = new File(Environment.getExternalStorageDirectory(), "Visitors/" + exportedCsv().getName());
        // Waits up to about five seconds for the copy to exist with all four lines, since it
        // completes after the click returns.
        for (int i = 0; i < 100 && !(downloaded.exists() && Files.readAllLines(downloaded.toPath()).size() == 4); i++) {
            Thread.sleep(50);
        }
        List<String> downloadedLines = Files.readAllLines(downloaded.toPath());
        assertEquals(lines.get(0), downloadedLines.get(0));
        assertTrue(downloadedLines.get(3).startsWith("\"2\",\"2024-03-02 11:00\",\"Ravi Ltd\""));
    }

    /** With import on, an exported CSV read into another exhibition gives the same visitors, a comma in a field too. */
    @Test
    public void exportedCsvIsImportedIntoAnotherExhibition() throws Exception {
        // The "import" preference is what the later visibility check of fbBackup relies on.
        app.getSharedPreferences("miladex_visitors", 0).edit().putBoolean("import", true).commit();
        Visitor_List source = openList();
        VisitorRecord asha = database.visitorDao().getByExhibitionId(expo).get(0);
        // A comma inside a field checks that quoting in the export survives the import.
        asha.company = "Asha, Ltd";
        database.visitorDao().update(asha);
        source.findViewById(R.id.fbExport).performClick();
        // Only waited on so that the CSV is written before the target screen reads it.
        nextStarted(source);

        long fair = saveExhibition("Fair");
        Visitor_List target = open(fair);
        assertEquals(View.VISIBLE, target.findViewById(R.id.fbBackup).getVisibility());
        target.findViewById(R.id.fbBackup).performClick();
        // Answers the file picker that fbBackup started with a file URI of the exported CSV.
        shadowOf(target).receiveResult(shadowOf(target).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(exportedCsv())));
        // The target list has no adapter until the import has finished, so its adapter is polled
        // for up to about five seconds.
        for (int i = 0; i < 100 && list(target).getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Ravi", name(list(target), 0));
        assertEquals("Asha", name(list(target), 1));
        VisitorRecord imported = database.visitorDao().getByExhibitionId(fair).get(0);
        assertEquals("Asha, Ltd", imported.company);
        // The imported entryTime equals the phone number given to saveVisitor for Asha.
        assertEquals("9876543210", imported.entryTime);
    }

    /** WhatsApp gets the saved template text; "Send Mail" asks the server to mail the visitor to the customer. */
    @Test
    public void rowSendsTheTemplateOnWhatsappAndTheMailRequestToTheServer() throws Exception {
        AppServer server = AppServer.start();
        try {
            app.getSharedPreferences("miladex_visitors", 0).edit().putString("cust_id", "C-17")
                    .putString("whatsapp_data", "{\"message\":\"Hello & welcome\"}")
                    .putBoolean("email_enable", true).putBoolean("email_send", true).commit();
            PackageInfo whatsapp = new PackageInfo();
            whatsapp.packageName = "com.whatsapp";
            // A package named com.whatsapp is installed in the shadow package manager so the
            // WhatsApp tap has a target.
            shadowOf(app.getPackageManager()).installPackage(whatsapp);
            Visitor_List activity = openList();
            // Position 1 is Asha, the older visitor.
            View asha = row(list(activity), 1).itemView;

            asha.findViewById(R.id.ivWhatsapp).performClick();
            assertEquals(Uri.parse("whatsapp://send?phone=+919876543210&text=Hello%20And%20welcome"),
                    shadowOf(activity).getNextStartedActivity().getData());

            asha.findViewById(R.id.sendMail).performClick();
            // The mail request reaches AppServer off the main thread, so its received list is
            // polled for up to about five seconds.
            for (int i = 0; i < 100 && server.received().isEmpty(); i++) {
                Thread.sleep(50);
            }
            AppServer.Request request = server.received().get(0);
            // getByExhibitionId(expo).get(0) is taken to be Asha, the same row tapped at position
            // 1.
            assertEquals(String.valueOf(database.visitorDao().getByExhibitionId(expo).get(0).getId()),
                    request.fields.get("visitor_id"));
            assertEquals("C-17", request.fields.get("CustomerID"));
            TextView reply = null;
            // The reply dialog appears only after the response is handled on the main looper, so
            // each round idles it before looking.
            for (int i = 0; i < 100 && reply == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                Dialog latest = ShadowDialog.getLatestDialog();
                reply = latest == null ? null : latest.findViewById(R.id.tv);
            }
            assertEquals("Email Sent SuccessFully...", reply.getText().toString());
        } finally {
            server.stop();
        }
    }

    /** Without a customer id the server refuses the mail, and no "sent" message is shown. */
    @Test
    public void refusedMailRequestIsNotReportedAsSent() throws Exception {
        AppServer server = AppServer.start();
        try {
            app.getSharedPreferences("miladex_visitors", 0).edit()
                    .putBoolean("email_enable", true).putBoolean("email_send", true).commit();
            Visitor_List activity = openList();
            row(list(activity), 1).itemView.findViewById(R.id.sendMail).performClick();
            View progress = activity.findViewById(R.id.pb);
            // Waits for the progress bar to leave VISIBLE, which marks the end of the request.
            for (int i = 0; i < 100 && progress.getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.GONE, progress.getVisibility());
            // Exactly one request still reaches the server, so the refusal comes from the server,
            // not from a check before sending.
            assertEquals(1, server.received().size());
            Dialog latest = ShadowDialog.getLatestDialog();
            // Either no dialog was shown, or the one shown lacks the tv view that carries the
            // "sent" text.
            assertTrue(latest == null || latest.findViewById(R.id.tv) == null);
        } finally {
            server.stop();
        }
    }
}
