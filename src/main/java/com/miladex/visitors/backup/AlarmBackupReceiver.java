/*
 * Runs on each alarm broadcast: wakes the screen for a moment if it is off, starts BackUpService,
 * and then schedules the same broadcast again one day later. Each firing sets up the next, so the
 * backup repeats daily for as long as this chain is kept going.
 */
package com.miladex.visitors.backup;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

public class AlarmBackupReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("AlarmBackupReceiver", "onReceive");

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn(); // check if screen is on

        if (!isScreenOn) {
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "myApp:MyLock");
            // The timeout makes the wake lock release itself after two seconds, so no release call
            // is needed.
            wl.acquire(2000);
        }

        startBackupService(context);

        // Set the alarm here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The received intent is reused with request code 5, so the next broadcast carries the
        // same action and extras as this one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 5, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmManager.canScheduleExactAlarms();
        }
        // The alarm fires INTERVAL_DAY (86,400,000 ms) after the current time and wakes the device
        // when it goes off.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, pendingIntent);
    }


    private void startBackupService(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Any exception from starting the service is dropped, so on these versions the next
            // alarm is still scheduled.
            try {
                context.startForegroundService(new Intent(context, BackUpService.class));
            } catch (Exception e) {
            }
        } else {
            context.startService(new Intent(context, BackUpService.class));
        }
    }
}
