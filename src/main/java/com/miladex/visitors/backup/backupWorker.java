/*
 * A WorkManager worker that, each time it runs, posts a notification with the default sound that
 * opens Dashboard, then reports success. It does no backup work itself.
 */
package com.miladex.visitors.backup;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.miladex.visitors.R;
import com.miladex.visitors.activities.Dashboard;

import java.util.Random;

public final class backupWorker extends Worker {
    /**
     * @param appContext   The application's context.
     * @param workerParams Parameters to set up and configure background work with a WorkRequest.
     */
    public backupWorker(
            Context appContext,
            WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    private void showNotification() {
        Intent vNotificationIntent = new Intent(getApplicationContext(), Dashboard.class);
        vNotificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Android 12 and later require a PendingIntent to declare its mutability; this one is
        // mutable, unlike the immutable one in BackUpService.
        PendingIntent vPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, vNotificationIntent, PendingIntent.FLAG_MUTABLE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "test")
                .setSmallIcon(R.drawable.app_icon_visitor_final)
                .setContentTitle("title")
                .setSound(soundUri)//This sets the sound to play
                .setContentText("sub head")
                .setContentIntent(vPendingIntent);
        Random random = new Random();
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // On Android O and later the channel "test" must exist before notify is called; creating
        // it again with the same id on each run does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("test", "test", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // nextInt can return any int, so adding 100 may wrap: for example, Integer.MAX_VALUE plus
        // 100 becomes negative. Any int is still a usable id, and distinct ids keep earlier
        // notifications visible.
        int m = random.nextInt() + 100;//Random id so that notifications don't replace each other
        notificationManager.notify(m, notificationBuilder.build());

    }

    @Override
    public ListenableWorker.Result doWork() {
        Log.e("backupWorker", "doWork");

        showNotification();
        // Success is returned without checking that the notification was shown.
        return ListenableWorker.Result.success();
    }
}
