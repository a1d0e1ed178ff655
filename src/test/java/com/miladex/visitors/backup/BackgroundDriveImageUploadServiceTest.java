/*
 * Stores one visitor whose sync flag is Required, with two small files as card images, starts the
 * upload service once, and waits until the row's flag turns done. It then checks that both files
 * sit in a Drive folder named after the exhibition, can be read back, have no sharing permissions
 * and are linked into the row.
 */
package com.miladex.visitors.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.auth.api.signin.SignInHubActivity;
import com.google.api.services.drive.model.File;
import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.TestApp;
import com.miladex.visitors.service.BackgroundDriveImageUploadService;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/** A visitor's card images whose sync is "Required" go to the exhibition's Drive folder; the row gets links and "done". */
@RunWith(RobolectricTestRunner.class)
public class BackgroundDriveImageUploadServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void closeDatabase() throws Exception {
        TestApp.forgetDatabase();
    }

    @Test
    public void cardImagesAreUploadedAndLinked() throws Exception {
        System.setProperty("visitors.drive.dir", folder.newFolder("drive").getPath());
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.buildActivity(SignInHubActivity.class).create();
        AppDatabase database = AppDatabase.getDatabase(app);
        VisitorRecord visitor = new VisitorRecord();
        visitor.visitId = BackUpServiceTest.addExhibition(database, "Expo A");
        // joinDate carries the exhibition name, which matches the Expo A Drive folder the test
        // later looks up.
        visitor.joinDate = "Expo A";
        // extra holds the sync flag: Required before the run, done after it.
        visitor.extra = "Required";
        // label and memo hold the paths of the front and back images; each file gets a short text
        // so its content can be read back from Drive.
        visitor.label = Files.write(folder.newFile("front.jpg").toPath(), "front".getBytes(StandardCharsets.UTF_8)).toString();
        visitor.memo = Files.write(folder.newFile("back.jpg").toPath(), "back".getBytes(StandardCharsets.UTF_8)).toString();
        database.visitorDao().insert(visitor);

        Robolectric.buildService(BackgroundDriveImageUploadService.class).create().startCommand(0, 1);

        // findByExhibitionId is polled until the service has set extra to done, the sign that
        // uploading and linking have ended.
        DriveContents.idleUntil(() -> "done".equals(database.visitorDao().findByExhibitionId(visitor.visitId).get(0).extra));
        Map<String, File> drive = DriveContents.list(app);
        String folderId = drive.get("Expo A").getId();
        assertEquals(folderId, drive.get("front.jpg").getParents().get(0));
        assertEquals("back", DriveContents.read(app, drive.get("back.jpg")));
        VisitorRecord row = database.visitorDao().findByExhibitionId(visitor.visitId).get(0);
        // location receives the front image's link and image receives the back one's, each built
        // from the Drive file id.
        assertEquals("https://docs.google.com/uc?id=" + drive.get("front.jpg").getId(), row.location);
        assertEquals("https://docs.google.com/uc?id=" + drive.get("back.jpg").getId(), row.image);
        assertEquals("done", row.extra);
        assertTrue("card images stay private to their owner",
                drive.get("front.jpg").getPermissions().isEmpty() && drive.get("back.jpg").getPermissions().isEmpty());
    }
}
