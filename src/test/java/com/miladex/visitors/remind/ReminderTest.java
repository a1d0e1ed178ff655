/*
 * Checks the follow-up reminder flow. The alarm notifies visitors whose reminder time falls within
 * the coming hour and marks them as notified. The notification opens the reminder screen for that
 * run. The bell list drops a visitor rescheduled with its picker, the list exports to CSV, and the
 * reminder service runs in the foreground. addVisitor stores a reminder flag and a time a given
 * number of minutes from now, and reminderOf reads the flag back by id. The database and file
 * provider roots are dropped after each test.
 */
package com.miladex.visitors.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.R;
import com.miladex.visitors.TestApp;
import com.miladex.visitors.activities.Dashboard;
import com.miladex.visitors.activities.RemindVisitorActivity;
import com.miladex.visitors.list.VisitorTestBase;
import com.miladex.visitors.service.BackgroundServiceForReminder;
import com.miladex.visitors.utils.AlarmReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The reminder alarm notifies the visitors due within the hour; the reminder list reschedules and exports them. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private AppDatabase database;

    @Before
    public void open() {
        database = AppDatabase.getDatabase(app);
    }

    @After
    public void close() throws Exception {
        TestApp.forgetDatabase();
        TestApp.forgetFileProviderRoots();
    }

    private long addVisitor(String name, String reminder, long minutesFromNow) {
        VisitorRecord visitor = new VisitorRecord();
        visitor.name = name;
        visitor.company = name + " Ltd";
        // hostEmail receives the "true"/"false" flag that reminderOf later compares through
        // getReminder. gate receives the reminder time, formatted to the minute.
        visitor.hostEmail = reminder;
        visitor.gate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() + minutesFromNow * 60000));
        database.visitorDao().insert(visitor);
        List<VisitorRecord> saved = database.visitorDao().getAll();
        return saved.get(saved.size() - 1).getId();
    }

    private String reminderOf(long id) {
        return database.visitorDao().getByVisitorId(id).get(0).getReminder();
    }

    @Test
    public void alarmNotifiesTheDueVisitorsAndItsNotificationListsThem() {
        // 30 minutes ahead falls within the hour and 180 does not, so only Ravi is expected in the
        // notification and flagged "true".
        long due = addVisitor("Ravi", "false", 30);
        long later = addVisitor("Mira", "false", 180);

        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(1, shadowOf(manager).size());
        assertEquals("Follow Up Reminder :Ravi", shadowOf(notification).getContentText().toString());
        assertEquals("true", reminderOf(due));
        assertEquals("false", reminderOf(later));
        // The notification's pending intent is replayed into the screen, which must list only the
        // visitor of this run.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        RemindVisitorActivity screen = Robolectric.buildActivity(RemindVisitorActivity.class, opened).setup().get();
        assertEquals(1, screen.getVisitors().size());
        assertEquals("Ravi", screen.getVisitors().get(0).getName());
    }

    /** A reminder that fell due after the previous run is still notified by the next one. */
    @Test
    public void reminderDueBeforeTheRunIsStillNotified() {
        // Ten minutes past is still notified and flagged.
        long missed = addVisitor("Ravi", "false", -10);

        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Follow Up Reminder :Ravi", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentText().toString());
        assertEquals("true", reminderOf(missed));
    }

    /** A later alarm's notification opens that run's visitors, not the earlier run's. */
    @Test
    public void laterAlarmNotificationOpensItsOwnVisitors() {
        addVisitor("Ravi", "false", 30);
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        // Ravi is already flagged by the first run, so the second run is expected to cover only
        // Mira. Its notification must open Mira.
        addVisitor("Mira", "false", 40);
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Follow Up Reminder :Mira", shadowOf(notification).getContentText().toString());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        RemindVisitorActivity screen = Robolectric.buildActivity(RemindVisitorActivity.class, opened).setup().get();
        assertEquals("Mira", screen.getVisitors().get(0).getName());
    }

    @Test
    public void bellListLosesTheVisitorRescheduledWithThePicker() {
        // Both are due in 20 minutes, but with homeScreen the list holds one row, the visitor
        // already flagged "true".
        long notified = addVisitor("Ravi", "true", 20);
        addVisitor("Mira", "false", 20);
        RemindVisitorActivity screen = Robolectric.buildActivity(RemindVisitorActivity.class,
                new Intent(app, RemindVisitorActivity.class).putExtra("homeScreen", true)).setup().get();
        assertEquals(1, screen.getVisitors().size());

        screen.onCalendarClicked(screen.getVisitors().get(0), 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Accepting the picker unchanged sets the reminder to today, clears the flag, and removes
        // the row from the list.
        picker.findViewById(R.id.tvOk).performClick();

        assertEquals("false", reminderOf(notified));
        assertTrue(database.visitorDao().getByVisitorId(notified).get(0).getReminderTime()
                .startsWith(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date())));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rcv)).getAdapter().getItemCount());
    }

    @Test
    public void reminderListExportsWithEmptyCellsForTheCardLinksNotYetUploaded() throws Exception {
        // Drive upload is enabled, yet no card links are stored, so the link cells are expected
        // empty.
        app.getSharedPreferences("miladex_visitors", Context.MODE_PRIVATE).edit().putBoolean("drive_enable", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addVisitor("Ravi", "true", 20);
        RemindVisitorActivity screen = Robolectric.buildActivity(RemindVisitorActivity.class,
                new Intent(app, RemindVisitorActivity.class).putExtra("homeScreen", true)).setup().get();

        screen.findViewById(R.id.fbExport).performClick();
        assertEquals(Intent.ACTION_SEND, VisitorTestBase.nextStarted(screen).getAction());
        List<String> lines = Files.readAllLines(screen.getExportFile().toPath());
        assertEquals(3, lines.size());
        assertTrue(lines.get(2).startsWith("\"1\","));
        assertTrue(lines.get(2).contains("\"Ravi\""));
        // A limit of -1 keeps trailing empty cells, so the row splits into 23 cells, with 19 and
        // 20 the empty link cells.
        String[] cells = lines.get(2).split(",", -1);
        assertEquals(23, cells.length);
        assertEquals("", cells[19] + cells[20]);
    }

    @Test
    public void reminderServiceRunsInTheForegroundWithANotificationOpeningTheDashboard() {
        addVisitor("Ravi", "false", 30);
        // create then startCommand runs the service as the system would. The foreground
        // notification is then read from its shadow.
        BackgroundServiceForReminder service = Robolectric.buildService(BackgroundServiceForReminder.class).create().startCommand(0, 1).get();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(Dashboard.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
