/*
 * Each alarm broadcast looks up the visitors whose reminders come due within the next hour and
 * marks them as reminded. If it finds any, it posts a high-priority notification that lists their
 * names and opens RemindVisitorActivity with their ids, and it briefly wakes a dark screen. In
 * every case it then re-arms the same broadcast for 30 minutes later, so the check keeps
 * repeating. The names and ids are instance fields: loadDueVisitors fills them, and
 * showReminderNotification and onReceive read them, so the load must come first.
 */
package com.miladex.visitors.utils;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.Pojo.Visitors_Details_Pojo;
import com.miladex.visitors.R;
import com.miladex.visitors.activities.RemindVisitorActivity;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Filled by loadDueVisitors; a non-empty list is what makes onReceive show a notification and
     * build its text.
     */
    ArrayList<String> visitorNames=new ArrayList<>();
    ArrayList<Visitors_Details_Pojo> visitors=new ArrayList<>();
    /**
     * Uids of the due records, sent to RemindVisitorActivity as a JSON array.
     */
    ArrayList<Integer> visitorIds=new ArrayList<>();
    NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;
    /**
     * A fixed id, so each reminder notification replaces the one this receiver posted before.
     */
    private int notificationId=2;
    String reminderText;
    AppDatabase database;

    /**
     * Registers the "AlarmReceiver" channel that the API 26+ builder posts to. Calling it on every
     * alarm does no harm, because Android keeps an existing channel's settings.
     */
    private void createNotificationChannel4(Context context) {

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("AlarmReceiver", "Visitor Book", importance);
            channel.setShowBadge(true);
            channel.enableVibration(true);
            // The default notification sound plays with alarm usage, so on API 26+ it follows the
            // alarm audio stream.
            channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI,audioAttributes);
            notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    // Collects visitors whose reminder falls before the end of the next hour, including those
    // that fell due since an earlier run, and marks them as reminded
    private void loadDueVisitors(){
        // The window's end is passed to the DAO as text at minute precision. For example, at
        // 14:05 it is "…15:05"; its start, "", lies before every reminder time.
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date now = new Date();
        // 3600000 ms is 60 × 60 × 1000, one hour ahead of the current time.
        now.setTime(System.currentTimeMillis()+3600000);
        String end=sdfDate.format(now);
        List<VisitorRecord> remarkList=database.visitorDao().getPendingReminders("false","",end);
        visitors=new ArrayList<>();
        for(int i=0;i<remarkList.size();i++){
            VisitorRecord record=remarkList.get(i);
            // Each record column is copied into the setter paired with it below; the pairs do not
            // match by name, so change both sides together.
            Visitors_Details_Pojo visitor=new Visitors_Details_Pojo();
            visitorNames.add(record.getName());
            visitorIds.add(record.getUid());

            visitor.setId(record.getUid());
            visitor.setLink(record.location);
            visitor.setSync(record.extra);
            visitor.setCategory(record.vehicle);
            visitor.setCity(record.uuid);
            visitor.setVisitor_image_gallery(record.note);
            visitor.setVisitor_image_back_gallery(record.otp);
            visitor.setState(record.visitorType);
            visitor.setWebsite(record.photoPath);
            visitor.setOtherPhone(record.zone);
            visitor.setName(record.name);
            visitor.setAction(record.remarks);
            visitor.setProduct(record.qrCode);
            visitor.setAttended(record.status);
            visitor.setFullAddress(record.time);
            visitor.setRegion(record.plateNumber);
            visitor.setVisitor_image(record.label);
            visitor.setVisitor_image_back(record.memo);
            visitor.setEmail(record.email);
            visitor.setExhibition_id(record.visitId);
            visitor.setCompnay_name(record.company);
            visitor.setDate(record.host);
            visitor.setDesignation(record.phone);
            visitor.setPhone(record.entryTime);
            visitor.setMonthlyRequirement(record.jobTitle);
            visitor.setRatingNew(record.kioskId);
            visitor.setRatingNew(record.kioskId);
            visitor.setRating(record.purpose);
            visitor.setFeedback(record.hostName);
            visitor.setRemarkAudio(record.badgeNumber);
            visitor.setRemarkAudioGallery(record.cardNumber);
            visitor.setOtherEmail(record.exitTime);
            visitor.setOtherPhone1(record.department);
            visitor.setReminderTime(record.gate);
            visitors.add(visitor);
            // The record is flagged inside the loop, before any notification is built, so it
            // counts as reminded even if posting later fails.
            database.visitorDao().updateReminderStatus(record.getUid(),"true");
        }
    }
    /**
     * Reads visitorIds and visitorNames, so it must run after loadDueVisitors. It sets
     * notificationManager itself because createNotificationChannel4 sets it only on API 26+.
     */
    public void showReminderNotification(Context context) {
        Intent intent1 = new Intent(context, RemindVisitorActivity.class);
        // Gson turns the id list into a JSON array, such as [3,7] for uids 3 and 7.
        intent1.putExtra("ids",new Gson().toJson(visitorIds));
        intent1.putExtra("homeScreen",false);
        // FLAG_IMMUTABLE is required when creating PendingIntents on API 31+; FLAG_UPDATE_CURRENT
        // puts this run's ids into the PendingIntent an earlier run created.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification Builder
        reminderText=(visitorNames.size()>0)?"Follow Up Reminder :"+String.join(",",visitorNames):"No Visitor";
        // With names X and Y the text reads "Follow Up Reminder :X,Y". API 26+ needs the channel
        // id; older versions use the channel-less constructor. Both branches set the same icon,
        // intent, text and vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(context, "AlarmReceiver");
            notificationBuilder.setSmallIcon(R.drawable.app_icon_visitor_final);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setContentText(reminderText);
            // The pattern alternates off and on, starting with off: wait 1 s, buzz 1 s, pause 1 s,
            // buzz 1 s, pause 1 s.
            notificationBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        }
        else {
            notificationBuilder = new NotificationCompat.Builder(context);
            notificationBuilder.setSmallIcon(R.drawable.app_icon_visitor_final);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setContentText(reminderText);
            notificationBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        }

        // On API 26+ the channel's sound and importance take precedence; these builder settings
        // apply to older versions.
        notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        notificationBuilder.setCategory(NotificationCompat.CATEGORY_CALL);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);// heads-up notification
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);// display on lock screen
        // Tapping the notification dismisses it as well as opening the activity.
        notificationBuilder.setAutoCancel(true);
        notificationManager.notify(notificationId, notificationBuilder.build());

    }
    /**
     * Opens the database, loads and flags due visitors, notifies only if some were found, and
     * re-arms itself.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("AlarmReceiver","onReceive");
        database=AppDatabase.getDatabase(context);
        loadDueVisitors();
        if(visitorNames.size()>0) {
            createNotificationChannel4(context);
            showReminderNotification(context);
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // The wake lock is taken only when the screen is already off.
            boolean isScreenOn = pm.isScreenOn();
            if (!isScreenOn) {
                // ACQUIRE_CAUSES_WAKEUP turns the screen on. The 2000 ms timeout releases the lock
                // by itself, so no release call is needed.
                PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "myApp:MyLock");
                wl.acquire(2000);

            }
        }
            // Schedule the next check in 30 minutes
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The intent this receiver was just given is wrapped again with request code 5, so the
            // next alarm comes back to this receiver.
            PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 5, intent, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                alarmMgr.canScheduleExactAlarms();
            }
            // 30 × 60 × 1000 = 1,800,000 ms. With a run every half hour and a window one hour
            // ahead, a reminder is first caught about 30 to 60 minutes before it is due, since
            // set() may deliver late.
            alarmMgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 30 * 60 * 1000, alarmIntent);
    }
}
