/*
 * Uploads visitor-record images to Google Drive from a foreground service, one record at a time.
 * onStartCommand loads the records whose sync value is "Required". startForegroundUpload posts the
 * notification, and initDriveAndUpload then builds a Drive client for the last signed-in account
 * and calls uploadAt(0). For each record, the front image goes into a Drive folder named after the
 * record's joinDate; the folder is found through listFiles, or created if missing. A back image,
 * when the record has one, takes the same route, and the links and the "done" state are then
 * written to the database. Only a fully successful record advances uploadIndex and calls uploadAt
 * again, while any failure callback ends the service through stopUpload, so the shared link,
 * folder-id and index fields are touched only by the one record in flight.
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
import com.miladex.visitors.R;
import com.miladex.visitors.activities.Dashboard;
import com.miladex.visitors.utils.DriveFileManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.FileContent;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Foreground service that works through the records returned by findBySync("Required") one at a
 * time. It uploads each record's front image and, if present, its back image, then writes the
 * resulting links back to the record. Each record starts only from the success callback of the
 * previous one, so uploads never overlap.
 */
public class BackgroundDriveImageUploadService extends Service {

    /*
     -----------------------------------------------------------------------------------------------------------
                            Class Members and Methods
     ------------------------------------------------------------------------------------------------------------
     */

    private Context appContext;
    /**
     * The same id is passed to startForeground and to notify, so the notify call replaces the
     * foreground notification rather than posting a second one.
     */
    private int notificationId = 1;

    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    private List<String> fileList = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        Log.e("BackgroundDriveImageUploadService", "OnCreate called");
        appContext = getApplicationContext();
        fileList = new ArrayList<>();
        // The database must be ready here because onStartCommand queries it before doing anything
        // else.
        database = AppDatabase.getDatabase(appContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Records are loaded once per start command, and totalCount fixes how many uploadAt walks
        // through, so records that become pending later are not picked up in this run.
        visitorRecords = database.visitorDao().findBySync("Required");
        totalCount = visitorRecords.size();
        startForegroundUpload();
        // With START_NOT_STICKY, a service killed by the system is not recreated until something
        // starts it again, so an interrupted run is not resumed on its own.
        return Service.START_NOT_STICKY;

    }


    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the one passed to NotificationCompat.Builder in
            // startForegroundUpload; the channel has low importance and no sound.
            NotificationChannel serviceChannel = new NotificationChannel(
                    "ForegroundServiceChannel",
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_LOW
            );
            serviceChannel.setSound(null, null); // Disable sound
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    /*
     -----------------------------------------------------------------------------------------------------------
                            Drive API
     ------------------------------------------------------------------------------------------------------------
     */

    Drive driveService;
    DriveFileManager driveHelper;
    AppDatabase database;
    List<VisitorRecord> visitorRecords;
    int totalCount = 0;
    /**
     * Index of the record currently being uploaded. It grows only after a record's last image
     * succeeds, and uploadAt compares it with totalCount to decide when to stop.
     */
    int uploadIndex = 0;
    /**
     * frontLink and backLink hold the most recently built links; the static callback classes write
     * them through their service reference.
     */
    String frontLink = null;
    String backLink = null;

    /**
     * Parent ids found by the name lookup. Each lookup resets its id to null first, so a previous
     * record's folder is not reused when no name matches.
     */
    String frontFileId, backFileId;


    /**
     * Starts a record by wrapping the front file as JPEG content and listing Drive files for
     * handleFrontFiles. If the listing fails, the whole service stops and the remaining records
     * are not tried in this run.
     */
    private void startFrontUpload(File frontFile, File backFile, String fileName, long recordId) {
        final FileContent frontFileContent = new FileContent("image/jpeg", frontFile);
        driveHelper.listFiles()
                .addOnSuccessListener(fileList -> handleFrontFiles(fileName, frontFile, frontFileContent, backFile, recordId, fileList))
                .addOnFailureListener(exception -> {
                        Log.e("BackgroundDriveImageUploadService", "Unable to query files.", exception);
                        stopUpload();
                });


    }

