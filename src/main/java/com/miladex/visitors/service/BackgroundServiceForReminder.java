/*
 * Gathers visitor records with reminders due within the next eight hours and shows their names in
 * a foreground notification. onStartCommand first runs loadVisitors, which formats now and
 * now-plus-eight-hours as "yyyy-MM-dd HH:mm" strings and queries findDueReminders with "false" and
 * that window. It then copies each record into a Visitors_Details_Pojo and collects the names.
 * startReminderForeground next creates the channel, joins the names into the notification text and
 * moves the service to the foreground. The call order matters, because the text is read from
 * visitorNames, which loadVisitors fills.
 */
package com.miladex.visitors.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.Pojo.Visitors_Details_Pojo;
import com.miladex.visitors.R;
import com.miladex.visitors.activities.Dashboard;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Foreground service that loads the records findDueReminders returns for the window from now to
 * eight hours ahead, converts them to Visitors_Details_Pojo, and posts a low-importance
 * notification.
 */
public class BackgroundServiceForReminder extends Service {

    /*
     -----------------------------------------------------------------------------------------------------------
                            Class Members and Methods
     ------------------------------------------------------------------------------------------------------------
     */

    private Context appContext;
    /**
     * The same id is used for startForeground and notify, so the second call replaces the first
     * notification.
     */
    private int notificationId = 1;

    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    private ArrayList<Visitors_Details_Pojo> fileList = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        Log.e("BackgroundServiceForReminder", "OnCreate called");
        appContext = getApplicationContext();
        fileList = new ArrayList<>();
        // loadVisitors uses this database, and it runs first in onStartCommand.
        database = AppDatabase.getDatabase(appContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        loadVisitors();
        startReminderForeground();
        // START_NOT_STICKY means the service is not recreated after being killed until something
        // starts it again.
        return Service.START_NOT_STICKY;

    }

    private void createNotificationChannel3() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This channel id must equal the one given to NotificationCompat.Builder in
            // startReminderForeground.
            NotificationChannel serviceChannel = new NotificationChannel(
                    "BackgroundServiceForReminder",
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_LOW
            );
            serviceChannel.setSound(null, null); // Disable sound
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    AppDatabase database;

    public BackgroundServiceForReminder() {
    }

    ArrayList<Visitors_Details_Pojo> visitorList;

    private void loadVisitors() {
        // Both bounds use the same pattern and the default locale, so the window has minute
        // precision.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date currentDate = new Date();
        String startDate = sdf.format(currentDate);

        // Calculate the end date and time by adding 8 hours to the current date and time
        long eightHoursInMillis = 30 * 60000 * 16;
        currentDate.setTime(System.currentTimeMillis() + eightHoursInMillis);
        String endDate = sdf.format(currentDate);

        List<VisitorRecord> visitorRecords = database.visitorDao().findDueReminders("false", startDate, endDate);
        visitorList = new ArrayList<>();
        // Clearing visitorNames keeps a repeated start command from repeating earlier names in the
        // notification; visitorList is replaced instead.
        visitorNames.clear();

        for (int j = 0; j < visitorRecords.size(); j++) {
            VisitorRecord visitor = visitorRecords.get(j);

            // Each pojo field is filled from a record field whose name often differs; for example,
            // setPhone takes entryTime and setDesignation takes phone. This pairing alone decides
            // what visitorList holds, so check it field by field before changing it.
            Visitors_Details_Pojo pojo = new Visitors_Details_Pojo();
            visitorNames.add(visitor.getName());
            pojo.setId(visitor.getUid());
            pojo.setLink(visitor.location);
            pojo.setSync(visitor.extra);
            pojo.setCategory(visitor.vehicle);
            pojo.setCity(visitor.uuid);
            pojo.setVisitor_image_gallery(visitor.note);


            pojo.setVisitor_image_back_gallery(visitor.otp);
            pojo.setState(visitor.visitorType);
            pojo.setWebsite(visitor.photoPath);
            pojo.setOtherPhone(visitor.zone);
            Log.e("BackgroundServiceForReminder", "visitoridhere: " + visitor.getUid());

            pojo.setName(visitor.name);
            pojo.setAction(visitor.remarks);
            pojo.setProduct(visitor.qrCode);
            pojo.setAttended(visitor.status);
            pojo.setFullAddress(visitor.time);
            pojo.setRegion(visitor.plateNumber);
            // label and memo are the same front and back image paths that the upload service
            // reads.
            pojo.setVisitor_image(visitor.label);
            pojo.setVisitor_image_back(visitor.memo);

            pojo.setEmail(visitor.email);
            pojo.setExhibition_id(visitor.visitId);
            pojo.setCompnay_name(visitor.company);
            pojo.setDate(visitor.host);
            pojo.setDesignation(visitor.phone);
            pojo.setPhone(visitor.entryTime);
            pojo.setMonthlyRequirement(visitor.jobTitle);
            pojo.setRating(visitor.purpose);
            pojo.setFeedback(visitor.hostName);
            pojo.setRemarkAudio(visitor.badgeNumber);
            pojo.setRemarkAudioGallery(visitor.cardNumber);
            pojo.setOtherEmail(visitor.exitTime);

            pojo.setRatingNew(visitor.kioskId);
            pojo.setOtherPhone1(visitor.department);
            pojo.setReminderTime(visitor.gate);
            visitorList.add(pojo);
        }
    }


    /**
     * Names of the loaded records, in query order; startReminderForeground reads them for the
     * notification text.
     */
    ArrayList<String> visitorNames = new ArrayList<>();

    private void logVisitorsUpdate() {
        Log.e("BackgroundServiceForReminder", "updateVisitorsData call");
    }

    public void startReminderForeground() {

        createNotificationChannel3();
        Intent notificationIntent = new Intent(appContext, Dashboard.class);


        PendingIntent pendingIntent;
        pendingIntent = PendingIntent.getActivity(appContext, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        notificationManager = (NotificationManager) this.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // With no due records the text stays empty. Otherwise the names are joined by a comma with
        // no space, so records named A and B give "A,B".
        String contentText = "";
        if (visitorNames.size() > 0)
            contentText = String.join(",", visitorNames);

        Notification notification;
        // Neither branch sets a content title; only the joined names appear as the text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(appContext, "BackgroundServiceForReminder");
            notificationBuilder.setSmallIcon(R.drawable.app_icon_visitor_final);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setContentText(contentText);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            notificationBuilder.setAutoCancel(false);


            notification = notificationBuilder.build();


            Log.e("BackgroundServiceForReminder", "start foregournd called 1");
            startForeground(notificationId, notification);
            notificationManager.notify(notificationId, notificationBuilder.build());
        } else {
            notificationBuilder = new NotificationCompat.Builder(appContext);
            notificationBuilder.setSmallIcon(R.drawable.app_icon_visitor_final);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setContentText(contentText);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            notificationBuilder.setAutoCancel(false);

            notification = notificationBuilder.build();
            Log.e("BackgroundServiceForReminder", "start foregournd  2");


            startForeground(notificationId, notification);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
        // logVisitorsUpdate only writes a log line.
        logVisitorsUpdate();
    }


}
