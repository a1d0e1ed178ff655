/*
 * Drives the daily backup end to end. Two exhibitions with one visitor each are stored, then the
 * alarm receiver runs once; it must schedule the next run and start BackUpService. That service is
 * built from the started intent and left to work until it stops itself, and then the Drive
 * contents are checked. The exhibition helper is static so that the image upload test can reuse
 * it.
 */
package com.miladex.visitors.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.auth.api.signin.SignInHubActivity;
import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.SessionData;
import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.TestApp;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The backup alarm's run leaves one CSV per exhibition, with its visitors, in Drive's "Backup_visitor". */
@RunWith(RobolectricTestRunner.class)
public class BackUpServiceTest {
    @Rule
    public TemporaryFolder driveDir = new TemporaryFolder();

    @After
    public void closeDatabase() throws Exception {
        TestApp.forgetDatabase();
    }

    static long addExhibition(AppDatabase database, String name) {
        SessionData exhibition = new SessionData();
        exhibition.name = name;
        database.exhibitionDao().insert(exhibition);
        return database.exhibitionDao().getLastId();
    }

    @Test
    public void alarmRunBacksUpEachExhibitionToDrive() throws Exception {
        // Points visitors.drive.dir at this test's temporary folder before the app, the alarm and
        // the service run; the Rule removes the folder afterwards.
        System.setProperty("visitors.drive.dir", driveDir.getRoot().getPath());
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.buildActivity(SignInHubActivity.class).create();
        AppDatabase database = AppDatabase.getDatabase(app);
        for (String name : new String[]{"Expo A", "Expo B"}) {
            VisitorRecord visitor = new VisitorRecord();
            visitor.visitId = addExhibition(database, name);
            visitor.name = "Visitor of " + name;
            database.visitorDao().insert(visitor);
        }

        new AlarmBackupReceiver().onReceive(app, new Intent(app, AlarmBackupReceiver.class));

        long nextRun = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().getTriggerAtMs();
        // The next alarm must fall about a day ahead; subtracting a minute leaves room for the
        // time spent since scheduling.
        assertTrue(nextRun > System.currentTimeMillis() + AlarmManager.INTERVAL_DAY - 60_000);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BackUpService.class.getName(), started.getComponent().getClassName());
        // The service is built from the same intent the receiver started, then given one start
        // command.
        BackUpService service = Robolectric.buildService(BackUpService.class, started).create().startCommand(0, 1).get();

        // The work finishes off the test thread, so the test idles until the service has stopped
        // itself before it reads Drive.
        DriveContents.idleUntil(() -> shadowOf(service).isStoppedBySelf());
        Map<String, com.google.api.services.drive.model.File> drive = DriveContents.list(app);
        String folderId = drive.get("Backup_visitor").getId();
        for (String name : new String[]{"Expo A", "Expo B"}) {
            com.google.api.services.drive.model.File csv = drive.get(name + ".csv");
            assertEquals(folderId, csv.getParents().get(0));
            // Each CSV is found by exhibition name under the Backup_visitor folder. It must hold
            // its visitor's name in double quotes and have no sharing permissions.
            assertTrue(DriveContents.read(app, csv).contains("\"Visitor of " + name + "\""));
            assertTrue("a backup stays private to its owner", csv.getPermissions().isEmpty());
        }
    }
}