    /**
     * Picks the parent folder by exact name match against fileName; if several items share the
     * name, the last one in the list wins. On a match the image is uploaded straight into that
     * folder; otherwise a folder is created and the work continues in FolderCreatedCallback.
     */
    private void handleFrontFiles(String fileName, File frontFile, FileContent frontFileContent, File backFile, long recordId, FileList fileList) {
        // Look the folder up afresh for every record
        frontFileId = null;
        for (com.google.api.services.drive.model.File file : fileList.getFiles()) {

            if (file.getName().equals(fileName)) {
                frontFileId = file.getId(); // Set the ID for the existing file
                Log.e("BackgroundDriveImageUploadService", "CreatedFileId " + frontFileId);
            }
        }


        if (frontFileId != null) {
            Log.e("BackgroundDriveImageUploadService", "createFolder NOT");

            // The Drive file takes the local file's name, placed under the matched folder id.
            driveHelper.uploadJpegAsync(frontFile.getName(), frontFileContent, frontFileId)
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            // An unsuccessful task does nothing here; the failure listener
                            // attached below handles that case by stopping the service.
                            if (task.isSuccessful()) {
                                // The link is the returned file id appended to a fixed download
                                // prefix; back images and the callback classes build their links
                                // the same way.
                                frontLink = "https://docs.google.com/uc?id=" + task.getResult();
                                Log.e("BackgroundDriveImageUploadService", "Database File Saved in link " + frontLink);
                                // With a back image, updateFrontLink stores the front link without
                                // "done", and the record is finished only after the back upload.
                                // Without one, updateFrontLinkAndSync marks it "done" at once.
                                if (backFile != null) {
                                    database.visitorDao().updateFrontLink(frontLink, recordId);
                                    startBackUpload(backFile, fileName, recordId);
                                } else {
                                    database.visitorDao().updateFrontLinkAndSync(frontLink, recordId, "done");
                                    // The pre-increment advances uploadIndex before passing it on.
                                    // With 3 records, the third success calls uploadAt(3), which
                                    // equals totalCount and stops the service.
                                    uploadAt(++uploadIndex);

                                }

                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.e("BackgroundDriveImageUploadService", "createFolder NOT " + "onFailure " + e.getMessage());
                            stopUpload();
                        }
                    });
        } else {
            Log.e("BackgroundDriveImageUploadService", "createFolder File");
            // createFolderAsync passes the new folder's id to FolderCreatedCallback, which carries
            // all of this record's values because the upload continues outside this method.
            driveHelper.createFolderAsync(fileName)
                    .addOnSuccessListener(new FolderCreatedCallback(this, frontFile, frontFileContent, backFile, recordId, fileName)).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            stopUpload();
                        }
                    });
        }
    }


    /*------------------------------------------------------------------------------------------------
              Back image upload
     -------------------------------------------------------------------------------------------------*/

    final void startBackUpload(File backFile, String fileName, long id) {
        // Mirrors the front-image path for the back image. The same folder name is looked up
        // again, so the back image normally lands in the folder the front image just used or
        // created.
        final FileContent backFileContent = new FileContent("image/jpeg", backFile);
        driveHelper.listFiles()
                .addOnSuccessListener(fileList -> {
                    // Look the folder up afresh for every record
                    backFileId = null;
                    for (com.google.api.services.drive.model.File file : fileList.getFiles()) {

                        if (file.getName().equals(fileName)) {
                            backFileId = file.getId();
                            Log.e("BackgroundDriveImageUploadService", "CreatedFileId " + backFileId);
                        }
                    }


                    if (backFileId != null) {
                        Log.e("BackgroundDriveImageUploadService", "createFolder NOT");
                        driveHelper.uploadJpegAsync(backFile.getName(), backFileContent, backFileId)
                                .addOnCompleteListener(new OnCompleteListener<String>() {
                                    @Override
                                    public void onComplete(Task<String> task) {
                                        if (task.isSuccessful()) {
                                            backLink = "https://docs.google.com/uc?id=" + task.getResult();
                                            Log.e("BackgroundDriveImageUploadService", "Database File Saved in link " + backLink);
                                            // updateBackLinkAndSync stores the back link together with
                                            // "done", which completes a two-image record.
                                            database.visitorDao().updateBackLinkAndSync(backLink, id, "done");
                                            // Storing the back link with "done" completes a
                                            // two-image record, and only then does the next record
                                            // start.
                                            uploadAt(++uploadIndex);

                                        }
                                    }
                                }).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        stopUpload();
                                    }
                                });
                    } else {
                        Log.e("BackgroundDriveImageUploadService", "createFolder File");
                        // BackImageCreatedCallback needs no folder name, because it only uploads
                        // into the folder id it receives.
                        driveHelper.createFolderAsync(fileName)
                                .addOnSuccessListener(new BackImageCreatedCallback(this, backFile, backFileContent, id)).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        stopUpload();
                                    }
                                });
                    }
                })
                .addOnFailureListener(exception -> {
                    Log.e("BackgroundDriveImageUploadService", "Unable to query files.", exception);
                    stopUpload();
                });
    }

    /*-------------------------------------------------------------------------------------------------------------------------------*/
    final void uploadAt(int position) {
        // Reaching totalCount means every loaded record has finished, so the service stops and
        // removes its notification.
        if (totalCount == position) {
            stopSelf();
            stopForeground(true);
        } else {
            VisitorRecord records = visitorRecords.get(position);
            // label holds the front image path and memo the back image path. A null or empty memo
            // gives a null backFile, which later selects the single-image branch; joinDate becomes
            // the Drive folder name and getUid the id used for database updates.
            final File frontFile = new File(records.label);
            final File backFile = (records.memo != null && !records.memo.isEmpty()) ? new File(records.memo) : null;
            startFrontUpload(frontFile, backFile, records.joinDate, records.getUid());

        }
    }

    private void initDriveAndUpload() {
        // Uploads start only when a signed-in account exists; otherwise the service stops
        // without uploading anything.
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            Log.e("BackgroundDriveImageUploadService", "already done");
            Log.e("BackgroundDriveImageUploadService", GoogleSignIn.getLastSignedInAccount(this).getEmail());

            // The credential is limited to the single scope in the set and bound to the signed-in
            // account. The Drive client built from it is reached through driveHelper by every
            // later step.
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this,
                    Collections.singleton("https://www.googleapis.com/auth/drive.file"));
            credential.setSelectedAccount(GoogleSignIn.getLastSignedInAccount(this).getAccount());
            driveService = new Drive.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential).setApplicationName("Drive API Migration").build();
            driveHelper = new DriveFileManager(driveService, this);

            Log.e("BackgroundDriveImageUploadService", "data " + visitorRecords.size());
            // With no pending records the service stops without contacting Drive.
            if (visitorRecords.size() > 0) {

                uploadAt(uploadIndex);


            } else {
                stopUpload();
            }
        } else {
            stopUpload();
        }
    }

    /**
     * Stops the service and removes its notification. Every failure path calls this, leaving
     * uploadIndex at the record that failed.
     */
    void stopUpload() {
        stopSelf();
        stopForeground(true);
    }

    /**
     * Runs before any upload, so the service is in the foreground throughout the asynchronous
     * work. On Android O and later the channel is created first because the builder refers to it
     * by id, and initDriveAndUpload is the final step.
     */
    public void startForegroundUpload() {

        createNotificationChannel();
        Intent notificationIntent = new Intent(appContext, Dashboard.class);


        PendingIntent pendingIntent;
        pendingIntent = PendingIntent.getActivity(appContext, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        notificationManager = (NotificationManager) this.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        // On O and later the channel's low importance governs how the notification is shown;
        // PRIORITY_MAX only takes effect in the pre-O branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(appContext, "ForegroundServiceChannel");
            notificationBuilder.setContentTitle("Image Uploading...");
            notificationBuilder.setSmallIcon(R.drawable.app_icon_visitor_final);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            notificationBuilder.setAutoCancel(false);


            notification = notificationBuilder.build();


            Log.e("BackgroundDriveImageUploadService", "start foregournd called 1");
            startForeground(notificationId, notification);
            notificationManager.notify(notificationId, notificationBuilder.build());
        } else {
            notificationBuilder = new NotificationCompat.Builder(appContext);
            notificationBuilder.setContentTitle("Image Upload");
            notificationBuilder.setSmallIcon(R.drawable.app_icon_visitor_final);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            notificationBuilder.setAutoCancel(false);

            notification = notificationBuilder.build();
            Log.e("BackgroundDriveImageUploadService", "start foregournd  2");


            startForeground(notificationId, notification);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
        initDriveAndUpload();
    }

    // Callback run once the folder for the front image has been created
    static class FolderCreatedCallback implements OnSuccessListener<String> {

        /**
         * Keeps everything the front upload needs, because the listing callback that knew these
         * values has already returned by the time the folder exists.
         */
        final BackgroundDriveImageUploadService service;
        final File frontFile;
        final FileContent fileContent;
        final File backFile;
        final long recordId;
        final String fileName;

        FolderCreatedCallback(BackgroundDriveImageUploadService service, File frontFile, FileContent fileContent, File backFile, long recordId, String fileName) {
            this.service = service;
            this.frontFile = frontFile;
            this.fileContent = fileContent;
            this.backFile = backFile;
            this.recordId = recordId;
            this.fileName = fileName;
        }

        @Override
        public void onSuccess(String parentFolderId) {
            // Uploads the front image into the newly created folder; FileUploadListener gets this
            // callback so it can reach the same record's values.
            service.driveHelper.uploadJpegAsync(frontFile.getName(), fileContent, parentFolderId)
                    .addOnCompleteListener(new FileUploadListener(this))
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception exception) {
                            service.stopUpload();
                        }
                    });
        }

        // Listener for the front image upload into a newly created folder
        static class FileUploadListener implements OnCompleteListener<String> {
            final FolderCreatedCallback folderCallback;

            FileUploadListener(FolderCreatedCallback callback) {
                this.folderCallback = callback;
            }

            @Override
            public void onComplete(Task<String> task) {
                // Same branching as the existing-folder path in handleFrontFiles. With a back
                // file, the front link is saved without "done" and the back upload starts;
                // otherwise the record is marked "done" and the next record begins, with frontLink
                // and uploadIndex written through the service reference.
                if (task.isSuccessful()) {
                    folderCallback.service.frontLink = "https://docs.google.com/uc?id=" + task.getResult();
                    Log.e("BackgroundDriveImageUploadService", "Database File Saved in link " + folderCallback.service.frontLink);
                    if (folderCallback.backFile != null) {
                        folderCallback.service.database.visitorDao().updateFrontLink(folderCallback.service.frontLink, folderCallback.recordId);
                        folderCallback.service.startBackUpload(folderCallback.backFile, folderCallback.fileName, folderCallback.recordId);
                    } else {
                        folderCallback.service.database.visitorDao().updateFrontLinkAndSync(folderCallback.service.frontLink, folderCallback.recordId, "done");
                        folderCallback.service.uploadAt(++folderCallback.service.uploadIndex);
                    }
                }
            }
        }
    }

    // Callback run once the folder for the back image has been created
    static class BackImageCreatedCallback implements OnSuccessListener<String> {

        /**
         * Holds the back file and record id only, since the folder id arrives as the argument to
         * onSuccess.
         */
        final BackgroundDriveImageUploadService service;
        final FileContent fileContent;
        final long recordId;
        final File backFile;

        BackImageCreatedCallback(BackgroundDriveImageUploadService service, File backFile, FileContent fileContent, long recordId) {
            this.service = service;
            this.backFile = backFile;
            this.fileContent = fileContent;
            this.recordId = recordId;
        }

        @Override
        public void onSuccess(String parentFolderId) {
            service.driveHelper.uploadJpegAsync(backFile.getName(), fileContent, parentFolderId)
                    .addOnCompleteListener(new BackImageUploadListener(this))
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception exception) {
                            service.stopUpload();
                        }
                    });
        }
    }

    // Listener for the back image upload into a newly created folder
    static class BackImageUploadListener implements OnCompleteListener<String> {
        final BackImageCreatedCallback backCallback;

        BackImageUploadListener(BackImageCreatedCallback callback) {
            this.backCallback = callback;
        }

        @Override
        public void onComplete(Task<String> task) {
            // A successful back upload marks the record "done" and advances to the next record,
            // exactly as in startBackUpload.
            if (task.isSuccessful()) {
                backCallback.service.backLink = "https://docs.google.com/uc?id=" + task.getResult();
                Log.e("BackgroundDriveImageUploadService", "Database File Saved in link Back" + backCallback.service.backLink);
                backCallback.service.database.visitorDao().updateBackLinkAndSync(backCallback.service.backLink, backCallback.recordId, "done");
                backCallback.service.uploadAt(++backCallback.service.uploadIndex);
            }
        }
    }
}
