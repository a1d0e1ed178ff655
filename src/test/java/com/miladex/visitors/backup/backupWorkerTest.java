/*
 * Initialises WorkManager for the test application with a named default process and single-thread
 * executors, then enqueues one backupWorker request. It idles the main looper until the work
 * reaches a finished state. Then it checks that the state is SUCCEEDED and that the first posted
 * notification carries the title "title". initialize must come before any getInstance call, since
 * every later lookup uses this configuration.
 */
package com.miladex.visitors.backup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Executors;

/** Run by WorkManager, backupWorker posts its notification and succeeds. */
@RunWith(RobolectricTestRunner.class)
public class backupWorkerTest {
    @Test
    public void postsNotificationWhenRun() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Robolectric leaves ApplicationInfo.processName null, so WorkManager's GreedyScheduler would
        // take this for a secondary process and never run the work: name the default process.
        WorkManager.initialize(app, new Configuration.Builder().setDefaultProcessName(app.getPackageName())
                .setExecutor(Executors.newSingleThreadExecutor())
                .setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(backupWorker.class).build();
        // getResult().get() blocks until the enqueue is recorded, so getWorkInfoById below finds
        // the request.
        WorkManager.getInstance(app).enqueue(request).getResult().get();

        // idleUntil tries at most 400 rounds, 25 ms apart, and returns without failing when time
        // runs out, so the SUCCEEDED assertion below is what catches work that never finished.
        DriveContents.idleUntil(() -> {
            try {
                return WorkManager.getInstance(app).getWorkInfoById(request.getId()).get().getState().isFinished();
            } catch (Exception e) {
                // BooleanSupplier cannot throw checked exceptions, so a failed lookup on the
                // future is rethrown as an AssertionError.
                throw new AssertionError(e);
            }
        });

        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfoById(request.getId()).get().getState());
        // get(0) takes the first notification the shadow NotificationManager recorded; with none
        // posted this throws instead of asserting.
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("title", shadowOf(posted).getContentTitle().toString());
    }
}
