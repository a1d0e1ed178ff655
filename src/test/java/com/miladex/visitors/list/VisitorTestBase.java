/*
 * Provides the shared setup for the list tests: a database opened per test, helpers that seed
 * exhibitions and visitors through the DAOs, and helpers that open the list screen and read its
 * laid-out rows. Before each test, app and database are set. After each test, TestApp drops the
 * database singleton and the file provider roots, so the next test starts from new folders.
 * nextStarted polls for an activity started from a background task, for up to 100 rounds of 50 ms
 * before failing.
 */
package com.miladex.visitors.list;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.SessionData;
import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.R;
import com.miladex.visitors.TestApp;
import com.miladex.visitors.activities.Visitor_List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Rows saved through the app's DAOs, filled the way Visitors_Details fills them, and the database
 * singleton forgotten after each test (each test gets new folders).
 */
public abstract class VisitorTestBase {
    /**
     * Set before each test. Subclasses read both fields for preferences, files and DAOs.
     */
    protected Application app;
    protected AppDatabase database;

    @Before
    public void openDatabase() {
        app = ApplicationProvider.getApplicationContext();
        database = AppDatabase.getDatabase(app);
    }

    @After
    public void closeDatabase() throws Exception {
        // Both are dropped after each test, so the next AppDatabase.getDatabase call builds a new
        // singleton.
        TestApp.forgetDatabase();
        TestApp.forgetFileProviderRoots();
    }

    /** The list laid out after the main thread has run what it queued, and its row at position. */
    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Adapter updates queued on the main thread are run first, so the list holds current data
        // before layout.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        // A 480 by 2000 layout gives the RecyclerView room to bind the first rows.
        // findViewHolderForAdapterPosition returns null for a position that was not laid out.
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The exhibition's list as a Dashboard row opens it, with storage allowed. */
    protected ActivityController<Visitor_List> openList(long exhibitionId) {
        // Storage write permission is granted here, since the export and download paths need it.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // The extras give the exhibition name "Expo" and the dates 2024-03-01 to 2024-03-03
        // whatever exhibitionId names, and setup runs the activity up to resumed.
        return Robolectric.buildActivity(Visitor_List.class, new Intent()
                .putExtra("id", exhibitionId).putExtra("name", "Expo").putExtra("image", "")
                .putExtra("city", "Pune").putExtra("about", "Pumps").putExtra("from_date", "2024-03-01")
                .putExtra("to_date", "2024-03-03")).setup();
    }

    protected static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rcv);
    }

    protected static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).itemView.findViewById(R.id.tvVisitorNm)).getText().toString();
    }

    /** The activity the screen starts next, once its background task has finished. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        // Each round runs queued main-thread work before checking, then sleeps 50 ms. This allows
        // about five seconds in all.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing started");
    }

    protected long saveExhibition(String name) {
        SessionData exhibition = new SessionData();
        exhibition.name = name;
        database.exhibitionDao().insert(exhibition);
        // The new row's id is read back through getLastId, not from insert.
        return database.exhibitionDao().getLastId();
    }

    protected VisitorRecord saveVisitor(long exhibitionId, String name, String email, String phone, String action, String date) {
        VisitorRecord record = new VisitorRecord();
        record.name = name;
        record.company = name + " Ltd";
        // The arguments land in fields as shown: phone goes into entryTime and into zone with a
        // "02" prefix, action into remarks, and date into host. Tests read them back under those
        // names.
        record.phone = "Buyer";
        record.entryTime = phone;
        record.zone = "02" + phone;
        record.department = "";
        record.email = email;
        record.exitTime = "";
        record.time = "12, Main Road";
        record.uuid = "Pune";
        record.visitorType = "MH";
        record.plateNumber = "West";
        record.photoPath = "";
        record.status = "Ravi";
        record.jobTitle = "";
        record.hostName = "Keen";
        record.purpose = "4.0";
        record.kioskId = "High";
        record.vehicle = "Retail";
        record.remarks = action;
        record.qrCode = "Pump";
        record.gate = "";
        record.hostEmail = "";
        record.label = "";
        record.note = "";
        record.memo = "";
        record.otp = "";
        record.badgeNumber = "";
        record.cardNumber = "";
        record.idNumber = "";
        record.extra = "Not Required";
        record.visitId = exhibitionId;
        record.joinDate = "Expo";
        record.host = date;
        database.visitorDao().insert(record);
        List<VisitorRecord> all = database.visitorDao().getAll();
        // The last row of getAll is returned as the one just inserted, so its generated id is set.
        return all.get(all.size() - 1);
    }
}
